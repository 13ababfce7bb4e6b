/*
 * Declares Retrofit endpoints for the user-related requests. Each method posts its bean as a JSON
 * body to a path relative to the Retrofit base URL. It returns a Call that does nothing until it
 * is executed or enqueued, and the response is converted into the matching result type.
 */
package com.lornero.net;

import com.lornero.bean.user.AppGetLatestAppBean;
import com.lornero.bean.user.AppGetLatestAppBeanResult;
import com.lornero.bean.user.FindAdvertisementBean;
import com.lornero.bean.user.FindAdvertisementBeanResult;
import com.lornero.bean.user.PageQueryUsersByIdsBean;
import com.lornero.bean.user.PageQueryUsersByIdsBeanResult;
import com.lornero.bean.user.UpdateWorkStatusBean;
import com.lornero.bean.user.UpdateWorkStatusBeanResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface UserNetwork {
    @Headers("Content-type: application/json;charset=UTF-8")
    @POST("advertisement/findAdvertisement.json")
    Call<FindAdvertisementBeanResult> appGetAdvertisement(@Body FindAdvertisementBean bean);

    @Headers("Content-type: application/json;charset=UTF-8")
    @POST("app/getLatestApp.json")
    Call<AppGetLatestAppBeanResult> appGetLatestApp(@Body AppGetLatestAppBean bean);

    /**
     * 更新骑手接单状态
     */
    @Headers("Content-type: application/json;charset=UTF-8")
    @POST("base/users/updateWorkStatus.json")
    Call<UpdateWorkStatusBeanResult> updateWorkStatus(@Body UpdateWorkStatusBean bean);

    /**
     * Takes and returns beans like the other endpoints, so any paging or id-list fields live
     * inside PageQueryUsersByIdsBean rather than in the path or query.
     */
    @Headers("Content-type: application/json;charset=UTF-8")
    @POST("base/users/pageQueryUsersByIds.json")
    Call<PageQueryUsersByIdsBeanResult> pageQueryUsersByIds(@Body PageQueryUsersByIdsBean bean);


}
