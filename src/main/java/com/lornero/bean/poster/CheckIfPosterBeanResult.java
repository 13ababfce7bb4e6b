package com.lornero.bean.poster;

import com.lornero.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

// 配送员申请信息
public class CheckIfPosterBeanResult extends BaseBean {
    private String resultStatus;
    private String message;
    private PosterBean poster;
    private List<String> urlList; // file ids of the ID card photos

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMessage() {
        return message;
    }

    public PosterBean getPoster() {
        return poster;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public static class PosterBean implements Serializable {
        private String realName;
        private String idCard;
        private String guarantor;
        private String guarantorPhone;
        private boolean trainOneIsProcess;
        private boolean trainTwoIsProcess;
        private boolean trainThreeIsProcess;
        private boolean trainFourIsProcess;
        private String reviewed; // "1".."5": review step, "4" passed, "5" refused

        public String getRealName() {
            return realName;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getGuarantor() {
            return guarantor;
        }

        public String getGuarantorPhone() {
            return guarantorPhone;
        }

        public boolean isTrainOneIsProcess() {
            return trainOneIsProcess;
        }

        public boolean isTrainTwoIsProcess() {
            return trainTwoIsProcess;
        }

        public boolean isTrainThreeIsProcess() {
            return trainThreeIsProcess;
        }

        public boolean isTrainFourIsProcess() {
            return trainFourIsProcess;
        }

        public String getReviewed() {
            return reviewed;
        }
    }
}
