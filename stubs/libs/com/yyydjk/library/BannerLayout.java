package com.yyydjk.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaltatia.community.http.api.UrlApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the unserved banner library, in this app's variant that takes HomeBannerBeans. It
 * shows the picture of each entry that has one (UrlApi.ip_pic + picurl) in turn, every
 * three seconds, and a click reports the shown entry's position in the list it was given. Each
 * picture is loaded once into a view of its own; a turn only changes which view shows.
 */
public class BannerLayout extends FrameLayout {
    private static final long INTERVAL = 3000;
    // The position in the given list of each child's entry.
    private final List<Integer> positions = new ArrayList<>();
    private int current = -1;
    private OnBannerItemClickListener listener;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            showNext();
            postDelayed(this, INTERVAL);
        }
    };
    private final OnClickListener click = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(positions.get(indexOfChild(v)));
            }
        }
    };

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewUrls(List<HomeBannerBean> beans) {
        removeCallbacks(next);
        removeAllViews();
        positions.clear();
        for (int position = 0; position < beans.size(); position++) {
            String picurl = beans.get(position).picurl;
            if (picurl != null && !picurl.isEmpty()) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setBackgroundColor(Color.LTGRAY);
                image.setVisibility(INVISIBLE);
                positions.add(position);
                image.setOnClickListener(click);
                addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                Glide.with(getContext()).load(UrlApi.ip_pic + picurl).into(image);
            }
        }
        current = -1;
        next.run();
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.listener = listener;
    }

    private void showNext() {
        if (getChildCount() == 0) {
            return;
        }
        if (current >= 0) {
            getChildAt(current).setVisibility(INVISIBLE);
        }
        current = (current + 1) % getChildCount();
        getChildAt(current).setVisibility(VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(next);
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }
}
