/*
 * Connects the wallet screen's three text views to the activity for ButterKnife, after the parent
 * binder has handled its own views, and clears them again on unbind.
 */
package com.lornero.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornero.R;

public class PersonalWalletActivity$$ViewBinder<T extends PersonalWalletActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description if the layout has no view with this
    // ID, so the layout must contain all three.
    view = finder.findRequiredView(source, R.id.tv_walletMoney, "field 'mWalletMoney'");
    target.mWalletMoney = finder.castView(view, R.id.tv_walletMoney, "field 'mWalletMoney'");
    view = finder.findRequiredView(source, R.id.tvRecharge, "field 'goRechargeManagerBt'");
    target.goRechargeManagerBt = finder.castView(view, R.id.tvRecharge, "field 'goRechargeManagerBt'");
    view = finder.findRequiredView(source, R.id.tvWithdraw, "field 'goWithdrawManagerBt'");
    target.goWithdrawManagerBt = finder.castView(view, R.id.tvWithdraw, "field 'goWithdrawManagerBt'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields lets the views be collected after unbind; any later use of them in the
    // activity would throw.
    target.mWalletMoney = null;
    target.goRechargeManagerBt = null;
    target.goWithdrawManagerBt = null;
  }
}
