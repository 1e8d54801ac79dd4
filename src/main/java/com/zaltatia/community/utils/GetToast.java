/*
 * Static helpers that show a short toast from text or a string resource id, and do nothing when
 * context is null.
 */
package com.zaltatia.community.utils;

import android.content.Context;
import android.widget.Toast;

public class GetToast {

    public static void useString(Context context, String string) {
        if(context!=null)
        {
            Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
        }

    }

    public static void useid(Context context, int id) {
        if(context!=null)
        {
            // The int overload resolves id as a string resource, so an unknown id throws
            // Resources.NotFoundException.
            Toast.makeText(context, id, Toast.LENGTH_SHORT).show();
        }

    }
}
