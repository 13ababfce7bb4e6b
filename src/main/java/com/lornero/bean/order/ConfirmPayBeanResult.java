package com.lornero.bean.order;

import com.lornero.bean.BaseBean;

// 订单支付
public class ConfirmPayBeanResult extends BaseBean {
}
