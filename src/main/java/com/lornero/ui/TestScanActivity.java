package com.lornero.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lornero.R;

/**
 * 取件码扫描页。没有相机时由用户输入或粘贴码；确认后以 RESULT_OK 在 "result" 中返回。
 */
public class TestScanActivity extends BaseActivity {

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_test_scan;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        titleBar.setWhileTitle("扫一扫");
        titleBar.showLeftNavBack();
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        final EditText etCode = (EditText) findViewById(R.id.et_test_scan_code);
        findViewById(R.id.btn_test_scan_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showShortToast("请输入取件码");
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("result", code));
                finish();
            }
        });
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {
    }
}
