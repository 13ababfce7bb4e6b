package com.lornero.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornero.R;

public class AboutWKYActivity$$ViewBinder<T extends AboutWKYActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
        target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
        view = finder.findRequiredView(source, R.id.tvWKYhttp, "field 'tvWKYhttp'");
        target.tvWKYhttp = finder.castView(view, R.id.tvWKYhttp, "field 'tvWKYhttp'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.tv_version = null;
        target.tvWKYhttp = null;
    }
}
