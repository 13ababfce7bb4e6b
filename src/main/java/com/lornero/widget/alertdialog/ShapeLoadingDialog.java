package com.lornero.widget.alertdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialog: a spinner over a line of text on a dark rounded card. Outside touches do not
 * close it; back does unless setCancelable(false) is called.
 */
public class ShapeLoadingDialog extends Dialog {
    private final TextView tvLoading;

    public ShapeLoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);

        GradientDrawable card = new GradientDrawable();
        card.setColor(0xCC000000);
        card.setCornerRadius(padding / 2f);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundDrawable(card);
        layout.addView(new ProgressBar(context));
        tvLoading = new TextView(context);
        tvLoading.setTextColor(Color.WHITE);
        tvLoading.setPadding(0, padding / 2, 0, 0);
        layout.addView(tvLoading);

        setContentView(layout);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    public void setLoadingText(CharSequence text) {
        tvLoading.setText(text);
    }
}
