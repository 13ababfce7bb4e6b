package com.lornero.bean.locationInfo;

import com.lornero.bean.BaseBean;

// Reply to lbs/updatePoi.json; the app does not read it.
public class UpdatePoiBeanResult extends BaseBean {
}
