package com.lornero.widget.WhleeView;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮文本适配接口规范
 * Wheel view adapter interface.
 * 
 */
public interface WheelViewAdapter
{
	
	/**
	 * Gets number of items
	 * 获取项目的数量
	 * 
	 * @return the count of wheel items
	 */
	int getItemsCount();
	
	/**
	 * Returns view for specified item
	 * 返回指定的滚轮的文本展示内容
	 * 
	 * @param index
	 *            the item index
	 * @param convertView
	 *            the old view item or null
	 * @param parent
	 *            the parent parent
	 * @return the item view
	 */
	View getItem(int index, View convertView, ViewGroup parent);
	
	/**
	 *Returns view for empty item
	 * 返回数据项为空的时候的视图内容
	 * 
	 * @param convertView
	 *            the old view item or null
	 * @param parent
	 *            the parent parent
	 * @return the empty item view or null
	 */
	View getEmptyItem(View convertView, ViewGroup parent);
	
	/**
	 * Register an observer that is called when adapter data are changed, when
	 * the adapter methods {@link #getItemsCount()}, {@link #getItem(int, View, ViewGroup)} and {@link #getEmptyItem(View, ViewGroup)}
	 * need to be called again, when the data hold by this adapter changed.
	 * 注册观察者适配器数据时发生更改时，当适配器方法{@link #getItemsCount()}, {@link #getItem(int, View, ViewGroup)} 
	 * 和 {@link #getEmptyItem(View, ViewGroup)}需要再次被调用,当为保持改变该适配器的数据
	 * 
	 * @param observer
	 *            the observer to register
	 */
	void registerDataSetObserver(DataSetObserver observer);
	
	/**
	 * Unregister an observer that is called when adapter data are changed。
	 * 注销一个观察者时，被调用的适配器数据时发生变化。
	 * 
	 * @param observer
	 *            the observer to be unregistered
	 */
	void unregisterDataSetObserver(DataSetObserver observer);
}
