package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Stand-in for the unserved photo picker library's pager: shows the "photos" from "current_item"
 * on; with "show_delete" a button deletes the shown one, and the rest are answered under
 * "SELECTED_PHOTOS".
 */
public class PhotoPagerActivity extends Activity {
    private ArrayList<String> photos;
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photos = new ArrayList<>();
        if (getIntent().getStringArrayListExtra("photos") != null) {
            photos.addAll(getIntent().getStringArrayListExtra("photos"));
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (getIntent().getBooleanExtra("show_delete", false)) {
            Button delete = new Button(this);
            delete.setText("删除");
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete();
                }
            });
            root.addView(delete);
        }
        pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(PhotoPagerActivity.this);
                image.setImageBitmap(BitmapFactory.decodeFile(photos.get(position)));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra("current_item", 0));
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void delete() {
        if (photos.isEmpty()) {
            return;
        }
        photos.remove(pager.getCurrentItem());
        pager.getAdapter().notifyDataSetChanged();
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS, new ArrayList<>(photos)));
        if (photos.isEmpty()) {
            finish();
        }
    }
}
