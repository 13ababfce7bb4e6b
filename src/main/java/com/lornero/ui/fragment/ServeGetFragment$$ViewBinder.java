/*
 * Fills a ServeGetFragment's btnSearch and layoutSearch fields from the views found under source,
 * and sets both back to null on unbind.
 */
package com.lornero.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lornero.R;

public class ServeGetFragment$$ViewBinder<T extends ServeGetFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only labels the error that findRequiredView raises when no view with
    // this id exists.
    view = finder.findRequiredView(source, R.id.btnSearch, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.btnSearch, "field 'btnSearch'");
    view = finder.findRequiredView(source, R.id.layoutSearch, "field 'layoutSearch'");
    target.layoutSearch = finder.castView(view, R.id.layoutSearch, "field 'layoutSearch'");
  }

  @Override
  public void unbind(T target) {
    target.btnSearch = null;
    target.layoutSearch = null;
  }
}
