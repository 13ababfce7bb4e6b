/*
 * Builds request beans for the coupon calls from plain ids and amounts, placing user and coupon
 * ids inside a nested CouponBean where the request shape requires it. The methods are static, hold
 * no state and create a new bean on each call.
 */
package com.lornero.net.manager;

import com.lornero.bean.coupon.CouponUseCouponBean;
import com.lornero.bean.coupon.QuerySearchBestCouponBean;
import com.lornero.bean.order.QueryUserCouponListBean;

/**
 * 优惠券工具类
 */
public class CouponManager {

    /**
     * Id goes into the nested coupon with userId, while orderId stays on the outer bean; for
     * example (7, 42, 100) gives coupon {userId 7, id 42} with orderId 100.
     */
    public static CouponUseCouponBean setCouponUseCouponData(long userId, long Id, long orderId) {
        CouponUseCouponBean couponUseCouponBean = new CouponUseCouponBean();
        CouponUseCouponBean.CouponBean couponBean = new CouponUseCouponBean.CouponBean();
        couponBean.setUserId(userId);
        couponBean.setId(Id);
        couponUseCouponBean.setCoupon(couponBean);
        couponUseCouponBean.setOrderId(orderId);
        return couponUseCouponBean;
    }

    /**
     * Only the user id is set, so the other fields of the nested coupon keep their defaults.
     */
    public static QueryUserCouponListBean setQueryUserCouponListBeanData(long uesid) {
        QueryUserCouponListBean queryUserCouponListBean = new QueryUserCouponListBean();
        QueryUserCouponListBean.CouponBean couponBean = new QueryUserCouponListBean.CouponBean();
        couponBean.setUserId(uesid);
        queryUserCouponListBean.setCoupon(couponBean);
        return queryUserCouponListBean;
    }
    /**
     * Takes the user id and amount as strings and sets them directly on the bean, with no nested
     * coupon, so no numeric parsing or checking happens here.
     */
    public static QuerySearchBestCouponBean setQuerySearchBestCouponBeanData(String user_id, String amount) {
        QuerySearchBestCouponBean querySearchBestCouponBean = new QuerySearchBestCouponBean();
        querySearchBestCouponBean.setUserId(user_id);
        querySearchBestCouponBean.setOrderAmount(amount);
        return querySearchBestCouponBean;
    }
}
