/*
 * Grid adapter in which each cell is one square ImageView. Glide loads the cell's picture from
 * UrlApi.ip_pic joined with the ClubPicBean's pic. Recycled cells are reused, so sizing and scale
 * type are set up only when a cell is first made.
 */
package com.zaltatia.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaltatia.community.R;
import com.zaltatia.community.bean.ClubPicBean;
import com.zaltatia.community.http.api.UrlApi;

import java.util.List;

/**
 * The pictures of one post, for its grid.
 */
public class ZiNeighbourhoodAdapter extends BaseAdapter {
    private Context context;
    private List<ClubPicBean> list;

    public ZiNeighbourhoodAdapter(Context context, List<ClubPicBean> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes any convertView was built by this method, which holds while this
        // adapter is the grid's only one.
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = new ImageView(context);
            // 96 dp converted to pixels: at density 2.0 each cell is 192 by 192 pixels.
            int size = (int) (96 * context.getResources().getDisplayMetrics().density);
            image.setLayoutParams(new AbsListView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Glide binds the request to the ImageView, so a recycled cell drops its earlier load
        // before this one; the club placeholder shows until the picture arrives.
        Glide.with(context).load(UrlApi.ip_pic + list.get(position).pic).placeholder(R.mipmap.defult_icon_club).into(image);
        return image;
    }
}
