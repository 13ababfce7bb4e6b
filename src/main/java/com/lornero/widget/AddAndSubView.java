package com.lornero.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * "-  n  +" counter that never goes below 0; every change, including setNum, is reported to the
 * listener.
 */
public class AddAndSubView extends LinearLayout {

    private int num;
    private final TextView tvNum;
    private OnNumChangeListener onNumChangeListener;

    public interface OnNumChangeListener {
        void onNumChange(View view, int num);
    }

    public AddAndSubView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        Button btnSub = new Button(context);
        btnSub.setText("-");
        btnSub.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num > 0) {
                    setNum(num - 1);
                }
            }
        });
        tvNum = new TextView(context);
        tvNum.setGravity(Gravity.CENTER);
        tvNum.setMinEms(2);
        tvNum.setText("0");
        Button btnAdd = new Button(context);
        btnAdd.setText("+");
        btnAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setNum(num + 1);
            }
        });
        addView(btnSub);
        addView(tvNum);
        addView(btnAdd);
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
        tvNum.setText(String.valueOf(num));
        if (onNumChangeListener != null) {
            onNumChangeListener.onNumChange(this, num);
        }
    }

    public void setOnNumChangeListener(OnNumChangeListener onNumChangeListener) {
        this.onNumChangeListener = onNumChangeListener;
    }
}
