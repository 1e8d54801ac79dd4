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
 * three seconds, and a click reports the shown entry's position in the list it was given.
 */
public class BannerLayout extends FrameLayout {
    private static final long INTERVAL = 3000;
    private final ImageView image;
    private final List<HomeBannerBean> entries = new ArrayList<>();
    private int current = -1;
    private OnBannerItemClickListener listener;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            showNext();
            postDelayed(this, INTERVAL);
        }
    };

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(Color.LTGRAY);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && current >= 0) {
                    listener.onItemClick(current);
                }
            }
        });
    }

    public void setViewUrls(List<HomeBannerBean> beans) {
        entries.clear();
        entries.addAll(beans);
        current = -1;
        removeCallbacks(next);
        next.run();
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.listener = listener;
    }

    private void showNext() {
        for (int step = 1; step <= entries.size(); step++) {
            int position = (current + step) % entries.size();
            String picurl = entries.get(position).picurl;
            if (picurl != null && !picurl.isEmpty()) {
                current = position;
                Glide.with(getContext()).load(UrlApi.ip_pic + picurl).into(image);
                return;
            }
        }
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
