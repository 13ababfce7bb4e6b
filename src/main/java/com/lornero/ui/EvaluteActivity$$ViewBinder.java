/*
 * Binds the evaluation screen's six views to the activity's fields after the base binder has run,
 * and clears them again on unbind. Each lookup uses findRequiredView, so a layout lacking any of
 * these ids fails at bind time with the quoted field name in the message, while castView hands the
 * view back typed as the field it is assigned to.
 */
package com.lornero.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornero.R;
import com.lornero.widget.CircleImageView;
import com.lornero.widget.CleanableEditText;

public class EvaluteActivity$$ViewBinder<T extends EvaluteActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Calling the parent binder first lets the base class's bindings run before this screen's own
    // views are looked up.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btnLogin, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tvNum, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.ivAvatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.etSuggest, "field 'etSuggest'");
    target.etSuggest = finder.castView(view, R.id.etSuggest, "field 'etSuggest'");
    view = finder.findRequiredView(source, R.id.ivChatFriend, "field 'ivChatFriend'");
    target.ivChatFriend = finder.castView(view, R.id.ivChatFriend, "field 'ivChatFriend'");
  }

  @Override public void unbind(T target) {
    // Nulling each field after the base unbind drops the activity's references to its views.
    super.unbind(target);

    target.btnLogin = null;
    target.tvName = null;
    target.tvNum = null;
    target.ivAvatar = null;
    target.etSuggest = null;
    target.ivChatFriend = null;
  }
}
