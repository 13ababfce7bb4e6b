package com.lornero.net.url;

public class UrlAPI {
    public static final String BASE_URL = "https://web.freightapp.example/v1_2_0/";
    //服务器回调地址


    public static final String  NOTIFY_URL = BASE_URL+"alipay/back.jspx";

}
