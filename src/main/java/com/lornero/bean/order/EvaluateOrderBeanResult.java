/*
 * Holds a result made of a status string, a message and one EvaluateBean. The EvaluateBean nests
 * two user records, each owning its own wallet record, and one order record. All nested types are
 * static classes with plain fields and accessors that neither validate nor derive values. The two
 * user types declare the same fields, and so do their two wallet types, yet each is a separate
 * class, so data moves between them only by copying field by field. Until a setter runs, every
 * reference reads null, every int 0 and every boolean false.
 */
package com.lornero.bean.order;

import com.lornero.bean.BaseBean;

/**
 * Extends BaseBean, so members declared there come along with the three values here.
 */
public class EvaluateOrderBeanResult extends BaseBean {

    private String resultStatus;
    private String message;
    /**
     * Stays null until setEvaluate runs; the getter hands back the stored reference itself, not a
     * copy.
     */
    private EvaluateBean evaluate;

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public EvaluateBean getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(EvaluateBean evaluate) {
        this.evaluate = evaluate;
    }

    /**
     * Static nested, so it can be built on its own. Its id is a String, while
     * EvaluateOrderBean.EvaluateBean points at its order through an Order object carrying a long
     * id, so the two evaluate types are not interchangeable.
     */
    public static class EvaluateBean {

        private String id;
        private BeEvaluateUser beEvaluateUser;
        private EvaluateUserBean evaluateUser;
        private OrdersBean orders;
        private String evaluateContent;
        private int serviceLevelType;
        /**
         * A long, so values past the int limit of 2,147,483,647 still fit.
         */
        private long deliverTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        /**
         * Declares the same ten fields as EvaluateUserBean, but the two are distinct classes, so
         * an instance of one cannot be assigned to a variable of the other type.
         */
        public static class BeEvaluateUser {

            private String id;
            private int receiveCount;
            private int sendCount;
            /**
             * The accessors isIsPoster and setIsPoster make JavaBeans introspection report a
             * property named isPoster, matching the field; isAgenter follows the same pattern.
             */
            private boolean isPoster;
            /**
             * A boolean despite the name, so it can hold only two states.
             */
            private boolean workStatus;
            /**
             * A plain int with no range check, so the setter accepts any value, negative ones
             * included.
             */
            private int star;
            private boolean admin;
            private int evaluateCount;
            private boolean isAgenter;
            /**
             * Null until setWallet runs; a user record and its wallet are separate objects, so
             * filling one does not create the other.
             */
            private WalletBean wallet;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getReceiveCount() {
                return receiveCount;
            }

            public void setReceiveCount(int receiveCount) {
                this.receiveCount = receiveCount;
            }

            public int getSendCount() {
                return sendCount;
            }

            public void setSendCount(int sendCount) {
                this.sendCount = sendCount;
            }

            public boolean isIsPoster() {
                return isPoster;
            }

            public void setIsPoster(boolean isPoster) {
                this.isPoster = isPoster;
            }

            public boolean isWorkStatus() {
                return workStatus;
            }

            public void setWorkStatus(boolean workStatus) {
                this.workStatus = workStatus;
            }

            public int getStar() {
                return star;
            }

            public void setStar(int star) {
                this.star = star;
            }

            public boolean isAdmin() {
                return admin;
            }

            public void setAdmin(boolean admin) {
                this.admin = admin;
            }

            public int getEvaluateCount() {
                return evaluateCount;
            }

            public void setEvaluateCount(int evaluateCount) {
                this.evaluateCount = evaluateCount;
            }

            public boolean isIsAgenter() {
                return isAgenter;
            }

            public void setIsAgenter(boolean isAgenter) {
                this.isAgenter = isAgenter;
            }

            public WalletBean getWallet() {
                return wallet;
            }

            public void setWallet(WalletBean wallet) {
                this.wallet = wallet;
            }

            /**
             * Separate from EvaluateUserBean.WalletBean even though the fields match, so copying a
             * wallet between the two user types means creating a new wallet and setting id,
             * usersId and balance one by one.
             */
            public static class WalletBean {

                private String id;
                /**
                 * A long, while the id of each user type is a String, so comparing them needs a
                 * conversion: Long.parseLong("42") gives 42L, which equals a usersId of 42.
                 */
                private long usersId;
                /**
                 * An int, so it holds whole numbers only, up to 2,147,483,647, and the setter
                 * accepts negative values without complaint.
                 */
                private int balance;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public long getUsersId() {
                    return usersId;
                }

                public void setUsersId(long usersId) {
                    this.usersId = usersId;
                }

                public int getBalance() {
                    return balance;
                }

                public void setBalance(int balance) {
                    this.balance = balance;
                }
            }
        }

        /**
         * Mirrors BeEvaluateUser field for field; the rules noted there, the is-prefixed property
         * names and the null wallet until set, hold here too.
         */
        public static class EvaluateUserBean {

            private String id;
            private int receiveCount;
            private int sendCount;
            private boolean isPoster;
            private boolean workStatus;
            private int star;
            private boolean admin;
            private int evaluateCount;
            private boolean isAgenter;
            /**
             * Holds this user's own WalletBean type, not the one nested in BeEvaluateUser.
             */
            private WalletBean wallet;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getReceiveCount() {
                return receiveCount;
            }

            public void setReceiveCount(int receiveCount) {
                this.receiveCount = receiveCount;
            }

            public int getSendCount() {
                return sendCount;
            }

            public void setSendCount(int sendCount) {
                this.sendCount = sendCount;
            }

            public boolean isIsPoster() {
                return isPoster;
            }

            public void setIsPoster(boolean isPoster) {
                this.isPoster = isPoster;
            }

            public boolean isWorkStatus() {
                return workStatus;
            }

            public void setWorkStatus(boolean workStatus) {
                this.workStatus = workStatus;
            }

            public int getStar() {
                return star;
            }

            public void setStar(int star) {
                this.star = star;
            }

            public boolean isAdmin() {
                return admin;
            }

            public void setAdmin(boolean admin) {
                this.admin = admin;
            }

            public int getEvaluateCount() {
                return evaluateCount;
            }

            public void setEvaluateCount(int evaluateCount) {
                this.evaluateCount = evaluateCount;
            }

            public boolean isIsAgenter() {
                return isAgenter;
            }

            public void setIsAgenter(boolean isAgenter) {
                this.isAgenter = isAgenter;
            }

            public WalletBean getWallet() {
                return wallet;
            }

            public void setWallet(WalletBean wallet) {
                this.wallet = wallet;
            }

            /**
             * A distinct type from BeEvaluateUser.WalletBean. As there, usersId is a long while id
             * is a String.
             */
            public static class WalletBean {

                private String id;
                private long usersId;
                private int balance;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public long getUsersId() {
                    return usersId;
                }

                public void setUsersId(long usersId) {
                    this.usersId = usersId;
                }

                public int getBalance() {
                    return balance;
                }

                public void setBalance(int balance) {
                    this.balance = balance;
                }
            }
        }

        /**
         * Static nested order record whose id is a String. All of its other fields are int or
         * boolean, so anything left unset reads 0 or false, and no accessor derives one field from
         * another.
         */
        public static class OrdersBean {

            private String id;
            /**
             * ranges and distance are stored separately; setting one leaves the other unchanged.
             */
            private int ranges;
            private int distance;
            private boolean hasException;
            /**
             * The three user ids here are ints, while WalletBean.usersId is a long, so a usersId
             * above 2,147,483,647 has no matching value in these fields.
             */
            private int submitUserId;
            private int receiveUserId;
            private int posterUserId;
            private boolean isBankcar;
            private int guaranteeFee;
            /**
             * The price and money fields totalPrice, actualPrice, addPrice, money, payMoney,
             * frozeMoney and guaranteeFee are independent. For example, setting totalPrice to 100
             * leaves actualPrice at 0 until it is set on its own.
             */
            private int totalPrice;
            private int actualPrice;
            private boolean isEvaluate;
            /**
             * An int, unlike the boolean flags around it, so it can carry any whole number rather
             * than just two states.
             */
            private int cod;
            private boolean isDelete;
            private boolean isPoster;
            private int frozeMoney;
            private boolean destroyed;
            private boolean paySuccess;
            private int addPrice;
            private int orginId;
            private int money;
            private int payMoney;
            private int finer;
            private int goodsWeight;
            private int goodsWorth;
            /**
             * The coordinates are ints, so fractional degrees cannot be kept: an (int) cast of
             * 31.23 stores 31, and passing a double without a cast does not compile.
             */
            private int posterLongitude;
            private int posterLatitude;
            private int sendLatitude;
            private int sendLongitude;
            private int reciLatitude;
            private int reciLongitude;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getPayMoney() {
                return payMoney;
            }

            public void setPayMoney(int payMoney) {
                this.payMoney = payMoney;
            }

            /**
             * Declared after some methods, it is still an ordinary instance field that starts
             * false; field order within the class has no effect here.
             */
            private boolean isCollectionPayment;

            public boolean isIsCollectionPayment() {
                return isCollectionPayment;
            }

            public void setIsCollectionPayment(boolean isCollectionPayment) {
                this.isCollectionPayment = isCollectionPayment;
            }

            public int getGoodsWeight() {
                return goodsWeight;
            }

            public void setGoodsWeight(int goodsWeight) {
                this.goodsWeight = goodsWeight;
            }

            public int getGoodsWorth() {
                return goodsWorth;
            }

            public void setGoodsWorth(int goodsWorth) {
                this.goodsWorth = goodsWorth;
            }

            public int getAddPrice() {
                return addPrice;
            }

            public void setAddPrice(int addPrice) {
                this.addPrice = addPrice;
            }

            public int getSendLatitude() {
                return sendLatitude;
            }

            public void setSendLatitude(int sendLatitude) {
                this.sendLatitude = sendLatitude;
            }

            public int getSendLongitude() {
                return sendLongitude;
            }

            public void setSendLongitude(int sendLongitude) {
                this.sendLongitude = sendLongitude;
            }

            public int getReciLatitude() {
                return reciLatitude;
            }

            public void setReciLatitude(int reciLatitude) {
                this.reciLatitude = reciLatitude;
            }

            public int getReciLongitude() {
                return reciLongitude;
            }

            public void setReciLongitude(int reciLongitude) {
                this.reciLongitude = reciLongitude;
            }

            public int getPosterLatitude() {
                return posterLatitude;
            }

            public void setPosterLatitude(int posterLatitude) {
                this.posterLatitude = posterLatitude;
            }

            public int getPosterLongitude() {
                return posterLongitude;
            }

            public void setPosterLongitude(int posterLongitude) {
                this.posterLongitude = posterLongitude;
            }

            public int getDistance() {
                return distance;
            }

            public void setDistance(int distance) {
                this.distance = distance;
            }

            public int getRanges() {
                return ranges;
            }

            public void setRanges(int ranges) {
                this.ranges = ranges;
            }

            public boolean isHasException() {
                return hasException;
            }

            public void setHasException(boolean hasException) {
                this.hasException = hasException;
            }

            public int getSubmitUserId() {
                return submitUserId;
            }

            public void setSubmitUserId(int submitUserId) {
                this.submitUserId = submitUserId;
            }

            public int getReceiveUserId() {
                return receiveUserId;
            }

            public void setReceiveUserId(int receiveUserId) {
                this.receiveUserId = receiveUserId;
            }

            public int getPosterUserId() {
                return posterUserId;
            }

            public void setPosterUserId(int posterUserId) {
                this.posterUserId = posterUserId;
            }

            public boolean isIsBankcar() {
                return isBankcar;
            }

            public void setIsBankcar(boolean isBankcar) {
                this.isBankcar = isBankcar;
            }

            public int getGuaranteeFee() {
                return guaranteeFee;
            }

            public void setGuaranteeFee(int guaranteeFee) {
                this.guaranteeFee = guaranteeFee;
            }

            public int getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(int totalPrice) {
                this.totalPrice = totalPrice;
            }

            public int getActualPrice() {
                return actualPrice;
            }

            public void setActualPrice(int actualPrice) {
                this.actualPrice = actualPrice;
            }

            public boolean isIsEvaluate() {
                return isEvaluate;
            }

            public void setIsEvaluate(boolean isEvaluate) {
                this.isEvaluate = isEvaluate;
            }

            public int getCod() {
                return cod;
            }

            public void setCod(int cod) {
                this.cod = cod;
            }

            public boolean isIsDelete() {
                return isDelete;
            }

            public void setIsDelete(boolean isDelete) {
                this.isDelete = isDelete;
            }

            public int getOrginId() {
                return orginId;
            }

            public void setOrginId(int orginId) {
                this.orginId = orginId;
            }

            public int getMoney() {
                return money;
            }

            public void setMoney(int money) {
                this.money = money;
            }

            public int getFiner() {
                return finer;
            }

            public void setFiner(int finer) {
                this.finer = finer;
            }


            /**
             * isIsPoster and setIsPoster expose the property as isPoster, the same pattern used by
             * isIsEvaluate, isIsDelete and isIsBankcar.
             */
            public boolean isIsPoster() {
                return isPoster;
            }

            public void setIsPoster(boolean isPoster) {
                this.isPoster = isPoster;
            }

            public int getFrozeMoney() {
                return frozeMoney;
            }

            public void setFrozeMoney(int frozeMoney) {
                this.frozeMoney = frozeMoney;
            }

            public boolean isDestroyed() {
                return destroyed;
            }

            public void setDestroyed(boolean destroyed) {
                this.destroyed = destroyed;
            }

            public boolean isPaySuccess() {
                return paySuccess;
            }

            public void setPaySuccess(boolean paySuccess) {
                this.paySuccess = paySuccess;
            }
        }


    }
}
