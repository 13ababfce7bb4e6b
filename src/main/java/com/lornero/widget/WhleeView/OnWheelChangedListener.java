package com.lornero.widget.WhleeView;

/**
 * 滚轮变化监听器，当滚轮有变化时触发
 */
public interface OnWheelChangedListener {

	/**
	 *Call when wheelView changes
	 * 回调当wheelView变化时
	 * 
	 * @param wheel
	 * @param oldValue
	 * @param newValue
	 */
	void onChanged(WheelViewNew wheel, int oldValue, int newValue);
}
