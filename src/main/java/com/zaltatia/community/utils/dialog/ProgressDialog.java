/*
 * A dialog in the given theme whose only content is a default ProgressBar, the spinning kind,
 * built in code.
 */
package com.zaltatia.community.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The spinner shown while a request runs.
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context, int theme) {
        super(context, theme);
        setContentView(new ProgressBar(context));
    }
}
