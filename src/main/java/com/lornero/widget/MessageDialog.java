/*
 * Shows a bottom dialog where the user types or picks a short message, then hands the text to a
 * listener. A GridView backed by the inner GridViewAdapter lists four preset phrases. Tapping one
 * copies it into the EditText and makes that cell the single highlighted one. Confirm passes the
 * EditText content, edited or not, to the listener and hides the dialog; cancel only hides it.
 */
package com.lornero.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lornero.R;
import com.lornero.bean.order.GridViewItemBean;
import com.lornero.utils.MyLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MessageDialog extends BasicDialog
{

	private Context ctx;

	MyLogger logger = MyLogger.getLogger("MessageDialog");
	EditText mEditText;
	GridViewAdapter mGridViewAdapter;
	TextView text;
	Set<String> uniqueKeySet;
	GridView gridView = null;
	List<GridViewItemBean> list = null;
	
	public interface OnFinishClickListener
	{
		/**
		 * Called with the EditText text at confirm, which may be empty.
		 */
		public void onFinsh(String dateText);
	}

	private OnFinishClickListener onFinishClickListener;

	public MessageDialog(Context context)
	{
		// 底部弹框
		super(context, R.layout.ping_dialog_message, R.style.common_dialog, Gravity.BOTTOM);
		this.ctx = context;

		initView();

	}

	private void initView()
	{
		mEditText = (EditText) findViewById(R.id.et_message);
		// 请选择id为gridView这个组件
		gridView = (GridView) findViewById(R.id.gridView);
		// 设置它的Adapter
		
		list = new ArrayList<GridViewItemBean>();
		list.add(new GridViewItemBean("易碎物品，小心轻放！"));
		list.add(new GridViewItemBean("贵重物品，注意保管！"));
		list.add(new GridViewItemBean("很急很急，请尽快送达！"));
		list.add(new GridViewItemBean("带工具安装，大件货物！"));

		mGridViewAdapter = new GridViewAdapter(ctx, list);
		uniqueKeySet = new HashSet<String>();
				
		gridView.setAdapter(mGridViewAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Takes the grid child at the same index as the adapter position to read that
				// cell's text.
				View mView = gridView.getChildAt(position);
				text = (TextView) mView.findViewById(R.id.textview);
				text.setSelected(true);
				String s = text.getText().toString();
				// The phrase replaces anything typed so far, and the caret moves to its end.
				mEditText.setText(s);
				mEditText.setSelection(mEditText.getText().length());
				// Recording the position and refreshing lets getView clear the highlight on every
				// other cell, so only the tapped one stays selected.
				mGridViewAdapter.setSeclection(position);
				mGridViewAdapter.notifyDataSetChanged();
			}
		});

		Button btnConfirm = (Button) findViewById(R.id.btnConfirm);
		btnConfirm.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Without a listener, confirm only hides the dialog.
				if (onFinishClickListener != null)
				{
					onFinishClickListener.onFinsh(mEditText.getText().toString());
				}
				hide();
			}
		});

		Button btnCancel = (Button) findViewById(R.id.btnClose);
		btnCancel.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				hide();
			}
		});

		
	}


	@Override
	public void hide()
	{
		findViewById(R.id.ll_dialog_message).startAnimation(getOutAnimation());
		super.hide();
	}

	
	public void showWithAnimation()
	{
		show();
		// Opening and closing both animate ll_dialog_message, so the two animations act on the
		// same view.
		findViewById(R.id.ll_dialog_message).startAnimation(getDefaultAnimation());
	}

	public void setOnFinishClickListener(OnFinishClickListener onFinishClickListener)
	{
		this.onFinishClickListener = onFinishClickListener;
	}

	
	/**
	 * Caches the cell's TextView in the view tag, so reused cells skip findViewById.
	 */
	class ViewHolder
	{
		public TextView tv;
	}

	class GridViewAdapter extends BaseAdapter
	{
		private Context mContext;
		private LayoutInflater inflater;
		/**
		 * The selected position. It is -1 until a cell is tapped, which matches no position, so
		 * nothing is highlighted.
		 */
		private int clickTemp = -1;
		private List<GridViewItemBean> mlist;

		public GridViewAdapter(Context context, List<GridViewItemBean> list)
		{
			this.mContext = context;
			inflater = LayoutInflater.from(mContext);
			mlist = list;
		}

		// 设置选中的position,总是选中的
		public void setSeclection(int position)
		{
			clickTemp = position;
		}

		@Override
		public int getCount()
		{
			return mlist.size();
		}

		@Override
		public Object getItem(int position)
		{
			return mlist.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// The item id is simply the position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder viewHolder = null;
			if (convertView == null)
			{
				convertView = inflater.inflate(R.layout.ping_gridview_item, null);
				viewHolder = new ViewHolder();

				viewHolder.tv = (TextView) convertView.findViewById(R.id.textview);
				convertView.setTag(viewHolder);
			} else
			{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			GridViewItemBean map = mlist.get(position);
			viewHolder.tv.setText(map.itemContent);
			// 当前选中项变为选中状态
			if (clickTemp == position)
			{
				// The else branch is needed because convertView may be a reused cell that was
				// highlighted before.
				viewHolder.tv.setSelected(true);
			}
			else
			{
				viewHolder.tv.setSelected(false);
			}
			return convertView;
		}
	}

}
