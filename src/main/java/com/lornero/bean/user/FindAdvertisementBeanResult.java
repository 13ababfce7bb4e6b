package com.lornero.bean.user;

import com.lornero.bean.BaseBean;

// Reply to advertisement/findAdvertisement.json; the app does not read it.
public class FindAdvertisementBeanResult extends BaseBean {
}
