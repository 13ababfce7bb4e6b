package com.lornero.bean.order;

import com.lornero.bean.BaseBean;

import java.util.List;

// 查询评价
public class PageQueryEvaluateDetialBeanResult extends BaseBean {
    private String resultStatus;
    private String message;
    private PageBean page;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMessage() {
        return message;
    }

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        private int totalCount;
        private boolean hasNext;
        private List<ResultBean> result;

        public int getTotalCount() {
            return totalCount;
        }

        public boolean isHasNext() {
            return hasNext;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {
            private String evaluateContent;
            private int serviceLevelType;
            private long createTime;
            private String evaluateUrl;
            private UsersBean evaluateUserId;
            private UsersBean beEvaluateUserId;

            public String getEvaluateContent() {
                return evaluateContent;
            }

            public int getServiceLevelType() {
                return serviceLevelType;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getEvaluateUrl() {
                return evaluateUrl;
            }

            public UsersBean getEvaluateUserId() {
                return evaluateUserId;
            }

            public UsersBean getBeEvaluateUserId() {
                return beEvaluateUserId;
            }

            public static class UsersBean {
                private String username;
                private int star;

                public String getUsername() {
                    return username;
                }

                public int getStar() {
                    return star;
                }
            }
        }
    }
}
