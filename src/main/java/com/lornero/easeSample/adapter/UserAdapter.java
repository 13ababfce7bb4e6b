/*
 * Supplies rows for a list of user search results. Each row shows a display name, an avatar loaded
 * with Glide and an add control. Tapping the control refuses the current user and existing
 * contacts; otherwise it sends a contact request through the chat client and shows a toast on
 * success. setLists swaps the backing list and asks the list to redraw.
 */
package com.lornero.easeSample.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.hyphenate.exceptions.HyphenateException;
import com.lornero.R;
import com.lornero.bean.login.PageSearchUserBeanResult;
import com.lornero.easeSample.DemoHelper;
import com.lornero.net.url.UrlAPI;

import java.util.ArrayList;
import java.util.List;

public class UserAdapter extends BaseAdapter {
	private Context con;
	private List<PageSearchUserBeanResult.PageBean.ResultBean> lists = new ArrayList<>();
	public UserAdapter(Context con) {
		this.con = con;
	}
	
	/**
	 * Keeps the given list itself, not a copy, so later changes to it show after the next
	 * notifyDataSetChanged.
	 */
	public void setLists(List<PageSearchUserBeanResult.PageBean.ResultBean> lists) {
		this.lists = lists;
		notifyDataSetChanged();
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
		// The position is used as the id, so ids are not stable once setLists changes the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A row is inflated only when no recycled view is offered. The holder caches the three
		// child views so a reused row skips findViewById.
		if(convertView == null) {
			// Passing null as the parent means the parent's layout params are not applied to the
			// row's root.
			convertView = LayoutInflater.from(con).inflate(R.layout.item_contact_user, null);
			holder = new ViewHolder();
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.name = (TextView)convertView.findViewById(R.id.name);
			holder.indicator = (TextView) convertView.findViewById(R.id.indicator);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

		final PageSearchUserBeanResult.PageBean.ResultBean bean = lists.get(position);
		// Name fallback order is username, then account, then id. For example, a user with no
		// username but account "abc" shows "abc".
		if(bean.getUsername() != null) {
			holder.name.setText(bean.getUsername());
		}else if(bean.getAccount() != null) {
			holder.name.setText(bean.getAccount());
		}else {
			holder.name.setText(bean.getId());
		}
		// With no avatar id any pending load is cleared and the placeholder is shown, so a
		// recycled row does not keep the previous user's avatar.
		if(bean.getUserUrl() != null){
			// The avatar URL is BASE_URL plus the download path with the file id appended. SOURCE
			// caching stores the downloaded original on disk.
			Glide.with(con).load(UrlAPI.BASE_URL + "base/download/show?fileId=" + bean.getUserUrl())
					.asBitmap()
					.dontTransform()
					.dontAnimate()
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.centerCrop()
					.placeholder(R.drawable.default_load)
					.into(holder.avatar);
		}else {
			Glide.clear(holder.avatar);
			holder.avatar.setImageResource(R.drawable.default_load);
		}
		// The listener is replaced on every bind, so a recycled row acts on the bean at its
		// current position.
		holder.indicator.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(EMClient.getInstance().getCurrentUser().equals(bean.getId())){
					new EaseAlertDialog(con, R.string.not_add_myself).show();
					return;
				}

				// An existing contact who is also on the blacklist gets a different message from a
				// plain existing friend; in both cases no request is sent.
				if(DemoHelper.getInstance().getContactList().containsKey(bean.getId())){
					//let the user know the contact already in your contact list
					if(EMClient.getInstance().contactManager().getBlackListUsernames().contains(bean.getId())){
						new EaseAlertDialog(con, R.string.user_already_in_contactlist).show();
						return;
					}
					new EaseAlertDialog(con, R.string.This_user_is_already_your_friend).show();
					return;
				}
				
				// If addContact throws HyphenateException, the stack trace is printed and no
				// message is shown.
				try {
					EMClient.getInstance().contactManager().addContact(bean.getId(), "您有一个新的好友请求");
					Toast.makeText(con, R.string.send_successful, Toast.LENGTH_LONG).show();
					}catch (HyphenateException e) {
					e.printStackTrace();
				}
			
			}
		});
		return convertView;
	}
	
	/**
	 * Caches a row's three child views and is stored as the row view's tag.
	 */
	class ViewHolder{
		ImageView avatar;
		TextView name;
		TextView indicator;
	}

}
