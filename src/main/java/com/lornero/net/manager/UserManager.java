/*
 * Static builders that create request beans for a user's work status, the latest app version, an
 * advertisement lookup by version and a paged user list by ids. Each call returns new objects and
 * keeps no state.
 */
package com.lornero.net.manager;

import com.lornero.bean.user.AppGetLatestAppBean;
import com.lornero.bean.user.FindAdvertisementBean;
import com.lornero.bean.user.PageQueryUsersByIdsBean;
import com.lornero.bean.user.UpdateWorkStatusBean;

public class UserManager {

    /**
     * 修改用户接单状态的参数
     */
    public static UpdateWorkStatusBean setUpdateWorkStatusBeanData(String id, int workStatus) {
        UpdateWorkStatusBean updateWorkStatusBean = new UpdateWorkStatusBean();
        // The id and the status go on the nested UserBean. workStatus is an int passed through
        // with no range check.
        UpdateWorkStatusBean.UserBean userBean = new UpdateWorkStatusBean.UserBean();
        userBean.setId(id);
        userBean.setWorkStatus(workStatus);
        updateWorkStatusBean.setUser(userBean);
        return  updateWorkStatusBean;
    }

    /**
     * 获取最新版本信息
     */
    public static AppGetLatestAppBean setAppGetLatestAppBeanData(String appType, String version) {
        AppGetLatestAppBean appGetLatestAppBean = new AppGetLatestAppBean();
        // Both values are set as given on a flat bean with no nested object.
        appGetLatestAppBean.setAppType(appType);
        appGetLatestAppBean.setVersion(version);
        return appGetLatestAppBean;
    }

    /**
     * 根据版本号获取推广页面数据加载信息
     */
    public static FindAdvertisementBean setFindAdvertisementBeanData(String version) {
        FindAdvertisementBean findAdvertisementBean = new FindAdvertisementBean();
        findAdvertisementBean.setVersion(version);

        return findAdvertisementBean;
    }

    /**
     * 根据用户id获取用户列表
     */
    public static PageQueryUsersByIdsBean setPageQueryUsersByIdsBeanData(String ids, String pageNo, String pageSize) {
        PageQueryUsersByIdsBean pageQueryUsersByIdsBean = new PageQueryUsersByIdsBean();
        // ids is a single String, set as given with no splitting or trimming, on the outer bean.
        // The paging values go on the nested PageBean instead.
        pageQueryUsersByIdsBean.setIds(ids);
        PageQueryUsersByIdsBean.PageBean pageBean = new PageQueryUsersByIdsBean.PageBean();
        pageBean.setPageNo(pageNo);
        pageBean.setPageSize(pageSize);
        pageQueryUsersByIdsBean.setPage(pageBean);
        return pageQueryUsersByIdsBean;
    }

}
