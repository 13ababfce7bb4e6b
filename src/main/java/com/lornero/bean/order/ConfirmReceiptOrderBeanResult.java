package com.lornero.bean.order;

import com.lornero.bean.BaseBean;

// 确认收货
public class ConfirmReceiptOrderBeanResult extends BaseBean {
}
