/*
 * Wraps an evaluation record one level deep. The wrapper's single evaluate field holds an
 * EvaluateBean, whose ordersId holds an Order object carrying a long id. Reading that id therefore
 * takes getEvaluate().getOrdersId().getId(), and each step returns null until its setter has run.
 */
package com.lornero.bean.order;

public class EvaluateOrderBean {

    private EvaluateBean evaluate;

    public EvaluateBean getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(EvaluateBean evaluate) {
        this.evaluate = evaluate;
    }

    public static class EvaluateBean {

        /**
         * Typed as Order rather than a number, so a numeric id has to be placed in a new Order
         * through setId before it is passed to setOrdersId.
         */
        private Order ordersId;
        private String evaluateContent;
        private int serviceLevelType;
        /**
         * Held as a long, so values beyond the int range fit here, unlike the int fields beside
         * it.
         */
        private long deliverTime;

        public Order getOrdersId() {
            return ordersId;
        }

        public void setOrdersId(Order ordersId) {
            this.ordersId = ordersId;
        }

        public String getEvaluateContent() {
            return evaluateContent;
        }

        public void setEvaluateContent(String evaluateContent) {
            this.evaluateContent = evaluateContent;
        }

        public int getServiceLevelType() {
            return serviceLevelType;
        }

        public void setServiceLevelType(int serviceLevelType) {
            this.serviceLevelType = serviceLevelType;
        }

        public long getDeliverTime() {
            return deliverTime;
        }

        public void setDeliverTime(long deliverTime) {
            this.deliverTime = deliverTime;
        }

        public static class Order {

            private long id;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }
        }
    }
}
