package com.example.bozhilun.android.b18i.b18iutils;

/**
 * Callback for clicks on a fan item; the clicked FanItem is passed in.
 */
public interface OnFanItemClickListener
{
	/**
	 * 回调函数
	 *
	 * @param item
	 *            所点击的项
	 */
	void onFanClick(FanItem item);
}
