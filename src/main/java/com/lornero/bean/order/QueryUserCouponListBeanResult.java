package com.lornero.bean.order;

import com.lornero.bean.BaseBean;

import java.util.List;

// 查询用户优惠券
public class QueryUserCouponListBeanResult extends BaseBean {
    private String resultStatus;
    private List<CouponsBean> coupons;

    public String getResultStatus() {
        return resultStatus;
    }

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public static class CouponsBean {
        private long id;
        private long effectiveDate;
        private long expiryDate;
        private CouponProductionBean couponProduction;

        public long getId() {
            return id;
        }

        public long getEffectiveDate() {
            return effectiveDate;
        }

        public long getExpiryDate() {
            return expiryDate;
        }

        public CouponProductionBean getCouponProduction() {
            return couponProduction;
        }

        public static class CouponProductionBean {
            private String couponType;  // FIXED_TERM_CASH, FIXED_TERM_DISCOUNT...
            private int nominalValue;
            private double discountRate;

            public String getCouponType() {
                return couponType;
            }

            public int getNominalValue() {
                return nominalValue;
            }

            public double getDiscountRate() {
                return discountRate;
            }
        }
    }
}
