package com.lornero.widget.WhleeView;

/**
 * 滚轮点击事件监听
 * 
 */
public interface OnWheelClickedListener
{
	
	/**
	 * Call when wheelView is clicked
	 * 
	 * @param wheel
	 * @param itemIndex
	 */
	void onItemClicked(WheelViewNew wheel, int itemIndex);
	
}
