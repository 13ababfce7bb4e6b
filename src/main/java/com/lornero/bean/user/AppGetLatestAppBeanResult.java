package com.lornero.bean.user;

import com.lornero.bean.BaseBean;

// Reply to app/getLatestApp.json; the app does not read it.
public class AppGetLatestAppBeanResult extends BaseBean {
}
