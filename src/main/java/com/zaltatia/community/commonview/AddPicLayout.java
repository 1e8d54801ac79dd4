/*
 * Four-column grid of 72 dp cells that shows the picked photo files followed by a grey "+" cell,
 * rebuilt from scratch on every setPaths. It keeps its own copy of the paths and loads each file
 * into its cell with Glide. Every click reads the listener field at tap time, so
 * setOnPreviewListener may be called before or after the cells exist.
 */
package com.zaltatia.community.commonview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The chosen photos of a new post, then an add cell. The add cell calls onPick, a photo calls
 * onPreview with its position.
 */
public class AddPicLayout extends GridLayout {
    /**
     * This is a private copy, so changing the caller's list after setPaths leaves the grid as it
     * was until setPaths is called again.
     */
    private final List<String> paths = new ArrayList<>();
    private OnPreviewListener listener;

    public AddPicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(4);
        // Called with no paths yet, so a new layout shows only the add cell.
        show();
    }

    public void setOnPreviewListener(OnPreviewListener listener) {
        this.listener = listener;
    }

    public void setPaths(List<String> paths) {
        this.paths.clear();
        // A null list throws in addAll; an empty list leaves only the add cell.
        this.paths.addAll(paths);
        show();
    }

    private void show() {
        // Every cell is dropped and rebuilt, so the views and their click positions always match
        // the current paths.
        removeAllViews();
        for (int i = 0; i < paths.size(); i++) {
            // This is a final copy of i for the click handler; the first photo reports position 0,
            // and the add cell is never counted.
            final int position = i;
            ImageView photo = new ImageView(getContext());
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(new File(paths.get(i))).into(photo);
            photo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPreview(position, true);
                    }
                }
            });
            addCell(photo);
        }
        TextView add = new TextView(getContext());
        add.setText("+");
        add.setTextSize(32);
        add.setGravity(Gravity.CENTER);
        add.setBackgroundColor(Color.parseColor("#E0E0E0"));
        add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPick();
                }
            }
        });
        addCell(add);
    }

    private void addCell(View cell) {
        // 72 dp converted to pixels, e.g. 144 at density 2.0. The 4-pixel margins are raw pixels
        // and do not scale with density.
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams();
        params.width = size;
        params.height = size;
        params.setMargins(4, 4, 4, 4);
        addView(cell, params);
    }
}
