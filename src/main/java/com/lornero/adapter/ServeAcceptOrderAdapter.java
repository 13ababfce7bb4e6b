/*
 * Shows a list of orders. Each row gives the id, status text, origin, destination, goods name,
 * total price and order time, plus action buttons that depend on the numeric order status. setData
 * copies the incoming list and redraws, and getView then binds the row for each position. Status 1
 * and 2 add a modify-order button; status 3 adds a reminder button, plus an exception button when
 * the order has an exception; status 4 adds none; status 5 hides the bottom bar and adds a delete
 * button. Button clicks call the registered OnOrderItemClickListener with the order id, a Chinese
 * action label and the row position.
 */
package com.lornero.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornero.R;
import com.lornero.bean.order.SearchOrderBeanResult;
import com.lornero.utils.DateUtil;
import com.lornero.utils.MyLogger;

import java.util.ArrayList;
import java.util.List;

public class ServeAcceptOrderAdapter extends BaseAdapter {
    MyLogger logger = MyLogger.getLogger(ServeAcceptOrderAdapter.class.getSimpleName());
    /**
     * Public, so it can be set directly as well as through setOnOrderItemClickListener. While it
     * is null, button clicks do nothing.
     */
    public OnOrderItemClickListener onOrderItemClickListener;
    /**
     * Stays null until setData first receives a non-empty list; getCount treats null as zero rows.
     */
    private ArrayList<SearchOrderBeanResult.PageBean.ResultBean> mDataList;
    private Context mContext;

    public ServeAcceptOrderAdapter(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * A non-empty list is copied, so later edits to the caller's list do not change the rows until
     * setData runs again. A null or empty list clears the current copy in place, or leaves the
     * field null if no copy exists yet.
     */
    public void setData(List<SearchOrderBeanResult.PageBean.ResultBean> list) {
        if (list == null || list.size() == 0) {
            if (mDataList != null) {
                mDataList.clear();
            }
        } else {
            mDataList = new ArrayList<SearchOrderBeanResult.PageBean.ResultBean>(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Called only for positions below getCount, so mDataList is non-null whenever there is a
        // row to fetch.
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Final copy captured by the click listeners below, carrying the position the row had when
        // it was bound.
        final int positonnew = position;
        ViewHolder vh;
        // A recycled row keeps the visibility and child views left by the previous order. The
        // branches below clear layout1 and layout2 each time, and views hidden with GONE are made
        // visible again when the order has their data.
        final SearchOrderBeanResult.PageBean.ResultBean model = mDataList.get(position);
        if (convertView == null) {
            vh = new ViewHolder();
            // Inflating against parent with attachToRoot false keeps the row's XML layout params
            // without attaching the row twice.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order, parent, false);
            vh.tvOrderId = (TextView) convertView.findViewById(R.id.tvOrderId);
            vh.tvOrderStatus = (TextView) convertView.findViewById(R.id.tvOrderStatus);
            vh.tvStartAdreess = (TextView) convertView.findViewById(R.id.tvStartAdreess);
            vh.tvEndAdaress = (TextView) convertView.findViewById(R.id.tvEndAdaress);
            vh.tvGoodsName = (TextView) convertView.findViewById(R.id.tvGoodsName);
            vh.tvAllCost = (TextView) convertView.findViewById(R.id.tvAllCost);
            vh.tvYear = (TextView) convertView.findViewById(R.id.tvYear);
            vh.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            vh.layout1 = (LinearLayout) convertView.findViewById(R.id.layout1);
            vh.layout2 = (LinearLayout) convertView.findViewById(R.id.layout2);
            vh.layout3 = (LinearLayout) convertView.findViewById(R.id.layout3);
            vh.layout4 = (RelativeLayout) convertView.findViewById(R.id.layoutOrder);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }


        // TextUtils.isEmpty treats null and "" alike, so a missing id hides the view.
        if (!TextUtils.isEmpty(model.getId())) {
            vh.tvOrderId.setText(String.format("%s", model.getId()));
            vh.tvOrderId.setVisibility(View.VISIBLE);
        } else {
            vh.tvOrderId.setVisibility(View.GONE);
        }


        // Made visible on every bind, because the final else branch hides it on rows with an
        // unknown status that may later be reused.
        vh.tvOrderStatus.setVisibility(View.VISIBLE);
        if (model.getOrdersStatus() == 1) {
            vh.tvOrderStatus.setText("待接单");
            vh.layout4.setVisibility(View.VISIBLE);
            vh.layout1.removeAllViews();
            vh.layout2.removeAllViews();
            vh.layout1.addView(LayoutInflater.from(mContext).inflate(R.layout.item_order_amend, parent, false));
            // The listener is set on the layout1 container, not on the inflated button, and it
            // replaces any listener the recycled row had.
            vh.layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onOrderItemClickListener != null) {//layout1就是修改订单
                        onOrderItemClickListener.icanOrder(model.getId(), "修改订单", positonnew);
                    }
                }
            });
        } else
        if (model.getOrdersStatus() == 2) {
            // Status 2 binds the same modify-order button and action label as status 1; only the
            // status text differs.
            vh.tvOrderStatus.setText("待取货");
            vh.layout4.setVisibility(View.VISIBLE);
            vh.layout1.removeAllViews();
            vh.layout2.removeAllViews();
            vh.layout1.addView(LayoutInflater.from(mContext).inflate(R.layout.item_order_amend, parent, false));
            vh.layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onOrderItemClickListener != null) {//layout1就是修改订单
                        onOrderItemClickListener.icanOrder(model.getId(), "修改订单", positonnew);
                    }
                }
            });
        } else

        if (model.getOrdersStatus() == 3) {
            vh.tvOrderStatus.setText("派送中");
            vh.layout4.setVisibility(View.VISIBLE);
            vh.layout1.removeAllViews();
            vh.layout2.removeAllViews();
            // Status 3 swaps in a reminder button, whose clicks are reported as 催单.
            vh.layout1.addView(LayoutInflater.from(mContext).inflate(R.layout.item_order_reminder, parent, false));
            vh.layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onOrderItemClickListener != null) {//layout1就是催单
                        onOrderItemClickListener.icanOrder(model.getId(), "催单", positonnew);
                    }
                }
            });
            // layout2 gets the exception button only when isHasException is true; otherwise it
            // stays empty after the clear above.
            if (model.isHasException()) {
                vh.layout2.addView(LayoutInflater.from(mContext).inflate(R.layout.item_order_arr, parent, false));
                vh.layout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onOrderItemClickListener != null) {//layout2就是订单异常
                            onOrderItemClickListener.icanOrder(model.getId(), "订单异常", positonnew);
                        }
                    }
                });
            }


        } else

        if (model.getOrdersStatus() == 4) {
            // Signed orders keep the bottom bar visible but have no action buttons. Clearing both
            // containers drops any buttons left by a recycled row.
            vh.tvOrderStatus.setText("已签收");
            vh.layout4.setVisibility(View.VISIBLE);
            vh.layout1.removeAllViews();
            vh.layout2.removeAllViews();
        } else

        if (model.getOrdersStatus() == 5) {
            vh.tvOrderStatus.setText("已完成");

            // Completed orders hide the bottom bar. Status 1 to 4 set it VISIBLE again when such a
            // row is reused.
            vh.layout4.setVisibility(View.GONE);
            vh.layout1.removeAllViews();
            vh.layout2.removeAllViews();

            if (!model.isEvaluate()) {
                vh.layout1.removeAllViews();
            }
            // The delete button is added whether or not the order has been evaluated, and its
            // clicks are reported as 删除.
            vh.layout1.addView(LayoutInflater.from(mContext).inflate(R.layout.item_order_cancle, parent, false));
            vh.layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onOrderItemClickListener != null) {//layout1就是删除
                        onOrderItemClickListener.icanOrder(model.getId(), "删除", positonnew);
                    }
                }
            });
        } else {
            // Any status outside 1 to 5 shows no status text and no buttons.
            vh.layout1.removeAllViews();
            vh.layout2.removeAllViews();
            vh.tvOrderStatus.setVisibility(View.GONE);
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
            vh.tvGoodsName.setText(model.getName());
            vh.tvGoodsName.setVisibility(View.VISIBLE);
        } else {
            vh.tvGoodsName.setVisibility(View.GONE);
        }
        // Visibility depends on getPayMoney, but the text shown is getTotalPrice. Example: a
        // payMoney of 0 hides the cost even when totalPrice is 30.
        if (model.getPayMoney() > 0) {
            vh.tvAllCost.setText(String.format("%s", model.getTotalPrice()));
            vh.tvAllCost.setVisibility(View.VISIBLE);
        } else {
            vh.tvAllCost.setVisibility(View.GONE);
        }


        // A time of 0 counts as unset and hides both date views. Otherwise DateUtil formats the
        // same timestamp twice, once for each view.
        if (model.getTimes() != 0) {
            vh.tvYear.setText(DateUtil.getMouthNewStringDateTime(model.getTimes()));
            vh.tvTime.setText(DateUtil.getShortStringDate(model.getTimes()));
            vh.tvYear.setVisibility(View.VISIBLE);
            vh.tvTime.setVisibility(View.VISIBLE);
        } else {
            vh.tvYear.setVisibility(View.GONE);
            vh.tvTime.setVisibility(View.GONE);
        }


        return convertView;
    }


    public void setOnOrderItemClickListener(OnOrderItemClickListener onOrderItemClickListener) {
        this.onOrderItemClickListener = onOrderItemClickListener;
    }

    /**
     * orderAction is one of the labels set in getView: 修改订单, 催单, 订单异常 or 删除.
     */
    public interface OnOrderItemClickListener {
        void icanOrder(String strOderId, String orderAction, int position);
    }

    class ViewHolder {
        TextView tvOrderId;
        TextView tvOrderStatus;

        TextView tvStartAdreess;//起点地址

        TextView tvEndAdaress;//终点地址

        TextView tvGoodsName;//货物名称

        TextView tvAllCost;//总费用

        TextView tvYear;//下单的年

        TextView tvTime;//下单月日时分

        /**
         * Holds the first action button; getView replaces its content and its click listener on
         * each bind.
         */
        LinearLayout layout1;

        /**
         * Holds the exception button, which is filled only for status 3 orders that have an
         * exception.
         */
        LinearLayout layout2;

        LinearLayout layout3;

        RelativeLayout layout4;//底部一排按钮

    }

}
