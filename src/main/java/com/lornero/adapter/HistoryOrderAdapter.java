/*
 * Shows past orders with their id, start and end address, name, total price, status and matching
 * time. setData copies the given list, or clears the current one when given null or an empty list,
 * and clearData swaps in a new empty list. getView hides any text field whose value is empty or
 * not positive, and picks the status label and the time to show from the order's status code.
 */
package com.lornero.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornero.R;
import com.lornero.bean.order.QueryHistoryOrderBeanResult;
import com.lornero.utils.MyLogger;
import com.lornero.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryOrderAdapter extends BaseAdapter {
    /**
     * Holds a private copy of the caller's list and stays null until the first non-empty setData;
     * getCount reports zero while it is null.
     */
    private ArrayList<QueryHistoryOrderBeanResult.PageBean.ResultBean> mDataList;

    private Context mContext;

    MyLogger logger = MyLogger.getLogger("HistoryOrderAdapter");

    public HistoryOrderAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<QueryHistoryOrderBeanResult.PageBean.ResultBean> list) {
        // Because the list is copied, later changes to the caller's list do not reach the adapter
        // until setData is called again.
        if (list != null && list.size() != 0) {
            mDataList = new ArrayList<>(list);
        } else if (mDataList != null) {
            mDataList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 清空数据集合
     */
    public void clearData() {
        // Replaces the reference rather than clearing the old list in place, so a list held
        // elsewhere is not emptied.
        mDataList = new ArrayList<>();
        mDataList.clear();
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        QueryHistoryOrderBeanResult.PageBean.ResultBean model = mDataList.get(position);
        if (convertView == null) {
            vh = new ViewHolder();
            // Inflated against the parent without attaching, so the row keeps the layout
            // parameters from its layout file.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_history_order_item, parent, false);
            vh.tvOrderId = (TextView) convertView.findViewById(R.id.tvOrderId);
            vh.tvComfig = (TextView) convertView.findViewById(R.id.tvComfig);
            vh.tvStartAdreess = (TextView) convertView.findViewById(R.id.tvStartAdreess);
            vh.tvEndAdaress = (TextView) convertView.findViewById(R.id.tvEndAdaress);
            vh.tvConPon = (TextView) convertView.findViewById(R.id.tvConPon);
            vh.tvAllCost = (TextView) convertView.findViewById(R.id.tvAllCost);
            vh.tvCompletionTime = (TextView) convertView.findViewById(R.id.tvCompletionTime);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        if (!TextUtils.isEmpty(model.getId())) {
            vh.tvOrderId.setText(String.format("%s", model.getId()));
            vh.tvOrderId.setVisibility(View.VISIBLE);
        } else {
            // Empty fields are hidden with GONE and made visible again when a recycled row
            // shows an order that has them.
            vh.tvOrderId.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(model.getOrigin())) {
            vh.tvStartAdreess.setText(model.getOrigin());
            vh.tvStartAdreess.setVisibility(View.VISIBLE);
        } else {
            vh.tvStartAdreess.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(model.getDestination())) {
            vh.tvEndAdaress.setText(model.getDestination());
            vh.tvEndAdaress.setVisibility(View.VISIBLE);
        } else {
            vh.tvEndAdaress.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(model.getName())) {
            vh.tvConPon.setText(model.getName());
            vh.tvConPon.setVisibility(View.VISIBLE);
        } else {
            vh.tvConPon.setVisibility(View.GONE);
        }
        // The price is shown only when it is above zero, with 元 appended; for example, 25 gives
        // 25元, while zero or less hides the field.
        if (model.getTotalPrice() > 0) {
            vh.tvAllCost.setText(model.getTotalPrice() + "元");
            vh.tvAllCost.setVisibility(View.VISIBLE);
        } else {
            vh.tvAllCost.setVisibility(View.GONE);
        }
        // Status "4" shows 已签收 with the sign time, and "5" shows 已完成 with the completion time; any
        // other code hides the status label. The status must not be null, since equals is called
        // on it.
        if (model.getOrdersStatus().equals("4")) {
            vh.tvComfig.setText("已签收");
            vh.tvCompletionTime.setText(StringUtils.longToDate(model.getSignTime()));
        } else if (model.getOrdersStatus().equals("5")) {
            vh.tvComfig.setText("已完成");
            vh.tvCompletionTime.setText(StringUtils.longToDate(model.getCompletionTime()));
        } else {
            vh.tvComfig.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvOrderId;
        TextView tvComfig;
        TextView tvStartAdreess;
        TextView tvEndAdaress;
        TextView tvCompletionTime;
        TextView tvConPon;
        TextView tvAllCost;
    }
}
