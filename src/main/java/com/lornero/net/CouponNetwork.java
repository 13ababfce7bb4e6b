/*
 * Declares the Retrofit endpoints for coupons: using a coupon, finding the best coupon, and
 * listing either the usable coupons or all of an account's coupons. Each method is a POST that
 * serialises its bean as the JSON body and sends an explicit JSON content-type header. The two
 * list queries share one request and result type and differ only in path.
 */
package com.lornero.net;

import com.lornero.bean.coupon.CouponUseCouponBean;
import com.lornero.bean.coupon.CouponUseCouponBeanResult;
import com.lornero.bean.coupon.QuerySearchBestCouponBean;
import com.lornero.bean.coupon.QuerySearchBestCouponBeanResult;
import com.lornero.bean.order.QueryUserCouponListBean;
import com.lornero.bean.order.QueryUserCouponListBeanResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Paths have no leading slash, so Retrofit appends them to the base URL the Retrofit instance is
 * built with.
 */
public interface CouponNetwork {
	/**
	 * 优惠券使用（领取和分享）
	 */
	@POST("coupon/useCoupon.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<CouponUseCouponBeanResult> couponUseCoupon(@Body CouponUseCouponBean request);
	
	/**
	 * 查询最佳优惠券
	 */
	@POST("coupon/searchBestCoupon.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<QuerySearchBestCouponBeanResult> querySearchBestCoupon(@Body QuerySearchBestCouponBean request);
	
	/**
	 * 查询可用优惠券列表
	 */
	@POST("coupon/queryUsableCouponList.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<QueryUserCouponListBeanResult> queryUsableCouponList(@Body QueryUserCouponListBean request);
	
	/**
	 * 查询账号优惠券
	 */
	@POST("coupon/queryUserCouponList.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<QueryUserCouponListBeanResult> queryUserCouponList(@Body QueryUserCouponListBean request);
}
