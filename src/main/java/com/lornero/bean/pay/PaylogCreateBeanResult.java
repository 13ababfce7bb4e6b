package com.lornero.bean.pay;

import com.lornero.bean.BaseBean;

// Reply to paylog/create.json; the app does not read it.
public class PaylogCreateBeanResult extends BaseBean {
}
