/*
 * Shows FindTypeBean entries as a single-choice list, where each row has its clubtype text and an
 * icon. The icon shows the selected image only on the row whose position equals clickTemp. The
 * caller sets that position through setSeclection and must then make the list redraw, because
 * setSeclection does not notify the list itself.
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
import com.zaltatia.community.bean.FindTypeBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class FiterAdapter extends BaseAdapter{
	private Context context;
	private List<FindTypeBean> list;
	/**
	 * -1 matches no position, so before any selection every row shows the unselected icon.
	 */
	private int clickTemp = -1;

	public FiterAdapter(Context context, List<FindTypeBean> list) {
		this.context = context;
		this.list = list;
	}

	// 标识选择的Item
	public void setSeclection(int position) {
		// Only one index is kept, so a new call replaces the previous selection, and a value
		// outside the list selects nothing.
		clickTemp = position;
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
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Item views are always inflated anew
		if (true) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_select_position, null);
			holder = new ViewHolder();
			holder.tv_report = (TextView) convertView.findViewById(R.id.tv_report);
			holder.ck_report = (ImageView) convertView.findViewById(R.id.ck_report);
			AutoUtils.autoSize(convertView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv_report.setText(list.get(position).clubtype);
		// Example: after setSeclection(2), row 2 loads report_select while rows 0, 1 and 3 load
		// report_unselect.
		if (clickTemp == position) {
			Glide.with(context).load(R.mipmap.report_select).centerCrop().into(holder.ck_report);

		} else {
			Glide.with(context).load(R.mipmap.report_unselect).centerCrop().into(holder.ck_report);
		}
		return convertView;
	}


	class ViewHolder {
		ImageView ck_report;
		TextView tv_report;
	}
}
