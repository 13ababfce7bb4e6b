package com.lornero.bean.order;

import com.lornero.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

// 查询历史地址
public class PageQueryHistoryAddressBeanResult extends BaseBean {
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
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        // Serializable: returned to the address screen inside an Intent
        public static class ResultBean implements Serializable {
            private String name;
            private String telephone;
            private String address;
            private double latitude;
            private double longitude;

            public String getName() {
                return name;
            }

            public String getTelephone() {
                return telephone;
            }

            public String getAddress() {
                return address;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }
        }
    }
}
