/*
 * Renders neighbourhood posts from FindListBean entries and lets the user like or comment on each
 * one. A post row shows the author's avatar, name, time, text, like and comment counts, and a
 * nested grid built from the post's ziBeans. A tap calls ServerData with the post id and the uid
 * from MyApplication.P2PPreferences. The reply arrives in a MyResponseHandler callback, which
 * writes the result back into the same bean and updates the views of the row that was bound. The
 * beans are shared with the caller's list, so these edits persist when the row is bound again.
 */
package com.zaltatia.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.carbs.android.library.MDDialog;

import com.bumptech.glide.Glide;
import com.zaltatia.community.R;
import com.zaltatia.community.http.api.UrlApi;
import com.zaltatia.community.app.MyApplication;
import com.zaltatia.community.bean.FindListBean;
import com.zaltatia.community.http.api.MyResponseHandler;
import com.zaltatia.community.http.api.ServerData;
import com.zaltatia.community.http.json.JSONObjectEx;
import com.zaltatia.community.utils.GetToast;
import com.zaltatia.community.utils.MyGridView;
import com.zaltatia.community.utils.RoundedImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;

public class NeIghbourHoodAdapter extends BaseAdapter {

	private Context context;
	private List<FindListBean> list = new ArrayList<>();
	public static String id;

	public NeIghbourHoodAdapter(Context context, List<FindListBean> list) {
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// Item views are always inflated anew
		if (true) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_fragment_neighbourhood, null);
			holder = new ViewHolder();
			holder.item_img_find = (RoundedImageView) convertView.findViewById(R.id.item_img_find);
			holder.img_shoucang = (ImageView) convertView.findViewById(R.id.img_shoucang);
			holder.img_comment = (ImageView) convertView.findViewById(R.id.img_comment);

			holder.tv_neighbourhood_content = (TextView) convertView.findViewById(R.id.tv_neighbourhood_content);
			holder.item_tv_shoucang_num = (TextView) convertView.findViewById(R.id.item_tv_shoucang_num);
			holder.item_tv_comment_num = (TextView) convertView.findViewById(R.id.item_tv_comment_num);
			holder.item_tv_name = (TextView) convertView.findViewById(R.id.item_tv_name);
			holder.item_tv_time = (TextView) convertView.findViewById(R.id.item_tv_time);
			holder.mygrid_beighbourhood = (MyGridView) convertView.findViewById(R.id.mygrid_beighbourhood);
			holder.mygrid_beighbourhood.setTag(position);
			AutoUtils.autoSize(convertView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		//是否点赞
		if(list.get(position).isdian.equals("1")){
			holder.img_shoucang.setBackgroundResource(R.mipmap.is_shoucang);
		}else{
			holder.img_shoucang.setBackgroundResource(R.mipmap.have_no_shoucang);
		}

		//评论
		if(list.get(position).isping.equals("1")){
			holder.img_comment.setBackgroundResource(R.mipmap.is_comment);
		}else{
			holder.img_comment.setBackgroundResource(R.mipmap.no_comment);
		}
		holder.tv_neighbourhood_content.setText(list.get(position).content);
		// zannum and pinglunnum are held as strings and displayed exactly as given.
		holder.item_tv_shoucang_num.setText(list.get(position).zannum);
		holder.item_tv_comment_num.setText(list.get(position).pinglunnum);
		holder.item_tv_name.setText(list.get(position).username);
		holder.item_tv_time.setText(list.get(position).posttime);
		Glide.with(context).load(UrlApi.ip_pic + list.get(position).avatar).dontAnimate().placeholder(R.mipmap.defult_icon_club).into(holder.item_img_find);
		// Each bind builds a new grid adapter from this post's own ziBeans.
		holder.mygrid_beighbourhood.setAdapter(new ZiNeighbourhoodAdapter(context,list.get(position).ziBeans));
		holder.mygrid_beighbourhood.setTag(position);

		//点赞
		holder.img_shoucang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// When message is "1", the like count goes up and the liked icon is set. For
				// example, a post showing 12 likes ends with zannum "13" and isdian "1". When
				// message is "2", only a toast is shown. Any other message changes nothing on
				// screen, and a JSON parse error only prints a stack trace.
				MyResponseHandler handler = new MyResponseHandler(context, false) {
					@Override
					public void onSuccess(int statusCode, Header[] headers, String responseString) {
						super.onSuccess(statusCode, headers, responseString);
						try {
							JSONObjectEx jsonObject = new JSONObjectEx(responseString);
							if(jsonObject.opt("message").equals("1")){
								// zannum and isdian in the bean change with the row, so rebinding it
								// shows the new count and icon. zannum must parse as an int.
								list.get(position).zannum = ""+ (Integer.parseInt(list.get(position).zannum) + 1);
								list.get(position).isdian = "1";
								holder.item_tv_shoucang_num.setText(list.get(position).zannum);
								holder.img_shoucang.setBackgroundResource(R.mipmap.is_shoucang);
							}else if(jsonObject.opt("message").equals("2")){
								GetToast.useString(context,"以点过赞");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				};
				// Sends the post id and the stored user uid, and nothing changes locally until the
				// server replies.
				ServerData.dianzan(handler, list.get(position).id,MyApplication.P2PPreferences.getUid());
			}
		});

		//评论
		holder.img_comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					 // Builds the comment dialog from comment_content_dialog. The content operator
					 // sets the hint on edit0, and the positive button later reads the same field.
					 new MDDialog.Builder(context)
							.setContentView(R.layout.comment_content_dialog)
							.setContentViewOperator(new MDDialog.ContentViewOperator() {
								@Override
								public void operate(View contentView) {
									EditText et = (EditText) contentView.findViewById(R.id.edit0);
									et.setHint("请填写您的评论");
								}
							})
							.setTitle("评论")
							 .setPositiveButtonMultiListener(new MDDialog.OnMultiClickListener() {
								@Override
								public void onClick(View clickedView, View contentView) {
									EditText et = (EditText) contentView.findViewById(R.id.edit0);
									// Only non-blank text is sent, and it is sent trimmed, so
									// blank input makes no request.
									if (!et.getText().toString().trim().equals("")){
										MyResponseHandler handler = new MyResponseHandler(context, true) {
											@Override
											public void onSuccess(int statusCode, Header[] headers, String responseString) {
												super.onSuccess(statusCode, headers, responseString);
												try {
													JSONObjectEx jsonObject = new JSONObjectEx(responseString);
													// On success the icon changes, and isping in the
													// bean with it. The comment count text is left
													// unchanged.
													if(jsonObject.opt("message").equals("1")){
														GetToast.useString(context, "评论成功");
														list.get(position).isping = "1";
														holder.img_comment.setBackgroundResource(R.mipmap.is_comment);
													}
												} catch (JSONException e) {
													e.printStackTrace();
												}
											}
										};

										// The request carries the post id, the user uid and the
										// trimmed comment text.
										ServerData.addpinglun(handler, list.get(position).id, MyApplication.P2PPreferences.getUid(), et.getText().toString().trim());
									}

								}
			                })
							.setWidthMaxDp(600)
						    .setShowButtons(true) 
							.create().show();
			}
		});

		return convertView;
	}

	/**
	 * Holds this row's views, which the like and comment callbacks update after the server
	 * replies.
	 */
	class ViewHolder {
		public TextView item_tv_shoucang_num;
		public TextView item_tv_comment_num;
		public TextView item_tv_name;
		public TextView item_tv_time;
		public ImageView img_shoucang;
		public ImageView img_comment;
		public TextView tv_neighbourhood_content;
		public RoundedImageView item_img_find;
		public MyGridView mygrid_beighbourhood;
	}
}
