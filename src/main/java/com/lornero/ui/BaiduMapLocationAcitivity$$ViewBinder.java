package com.lornero.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.lornero.R;

public class BaiduMapLocationAcitivity$$ViewBinder<T extends BaiduMapLocationAcitivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.bMapView, "field 'mView'");
        target.mView = finder.castView(view, R.id.bMapView, "field 'mView'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.mView = null;
    }
}
