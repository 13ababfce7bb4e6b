package com.lornero.bean.pay;

import com.lornero.bean.BaseBean;

// Reply to wallet/create.json; the app does not read it.
public class WalletCreateBeanResult extends BaseBean {
}
