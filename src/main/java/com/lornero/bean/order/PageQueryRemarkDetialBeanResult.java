package com.lornero.bean.order;

import com.lornero.bean.BaseBean;

import java.util.List;

// 查询订单留言
public class PageQueryRemarkDetialBeanResult extends BaseBean {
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

        public static class ResultBean {
            private String flags;
            private long createTime;
            private RemarksIdBean remarksId;
            private FileobjIdBean fileobjId;
            private List<ImagesFileobjBean> imagesFileobj;
            private transient boolean mSound;  // local state: voice file downloaded
            private transient boolean mPlayState;  // local state: voice playing

            public String getFlags() {
                return flags;
            }

            public long getCreateTime() {
                return createTime;
            }

            public RemarksIdBean getRemarksId() {
                return remarksId;
            }

            public FileobjIdBean getFileobjId() {
                return fileobjId;
            }

            public List<ImagesFileobjBean> getImagesFileobj() {
                return imagesFileobj;
            }

            public boolean ismSound() {
                return mSound;
            }

            public void setmSound(boolean mSound) {
                this.mSound = mSound;
            }

            public boolean ismPlayState() {
                return mPlayState;
            }

            public void setmPlayState(boolean mPlayState) {
                this.mPlayState = mPlayState;
            }

            public static class RemarksIdBean {
                private String goodsRemarks;

                public String getGoodsRemarks() {
                    return goodsRemarks;
                }
            }

            public static class FileobjIdBean {
                private String url;

                public String getUrl() {
                    return url;
                }
            }

            public static class ImagesFileobjBean {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
