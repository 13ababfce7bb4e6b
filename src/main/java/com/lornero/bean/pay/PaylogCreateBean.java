package com.lornero.bean.pay;

// 生成支付订单
public class PaylogCreateBean {
    private PaylogBean paylog;

    public void setPaylog(PaylogBean paylog) {
        this.paylog = paylog;
    }

    public static class PaylogBean {
        private String usersId;
        private String type;
        private String quota;
        private String descr;
        private String orderId;
        private String cardId;
        private String cardType;
        private String cardName;

        public void setUsersId(String usersId) {
            this.usersId = usersId;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setQuota(String quota) {
            this.quota = quota;
        }

        public void setDescr(String descr) {
            this.descr = descr;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }
    }
}
