/*
 * Binds the views of ShipAddressActivity's map layout to its fields after the base binder has
 * bound its own, and clears the same fields on unbind. Each field is looked up by id with
 * findRequiredView, so a missing id makes binding fail rather than leave a null field. Every view
 * except emptyView is cast to its field's type; emptyView is declared as a plain View, so it needs
 * no cast.
 */
package com.lornero.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.lornero.R;
import com.lornero.widget.CleanableEditText;

public class ShipAddressActivity$$ViewBinder<T extends ShipAddressActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class binds its fields first, so the title bar and other shared views are ready
    // before this class's fields are filled.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.bMapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bMapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.searchkeyWord, "field 'searchAddress'");
    target.searchAddress = finder.castView(view, R.id.searchkeyWord, "field 'searchAddress'");
    view = finder.findRequiredView(source, R.id.addressLv, "field 'addressLv'");
    target.addressLv = finder.castView(view, R.id.addressLv, "field 'addressLv'");
    view = finder.findRequiredView(source, R.id.layoutAddress, "field 'layoutAddress'");
    target.layoutAddress = finder.castView(view, R.id.layoutAddress, "field 'layoutAddress'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.ivLocation, "field 'ivLocation'");
    target.ivLocation = finder.castView(view, R.id.ivLocation, "field 'ivLocation'");
    view = finder.findRequiredView(source, R.id.etAddress, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.etAddress, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.etAddreesDal, "field 'etAddreesDal'");
    target.etAddreesDal = finder.castView(view, R.id.etAddreesDal, "field 'etAddreesDal'");
  }

  @Override public void unbind(T target) {
    // Unbinding runs in the same order as binding: base fields are cleared first, then this
    // class's eight fields.
    super.unbind(target);

    target.mMapView = null;
    target.searchAddress = null;
    target.addressLv = null;
    target.layoutAddress = null;
    target.emptyView = null;
    target.ivLocation = null;
    target.etAddress = null;
    target.etAddreesDal = null;
  }
}
