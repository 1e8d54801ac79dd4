/*
 * Abstract list adapter for ZiMoreServerBean entries, where each row shows a title and a picture
 * loaded from the server picture prefix plus picurl. It reuses convertView, storing a ViewHolder
 * as the view's tag on first inflate and reading it back on later binds. A tap on the row's root
 * calls the subclass's onItemClick, which receives no position. A tap on ly_zi_server shows the
 * item's title as a toast.
 */
package com.zaltatia.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatia.community.R;
import com.zaltatia.community.http.api.UrlApi;
import com.zaltatia.community.bean.ZiMoreServerBean;
import com.zaltatia.community.utils.GetToast;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public abstract class ZiMoreServerAdapter extends BaseAdapter {
	private LayoutInflater inf;
	/**
	 * 上下文
	 */
	private Context context;
	// 列表数据
	private List<ZiMoreServerBean> list;

	/**
	 * ZiMoreServerAdapter的构造方法，接受两个参数，context上下文和list数据
	 */
	public ZiMoreServerAdapter(Context context, List<ZiMoreServerBean> list) {
		this.context = context;
		this.list = list;
		// The inflater is created once from the context and reused for every row.
		inf = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the bean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inf.inflate(R.layout.item_my_zi_server, null);
			holder = new ViewHolder();
			holder.item_zi_server_title = (TextView) convertView.findViewById(R.id.item_zi_server_title);
			holder.item_zi_server_title_pic = (ImageView) convertView.findViewById(R.id.item_zi_server_title_pic);
			holder.ly_zi_server = (AutoLinearLayout) convertView.findViewById(R.id.ly_zi_server);
			// The tag must be set here because the reuse branch reads the holder back from it;
			// without it getTag would return null and the holder access would fail.
			convertView.setTag(holder);
			AutoUtils.autoSize(convertView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.item_zi_server_title.setText(list.get(position).title);

		Glide.with(context).load(UrlApi.ip_pic+ list.get(position).picurl).placeholder(R.mipmap.defult_icon_club).into(holder.item_zi_server_title_pic);
		// Both listeners are replaced on every bind, so a recycled view acts for the position it
		// now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClick();
			}
		});
		holder.ly_zi_server.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reads the title at tap time from the list, using the position captured at bind.
				GetToast.useString(context,list.get(position).title);
			}
		});
		return convertView;
	}

	/**
	 * Subclasses supply the reaction to a row tap; neither the position nor the bean is passed to
	 * it.
	 */
	protected abstract void onItemClick();

	/**
	 * Stored as the row's tag so each reused view keeps its looked-up children.
	 */
	private class ViewHolder {
		public TextView item_zi_server_title;
		public ImageView item_zi_server_title_pic;
		public AutoLinearLayout ly_zi_server;
	}
}
