package com.lornero.bean.order;

import com.lornero.bean.BaseBean;

// 更新骑手状态
public class UpdateIsAgenteryBeanResult extends BaseBean {
}
