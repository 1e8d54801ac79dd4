/*
 * Adapter for the service sections. Each row holds the section's title and a MyGridView, which
 * measures to its full height so the whole grid shows inside the list row. Each grid gets its own
 * ZiMoreServerAdapter over that section's ziBeans.
 */
package com.zaltatia.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltatia.community.R;
import com.zaltatia.community.bean.MoreServerBean;
import com.zaltatia.community.utils.MyGridView;

import java.util.List;

/**
 * All service menus: each section's title over a grid of its menu items.
 */
public class MoreServerAdapter extends BaseAdapter {
    private Context context;
    private List<MoreServerBean> list;

    public MoreServerAdapter(Context context, List<MoreServerBean> list) {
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
        // The row, its grid and the grid's adapter are all rebuilt on every call; convertView is
        // never reused.
        View view = LayoutInflater.from(context).inflate(R.layout.item_more_server, parent, false);
        ((TextView) view.findViewById(R.id.tv_more_title)).setText(list.get(position).title);
        MyGridView grid = (MyGridView) view.findViewById(R.id.grid_more);
        // The adapter is an anonymous subclass whose onItemClick hook is left empty, so this page
        // adds no action of its own when a grid item is tapped.
        grid.setAdapter(new ZiMoreServerAdapter(context, list.get(position).ziBeans) {
            @Override
            protected void onItemClick() {
            }
        });
        return view;
    }
}
