/*
 * Connects the history-order screen's period spinner, result list, custom-range panel with its
 * start and end pickers and labels, and search button to their layout views, running the base
 * class binding first. Each lookup uses findRequiredView, so every one of these ids must be
 * present in the inflated layout or binding fails.
 */
package com.lornero.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.lornero.R;

public class HistoryOrderActivity$$ViewBinder<T extends HistoryOrderActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // castView converts to the field's declared type, so the view for each id must match that
    // type, such as a Spinner here.
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.listViewData, "field 'listViewData'");
    target.listViewData = finder.castView(view, R.id.listViewData, "field 'listViewData'");
    view = finder.findRequiredView(source, R.id.layoutTime, "field 'layoutTime'");
    target.layoutTime = finder.castView(view, R.id.layoutTime, "field 'layoutTime'");
    view = finder.findRequiredView(source, R.id.layoutStart, "field 'layoutStart'");
    target.layoutStart = finder.castView(view, R.id.layoutStart, "field 'layoutStart'");
    view = finder.findRequiredView(source, R.id.layoutEnd, "field 'layoutEnd'");
    target.layoutEnd = finder.castView(view, R.id.layoutEnd, "field 'layoutEnd'");
    view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tvEndTime, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.btnSearchOrder, "field 'btnSearchOrder'");
    target.btnSearchOrder = finder.castView(view, R.id.btnSearchOrder, "field 'btnSearchOrder'");
  }

  /**
   * The base references are cleared first, then each view field is set to null so the activity
   * holds no views after unbind.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.spinner = null;
    target.listViewData = null;
    target.layoutTime = null;
    target.layoutStart = null;
    target.layoutEnd = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.btnSearchOrder = null;
  }
}
