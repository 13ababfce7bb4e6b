/*
 * Shows question-and-answer entries, writing each entry's title and answer into a row reused
 * through a view holder. The list comes from the constructor or setData and is held as given, so
 * clearData empties the caller's list too.
 */
package com.lornero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornero.R;
import com.lornero.bean.order.PageQueryAllBeanResult;

import java.util.List;

public class FAQAdapter extends BaseAdapter {

    private Context con;
    /**
     * Stays null until a list is given; getCount treats null as no rows.
     */
    private List<PageQueryAllBeanResult.PageBean.ResultBean> data;

    public FAQAdapter(Context c) {
        this.con = c;
    }

    public FAQAdapter(Context c, List<PageQueryAllBeanResult.PageBean.ResultBean> list) {
        this.con = c;
        this.data = list;
    }

    public void setData(List<PageQueryAllBeanResult.PageBean.ResultBean> list) {
        data = list;
        notifyDataSetChanged();
    }

    /**
     * Needs data to be set first. It clears the shared list in place and redraws.
     */
    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(con).inflate(R.layout.item_paq, null);
            holder = new ViewHolder();
            holder.tvFAQ = (TextView) view.findViewById(R.id.tvFAQ);
            holder.tvResponse = (TextView) view.findViewById(R.id.tvResponse);
            holder.vLineFAQ = view.findViewById(R.id.vLineFAQ);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        PageQueryAllBeanResult.PageBean.ResultBean result = data.get(i);
        if (result != null) {
            holder.tvFAQ.setText(result.getTitle());
            holder.tvResponse.setText(result.getAnswer());
        }
        return view;
    }

    static class ViewHolder {
        TextView tvFAQ, tvResponse;
        View vLineFAQ;
    }
}
