/*
 * Extends the library's text response handler so each request made through ServerData shows a
 * progress dialog while it runs, logs the reply body, and toasts a network error on failure. The
 * dialog is built once in the constructor. The library calls onStart before the request and
 * onFinish after success or failure, so the dialog is shown, then dismissed, both gated by the
 * showDialog flag. onSuccess here only logs, so a caller that wants the body overrides it.
 */
package com.zaltatia.community.http.api;

import android.content.Context;

import com.zaltatia.community.R;
import com.loopj.android.http.TextHttpResponseHandler;
import com.zaltatia.community.utils.GetToast;
import com.zaltatia.community.utils.Logger;
import com.zaltatia.community.utils.dialog.ProgressDialog;

import org.apache.http.Header;

public class MyResponseHandler extends TextHttpResponseHandler {
	private ProgressDialog dialog;
	private Context mContext;
	/**
	 * Starts as true, but both constructors overwrite it with their argument.
	 */
	private boolean showDialog = true;

	public MyResponseHandler(Context context, boolean showdialog) {

		mContext = context;
		showDialog = showdialog;
		dialog = new ProgressDialog(mContext, R.style.AppDialog);
	}

	public MyResponseHandler(Context context, boolean showdialog, String text) {
		//不要了这个参数
		mContext = context;
		showDialog = showdialog;
		dialog = new ProgressDialog(mContext, R.style.AppDialog);
	}

	/**
	 * Only sets the flag read by onStart and onFinish; it does not show or hide the dialog itself.
	 */
	public void showDialog(boolean isShow) {
		showDialog = isShow;
	}

	public ProgressDialog getDialog() {
		return dialog;
	}

	@Override
	public void onStart() {
		super.onStart();
		// The context check means show() is never attempted when the handler was built with a null
		// context.
		if (showDialog && dialog != null && mContext != null) {
			try {
				dialog.show();
			} catch (Exception e) {
				// failures to show the dialog are ignored
			}
		}
	}

	@Override
	public void onFinish() {
		if (showDialog && dialog != null) {
			dialog.dismiss();
		}
		super.onFinish();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable) {
		Logger.print(res);
		// The same toast appears for every failure, whatever the status code or body.
		GetToast.useid(mContext,R.string.net_not_good);

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String res) {
		// Only logs; the body is not parsed here.
		Logger.print("result=" + res);
	}

}
