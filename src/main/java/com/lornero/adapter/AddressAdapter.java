/*
 * Shows a list of locations, each with a name and an address, in rows built from a layout and
 * reused through a view holder. Callers supply or replace the list through a constructor or
 * setData, and each change redraws the list. getView hides rows that lack either field. It
 * highlights each row whose name and address, joined as name(address), equal the address string
 * given at construction, and labels that row as the current position.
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
import com.lornero.bean.locationInfo.LocationInfo;

import java.util.List;

public class AddressAdapter extends BaseAdapter {

    private Context con;
    /**
     * The backing list is the caller's list itself, not a copy, so changes made on either side are
     * seen here.
     */
    private List<LocationInfo> data;
    /**
     * The current-position text compared against each row is set only by the three-argument
     * constructor. With the one-argument constructor it stays null, and no row is highlighted
     * because equals(null) is false.
     */
    private String address;
    private boolean isMapTouch;

    public AddressAdapter(Context con) {
        this.con = con;
    }

    public AddressAdapter(Context c, List<LocationInfo> data, String address) {
        this.con = c;
        this.data = data;
        this.address = address;
    }

    public boolean isMapTouch() {
        return isMapTouch;
    }

    public void setData(List<LocationInfo> list) {
        data = list;
        notifyDataSetChanged();
    }

    /**
     *判断地图在滑动
     */
    public void setIsMapTouch(boolean flag) {
        // The flag is stored and read back through isMapTouch. The redraw lets the rows be rebuilt
        // after it changes.
        isMapTouch = flag;
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place, which also empties the list the caller passed in. It needs data
     * to have been set first.
     */
    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, as with the one-argument constructor before setData is called, counts as
        // zero rows.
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

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(con).inflate(R.layout.activity_address_item, null);

            holder = new ViewHolder();
            holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            holder.address_tv = (TextView) convertView.findViewById(R.id.address_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LocationInfo info = data.get(position);
        // Rows missing a name or address are hidden. Views are recycled, so visibility is set
        // back to VISIBLE for valid data.
        if (info != null && !TextUtils.isEmpty(info.getAddressName()) && !TextUtils.isEmpty(info.getAddress())) {
            holder.name_tv.setVisibility(View.VISIBLE);
            holder.address_tv.setVisibility(View.VISIBLE);
            // The match needs the exact form name + "(" + address + ")", e.g. "A(B)". A null
            // address field matches no row.
            if ((info.getAddressName() + "(" + info.getAddress() + ")").equals(address)) {
                holder.name_tv.setTextColor(con.getResources().getColor(R.color.bg_color_f97119));
                holder.address_tv.setTextColor(con.getResources().getColor(R.color.bg_color_f97119));
                holder.name_tv.setText("当前位置: " + info.getAddressName());
                holder.address_tv.setText(info.getAddress());
            } else {
                holder.name_tv.setTextColor(con.getResources().getColor(R.color.text_color_666666));
                holder.address_tv.setTextColor(con.getResources().getColor(R.color.text_color_adadad));
                holder.name_tv.setText(info.getAddressName());
                holder.address_tv.setText(info.getAddress());
            }
        } else {
            holder.name_tv.setVisibility(View.GONE);
            holder.address_tv.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView name_tv;
        TextView address_tv;
    }

}
