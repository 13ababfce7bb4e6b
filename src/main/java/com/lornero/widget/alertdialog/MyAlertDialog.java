/*
 * Fluent wrapper around a Dialog that shows a title, a message and one positive button. The
 * constructor only captures the default display. builder() inflates the layout and creates the
 * dialog, so it must be called before any setter or show(), since each of them dereferences fields
 * that builder() assigns and would otherwise throw a NullPointerException. Setters return this so
 * calls can be chained and ended with show().
 */
package com.lornero.widget.alertdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornero.R;

public class MyAlertDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout lLayoutbg;
    private TextView tvTitle;
    private TextView tvMsg;
    private Button btnPos;

    private Display display;


    public MyAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public MyAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_view_alertdialog, null);

        lLayoutbg = (LinearLayout) view.findViewById(R.id.lLayoutbg);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvMsg = (TextView) view.findViewById(R.id.tvMsg);
        btnPos = (Button) view.findViewById(R.id.btnPos);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // Fixes the card width at 85 percent of the screen width, so a 1080 px display gives 918
        // px, and lets the height wrap its content.
        lLayoutbg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public MyAlertDialog setTitle(String title) {
        // An empty title falls back to placeholder text; setMsg and setPositiveButton do the same
        // for their fields.
        if ("".equals(title)) {
            tvTitle.setText("标题");
        } else {
            tvTitle.setText(title);
        }
        return this;
    }

    public MyAlertDialog setMsg(String msg) {
        if ("".equals(msg)) {
            tvMsg.setText("内容");
        } else {
            tvMsg.setText(msg);
        }
        return this;
    }

    public MyAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        if ("".equals(text)) {
            btnPos.setText("确定");
        } else {
            btnPos.setText(text);
        }

        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs before dismissal; a null listener throws here when
                // the button is tapped, and the dialog then stays open.
                listener.onClick(v);
                dialog.dismiss();
            }
        });

        return this;
    }

    public MyAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);

        return this;
    }

    public void show() {
        dialog.show();
    }
}
