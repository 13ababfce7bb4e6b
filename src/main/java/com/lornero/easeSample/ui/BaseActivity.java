package com.lornero.easeSample.ui;

import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodManager;

/**
 * 聊天模块页面的基类：页面自己设置布局
 */
public class BaseActivity extends AppCompatActivity {
    protected InputMethodManager inputMethodManager;
}
