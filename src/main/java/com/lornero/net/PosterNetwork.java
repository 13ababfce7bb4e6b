package com.lornero.net;

import com.lornero.bean.poster.CheckIfPosterBean;
import com.lornero.bean.poster.CheckIfPosterBeanResult;
import com.lornero.bean.poster.FindSubjectBeanResult;
import com.lornero.bean.poster.GetExamVideoBean;
import com.lornero.bean.poster.GetExamVideoBeanResult;
import com.lornero.bean.poster.GetVideoIdBeanResult;
import com.lornero.bean.poster.PosterUpdateBean;
import com.lornero.bean.poster.PosterUpdateBeanResult;
import com.lornero.bean.poster.SubjectMarkingBeanResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 海报业务网络请求
 * 
 *
 */
public interface PosterNetwork {
	/**
	 * 检查考试是否过期
	 */
	@POST("poster/checkIfPoster.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<CheckIfPosterBeanResult> checkIfPoster(@Body CheckIfPosterBean request);
	/**
	 * 获取考试题目
	 */
	@POST("subject/findSubject.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<FindSubjectBeanResult> findSubject();
	/**
	 * 提交试卷
	 */
	@POST("subject/marking.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<SubjectMarkingBeanResult> subjectMarking(@Body FindSubjectBeanResult request );
	/**
	 * 更新考试
	 */
	@POST("poster/update.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<PosterUpdateBeanResult> posterUpdate(@Body PosterUpdateBean request);
	/**
	 * 获取考试视频
	 */
	@POST("examvideo/getExamVideo.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<GetExamVideoBeanResult> getExamVideo(@Body GetExamVideoBean request);
	/**
	 * 获取视频Id
	 */
	@POST("video/getVideoId.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<GetVideoIdBeanResult> getVideoId();
}
