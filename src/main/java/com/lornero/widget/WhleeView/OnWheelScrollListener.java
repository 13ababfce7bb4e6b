package com.lornero.widget.WhleeView;

/**
 * 滚轮滚动监听器
 * The listener interface for receiving wheelScroll events.
 * 
 */
public interface OnWheelScrollListener
{
	/**
	 * Call as soon as wheelView scrolls
	 * 
	 * @param wheel
	 *            the wheel view
	 */
	void onScrollingStarted(WheelViewNew wheel);
	
	/**
	 * Call when wheelView stops scrolling
	 * 
	 * @param wheel
	 *            the wheel view
	 */
	void onScrollingFinished(WheelViewNew wheel);
	
}
