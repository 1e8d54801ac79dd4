/*
 * Checks that an object's class carries a Sign annotation whose value equals the UtilMD5 digest of
 * the key, a dot and the app's package name.
 */
package com.fenrilio.helper.sign;

import android.content.Context;

import com.fenrilio.helper.util.UtilMD5;

public class SignHelper {

	public static boolean sign(Context context, Object obj) {
		boolean isSign = false;
		Sign sign = obj.getClass().getAnnotation(Sign.class);
		try {
			isSign = sign
					.value()
					.equals(UtilMD5.getMessageDigest((SignKey.value + "."
							+ context.getPackageManager().getPackageInfo(
									context.getPackageName(), 0).packageName)
							.getBytes()));
		} catch (Exception e) {
			// A class without the annotation (sign is null) or a failed package lookup ends here,
			// so the check returns false instead of throwing.
			isSign = false;
		}
		return isSign;
	}
}
