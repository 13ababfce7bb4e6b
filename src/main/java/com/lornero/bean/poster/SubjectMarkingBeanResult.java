package com.lornero.bean.poster;

import com.lornero.bean.BaseBean;

// 提交试卷结果
public class SubjectMarkingBeanResult extends BaseBean {
    private String resultStatus;
    private String message;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMessage() {
        return message;
    }

}
