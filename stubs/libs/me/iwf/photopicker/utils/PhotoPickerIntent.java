package me.iwf.photopicker.utils;

import android.content.Context;
import android.content.Intent;

import me.iwf.photopicker.PhotoPickerActivity;

/**
 * Stand-in for the unserved photo picker library: the intent that opens PhotoPickerActivity,
 * which answers with the chosen paths under "SELECTED_PHOTOS".
 */
public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    public void setPhotoCount(int photoCount) {
        putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, photoCount);
    }

    public void setShowCamera(boolean showCamera) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera);
    }

    public void setShowGif(boolean showGif) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_GIF, showGif);
    }
}
