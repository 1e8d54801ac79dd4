/*
 * Stores the screen width and height, filled only when the signature check on the concrete
 * subclass passes; otherwise both stay zero.
 */
package com.fenrilio.helper.scale;

import android.content.Context;

import com.fenrilio.helper.sign.SignHelper;
import com.fenrilio.helper.util.UtilScreen;

abstract class ScaleScreen {
	public int SCREEN_HIGHT;
	public int SCREEN_WIDTH;

	public  ScaleScreen(Context context) {
		if(SignHelper.sign(context, this)){
		int[] screen = UtilScreen.screenSize(context);
		SCREEN_WIDTH = screen[0];
		SCREEN_HIGHT = screen[1];
		}
	}
}
