/*
 * Builds a full-width bottom popup from the popup_select_pic layout. The take-photo and pick-photo
 * buttons share the caller's listener, which tells them apart by view id, and only cancel closes
 * the menu by itself.
 */
package com.zaltatia.community.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zaltatia.community.R;

/**
 * Bottom menu for the avatar: take a photo or pick one from the album. Both buttons go to the
 * given listener; the cancel button closes the menu.
 */
public class SelectPicPopupWindow extends PopupWindow {

    public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        // The true argument makes the popup focusable.
        super(context.getLayoutInflater().inflate(R.layout.popup_select_pic, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View menu = getContentView();
        // These two buttons do not dismiss the popup, so the listener has to do that if the menu
        // should close.
        menu.findViewById(R.id.btn_take_photo).setOnClickListener(itemsOnClick);
        menu.findViewById(R.id.btn_pick_photo).setOnClickListener(itemsOnClick);
        menu.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
