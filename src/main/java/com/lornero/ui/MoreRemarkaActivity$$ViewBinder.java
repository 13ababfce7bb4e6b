/*
 * ButterKnife binder for MoreRemarkaActivity. After the base binding, it finds the remark list,
 * the empty-state text and the pull-to-refresh frame by layout id and casts each into its field.
 * Unbind runs the base unbind, then nulls those three fields.
 */
package com.lornero.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.lornero.R;

public class MoreRemarkaActivity$$ViewBinder<T extends MoreRemarkaActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted field description when the id is absent from the
        // inflated layout.
        view = finder.findRequiredView(source, R.id.remark_list, "field 'lv_remark'");
        target.lv_remark = finder.castView(view, R.id.remark_list, "field 'lv_remark'");
        view = finder.findRequiredView(source, R.id.tvEmptyView, "field 'tvEmptyView'");
        target.tvEmptyView = finder.castView(view, R.id.tvEmptyView, "field 'tvEmptyView'");
        view = finder.findRequiredView(source, R.id.pf_list_view_frame, "field 'mPtrClassicFrameLayout'");
        target.mPtrClassicFrameLayout = finder.castView(view, R.id.pf_list_view_frame, "field 'mPtrClassicFrameLayout'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.lv_remark = null;
        target.tvEmptyView = null;
        target.mPtrClassicFrameLayout = null;
    }
}
