package com.lornero.bean.pay;

import com.lornero.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

// 交易记录列表
public class QueryUserPayLogBeanResult extends BaseBean {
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

    public static class PageBean implements Serializable {
        private boolean hasNext;
        private List<ResultBean> result;

        public boolean isHasNext() {
            return hasNext;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean implements Serializable {
            private String id;
            private String type; // RECHARGE, WITHDRAWALS, PURSEMONEY ...
            private String symbol; // "+" or "-"
            private String quota; // 元
            private long tradeTime;
            private String descr;
            private String cardId;
            private String cardType;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getSymbol() {
                return symbol;
            }

            public String getQuota() {
                return quota;
            }

            public long getTradeTime() {
                return tradeTime;
            }

            public String getDescr() {
                return descr;
            }

            public String getCardId() {
                return cardId;
            }

            public String getCardType() {
                return cardType;
            }
        }
    }
}
