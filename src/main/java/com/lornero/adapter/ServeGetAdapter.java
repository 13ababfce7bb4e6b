/*
 * Feeds a ListView of orders that can be accepted. setData copies a page of ResultBean items into
 * the adapter's own list and triggers a refresh. getView inflates or recycles a row, caches its
 * child views in a ViewHolder, and fills in price, name, distance, addresses, recommendation,
 * pickup time and remarks from the item. Bank orders get a different button label and show the
 * frozen amount. Pressing the button passes the row's order fields to the OnOrderItemClickListener
 * registered through setOnOrderItemClickListener.
 */
package com.lornero.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornero.R;
import com.lornero.bean.order.PageQueryIcanOrdersBeanResult;
import com.lornero.utils.DateUtil;
import com.lornero.utils.MyLogger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 收件Adapter
 */

public class ServeGetAdapter extends BaseAdapter {

    MyLogger logger = MyLogger.getLogger("ServeGetAdapter");
    private Context mContext;
    /**
     * Null until the first non-empty setData; getCount treats null as zero rows.
     */
    private ArrayList<PageQueryIcanOrdersBeanResult.PageBean.ResultBean> mDataList;
    public ServeGetAdapter(Context context) {
        mContext = context;
    }

    /**
     * A non-empty list is copied into a new ArrayList, so later changes to the caller's list do
     * not reach the adapter. A null or empty list clears the current rows, or leaves the field
     * null if nothing was set yet. In every case notifyDataSetChanged makes the list view call
     * getCount and getView again.
     */
    public void setData(List<PageQueryIcanOrdersBeanResult.PageBean.ResultBean> dataList) {

        if (dataList != null && dataList.size() != 0) {
            mDataList = new ArrayList<PageQueryIcanOrdersBeanResult.PageBean.ResultBean>(dataList);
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
        // The position doubles as the id, so ids do not follow an item across setData calls.
        return i ;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        // Declared final so the click listener created below can capture this row's item.
        final PageQueryIcanOrdersBeanResult.PageBean.ResultBean model = mDataList.get(i);

        ViewHolder holder ;
        // A null convertView means there is no recycled row to reuse. A new one is inflated and
        // each child is looked up once, and the holder is stored as the view's tag so later reuse
        // skips findViewById.
        if ( convertView == null ) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(this.mContext);
            convertView = inflater.inflate(R.layout.fragment_serve_get_item, viewGroup, false);
            holder.layoutYH = (RelativeLayout) convertView.findViewById(R.id.layoutYH);
            holder.layoutRamak = (RelativeLayout) convertView.findViewById(R.id.layoutRamak);
            holder.tvInfo = (TextView) convertView.findViewById(R.id.tvInfo);
            holder.btnJieDan = (Button) convertView.findViewById(R.id.btnJieDan);
            holder.tvYingHangCost = (TextView) convertView.findViewById(R.id.tvYingHangCost);
            holder.tvPaiSongJL = (TextView) convertView.findViewById(R.id.tvPaiSongJL);
            holder.tvGoodsCost = (TextView) convertView.findViewById(R.id.tvGoodsCost);
            holder.tvTuiJan = (TextView) convertView.findViewById(R.id.tvTuiJan);
            holder.tvStartAdreess = (TextView) convertView.findViewById(R.id.tvStartAdreess);
            holder.tvEndAdaress = (TextView) convertView.findViewById(R.id.tvEndAdaress);
            holder.tvCost = (TextView) convertView.findViewById(R.id.tvCost);
            holder.tvDistance = (TextView) convertView.findViewById(R.id.tvDistance);
            holder.tvMouth = (TextView) convertView.findViewById(R.id.tvMouth);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            holder.tvStart = (TextView) convertView.findViewById(R.id.tvStart);
            holder.tvEnd = (TextView) convertView.findViewById(R.id.tvEnd);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every field below sets both its shown and its hidden state, because a recycled row still
        // carries the text and visibility of the item it showed before. For example, a total price
        // of 25 shows "25元", while zero or less hides the view.
        if (model.getTotalPrice() > 0) {
            holder.tvCost.setVisibility(View.VISIBLE);
            holder.tvCost.setText(model.getTotalPrice() + "元");
        } else {
            holder.tvCost.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(model.getName())) {
            holder.tvGoodsCost.setVisibility(View.VISIBLE);
            holder.tvGoodsCost.setText(model.getName());
        } else {
            holder.tvGoodsCost.setVisibility(View.GONE);
        }

        if (model.getDistance() > 0) {
            holder.tvPaiSongJL.setVisibility(View.VISIBLE);
            holder.tvPaiSongJL.setText(model.getDistance() + "千米");
        } else {
            holder.tvPaiSongJL.setVisibility(View.GONE);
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

        if (model.getFiner() > 0) {
            holder.tvTuiJan.setVisibility(View.VISIBLE);
            holder.tvTuiJan.setText("推荐度：" + model.getFiner() + "%");
        } else {
            holder.tvTuiJan.setVisibility(View.GONE);
        }
        // With no positive pickup time the date views are blanked rather than hidden, so the row
        // keeps its layout.
        if(model.getPickupTime() > 0){
            holder.tvMouth.setText(DateUtil.getMouthNewStringDate(model.getPickupTime()));
            holder.tvTime.setText(DateUtil.getHourStringDate(model.getPickupTime()));
        } else {
            holder.tvMouth.setText("");
            holder.tvTime.setText("");
        }
        // The "##.##" pattern keeps at most two decimals and drops trailing zeros, so 3.456
        // becomes "3.46km" and 2.0 becomes "2km". tvEnd shows the same distance that tvPaiSongJL
        // shows, in a different format.
        holder.tvStart.setText(new DecimalFormat("##.##").format(model.getRanges()) + "km");
        holder.tvEnd.setText(new DecimalFormat("##.##").format(model.getDistance()) + "km");
        // Bank orders show the bank label on the button and the frozen-amount section, and other
        // orders hide that section. Remarks are shown or hidden by the same rule in both branches.
        if (model.isBank()) {
            holder.btnJieDan.setText("银行卡接单");
            holder.layoutYH.setVisibility(View.VISIBLE);
            holder.tvYingHangCost.setText(model.getFrozeMoney() + "元");
            if (!TextUtils.isEmpty(model.getGoodsRemarks())) {
                holder.layoutRamak.setVisibility(View.VISIBLE);
                holder.tvInfo.setText(model.getGoodsRemarks());
            } else {
                holder.layoutRamak.setVisibility(View.GONE);
            }
        } else {
            holder.btnJieDan.setText("接单");
            holder.layoutYH.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(model.getGoodsRemarks())) {
                holder.layoutRamak.setVisibility(View.VISIBLE);
                holder.tvInfo.setText(model.getGoodsRemarks());
            } else {
                holder.layoutRamak.setVisibility(View.GONE);
            }
        }
        // A new listener is set on every bind, so a recycled button reports the item now at this
        // position and not the one it was first created for.
        holder.btnJieDan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderItemClickListener != null) {
                    // The frozen amount is cast to int, so any fractional part is dropped; 12.9
                    // would be passed as 12. If no listener is registered, the press does nothing.
                    onOrderItemClickListener.icanOrder(model.getId(), model.getSubmitTelephone(), model.getSendLatitude(), model.getSendLongitude(), (int) model.getFrozeMoney(), model.isBank(), model.getSendTelephone(), model.getReciTelephone(), model.getSubmitUserId());
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the row's child views, found once at inflation and reused on every later bind of the
     * same view.
     */
    class ViewHolder {
        RelativeLayout layoutYH;
        RelativeLayout layoutRamak;
        Button btnJieDan;
        TextView tvInfo;
        TextView tvYingHangCost;
        TextView tvPaiSongJL;
        TextView tvGoodsCost;
        TextView tvTuiJan;
        TextView tvStartAdreess;
        TextView tvEndAdaress;
        TextView tvCost;
        TextView tvDistance;
        TextView tvMouth;
        TextView tvTime;
        TextView tvStart,tvEnd;
    }

    /**
     * Read at click time, so a listener set after rows are bound still receives presses from those
     * rows.
     */
    public OnOrderItemClickListener onOrderItemClickListener;

    public void setOnOrderItemClickListener(OnOrderItemClickListener listener) {
        this.onOrderItemClickListener = listener;
    }

    /**
     * Callback for the accept button. It receives the pressed row's order id, contact phones,
     * sender coordinates, frozen amount as an int, bank flag and submitting user id.
     */
    public interface OnOrderItemClickListener {
        void icanOrder(String orderid, String telephone, Double sendLatitude, Double sendLongitude, int froze, boolean isBance, String sendTel, String reciTel, long submitUserId);
    }

}
