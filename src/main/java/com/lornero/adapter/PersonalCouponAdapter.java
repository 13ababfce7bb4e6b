/*
 * Renders a user's coupons as list rows, one per entry in couPonLists. Each row's background image
 * is chosen from the coupon type, the amount limit and the currently chosen coupon. The caller
 * supplies the data and the limit through setCouPonLists and moves the selection with
 * changeUseCoupon. Both methods store the new state and call notifyDataSetChanged, so getView
 * redraws each row from it. Cash coupons show a yuan amount and discount coupons show a rate, and
 * both show effective and expiry dates formatted by DateUtil.
 */
package com.lornero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornero.R;
import com.lornero.bean.order.QueryUserCouponListBeanResult;
import com.lornero.utils.DateUtil;
import com.lornero.utils.MyLogger;

import java.util.ArrayList;

/**
 * <p>我的优惠券界面</p>
 */
public class PersonalCouponAdapter extends BaseAdapter {
    MyLogger logger = MyLogger.getLogger(PersonalCouponAdapter.class.getSimpleName());
    private Context context;
    private LayoutInflater inflater;
    /**
     * The value 9999 acts as a sentinel in getView: while the limit equals 9999, no cash coupon is
     * drawn gray, whatever its nominal value.
     */
    private int maxLimitMoney=9999;
    /**
     * Id of the coupon drawn with the checked background. It is 0 until it is set, so no row is
     * checked unless a coupon's id is 0.
     */
    private long useCouponId=0;
    private ArrayList<QueryUserCouponListBeanResult.CouponsBean> couPonLists = new ArrayList<>();

    public PersonalCouponAdapter(Context context,int maxLimitMonney) {
        this.context = context;
        this.maxLimitMoney=maxLimitMonney;
    }

    /**
     * Keeps the caller's list by reference rather than copying it, so later changes to that list
     * show on the next redraw. isCouponId becomes the checked coupon.
     */
    public void setCouPonLists(ArrayList<QueryUserCouponListBeanResult.CouponsBean> lists,int maxLimitMoney,long isCouponId) {
        this.couPonLists = lists;
        this.maxLimitMoney=maxLimitMoney;
        this.useCouponId=isCouponId;
        notifyDataSetChanged();
    }

    public void changeUseCoupon(long isCouponId){
        this.useCouponId=isCouponId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return couPonLists.size();
    }

    @Override
    public Object getItem(int position) {
        return couPonLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder mHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_coupon, null);
            mHolder = new ViewHolder();
            mHolder.couponParentView = (RelativeLayout) convertView.findViewById(R.id.item_coupon_parentview);
            mHolder.couponType = (TextView) convertView.findViewById(R.id.item_coupon_type);
            mHolder.couponContent = (TextView) convertView.findViewById(R.id.item_coupon_content);
            mHolder.couponStartday = (TextView) convertView.findViewById(R.id.item_coupon_startDay);
            mHolder.couponEndday = (TextView) convertView.findViewById(R.id.item_coupon_endDay);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        final QueryUserCouponListBeanResult.CouponsBean bean = couPonLists.get(position);

        // Only the four coupon type strings below are handled. A row of any other type keeps
        // whatever its recycled view showed last, or the layout defaults.
        if (bean.getCouponProduction().getCouponType().equals("FIXED_EXPIRY_DATE_CASH") ||
                bean.getCouponProduction().getCouponType().equals("FIXED_TERM_CASH")) {
            // Gray marks a cash coupon whose nominal value exceeds the limit. Example: a limit of
            // 50 and a nominal value of 100 give gray. A limit of 9999 never gives gray, because
            // the string comparison with 9999 excludes it.
            if (maxLimitMoney < bean.getCouponProduction().getNominalValue() && !String.valueOf(maxLimitMoney).equals(String.valueOf(9999))) {
                mHolder.couponParentView.setBackgroundResource(R.mipmap.icon_wky_coupon_gray);
                mHolder.couponType.setText(R.string.coupon_type_cash);
                mHolder.couponContent.setText("\u00a5" + String.format("%s元", bean.getCouponProduction().getNominalValue()));
                mHolder.couponStartday.setText(DateUtil.getMouthNewStringDateTime(bean.getEffectiveDate()));
                mHolder.couponEndday.setText(DateUtil.getMouthNewStringDateTime(bean.getExpiryDate()));
            } else {
                // Only cash coupons that are not gray can show as checked, and only when their id
                // matches useCouponId.
                if (bean.getId()==useCouponId) {
                    mHolder.couponParentView.setBackgroundResource(R.mipmap.icon_wky_coupon_yellow_check);
                } else {
                    mHolder.couponParentView.setBackgroundResource(R.mipmap.icon_wky_coupon_yellow);
                }
                mHolder.couponType.setText(R.string.coupon_type_cash);
                mHolder.couponContent.setText("\u00a5" + String.format("%s元", bean.getCouponProduction().getNominalValue()));
                mHolder.couponStartday.setText(DateUtil.getMouthNewStringDateTime(bean.getEffectiveDate()));
                mHolder.couponEndday.setText(DateUtil.getMouthNewStringDateTime(bean.getExpiryDate()));
            }
        } else if (bean.getCouponProduction().getCouponType().equals("FIXED_EXPIRY_DATE_DISCOUNT") ||
                bean.getCouponProduction().getCouponType().equals("FIXED_TERM_DISCOUNT")) {
            if (bean.getId()==useCouponId) {
                mHolder.couponParentView.setBackgroundResource(R.mipmap.icon_wky_coupon_green_check);
            } else {
                mHolder.couponParentView.setBackgroundResource(R.mipmap.icon_wky_coupon_green);
            }
            mHolder.couponType.setText(R.string.coupon_type_discount);
            // Discount coupons ignore maxLimitMoney and show getDiscountRate followed by 折.
            // Example: a rate of 8 shows as 8折.
            mHolder.couponContent.setText(String.format("%s折", bean.getCouponProduction().getDiscountRate()));
            mHolder.couponStartday.setText(DateUtil.getMouthNewStringDateTime(bean.getEffectiveDate()));
            mHolder.couponEndday.setText(DateUtil.getMouthNewStringDateTime(bean.getExpiryDate()));
        }

        return convertView;
    }

    /**
     * Caches the row's child views in the row's tag, so recycled rows skip findViewById.
     */
    private class ViewHolder {
        public RelativeLayout couponParentView;
        public TextView couponType;
        public TextView couponContent;
        public TextView couponStartday;
        public TextView couponEndday;
    }
}
