/*
 * Feeds a ListView of orders, using the same copy-and-refresh setData and view-holder recycling as
 * ServeGetAdapter. Each row shows the order id, addresses, name, total price and a pair of time
 * views. Tapping the tvComfig view opens OrderObtainActivity for that row instead of calling back
 * to a listener. Data enters only through setData, and getView reads the copied list by position.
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
import com.lornero.ui.OrderObtainActivity;
import com.lornero.utils.DateUtil;
import com.lornero.utils.MyLogger;

import java.util.ArrayList;
import java.util.List;

public class ServePickUpAdapter extends BaseAdapter {

    MyLogger logger = MyLogger.getLogger("ServePickUpAdapter");
    private Context mContext;
    /**
     * Null until a non-empty list arrives; getCount reports zero rows while it is null.
     */
    private ArrayList<PageQueryNoPickiupAndSendingBeanResult.PageBean.ResultBean> mDataList;
    public ServePickUpAdapter(Context context) {
        mContext = context;
    }

    /**
     * A non-empty list is copied, so the caller may keep changing its own list. Null or empty
     * input clears the current rows, or leaves the field null, and notifyDataSetChanged then
     * redraws the list.
     */
    public void setData(List<PageQueryNoPickiupAndSendingBeanResult.PageBean.ResultBean> dataList) {

        if (dataList != null && dataList.size() != 0) {
            mDataList = new ArrayList<PageQueryNoPickiupAndSendingBeanResult.PageBean.ResultBean>(dataList);
        } else if (mDataList != null){
            mDataList.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids do not follow items across setData calls.
        return i ;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        // Declared final so the tap listener below can read this row's id.
        final PageQueryNoPickiupAndSendingBeanResult.PageBean.ResultBean model = mDataList.get(i);

        ViewHolder holder ;
        // Inflates fragment_serve_send_item and caches its children in a holder stored as the tag.
        // A recycled view reuses that holder instead.
        if ( convertView == null ) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(this.mContext);
            convertView = inflater.inflate(R.layout.fragment_serve_send_item, viewGroup, false);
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

        if (!TextUtils.isEmpty(model.getId())) {
            // Formatting with "%s" yields the id text unchanged. Each field sets both its visible
            // and its gone state, because recycled rows keep the previous item's state.
            holder.tvOrderId.setText(String.format("%s",model.getId()));
            holder.tvOrderId.setVisibility(View.VISIBLE);
        } else {
            holder.tvOrderId.setVisibility(View.GONE);
        }

        // tvStartAdreess ,tvEndAdaress
        if (!TextUtils.isEmpty(model.getOrigin())) {
            holder.tvStartAdreess.setText(model.getOrigin());
            holder.tvStartAdreess.setVisibility(View.VISIBLE);
        } else {
            holder.tvStartAdreess.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(model.getDestination())) {
            holder.tvEndAdaress.setText(model.getDestination());
            holder.tvEndAdaress.setVisibility(View.VISIBLE);
        } else {
            holder.tvEndAdaress.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(model.getName())) {
            holder.tvConPon.setText(model.getName());
            holder.tvConPon.setVisibility(View.VISIBLE);
        } else {
            holder.tvConPon.setVisibility(View.GONE);
        }

        if (model.getTotalPrice() > 0) {
            // Formats with "%s" and adds no unit, so a price of 25 shows as "25". Zero or a
            // negative value hides the view.
            holder.tvAllCost.setText(String.format("%s", model.getTotalPrice()));
            holder.tvAllCost.setVisibility(View.VISIBLE);
        } else {
            holder.tvAllCost.setVisibility(View.GONE);
        }

        // Any non-zero time, even a negative one, shows both date views; only exactly zero hides
        // them. This differs from the price check, which needs a positive value.
        if (model.getTimes() != 0) {
            holder.tvYear.setText(DateUtil.getMouthNewStringDateTime(model.getTimes()));
            holder.tvTime.setText(DateUtil.getShortStringDate(model.getTimes()));
            holder.tvYear.setVisibility(View.VISIBLE);
            holder.tvTime.setVisibility(View.VISIBLE);
        } else {
            holder.tvYear.setVisibility(View.GONE);
            holder.tvTime.setVisibility(View.GONE);
        }

        // The listener is set again on every call, so a tap opens the order now shown in this row.
        // The id is passed under the extra key "comorderid".
        holder.tvComfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent() ;
                Bundle bundle = new Bundle() ;
                bundle.putString("comorderid",model.getId());
                intent.putExtras(bundle);
                intent.setClass(mContext, OrderObtainActivity.class) ;
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated.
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
