// Stand-in for cn.qqtheme.framework's OptionPicker (wheel picker library not served by any registry): shows the
// options as a single-choice dialog; confirming hands the checked index and option to the listener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class OptionPicker {

    private final Activity activity;
    protected String[] options = new String[0];
    protected int selectedIndex;
    private String label = "";
    private CharSequence titleText;
    private int submitTextColor;
    private int animationStyle;
    private OnOptionPickListener onOptionPickListener;

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    protected OptionPicker(Activity activity) {
        this.activity = activity;
    }

    /** Rows shown around the selected one on the real wheel; a list dialog shows them all. */
    public void setOffset(int offset) {
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setAnimationStyle(int style) {
        animationStyle = style;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        onOptionPickListener = listener;
    }

    public void show() {
        String[] shown = new String[options.length];
        for (int i = 0; i < options.length; i++) {
            shown[i] = options[i] + label;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(titleText)
                .setSingleChoiceItems(shown, selectedIndex, null)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int index = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                        if (index >= 0 && onOptionPickListener != null) {
                            onOptionPickListener.onOptionPicked(index, options[index]);
                        }
                    }
                })
                .create();
        if (animationStyle != 0) {
            dialog.getWindow().setWindowAnimations(animationStyle);
        }
        dialog.show();
        if (submitTextColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitTextColor);
        }
    }
}
