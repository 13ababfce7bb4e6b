package com.lornero.bean.order;

import com.lornero.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

// 查询我的收发件
public class SearchOrderBeanResult extends BaseBean {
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
        private boolean hasNext;
        private List<ResultBean> result;

        public boolean isHasNext() {
            return hasNext;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        // Serializable: handed to the evaluation screen inside a Bundle
        public static class ResultBean implements Serializable {
            private String id;
            private String name;
            private String origin;
            private String destination;
            private int ordersStatus;
            private int totalPrice;
            private double payMoney;
            private long times;
            private boolean hasException;
            private boolean isEvaluate;
            private long posterUserId;
            private UsersBean users;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getOrigin() {
                return origin;
            }

            public String getDestination() {
                return destination;
            }

            public int getOrdersStatus() {
                return ordersStatus;
            }

            public int getTotalPrice() {
                return totalPrice;
            }

            public double getPayMoney() {
                return payMoney;
            }

            public long getTimes() {
                return times;
            }

            public boolean isHasException() {
                return hasException;
            }

            public boolean isEvaluate() {
                return isEvaluate;
            }

            public long getPosterUserId() {
                return posterUserId;
            }

            public void setPosterUserId(long posterUserId) {
                this.posterUserId = posterUserId;
            }

            public UsersBean getUsers() {
                return users;
            }

            public void setUsers(UsersBean users) {
                this.users = users;
            }

            public static class UsersBean implements Serializable {
                private String username;
                private String userUrl;

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public String getUserUrl() {
                    return userUrl;
                }

                public void setUserUrl(String userUrl) {
                    this.userUrl = userUrl;
                }
            }
        }
    }
}
