/*
 * Binds a list of FindListBean entries into list rows. Each row shows a title, a time, a scope
 * label and a picture, and has a phone icon that opens the dialer. The adapter keeps the caller's
 * list reference rather than a copy, so later changes to that list appear when rows are bound
 * again. getView inflates a fresh row on each call, fills it from the bean at that position and
 * wires the phone tap.
 */
package com.zaltatia.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatia.community.R;
import com.zaltatia.community.http.api.UrlApi;
import com.zaltatia.community.bean.FindListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class FindAdapter extends BaseAdapter {

	private Context context;
	/**
	 * This empty list is always replaced by the constructor argument.
	 */
	private List<FindListBean> list = new ArrayList<FindListBean>();
	public static String id;

	public FindAdapter(Context context, List<FindListBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// Item views are always inflated anew
		if (true) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_fragment_find, null);
			holder = new ViewHolder();
			holder.item_img_find = (ImageView) convertView.findViewById(R.id.item_img_find);
			holder.item_find_tel = (ImageView) convertView.findViewById(R.id.item_find_tel);
			holder.item_tv_title = (TextView) convertView.findViewById(R.id.item_tv_title);
			holder.item_tv_time = (TextView) convertView.findViewById(R.id.item_tv_time);
			holder.item_tv_categary = (TextView) convertView.findViewById(R.id.item_tv_categary);
			
			AutoUtils.autoSize(convertView);		
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.item_tv_title.setText(list.get(position).title);
		holder.item_tv_time.setText(list.get(position).jytime);
		holder.item_tv_categary.setText(list.get(position).scope);
		// The image URL is the UrlApi.ip_pic prefix followed by the bean's relative picurl, and
		// the placeholder shows until Glide finishes loading.
		Glide.with(context).load(UrlApi.ip_pic+ list.get(position).picurl).placeholder(R.mipmap.defult_icon_club).into(holder.item_img_find);
		// A new listener is attached on every bind and captures position, so the number is read
		// from the list at tap time rather than at bind time.
		holder.item_find_tel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// ACTION_DIAL opens the dialer with the number filled in but does not place the
				// call.
				Intent intent=new Intent(Intent.ACTION_DIAL);  
				intent.setData(Uri.parse("tel:"+ list.get(position).tell));
				context.startActivity(intent);
			}
		});
		return convertView;
	}

  
	/**
	 * Holds the row's views, looked up once per inflate and used only within that getView call.
	 */
	class ViewHolder {
		public TextView item_tv_title;
		public TextView item_tv_time;
		public TextView item_tv_categary;
		private ImageView item_img_find;
		private ImageView item_find_tel;

	}
}
