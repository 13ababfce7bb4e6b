/*
 * Binds the history-address screen's list and empty-state text to their layout views after the
 * base class binding runs, and clears both references on unbind. findRequiredView needs each id to
 * exist in the inflated layout, so a missing view makes binding fail rather than leaving a field
 * null.
 */
package com.lornero.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.lornero.R;

public class HistoryActivityNew$$ViewBinder<T extends HistoryActivityNew> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lvHistoryAddress, "field 'lvHistoryAddress'");
    target.lvHistoryAddress = finder.castView(view, R.id.lvHistoryAddress, "field 'lvHistoryAddress'");
    view = finder.findRequiredView(source, R.id.tvEmptyView, "field 'tvEmptyView'");
    target.tvEmptyView = finder.castView(view, R.id.tvEmptyView, "field 'tvEmptyView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.lvHistoryAddress = null;
    target.tvEmptyView = null;
  }
}
