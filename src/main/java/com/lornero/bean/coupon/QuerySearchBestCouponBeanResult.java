package com.lornero.bean.coupon;

import com.lornero.bean.BaseBean;

// Reply to coupon/searchBestCoupon.json; the app does not read it.
public class QuerySearchBestCouponBeanResult extends BaseBean {
}
