/*
 * Binds a list of order records to Android list rows built from item_order, one row per order.
 * setData replaces the backing list and notifies the widget, which then calls getCount and
 * getView. getView reuses a cached ViewHolder, fills the text fields and picks the status text. It
 * also uses the order's status code to choose which action buttons go into three slot layouts.
 * Each action button reports back through the one shared OnOrderItemClickListener with the order
 * id, a fixed action label and the row position, so the host screen decides what each action does.
 */
package com.lornero.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornero.R;
import com.lornero.bean.order.SearchOrderBeanResult;
import com.lornero.utils.DateUtil;
import com.lornero.utils.MyLogger;

import java.util.ArrayList;
import java.util.List;

public class ServeSendOrderAdapter extends BaseAdapter {

    MyLogger logger = MyLogger.getLogger(ServeSendOrderAdapter.class.getSimpleName());
    private Context mContext;
    /**
     * Rows currently shown; replaced wholesale by setData and indexed directly by position in
     * getItem and getView.
     */
    private ArrayList<SearchOrderBeanResult.PageBean.ResultBean> mDataList;

    /**
     * The context is kept for inflating rows and their action buttons in getView.
     */
    public ServeSendOrderAdapter(Context context) {
        mContext = context;
    }

    /**
     * A non-empty list is copied into a new ArrayList, so later adds or removes on the caller's
     * list do not change the rows until setData is called again. A null or empty list clears the
     * current rows instead of replacing them, and leaves mDataList null if it was never set.
     * Either way notifyDataSetChanged makes the widget re-query getCount and rebind the visible
     * rows.
     */
    public void setData(List<SearchOrderBeanResult.PageBean.ResultBean> list) {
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
        // Before any data has been set the list is null, and that is reported as zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable: after setData the same id can
        // refer to a different order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Copy of the position captured by the click listeners below and passed back as the row
        // index in icanOrder.
        final int positionnew = position;
        // Click listeners created below capture this object, so they report this order's id until
        // the row is bound again with new listeners.
        final SearchOrderBeanResult.PageBean.ResultBean model = mDataList.get(position);
        ViewHolder holder;

        // A row is inflated only when the widget offers no recycled row. Its child views are
        // looked up once and stored in a ViewHolder on the row's tag, so later binds of the same
        // row skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order, parent, false);
            holder.imgCome = (ImageView) convertView.findViewById(R.id.imgCome);
            holder.tvOrderId = (TextView) convertView.findViewById(R.id.tvOrderId);
            holder.tvOrderStatus = (TextView) convertView.findViewById(R.id.tvOrderStatus);
            holder.tvStartAdreess = (TextView) convertView.findViewById(R.id.tvStartAdreess);
            holder.tvEndAdaress = (TextView) convertView.findViewById(R.id.tvEndAdaress);
            holder.tvGoodsName = (TextView) convertView.findViewById(R.id.tvGoodsName);
            holder.tvAllCost = (TextView) convertView.findViewById(R.id.tvAllCost);
            holder.tvYear = (TextView) convertView.findViewById(R.id.tvYear);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            holder.layout1 = (LinearLayout) convertView.findViewById(R.id.layout1);
            holder.layout2 = (LinearLayout) convertView.findViewById(R.id.layout2);
            holder.layout3 = (LinearLayout) convertView.findViewById(R.id.layout3);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The else branches hide views for missing values and the if branches make them visible
        // again, so a recycled row shows every field that a later order does have.
        if (!TextUtils.isEmpty(model.getId())) {
            holder.tvOrderId.setText(String.format("%s", model.getId()));
            holder.tvOrderId.setVisibility(View.VISIBLE);
        } else {
            holder.tvOrderId.setVisibility(View.GONE);
        }

        // Only a positive total is shown; a zero or negative total hides the cost field.
        if (model.getTotalPrice() > 0) {
            holder.tvAllCost.setText(String.format("%s", model.getTotalPrice()));
            holder.tvAllCost.setVisibility(View.VISIBLE);
        } else {
            holder.tvAllCost.setVisibility(View.GONE);
        }

        // A zero timestamp means no time and hides both date fields; otherwise DateUtil formats
        // the same value twice, once for tvYear and once for tvTime.
        if (model.getTimes() != 0) {
            holder.tvYear.setText(DateUtil.getMouthNewStringDateTime(model.getTimes()));
            holder.tvTime.setText(DateUtil.getShortStringDate(model.getTimes()));
            holder.tvYear.setVisibility(View.VISIBLE);
            holder.tvTime.setVisibility(View.VISIBLE);
        } else {
            holder.tvYear.setVisibility(View.GONE);
            holder.tvTime.setVisibility(View.GONE);
        }

        // Made visible before the status branches because the final else hides it for an
        // unrecognized status code, and a recycled row may still carry that hidden state.
        holder.tvOrderStatus.setVisibility(View.VISIBLE);
        // Each status branch first empties all three slot layouts, so buttons inflated for an
        // earlier order on a recycled row do not pile up, then inflates this status's buttons into
        // the slots in order. Status 1 gets two: item_order_cancel in layout1 and item_order_amend
        // in layout2.
        if (model.getOrdersStatus() == 1) {
            holder.tvOrderStatus.setText("待接单");
            holder.imgCome.setVisibility(View.VISIBLE);
            holder.layout1.removeAllViews();
            holder.layout2.removeAllViews();
            holder.layout3.removeAllViews();
            // The button is inflated with the list as parent only for its layout params
            // (attachToRoot false) and then added to the slot. The click listener goes on the slot
            // itself, so a tap anywhere in the slot fires it.
            holder.layout1.addView(LayoutInflater.from(mContext).inflate(R.layout.item_order_cancel, parent, false));
            holder.layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener checks for null at click time, so clicks do nothing while no
                    // listener is registered, and a listener registered after binding still
                    // receives them.
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.icanOrder(model.getId(), "取消订单", positionnew);
                    }
                }
            });
            holder.layout2.addView(LayoutInflater.from(mContext).inflate(R.layout.item_order_amend, parent, false));
            holder.layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.icanOrder(model.getId(), "修改订单", positionnew);
                    }
                }
            });
        } else if (model.getOrdersStatus() == 0) {
            // Status 0 fills all three slots: pay in layout1, cancel in layout2 and amend in
            // layout3.
            holder.tvOrderStatus.setText("待支付");
            holder.imgCome.setVisibility(View.VISIBLE);
            holder.layout1.removeAllViews();
            holder.layout2.removeAllViews();
            holder.layout3.removeAllViews();
            holder.layout1.addView(LayoutInflater.from(mContext).inflate(R.layout.item_order_pay, parent, false));
            holder.layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.icanOrder(model.getId(), "支付发布", positionnew);
                    }
                }
            });
            holder.layout2.addView(LayoutInflater.from(mContext).inflate(R.layout.item_order_cancel, parent, false));
            holder.layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.icanOrder(model.getId(), "取消订单", positionnew);
                    }
                }
            });
            holder.layout3.addView(LayoutInflater.from(mContext).inflate(R.layout.item_order_amend, parent, false));
            holder.layout3.setOnClickListener(new View.OnClickListener()

            {
                @Override
                public void onClick(View v) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.icanOrder(model.getId(), "修改订单", positionnew);
                    }
                }
            });
        } else if (model.getOrdersStatus() == 2) {
            // Status 2 also fills all three slots: cancel, amend and item_order_reminder.
            holder.tvOrderStatus.setText("待取货");
            holder.imgCome.setVisibility(View.VISIBLE);
            holder.layout1.removeAllViews();
            holder.layout2.removeAllViews();
            holder.layout3.removeAllViews();
            holder.layout1.addView(LayoutInflater.from(mContext).inflate(R.layout.item_order_cancel, parent, false));
            holder.layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.icanOrder(model.getId(), "取消订单", positionnew);
                    }
                }
            });
            holder.layout2.addView(LayoutInflater.from(mContext).inflate(R.layout.item_order_amend, parent, false));
            holder.layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.icanOrder(model.getId(), "修改订单", positionnew);
                    }
                }
            });
            holder.layout3.addView(LayoutInflater.from(mContext).inflate(R.layout.item_order_reminder, parent, false));
            holder.layout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.icanOrder(model.getId(), "催单", positionnew);
                    }
                }
            });
        } else if (model.getOrdersStatus() == 3) {
            //根据是否存在异常
            holder.tvOrderStatus.setText("派送中");
            holder.imgCome.setVisibility(View.VISIBLE);
            holder.layout1.removeAllViews();
            holder.layout2.removeAllViews();
            holder.layout3.removeAllViews();
            // Status 3 offers the reminder button in layout1; layout2 gets item_order_arr only
            // when the order reports an exception.
            holder.layout1.addView(LayoutInflater.from(mContext).inflate(R.layout.item_order_reminder, parent, false));
            holder.layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.icanOrder(model.getId(), "催单", positionnew);
                    }
                }
            });
            // Without an exception, the click listener left on layout2 by the previous order that
            // used this row is cleared, since the slot has no child views.
            if (model.isHasException() == true) {
                holder.layout2.addView(LayoutInflater.from(mContext).inflate(R.layout.item_order_arr, parent, false));
                holder.layout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onOrderItemClickListener != null) {
                            onOrderItemClickListener.icanOrder(model.getId(), "订单异常", positionnew);
                        }
                    }
                });
            } else {
                holder.layout2.setOnClickListener(null);
            }
        } else if (model.getOrdersStatus() == 4) {
            holder.tvOrderStatus.setText("已签收");
            holder.imgCome.setVisibility(View.VISIBLE);
            holder.layout1.removeAllViews();
            holder.layout2.removeAllViews();
            holder.layout3.removeAllViews();
            // Status 4 shows only the item_order_succes button in layout1.
            holder.layout1.addView(LayoutInflater.from(mContext).inflate(R.layout.item_order_succes, parent, false));
            holder.layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.icanOrder(model.getId(), "确认收货", positionnew);
                    }
                }
            });
        } else if (model.getOrdersStatus() == 5) {
            holder.tvOrderStatus.setText("已完成");
            holder.imgCome.setVisibility(View.VISIBLE);
            holder.layout1.removeAllViews();
            holder.layout2.removeAllViews();
            holder.layout3.removeAllViews();
            // Status 5 always offers item_order_recome in layout1. The item_order_pingjia button
            // goes into layout2 only while isEvaluate() is false; otherwise layout2's old listener
            // is cleared because the slot stays empty.
            holder.layout1.addView(LayoutInflater.from(mContext).inflate(R.layout.item_order_recome, parent, false));
            holder.layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.icanOrder(model.getId(), "再来一单", positionnew);
                    }
                }
            });
            if (!model.isEvaluate()) {
                holder.layout2.addView(LayoutInflater.from(mContext).inflate(R.layout.item_order_pingjia, parent, false));
                holder.layout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onOrderItemClickListener != null) {
                            onOrderItemClickListener.icanOrder(model.getId(), "评价", positionnew);
                        }
                    }
                });
            } else {
                holder.layout2.setOnClickListener(null);
            }
        } else if (model.getOrdersStatus() == 6) {
            holder.tvOrderStatus.setText("已取消");
            // Status 6 is the only branch that hides imgCome, and each other recognized status
            // sets it visible again for recycled rows.
            holder.imgCome.setVisibility(View.GONE);
            holder.layout1.removeAllViews();
            holder.layout2.removeAllViews();
            holder.layout3.removeAllViews();
            holder.layout1.addView(LayoutInflater.from(mContext).inflate(R.layout.item_order_newcome, parent, false));
            holder.layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.icanOrder(model.getId(), "重新发布", positionnew);
                    }
                }
            });
            holder.layout2.addView(LayoutInflater.from(mContext).inflate(R.layout.item_order_cancle, parent, false));
            holder.layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOrderItemClickListener != null) {
                        onOrderItemClickListener.icanOrder(model.getId(), "删除", positionnew);
                    }
                }
            });
        } else if (model.getOrdersStatus() == 7) {
            // Status 7 offers no actions: all three slots are emptied and their listeners removed,
            // so taps on a recycled row cannot trigger an earlier order's action.
            holder.imgCome.setVisibility(View.VISIBLE);
            holder.tvOrderStatus.setText("退回中");
            holder.layout1.removeAllViews();
            holder.layout2.removeAllViews();
            holder.layout3.removeAllViews();
            holder.layout1.setOnClickListener(null);
            holder.layout2.setOnClickListener(null);
            holder.layout3.setOnClickListener(null);
        } else {
            holder.tvOrderStatus.setVisibility(View.GONE);
        }

        // Origin, destination and goods name follow the same rule as the fields above;
        // TextUtils.isEmpty treats null like an empty string, so either hides the view.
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
            holder.tvGoodsName.setText(model.getName());
            holder.tvGoodsName.setVisibility(View.VISIBLE);
        } else {
            holder.tvGoodsName.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the row's child views, found once at inflation. layout1 to layout3 are the action
     * slots that getView empties and refills for each status.
     */
    class ViewHolder {
        TextView tvOrderId;
        TextView tvOrderStatus;
        TextView tvStartAdreess;
        TextView tvEndAdaress;
        TextView tvGoodsName;
        TextView tvAllCost;
        TextView tvYear;
        TextView tvTime;
        ImageView imgCome;
        LinearLayout layout1;
        LinearLayout layout2;
        LinearLayout layout3;
    }

    /**
     * Single callback shared by every row; it is public, so it can also be assigned directly
     * instead of through the setter.
     */
    public OnOrderItemClickListener onOrderItemClickListener;

    /**
     * Receives the order id, a fixed label naming the tapped action and the row position. All
     * buttons of a row pass the same id and position, so the label is what tells the actions
     * apart.
     */
    public interface OnOrderItemClickListener {
        void icanOrder(String id, String status, int position);
    }

    public void setOnOrderItemClickListener(OnOrderItemClickListener listener) {
        this.onOrderItemClickListener = listener;
    }
}
