/*
 * Binds the seven FAQ rows of PersonalFAQActivity to its layout through ButterKnife. bind looks up
 * each row's question TextView, answer TextView and divider View by id and stores them in the
 * activity's package-visible fields. unbind sets those fields back to null. The base binder is
 * called first in both methods, so BaseActivity's own views are handled before this class's 21
 * fields.
 */
package com.lornero.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornero.R;

/**
 * 个人FAQ
 */
public class PersonalFAQActivity$$ViewBinder<T extends com.lornero.ui.PersonalFAQActivity> extends com.lornero.ui.BaseActivity$$ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error that names the quoted field if the source has
   * no view with that id. Binding therefore needs all 21 ids, seven groups of three, to be present
   * in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the views BaseActivity declares are set before these fields.
    super.bind(finder, target, source);

    View view;
    // castView converts the found View to the TextView type of the field. If the view is of
    // another type, its error message uses the same quoted description.
    view = finder.findRequiredView(source, R.id.tvFAQ_One, "field 'tvFAQ_One'");
    target.tvFAQ_One = finder.castView(view, R.id.tvFAQ_One, "field 'tvFAQ_One'");
    view = finder.findRequiredView(source, R.id.tvResponse_One, "field 'tvResponse_One'");
    target.tvResponse_One = finder.castView(view, R.id.tvResponse_One, "field 'tvResponse_One'");
    // The divider fields are declared as plain View, so the found view is assigned directly
    // without castView.
    view = finder.findRequiredView(source, R.id.vLineFAQ_One, "field 'vLineFAQ_One'");
    target.vLineFAQ_One = view;
    view = finder.findRequiredView(source, R.id.tvFAQ_Two, "field 'tvFAQ_Two'");
    target.tvFAQ_Two = finder.castView(view, R.id.tvFAQ_Two, "field 'tvFAQ_Two'");
    view = finder.findRequiredView(source, R.id.tvResponse_Two, "field 'tvResponse_Two'");
    target.tvResponse_Two = finder.castView(view, R.id.tvResponse_Two, "field 'tvResponse_Two'");
    view = finder.findRequiredView(source, R.id.vLineFAQ_Two, "field 'vLineFAQ_Two'");
    target.vLineFAQ_Two = view;
    view = finder.findRequiredView(source, R.id.tvFAQ_Three, "field 'tvFAQ_Three'");
    target.tvFAQ_Three = finder.castView(view, R.id.tvFAQ_Three, "field 'tvFAQ_Three'");
    view = finder.findRequiredView(source, R.id.tvResponse_Three, "field 'tvResponse_Three'");
    target.tvResponse_Three = finder.castView(view, R.id.tvResponse_Three, "field 'tvResponse_Three'");
    view = finder.findRequiredView(source, R.id.vLineFAQ_Three, "field 'vLineFAQ_Three'");
    target.vLineFAQ_Three = view;
    view = finder.findRequiredView(source, R.id.tvFAQ_Four, "field 'tvFAQ_Four'");
    target.tvFAQ_Four = finder.castView(view, R.id.tvFAQ_Four, "field 'tvFAQ_Four'");
    view = finder.findRequiredView(source, R.id.tvResponse_Four, "field 'tvResponse_Four'");
    target.tvResponse_Four = finder.castView(view, R.id.tvResponse_Four, "field 'tvResponse_Four'");
    view = finder.findRequiredView(source, R.id.vLineFAQ_Four, "field 'vLineFAQ_Four'");
    target.vLineFAQ_Four = view;
    view = finder.findRequiredView(source, R.id.tvFAQ_Five, "field 'tvFAQ_Five'");
    target.tvFAQ_Five = finder.castView(view, R.id.tvFAQ_Five, "field 'tvFAQ_Five'");
    view = finder.findRequiredView(source, R.id.tvResponse_Five, "field 'tvResponse_Five'");
    target.tvResponse_Five = finder.castView(view, R.id.tvResponse_Five, "field 'tvResponse_Five'");
    view = finder.findRequiredView(source, R.id.vLineFAQ_Five, "field 'vLineFAQ_Five'");
    target.vLineFAQ_Five = view;
    view = finder.findRequiredView(source, R.id.tvFAQ_Six, "field 'tvFAQ_Six'");
    target.tvFAQ_Six = finder.castView(view, R.id.tvFAQ_Six, "field 'tvFAQ_Six'");
    view = finder.findRequiredView(source, R.id.tvResponse_Six, "field 'tvResponse_Six'");
    target.tvResponse_Six = finder.castView(view, R.id.tvResponse_Six, "field 'tvResponse_Six'");
    view = finder.findRequiredView(source, R.id.vLineFAQ_Six, "field 'vLineFAQ_Six'");
    target.vLineFAQ_Six = view;
    view = finder.findRequiredView(source, R.id.tvFAQ_Seven, "field 'tvFAQ_Seven'");
    target.tvFAQ_Seven = finder.castView(view, R.id.tvFAQ_Seven, "field 'tvFAQ_Seven'");
    view = finder.findRequiredView(source, R.id.tvResponse_Seven, "field 'tvResponse_Seven'");
    target.tvResponse_Seven = finder.castView(view, R.id.tvResponse_Seven, "field 'tvResponse_Seven'");
    view = finder.findRequiredView(source, R.id.vLineFAQ_Seven, "field 'vLineFAQ_Seven'");
    target.vLineFAQ_Seven = view;
  }

  /**
   * Clears the references to all 21 views after the base binder has cleared its own, so the
   * activity no longer holds the layout's views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvFAQ_One = null;
    target.tvResponse_One = null;
    target.vLineFAQ_One = null;
    target.tvFAQ_Two = null;
    target.tvResponse_Two = null;
    target.vLineFAQ_Two = null;
    target.tvFAQ_Three = null;
    target.tvResponse_Three = null;
    target.vLineFAQ_Three = null;
    target.tvFAQ_Four = null;
    target.tvResponse_Four = null;
    target.vLineFAQ_Four = null;
    target.tvFAQ_Five = null;
    target.tvResponse_Five = null;
    target.vLineFAQ_Five = null;
    target.tvFAQ_Six = null;
    target.tvResponse_Six = null;
    target.vLineFAQ_Six = null;
    target.tvFAQ_Seven = null;
    target.tvResponse_Seven = null;
    target.vLineFAQ_Seven = null;
  }
}
