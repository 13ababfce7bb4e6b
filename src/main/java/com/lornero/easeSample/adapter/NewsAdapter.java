package com.lornero.easeSample.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornero.db.News;

import java.util.List;

/**
 * Lists pushed messages: title on the first line, date below. The list is shared, not copied.
 */
public class NewsAdapter extends BaseAdapter {
    private Context con;
    private List<News> lists;

    public NewsAdapter(Context con, List<News> lists) {
        this.con = con;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(con).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        News news = lists.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(news.getTitle());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(news.getDate());
        return convertView;
    }
}
