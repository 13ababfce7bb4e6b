package com.lornero.bean.login;

//退出登录
public class LogoutBean {
}
