package com.lornero.widget.alertdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builder-style bottom sheet: an optional title, one row per added item and a cancel row.
 * builder() must run before the setters, which use the views it creates. Items are numbered
 * from 1 in the click callback.
 */
public class ActionSheetDialog {
    private final Context context;
    private Dialog dialog;
    private TextView tvTitle;
    private LinearLayout lLayoutContent;
    private int itemCount;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        // Grey root with white rows: the 1px gaps between rows act as dividers.
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#E5E5E5"));

        tvTitle = row("", Color.parseColor("#8F8F8F"));
        tvTitle.setVisibility(View.GONE);
        root.addView(tvTitle);

        lLayoutContent = new LinearLayout(context);
        lLayoutContent.setOrientation(LinearLayout.VERTICAL);
        root.addView(lLayoutContent);

        TextView tvCancel = row("取消", Color.BLACK);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.addView(tvCancel, gapParams(8));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** Tapping the row calls the listener with the row's number (from 1) and closes the sheet. */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color,
                                          final OnSheetItemClickListener listener) {
        final int which = ++itemCount;
        TextView item = row(strItem, Color.parseColor(color.getName()));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(which);
                dialog.dismiss();
            }
        });
        lLayoutContent.addView(item, gapParams(1));
        return this;
    }

    public void show() {
        dialog.show();
    }

    private TextView row(String text, int textColor) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.WHITE);
        textView.setMinHeight((int) (48 * context.getResources().getDisplayMetrics().density));
        textView.setTextSize(17);
        textView.setTextColor(textColor);
        textView.setText(text);
        return textView;
    }

    private LinearLayout.LayoutParams gapParams(int topGapPx) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = topGapPx;
        return params;
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public enum SheetItemColor {
        Blue("#037BFF");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
