/*
 * Loads images from URLs into ImageViews through an SD card cache, showing a placeholder first and
 * swapping in a downscaled bitmap once the cache delivers the file. The constructor configures the
 * cache only when the signature check passes, pointing it at a folder under the SD card path and
 * registering the callback listener. get tags the view with its URL and shows the placeholder. The
 * cache later calls onGetSuccess, which decodes the file with a sample size from getImageScale, or
 * onGetFailed. The keyId tag lets each call choose its own placeholder resource.
 */
package com.fenrilio.helper.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import cn.trinea.android.common.entity.FailedReason;
import cn.trinea.android.common.service.impl.FileNameRuleImageUrl;
import cn.trinea.android.common.service.impl.ImageSDCardCache;
import cn.trinea.android.common.service.impl.RemoveTypeLastUsedTimeFirst;

import com.fenrilio.helper.sign.Sign;
import com.fenrilio.helper.sign.SignHelper;
import com.fenrilio.helper.sign.SignValue;

import java.io.File;

@Sign(SignValue.value)
public class UtilAsyncBitmap {

	private int[] screen;
	private Drawable drawable;
	private String cache;
	private int keyId;
	private ImageSDCardCache IMAGE_SD_CACHE = new ImageSDCardCache(
			5 * 1024, 10);

	public UtilAsyncBitmap(Context context, String filePath, int keyId,
			int defaultId) {
		// When the check fails nothing here runs, so screen, drawable and keyId keep their
		// defaults.
		if (SignHelper.sign(context, this)) {
			this.keyId = keyId;
			screen = UtilScreen.screenSize(context);
			String cachePath = UtilSDCard.getSDCardPath() + filePath;
			createFilePath(cachePath + File.separator);
			// A .nomedia entry in the folder tells the Android media scanner to skip these cached
			// images.
			createFilePath(cachePath + File.separator + ".nomedia");
			cache = filePath;
			IMAGE_SD_CACHE.initData(context, filePath);
			IMAGE_SD_CACHE.setContext(context);
			IMAGE_SD_CACHE.setCacheFolder(cachePath);
			IMAGE_SD_CACHE.setOnImageSDCallbackListener(imageCallBack);
			IMAGE_SD_CACHE
					.setCacheFullRemoveType(new RemoveTypeLastUsedTimeFirst<String>());
			IMAGE_SD_CACHE.setFileNameRule(new FileNameRuleImageUrl());
			// Read timeout of 10 × 60 × 1000 = 600000 ms, i.e. ten minutes.
			IMAGE_SD_CACHE.setHttpReadTimeOut(10 * 60 * 1000);
			IMAGE_SD_CACHE.setOpenWaitingQueue(true);
			IMAGE_SD_CACHE.setValidTime(-1);
			this.drawable = context.getResources().getDrawable(defaultId);
		}
	}

	public void get(final String url, View view, int defaultId) {
		// Stores the per-call placeholder resource id under keyId, where onGetNotInCache reads it
		// back.
		view.setTag(keyId, defaultId);
		get(url, view);
	}

	public void get(final String url, View view) {
		if (url != null) {
			// The URL tag lets onGetSuccess discard a result whose view has since been asked for
			// another URL.
			view.setTag(url);
			// Passes an empty URL because the callback only uses the view to show the placeholder.
			imageCallBack.onGetNotInCache("", view);
			IMAGE_SD_CACHE.get(url, view);
		}
	}

	public String getImagePath(String url) {
		return IMAGE_SD_CACHE.getImagePath(url);
	}

	public void saveDataToDb(Context context) {
		IMAGE_SD_CACHE.saveDataToDb(context, cache);
	}

	public void remove(String key) {
		IMAGE_SD_CACHE.remove(key);
	}

	public void clear() {
		IMAGE_SD_CACHE.clear();
	}

	private void createFilePath(String filePath) {
		File file = new File(filePath);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	/**
	 * Picks a power-of-two sample size: a 2000x1000 image on a 1080x1920 screen fails at scale 1
	 * (2000 >= 1080) and passes at scale 2 (1000 and 500 are below the screen sides), giving 2.
	 */
	private int getImageScale(String path) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int scale = 1;
		while (opts.outWidth / scale >= screen[0]
				|| opts.outHeight / scale >= screen[1]) {
			scale *= 2;
		}
		return scale;
	}

	private AlphaAnimation getInAlphaAnimation(long durationMillis) {
		AlphaAnimation aan = new AlphaAnimation(0, 1);
		aan.setDuration(durationMillis);
		return aan;
	}

	private ImageSDCardCache.OnImageSDCallbackListener imageCallBack = new ImageSDCardCache.OnImageSDCallbackListener() {
		private static final long serialVersionUID = 1L;

		/**
		 * 获取图片之前
		 *
		 * @param url
		 *            图片路径链接
		 * @param view
		 *            正在获取图片的控件
		 */
		@Override
		public void onPreGet(String url, View view) {

		}

		/**
		 * 缓存中不存在需要获取的图片的回调
		 *
		 * @param url
		 *            图片路径链接
		 * @param view
		 *            正在获取图片的控件
		 */
		@Override
		public void onGetNotInCache(String url, View view) {
			if ((view != null) && (view instanceof ImageView)) {
				ImageView imageView = (ImageView) view;
				// A per-view resource id set by get(url, view, defaultId) takes priority over the
				// constructor's default drawable.
				Object obj = imageView.getTag(keyId);
				if (obj != null) {
					imageView.setImageResource((Integer) obj);
				} else {
					imageView.setImageDrawable(drawable);
				}
			}
		}

		/**
		 * 获取图片成功回调
		 *
		 * @param url
		 *            图片路径链接
		 * @param imagePath
		 *            获取到的图片的sd卡路径
		 * @param view
		 *            正在获取图片的控件
		 * @param isInCache
		 *            获取到的图片是否已经缓存
		 */
		@Override
		public void onGetSuccess(String url, String imagePath, View view,
				boolean isInCache) {
			if (view.getTag().equals(url)) {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inSampleSize = getImageScale(imagePath);
				Bitmap bitmap = BitmapFactory.decodeFile(imagePath, opts);
				if (bitmap != null) {
					((ImageView) view).setImageBitmap(bitmap);
				}
			}
		}

		/**
		 * 获取图片失败回调
		 *
		 * @param url
		 *            图片路径链接
		 * @param imagePath
		 *            获取到的图片的sd卡路径
		 * @param view
		 *            正在获取图片的控件
		 * @param failedReason
		 *            获取图片失败原因
		 */
		@Override
		public void onGetFailed(String url, String imagePath, View view,
				FailedReason failedReason) {
			IMAGE_SD_CACHE.remove(url);
		}
	};

}
