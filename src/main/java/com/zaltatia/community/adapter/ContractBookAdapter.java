/*
 * Adapter that turns a list of groups into one row per group. Each row is an item_contract_book
 * view whose header shows the group's phonetype. Its ly_phones container gets one
 * item_contract_phone row for each ZiOrderBean in that group's ziBeans. The list is held by
 * reference, so changes to it appear once the owner calls notifyDataSetChanged.
 */
package com.zaltatia.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatia.community.R;
import com.zaltatia.community.bean.ContractBookBean;
import com.zaltatia.community.bean.ZiOrderBean;

import java.util.List;

/**
 * The phone book: each group's phonetype, then its entries; tapping an entry opens the dialer
 * with its number.
 */
public class ContractBookAdapter extends BaseAdapter {
    private Context context;
    private List<ContractBookBean> list;

    public ContractBookAdapter(Context context, List<ContractBookBean> list) {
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
        // The id is the position, so it does not follow an item when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Each call inflates a new view and never reuses convertView, so phone rows cannot pile up
        // from a group shown earlier in the same view.
        View view = inflater.inflate(R.layout.item_contract_book, parent, false);
        ((TextView) view.findViewById(R.id.tv_phonetype)).setText(list.get(position).phonetype);
        LinearLayout phones = (LinearLayout) view.findViewById(R.id.ly_phones);
        // An empty ziBeans gives a header with no phone rows; a null ziBeans throws in the
        // for-each loop.
        for (final ZiOrderBean entry : list.get(position).ziBeans) {
            View row = inflater.inflate(R.layout.item_contract_phone, phones, false);
            ((TextView) row.findViewById(R.id.tv_phone_title)).setText(entry.title);
            ((TextView) row.findViewById(R.id.tv_phone_num)).setText(entry.phone);
            // Each listener captures its own final entry, so a tap dials the number shown in that
            // row and not the last one in the loop.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL only fills in the dialer and the user still has to press call,
                    // so the app needs no call permission for this.
                    context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + entry.phone)));
                }
            });
            phones.addView(row);
        }
        return view;
    }
}
