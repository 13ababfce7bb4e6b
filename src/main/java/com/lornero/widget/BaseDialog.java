package com.lornero.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog with a title, a message or a custom view, and optional cancel/confirm buttons; made by
 * its Builder.
 */
public class BaseDialog extends Dialog {

    private BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private View contentView;
        private View.OnClickListener positiveListener;
        private boolean positiveShow = true;
        private boolean negativeShow = true;
        private DialogInterface.OnCancelListener onCancelListener;
        private DialogInterface.OnDismissListener onDismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** The view takes the place of the message. */
        public Builder setView(View view) {
            this.contentView = view;
            return this;
        }

        public Builder setPositiveButton(View.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setPostiveBtnShow(boolean show) {
            this.positiveShow = show;
            return this;
        }

        public Builder setNegativeBtnShow(boolean show) {
            this.negativeShow = show;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            this.onCancelListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public BaseDialog create() {
            final BaseDialog dialog = new BaseDialog(context);
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.setPadding(padding, padding, padding, padding);

            TextView tvTitle = new TextView(context);
            tvTitle.setGravity(Gravity.CENTER);
            tvTitle.setTextSize(18);
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tvTitle.setText(title);
            root.addView(tvTitle);

            if (contentView != null) {
                root.addView(contentView);
            } else {
                TextView tvMessage = new TextView(context);
                tvMessage.setPadding(0, padding, 0, padding);
                tvMessage.setText(message);
                root.addView(tvMessage);
            }

            LinearLayout buttons = new LinearLayout(context);
            LinearLayout.LayoutParams weight = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            if (negativeShow) {
                Button btnNegative = new Button(context);
                btnNegative.setText("取消");
                btnNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                buttons.addView(btnNegative, weight);
            }
            if (positiveShow) {
                Button btnPositive = new Button(context);
                btnPositive.setText("确定");
                btnPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (positiveListener != null) {
                            positiveListener.onClick(v);
                        }
                        dialog.dismiss();
                    }
                });
                buttons.addView(btnPositive, weight);
            }
            root.addView(buttons);

            dialog.setContentView(root);
            dialog.setOnCancelListener(onCancelListener);
            dialog.setOnDismissListener(onDismissListener);
            return dialog;
        }
    }
}
