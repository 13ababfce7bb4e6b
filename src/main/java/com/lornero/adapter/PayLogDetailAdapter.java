/*
 * Shows balance records, each row with a type label and icon, the trade time and a signed amount.
 * setData keeps a private copy of a non-empty list, or clears the current one when given null or
 * an empty list, then redraws. getView maps the record's type code to a Chinese label and an icon
 * through a switch over six codes.
 */
package com.lornero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornero.R;
import com.lornero.bean.pay.QueryUserPayLogBeanResult;
import com.lornero.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PayLogDetailAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stays null until the first non-empty setData; getCount treats null as no rows.
     */
    private ArrayList<QueryUserPayLogBeanResult.PageBean.ResultBean> mDataList;

    public PayLogDetailAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<QueryUserPayLogBeanResult.PageBean.ResultBean> list) {
        // Because the list is copied, the adapter does not see later changes to the caller's list.
        if (list != null && list.size() != 0) {
            mDataList = new ArrayList<>(list);
        } else if (mDataList != null) {
            mDataList.clear();
        }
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
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_paylog_detail, null);
            viewHolder.paylogType = (TextView) convertView.findViewById(R.id.item_paylog_type);  //发生金额的类型
            viewHolder.paylogTypeLogo = (ImageView) convertView.findViewById(R.id.item_paylog_type_logo);  //发生金额的类型图标
            viewHolder.paylogTradeTime = (TextView) convertView.findViewById(R.id.item_paylog_tradeTime);  //发生的时间
            viewHolder.paylogQuota = (TextView) convertView.findViewById(R.id.item_paylog_quota);  //发生的金额
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        QueryUserPayLogBeanResult.PageBean.ResultBean bean = mDataList.get(position);

        viewHolder.paylogTradeTime.setText(StringUtils.longToDate(bean.getTradeTime()));  //发生的时间
        // The amount joins the symbol, the quota and 元; for example, symbol "-" with quota 30
        // gives -30元.
        viewHolder.paylogQuota.setText(bean.getSymbol() + bean.getQuota() + "元");  //发生的金额

        // The type code must match exactly, case included. A null type makes the String switch
        // throw NullPointerException.
        switch (bean.getType()) {
            case "REFUSEWITHDRAWALS":  //拒绝提现
                viewHolder.paylogType.setText("拒绝提现");
                viewHolder.paylogTypeLogo.setImageResource(R.mipmap.paylog_type_refusewithdrawals);
                break;
            case "CANCELORDER":  //订单退款
                viewHolder.paylogType.setText("订单退款");
                viewHolder.paylogTypeLogo.setImageResource(R.mipmap.paylog_type_cancelorder);
                break;
            case "RECHARGE":  //充值
                viewHolder.paylogType.setText("余额充值");
                viewHolder.paylogTypeLogo.setImageResource(R.mipmap.paylog_type_recharge);
                break;
            case "WITHDRAWALS":  //提现
                viewHolder.paylogType.setText("余额提现");
                viewHolder.paylogTypeLogo.setImageResource(R.mipmap.paylog_type_withdrawals);
                break;
            case "PURSEMONEY":  //支付订单金额
                viewHolder.paylogType.setText("订单支出");
                viewHolder.paylogTypeLogo.setImageResource(R.mipmap.paylog_type_pursemoney);
                break;
            case "WALLETCOLLECTION":  //钱包收益
                viewHolder.paylogType.setText("接单收益");
                viewHolder.paylogTypeLogo.setImageResource(R.mipmap.paylog_type_walletcollection);
                break;
        }
        return convertView;
    }

    private class ViewHolder {
        public TextView paylogType;  //发生金额的类型
        public ImageView paylogTypeLogo;  //发生金额的类型图标
        public TextView paylogTradeTime;  //发生的时间
        public TextView paylogQuota;  //发生的金额
    }
}
