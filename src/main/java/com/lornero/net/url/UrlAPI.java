package com.lornero.net.url;

public class UrlAPI {
    // The backend address is a setting (system property lornero.base_url); the first commit's URL is the default.
    public static final String BASE_URL = System.getProperty("lornero.base_url", "https://web.freightapp.example/v1_2_0/");
    //服务器回调地址


    public static final String  NOTIFY_URL = BASE_URL+"alipay/back.jspx";

}
