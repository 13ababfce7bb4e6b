package com.lornero.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.lornero.R;

/**
 * Binds the title bar that most pages have; pages without one keep titleBar null.
 */
public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.titleBar, null);
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
  }
}
