package com.lornero.bean.poster;

import com.lornero.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

// 考试题目; sent back with the chosen options to subject/marking.json
public class FindSubjectBeanResult extends BaseBean {
    private String resultStatus;
    private String message;
    private String account;
    private List<SubectsBean> subects;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMessage() {
        return message;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public List<SubectsBean> getSubects() {
        return subects;
    }

    public static class SubectsBean implements Serializable {
        private String content;
        private List<OptionsBean> options;

        public String getContent() {
            return content;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public static class OptionsBean implements Serializable {
            private String title;
            private boolean ifSelect;

            public String getTitle() {
                return title;
            }

            public boolean isIfSelect() {
                return ifSelect;
            }

            public void setIfSelect(boolean ifSelect) {
                this.ifSelect = ifSelect;
            }
        }
    }
}
