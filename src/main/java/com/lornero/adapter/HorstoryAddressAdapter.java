package com.lornero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornero.R;
import com.lornero.bean.order.PageQueryHistoryAddressBeanResult;

import java.util.List;

/**
 * Lists history addresses from the server: contact name and phone on the first line, the
 * address below.
 */
public class HorstoryAddressAdapter extends BaseAdapter {

    private Context con;
    private List<PageQueryHistoryAddressBeanResult.PageBean.ResultBean> data;

    public HorstoryAddressAdapter(Context con) {
        this.con = con;
    }

    public void setData(List<PageQueryHistoryAddressBeanResult.PageBean.ResultBean> list) {
        data = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(con).inflate(R.layout.activity_address_item, null);
            holder = new ViewHolder();
            holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            holder.address_tv = (TextView) convertView.findViewById(R.id.address_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PageQueryHistoryAddressBeanResult.PageBean.ResultBean bean = data.get(position);
        holder.name_tv.setText(bean.getName() + "  " + bean.getTelephone());
        holder.address_tv.setText(bean.getAddress());
        return convertView;
    }

    class ViewHolder {
        TextView name_tv;
        TextView address_tv;
    }
}
