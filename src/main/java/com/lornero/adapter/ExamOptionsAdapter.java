/*
 * Lists the options of an exam question. Each row shows a checked or unchecked box taken from the
 * option's ifSelect flag, and the option's title numbered from one. The selection state lives in
 * the option beans and the adapter only reads it, so a change appears after setLists or
 * notifyDataSetChanged is called.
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
import com.lornero.bean.poster.FindSubjectBeanResult;

import java.util.ArrayList;
import java.util.List;

public class ExamOptionsAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<FindSubjectBeanResult.SubectsBean.OptionsBean> lists = new ArrayList<>();  //列表集合

    public ExamOptionsAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is cast to ArrayList, so any other List type throws ClassCastException. The
     * caller's list is kept as given, not copied.
     */
    public void setLists(List<FindSubjectBeanResult.SubectsBean.OptionsBean> list) {
        this.lists = (ArrayList<FindSubjectBeanResult.SubectsBean.OptionsBean>) list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lists.isEmpty() ? 0 : lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_exam_option_item, null);
            mHolder.mItmCheck = (ImageView) convertView.findViewById(R.id.mItmCheck);
            mHolder.mItemOption = (TextView) convertView.findViewById(R.id.mItemOption);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        FindSubjectBeanResult.SubectsBean.OptionsBean bean = lists.get(position);

        if (bean.isIfSelect()) {
            mHolder.mItmCheck.setImageResource(R.mipmap.checkbox_pressed);
        } else {
            mHolder.mItmCheck.setImageResource(R.mipmap.checkbox_normal);
        }

        // The number is position plus one; for example, position 0 with title "A" shows (1)、A.
        mHolder.mItemOption.setText("(" + (position + 1) + ")、" + bean.getTitle());  //选项内容

        return convertView;
    }

    private class ViewHolder {
        ImageView mItmCheck;  //是否选择了答案
        TextView mItemOption;  //选项内容
    }
}
