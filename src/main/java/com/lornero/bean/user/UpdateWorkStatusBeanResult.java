package com.lornero.bean.user;

import com.lornero.bean.BaseBean;

// Reply to base/users/updateWorkStatus.json; the app does not read it.
public class UpdateWorkStatusBeanResult extends BaseBean {
}
