package com.lornero.bean.order;

import java.util.List;

// 订单确认揽件(上传图片)
public class ConfirmPickupBean {
    private String id;
    private String dataContentType;
    private List<byte[]> dataList;
    private List<String> fileName;

    public void setId(String id) {
        this.id = id;
    }

    public void setDataContentType(String dataContentType) {
        this.dataContentType = dataContentType;
    }

    public void setDataList(List<byte[]> dataList) {
        this.dataList = dataList;
    }

    public void setFileName(List<String> fileName) {
        this.fileName = fileName;
    }
}
