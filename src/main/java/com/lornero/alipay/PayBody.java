/*
 * Serializable holder for an account id, a pay type and a coupon id, each a nullable String read
 * and written only through its accessors.
 */
package com.lornero.alipay;

import java.io.Serializable;

public class PayBody implements Serializable {
    private String accountId;
    private String paytype;
    private String wkyCouponId;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getWkyCouponId() {
        return wkyCouponId;
    }

    public void setWkyCouponId(String wkyCouponId) {
        this.wkyCouponId = wkyCouponId;
    }

    @Override
    public String toString() {
        // Builds one line with single-quoted values, e.g. {accountId='7', paytype='1',
        // wkyCouponId='null'} when no coupon is set, because a null concatenates as the word null.
        return  "{" +
                "accountId='" + accountId + '\'' +
                ", paytype='" + paytype + '\'' +
                ", wkyCouponId='" + wkyCouponId + '\'' +
                '}';
    }
}
