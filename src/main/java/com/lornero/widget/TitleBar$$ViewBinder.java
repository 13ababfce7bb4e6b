/*
 * Binds TitleBar's view fields to the children of an inflated layout and clears them again,
 * following the ButterKnife ViewBinder contract that TitleBar.init reaches through
 * ButterKnife.bind. bind looks up each id under source and assigns the cast view to the matching
 * package-private field. unbind nulls those same ten fields so the target no longer holds the
 * views.
 */
package com.lornero.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lornero.R;

@SuppressWarnings("ResourceType")
public class TitleBar$$ViewBinder<T extends TitleBar> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent under source, and castView throws if the view
    // does not match the field's declared type; the quoted string names the field in that error
    // message.
    view = finder.findRequiredView(source, R.id.btn_left, "field 'btn_left'");
    target.btn_left = finder.castView(view, R.id.btn_left, "field 'btn_left'");
    view = finder.findRequiredView(source, R.id.tv_center_text, "field 'tv_center_text'");
    target.tv_center_text = finder.castView(view, R.id.tv_center_text, "field 'tv_center_text'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'");
    target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'");
    view = finder.findRequiredView(source, R.id.layoutLabelTab, "field 'layoutLabelTab'");
    target.layoutLabelTab = finder.castView(view, R.id.layoutLabelTab, "field 'layoutLabelTab'");
    view = finder.findRequiredView(source, R.id.rbSendTab, "field 'rbSendTab'");
    target.rbSendTab = finder.castView(view, R.id.rbSendTab, "field 'rbSendTab'");
    view = finder.findRequiredView(source, R.id.rbGetTab, "field 'rbGetTab'");
    target.rbGetTab = finder.castView(view, R.id.rbGetTab, "field 'rbGetTab'");
    view = finder.findRequiredView(source, R.id.layoutTitleBar, "field 'layoutTitleBar'");
    target.layoutTitleBar = finder.castView(view, R.id.layoutTitleBar, "field 'layoutTitleBar'");
    view = finder.findRequiredView(source, R.id.layoutWork, "field 'layoutWork'");
    target.layoutWork = finder.castView(view, R.id.layoutWork, "field 'layoutWork'");
    view = finder.findRequiredView(source, R.id.switchButton_base, "field 'switchButton_base'");
    target.switchButton_base = finder.castView(view, R.id.switchButton_base, "field 'switchButton_base'");
    view = finder.findRequiredView(source, R.id.tv_unreadCount, "field 'tv_unreadCount'");
    target.tv_unreadCount = finder.castView(view, R.id.tv_unreadCount, "field 'tv_unreadCount'");
  }

  /**
   * Nulls the same fields that bind set, in the same order; any TitleBar method used after this
   * dereferences null.
   */
  @Override public void unbind(T target) {
    target.btn_left = null;
    target.tv_center_text = null;
    target.btn_right = null;
    target.layoutLabelTab = null;
    target.rbSendTab = null;
    target.rbGetTab = null;
    target.layoutTitleBar = null;
    target.layoutWork = null;
    target.switchButton_base = null;
    target.tv_unreadCount = null;
  }
}
