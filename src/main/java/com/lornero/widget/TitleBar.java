/*
 * Custom title bar view that inflates its own layout, binds its child views, and exposes methods
 * to set the left back button, the center title or tab pair, the right button and a work toggle.
 * Construction inflates title_bar into this view and lets ButterKnife fill the fields, so every
 * other method relies on a constructor having run. The center text and the label tab share the
 * center slot, and showLableTab and showTitle flip which of the two is visible.
 */
package com.lornero.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lornero.R;
import com.zcw.togglebutton.ToggleButton;

public class TitleBar extends RelativeLayout {

    @Bind(R.id.btn_left)
    Button btn_left;
    @Bind(R.id.tv_center_text)
    TextView tv_center_text;
    @Bind(R.id.btn_right)
    Button btn_right;
    @Bind(R.id.layoutLabelTab)
    LinearLayout layoutLabelTab;
    @Bind(R.id.rbSendTab)
    RadioButton rbSendTab;
    @Bind(R.id.rbGetTab)
    RadioButton rbGetTab;
    @Bind(R.id.layoutTitleBar)
    RelativeLayout layoutTitleBar;
    @Bind(R.id.layoutWork)
    LinearLayout layoutWork;
    @Bind(R.id.switchButton_base)
    ToggleButton switchButton_base;
    @Bind(R.id.tv_unreadCount)
    TextView tv_unreadCount;

    public TitleBar(Context context) {
        super(context);
        init(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflating with this as root attaches the layout and returns this view, so bind fills this
     * object's own fields through TitleBar$$ViewBinder; bind throws if any bound id is missing
     * from title_bar.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.title_bar, this);
        ButterKnife.bind(view);
    }

    public void setLeftTextLeftDrawable(int resID) {
        btn_left.setCompoundDrawablesWithIntrinsicBounds(resID, 0, 0, 0);
    }

    /**
     * Despite the name, the drawable goes in the left slot, the same as in
     * setLeftTextLeftDrawable. Text and white color are applied only for a non-empty string, so an
     * empty string keeps whatever text the button already had.
     */
    public void setLeftTextRightDrawable(String text, int resID) {
        if (text != null && !TextUtils.isEmpty(text)) {
            btn_left.setText(text);
            btn_left.setTextColor(this.getResources().getColor(R.color.text_color_ffffff));
        }
        btn_left.setCompoundDrawablesWithIntrinsicBounds(resID, 0, 0, 0);
    }

    public void showLeftNavBack() {
        setLeftTextLeftDrawable(R.mipmap.icon_wky_back_back);
    }

    public void showLeftNavBackNew() {
        setLeftTextLeftDrawable(R.mipmap.icon_wky_back_while);
    }

    public void showLeftNavBackText(String text) {
        setLeftTextRightDrawable(text, R.mipmap.icon_wky_back_back);
    }

    public void showLeftNavBackNewText(String text) {
        setLeftTextRightDrawable(text, R.mipmap.icon_wky_back_while);
    }

    /**
     * 白色
     */
    public void setWhileTitle(String title) {
        setTitle(title);
        layoutTitleBar.setBackgroundColor(getResources().getColor(R.color.bg_color_ffffff));
        tv_center_text.setTextColor(getResources().getColor(R.color.text_color_333333));
    }

    /**
     * 蓝色
     */
    public void setBlueTitle(String title) {
        setTitle(title);
        layoutTitleBar.setBackgroundColor(getResources().getColor(R.color.bg_color_40A9E6));
        tv_center_text.setTextColor(getResources().getColor(R.color.text_color_ffffff));
    }

    /**
     * 橙色
     */
    public void setOrangeTitle(String title) {
        setTitle(title);
        layoutTitleBar.setBackgroundColor(getResources().getColor(R.color.bg_color_f97119));
        tv_center_text.setTextColor(getResources().getColor(R.color.text_color_ffffff));
    }

    public TextView getRightUnReadView() {
        return tv_unreadCount;
    }

    /**
     * Text is cleared first so that null or empty text leaves the button blank instead of showing
     * old text; resID goes in the right slot, and 0 removes any drawable.
     */
    public void setRightButton(String text, int resID) {
        btn_right.setText("");
        if (text != null && !TextUtils.isEmpty(text)) {
            btn_right.setText(text);
        }
        btn_right.setCompoundDrawablesWithIntrinsicBounds(0, 0, resID, 0);
        btn_right.setVisibility(VISIBLE);
    }

    public void setRightText(String str, int color) {
        btn_right.setText(str);
        btn_right.setTextColor(color);
        btn_right.setVisibility(VISIBLE);
    }

    /**
     * When flag is false the existing compound drawables are left in place rather than cleared,
     * while the text color is reset to white in both cases.
     */
    public void setRightText(String str, boolean flag) {
        btn_right.setText(str);
        btn_right.setVisibility(VISIBLE);
        btn_right.setTextColor(getResources().getColor(R.color.text_color_ffffff));
        if (flag) {
            btn_right.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.bg_title_bar_btn_selector, 0);
        }
    }

    public void setRightText(String str) {

        // Only GONE is lifted here; a button set INVISIBLE stays invisible, and the current text
        // color is kept.
        if (btn_right.getVisibility() == GONE) {
            btn_right.setVisibility(VISIBLE);
        }

        btn_right.setText(str);
    }


    public void setRightButton(String text) {
        // Passing 0 as the drawable clears any right drawable left by an earlier call.
        setRightButton(text, 0);
    }

    public void showLableTab() {
        layoutLabelTab.setVisibility(View.VISIBLE);
        tv_center_text.setVisibility(GONE);
    }

    public RadioGroup getLableTab() {
        // The radio group is looked up on each call rather than bound; findViewById yields null if
        // rgLabelTab is not inside layoutLabelTab.
        return (RadioGroup) layoutLabelTab.findViewById(R.id.rgLabelTab);
    }

    public RadioButton getLeftTab() {
        return rbSendTab;
    }

    public RadioButton getRightTab() {
        return rbGetTab;
    }

    public void showTitle() {
        layoutLabelTab.setVisibility(GONE);
        tv_center_text.setVisibility(View.VISIBLE);
    }

    public void showSwitchButton() {
        layoutWork.setVisibility(VISIBLE);
    }

    public void showDisSwitchButton() {
        layoutWork.setVisibility(GONE);
    }

    public void setTitle(String title) {
        tv_center_text.setText(title);
    }

    public void setLeftClickListener(OnClickListener listener) {
        btn_left.setOnClickListener(listener);
    }

    public void setRightClickListener(OnClickListener listener) {
        btn_right.setOnClickListener(listener);
    }

    /**
     * Returns the Button typed as a TextView, which works because Button extends TextView.
     */
    public TextView getLeftView() {
        return btn_left;
    }

    public TextView getRightView() {
        return btn_right;
    }

    public ToggleButton getSwitchButton() {
        return switchButton_base;
    }

    public void setTitleBarSwitchButtonOnCheckChangeListener(ToggleButton.OnToggleChanged listener) {
        switchButton_base.setOnToggleChanged(listener);
    }

}
