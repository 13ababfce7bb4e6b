package com.lornero.bean.navigation;

// An installed map app offered for navigation.
public class AppInfo {
}
