/*
 * Fills five text-row fields of PersonalSetManagerActivity from its inflated layout after the base
 * binder has bound its own fields, and clears them on unbind. Each row is first looked up by
 * resource id as a required view, then cast to the field's declared type. unbind clears the same
 * five fields after calling the base version, so binding and unbinding stay in step.
 */
package com.lornero.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornero.R;

public class PersonalSetManagerActivity$$ViewBinder<T extends PersonalSetManagerActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with an exception naming the quoted field if the layout lacks
        // this id, so a renamed id in the layout breaks binding at startup rather than later.
        view = finder.findRequiredView(source, R.id.tvChangePhoneNumber, "field 'goChangePhoneNumberBt'");
        target.goChangePhoneNumberBt = finder.castView(view, R.id.tvChangePhoneNumber, "field 'goChangePhoneNumberBt'");
        view = finder.findRequiredView(source, R.id.tvChangeLoginPassword, "field 'goChangeLoginPasswordBt'");
        target.goChangeLoginPasswordBt = finder.castView(view, R.id.tvChangeLoginPassword, "field 'goChangeLoginPasswordBt'");
        view = finder.findRequiredView(source, R.id.tvSetWithdrawPassword, "field 'goSetWithdrawBt'");
        target.goSetWithdrawBt = finder.castView(view, R.id.tvSetWithdrawPassword, "field 'goSetWithdrawBt'");
        view = finder.findRequiredView(source, R.id.tvAboutUs, "field 'goAboutUsBt'");
        target.goAboutUsBt = finder.castView(view, R.id.tvAboutUs, "field 'goAboutUsBt'");
        view = finder.findRequiredView(source, R.id.tvExitLogin, "field 'goExitLoginBt'");
        target.goExitLoginBt = finder.castView(view, R.id.tvExitLogin, "field 'goExitLoginBt'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.goChangePhoneNumberBt = null;
        target.goChangeLoginPasswordBt = null;
        target.goSetWithdrawBt = null;
        target.goAboutUsBt = null;
        target.goExitLoginBt = null;
    }
}
