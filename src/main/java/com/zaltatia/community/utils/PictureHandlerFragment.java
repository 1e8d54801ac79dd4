/*
 * Base fragment for getting a picture. A subclass calls startCamera or startAlbum with the
 * ImageView the picture is for, and supplies the output folder, the crop choice and the result
 * hook. Both routes end in onActivityResult, which turns the answer into a file path for picked.
 * picked either hands the path over at once or starts the system crop screen, whose result comes
 * back under CROP. The target view and the camera and crop files wait in fields between a request
 * and its result.
 */
package com.zaltatia.community.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import java.io.File;

/**
 * A fragment that takes a picture from the camera or the album, crops it when getCrop() says so,
 * and hands the picture's file path to resultPhotoPath.
 */
public abstract class PictureHandlerFragment extends Fragment {
    /**
     * These request codes serve as activity result codes, and CAMERA also serves as the permission
     * request code.
     */
    private static final int CAMERA = 1;
    private static final int ALBUM = 2;
    private static final int CROP = 3;
    /**
     * Holds the view from the latest start call; a second call before the first result arrives
     * replaces it.
     */
    private ImageView view;
    private File cameraFile;
    private File cropFile;

    /**
     * The folder camera pictures and cropped pictures are written to.
     */
    protected abstract String getCameraAbsolutePath();

    protected abstract Crop getCrop();

    protected abstract void resultPhotoPath(ImageView view, String photoPath);

    protected void startCamera(ImageView view) {
        this.view = view;
        // With CAMERA declared, the camera intent needs it granted: it is asked for, and a later
        // tap opens the camera.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA);
            return;
        }
        // Each shot gets a new timestamped name, so earlier pictures in the folder are not
        // overwritten.
        cameraFile = new File(getCameraAbsolutePath(), "photo_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes through a FileProvider content Uri. The authority string must
        // match a declared provider, or getUriForFile throws.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), "com.zaltatia.community.fileprovider", cameraFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, CAMERA);
    }

    protected void startAlbum(ImageView view) {
        this.view = view;
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), ALBUM);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped: no callback is made and the view is left as it
        // was.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == CAMERA) {
            // The camera returns its picture in the file chosen before the shot, so cameraFile and
            // not the Intent gives the path.
            picked(cameraFile.getPath());
        } else if (requestCode == ALBUM && data != null && data.getData() != null) {
            // pathOf may return null, and picked then does nothing.
            picked(pathOf(data.getData()));
        } else if (requestCode == CROP) {
            resultPhotoPath(view, cropFile.getPath());
        }
    }

    private void picked(String path) {
        if (path == null) {
            return;
        }
        // getCrop is asked each time, so a subclass can change the choice between pictures. A
        // plain new Crop() leaves crop false, which means no crop.
        if (!getCrop().crop) {
            resultPhotoPath(view, path);
            return;
        }
        cropFile = new File(getCameraAbsolutePath(), "crop_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
        intent.putExtra("crop", "true");
        // An aspect of 1 to 1 asks the crop screen for a square result.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // With return-data false, the cropped picture is written to cropFile instead of coming
        // back inside the Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        try {
            startActivityForResult(intent, CROP);
        } catch (ActivityNotFoundException e) {
            // No crop screen on this device: the picture goes on uncropped.
            resultPhotoPath(view, path);
        }
    }

    private String pathOf(Uri uri) {
        // A file Uri already carries the path, so no query is needed.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Any other Uri is looked up in the media store's DATA column; no cursor or no row gives
        // null.
        Cursor cursor = getActivity().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            // The cursor is closed in finally, so it is released on both the row and the no-row
            // outcomes.
            cursor.close();
        }
    }

    public static class Crop {
        /**
         * Package-private and false by default, so code outside the package can change it only
         * through setCrop.
         */
        boolean crop;

        /**
         * Returns this so a subclass can write return new Crop().setCrop(true) in one expression.
         */
        public Crop setCrop(boolean crop) {
            this.crop = crop;
            return this;
        }
    }
}
