/*
 * Generated Butter Knife binder that fills the withdrawal screen's annotated view fields from the
 * inflated layout and clears them again. bind looks up each view by its resource id, casts it to
 * the field's type and assigns it, after the base activity's binder has done its own fields.
 * unbind reverses this by setting the same eight fields to null, again after delegating to the
 * base binder.
 */
package com.lornero.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornero.R;

/**
 * T is bounded by WithdrawManagerActivity, so the generated code can write the activity's
 * package-private fields directly.
 */
public class WithdrawManagerActivity$$ViewBinder<T extends WithdrawManagerActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so views declared in BaseActivity are bound before this
        // subclass's fields.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with an exception naming the quoted field if the layout has no
        // view with this id, so a renamed or removed id breaks binding at runtime.
        view = (View) finder.findRequiredView(source, R.id.et_withdrawals_cardId, "field 'cardIdData'");
        // castView casts to the field's declared type (here EditText), inferred from the
        // assignment target.
        target.cardIdData = finder.castView(view, R.id.et_withdrawals_cardId, "field 'cardIdData'");
        view = (View) finder.findRequiredView(source, R.id.et_withdrawals_cardName, "field 'cardNameData'");
        target.cardNameData = finder.castView(view, R.id.et_withdrawals_cardName, "field 'cardNameData'");
        view = (View) finder.findRequiredView(source, R.id.et_withdrawals_userCardId, "field 'userCardIdData'");
        target.userCardIdData = finder.castView(view, R.id.et_withdrawals_userCardId, "field 'userCardIdData'");
        view = (View) finder.findRequiredView(source, R.id.et_withdrawals_quota, "field 'quotaData'");
        target.quotaData = finder.castView(view, R.id.et_withdrawals_quota, "field 'quotaData'");
        view = (View) finder.findRequiredView(source, R.id.bt_withdrawals_commit, "field 'withdrawalsCommitBt'");
        target.withdrawalsCommitBt = finder.castView(view, R.id.bt_withdrawals_commit, "field 'withdrawalsCommitBt'");
        view = (View) finder.findRequiredView(source, R.id.iv_withdraw_phone, "field 'withdrawPhoneBtn'");
        target.withdrawPhoneBtn = finder.castView(view, R.id.iv_withdraw_phone, "field 'withdrawPhoneBtn'");
        view = (View) finder.findRequiredView(source, R.id.btnRememberPassWord, "field 'btnRememberPassWord'");
        target.btnRememberPassWord = finder.castView(view, R.id.btnRememberPassWord, "field 'btnRememberPassWord'");
        view = (View) finder.findRequiredView(source, R.id.ivRemember, "field 'ivRemember'");
        target.ivRemember = finder.castView(view, R.id.ivRemember, "field 'ivRemember'");
    }

    @Override
    public void unbind(T target) {
        // Base fields are released before this class clears its own.
        super.unbind(target);

        // Nulling each bound field drops the activity's references to the view tree once binding
        // ends.
        target.cardIdData = null;
        target.cardNameData = null;
        target.userCardIdData = null;
        target.quotaData = null;
        target.withdrawalsCommitBt = null;
        target.withdrawPhoneBtn = null;
        target.btnRememberPassWord = null;
        target.ivRemember = null;
    }
}
