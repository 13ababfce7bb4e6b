/*
 * Binds a list of order records to list rows built from fragment_serve_send_item_2, one row per
 * order. setData replaces the rows and triggers a redraw. getView fills each row's text fields
 * from its order and hides the empty ones. It also wires tvComfig so that a tap starts
 * OrderSignForActivity with that order's id, phone, collection-payment flag and amount as intent
 * extras.
 */
package com.lornero.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornero.R;
import com.lornero.bean.order.PageQueryNoPickiupAndSendingBeanResult;
import com.lornero.ui.OrderSignForActivity;
import com.lornero.utils.DateUtil;
import com.lornero.utils.MyLogger;

import java.util.ArrayList;
import java.util.List;

public class ServeSendingAdapter extends BaseAdapter {

    MyLogger logger = MyLogger.getLogger(ServeGetAdapter.class.getSimpleName());
    private Context mContext;
    /**
     * Rows shown; null until the first non-empty setData, which getCount reports as zero rows.
     */
    private ArrayList<PageQueryNoPickiupAndSendingBeanResult.PageBean.ResultBean> mDataList;

    public ServeSendingAdapter(Context context) {
        mContext = context;
    }

    /**
     * A non-empty list is copied, so the caller's later changes do not reach the rows. A null or
     * empty list clears the current rows, and notifyDataSetChanged then makes the widget rebind.
     */
    public void setData(List<PageQueryNoPickiupAndSendingBeanResult.PageBean.ResultBean> list) {
        if (list != null && list.size() != 0) {
            mDataList = new ArrayList<>(list);
        } else {
            if (mDataList != null) {
                mDataList.clear();
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so it is not stable across calls to setData.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The listener set below captures this object, so a tap reports the order this row showed
        // when it was last bound.
        final PageQueryNoPickiupAndSendingBeanResult.PageBean.ResultBean model = mDataList.get(position);
        ViewHolder holder;

        // Inflates a row and caches its child views in a ViewHolder on the tag only when no
        // recycled row is supplied.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_serve_send_item_2, parent, false);
            holder.tvOrderId = (TextView) convertView.findViewById(R.id.tvOrderId);
            holder.tvComfig = (TextView) convertView.findViewById(R.id.tvComfig);
            holder.tvStartAdreess = (TextView) convertView.findViewById(R.id.tvStartAdreess);
            holder.tvEndAdaress = (TextView) convertView.findViewById(R.id.tvEndAdaress);
            holder.tvConPon = (TextView) convertView.findViewById(R.id.tvConPon);
            holder.tvAllCost = (TextView) convertView.findViewById(R.id.tvAllCost);
            holder.tvYear = (TextView) convertView.findViewById(R.id.tvYear);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Empty values hide their view and non-empty values show it again, so a recycled row
        // never keeps a field hidden for a later order.
        if (!TextUtils.isEmpty(model.getId())) {
            holder.tvOrderId.setVisibility(View.VISIBLE);
            holder.tvOrderId.setText(String.format("%s", model.getId()));
        } else {
            holder.tvOrderId.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(model.getOrigin())) {
            holder.tvStartAdreess.setVisibility(View.VISIBLE);
            holder.tvStartAdreess.setText(model.getOrigin());
        } else {
            holder.tvStartAdreess.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(model.getDestination())) {
            holder.tvEndAdaress.setVisibility(View.VISIBLE);
            holder.tvEndAdaress.setText(model.getDestination());
        } else {
            holder.tvEndAdaress.setVisibility(View.GONE);
        }
        // Only a positive total is shown; zero or a negative total hides the cost field.
        if (model.getTotalPrice() > 0) {
            holder.tvAllCost.setVisibility(View.VISIBLE);
            holder.tvAllCost.setText(String.format("%s", model.getTotalPrice()));
        } else {
            holder.tvAllCost.setVisibility(View.GONE);
        }

        // Zero means no timestamp and hides both date fields; otherwise the same value is
        // formatted by two DateUtil methods.
        if (model.getTimes() != 0) {
            holder.tvYear.setVisibility(View.VISIBLE);
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvYear.setText(DateUtil.getMouthNewStringDateTime(model.getTimes()));
            holder.tvTime.setText(DateUtil.getShortStringDate(model.getTimes()));
        } else {
            holder.tvYear.setVisibility(View.GONE);
            holder.tvTime.setVisibility(View.GONE);
        }

        // The order's name is shown in tvConPon.
        if (!TextUtils.isEmpty(model.getName())) {
            holder.tvConPon.setVisibility(View.VISIBLE);
            holder.tvConPon.setText(model.getName());
        } else {
            holder.tvConPon.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so a recycled row's button always opens the
        // order it now shows. The extras carry comordertrue as a boolean from
        // isIsCollectionPayment, comorderid and comorderphone as strings, and comorderpaymoney as
        // a double from getCod. A receiver reads them back by these keys and types.
        holder.tvComfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putBoolean("comordertrue", model.isIsCollectionPayment());
                mBundle.putString("comorderid", model.getId());
                mBundle.putString("comorderphone", model.getReciTelephone());
                mBundle.putDouble("comorderpaymoney", model.getCod());
                mIntent.putExtras(mBundle);
                mIntent.setClass(mContext, OrderSignForActivity.class);
                mContext.startActivity(mIntent);
            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views; tvComfig is the tappable view that starts
     * OrderSignForActivity.
     */
    class ViewHolder {
        TextView tvOrderId;
        TextView tvComfig;
        TextView tvStartAdreess;
        TextView tvEndAdaress;
        TextView tvConPon;
        TextView tvAllCost;
        TextView tvYear;
        TextView tvTime;
    }

}
