/*
 * Models a withdrawal request as a nested WithdrawalsBean holding card details and amount, plus a
 * separate withdrawal password. All fields are plain mutable Strings with getters and setters and
 * no checks, so unset values stay null.
 */
package com.lornero.bean.pay;

public class WithdrawalsCreateBean {
    private WithdrawalsBean withdrawals;

    public WithdrawalsBean getWithdrawals() {
        return withdrawals;
    }

    public void setWithdrawals(WithdrawalsBean withdrawals) {
        this.withdrawals = withdrawals;
    }
    /**
     * The password sits beside the nested bean, not inside it, so it is set and read on the outer
     * object.
     */
    private String withdrawalsPwd;

    public String getWithdrawalsPwd() {
        return withdrawalsPwd;
    }

    public void setWithdrawalsPwd(String withdrawalsPwd) {
        this.withdrawalsPwd = withdrawalsPwd;
    }

    /**
     * Static nested class, so it can be built without an outer WithdrawalsCreateBean and then
     * passed to setWithdrawals.
     */
    public static class WithdrawalsBean {
        private String cardName; //	银行名称
        private String usersId;//	账号ID
        /**
         * Kept as a String, so callers do any parsing or formatting of the amount.
         */
        private String quota; //	提现金额	(元)
        private String cardId; //	卡号ID
        private String cardType;
        private String userCardId; //	银行卡id
        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public String getUsersId() {
            return usersId;
        }

        public void setUsersId(String usersId) {
            this.usersId = usersId;
        }

        public String getQuota() {
            return quota;
        }

        public void setQuota(String quota) {
            this.quota = quota;
        }

        public String getUserCardId() {
            return userCardId;
        }

        public void setUserCardId(String userCardId) {
            this.userCardId = userCardId;
        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }
    }
}
