/*
 * Shows a cart count badge that updates itself: SendCount broadcasts a "cart_amount" intent
 * carrying the count, and each attached instance receives it and displays the number. Counts of
 * zero or below hide the badge. The receiver is registered on attach and unregistered on detach,
 * so only views in a window react to broadcasts.
 */
package com.fenrilio.helper.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ShopCarCount extends TextView{

	private int count;
	private Receiver receiver = new Receiver();
	
	public ShopCarCount(Context context,AttributeSet attrs) {
		super(context,attrs);
		// count is still 0 here, so the badge starts hidden with text "0".
		setCount(count);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getContext().registerReceiver(receiver, new IntentFilter("cart_amount"));
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getContext().unregisterReceiver(receiver);
	}
	
	private void setCount(int newCount) {
		// INVISIBLE rather than GONE keeps the badge's layout space when the count is zero.
		setVisibility(newCount > 0 ? View.VISIBLE : View.INVISIBLE);
		setText(String.valueOf(newCount));
	}
	
	class Receiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing "count" extra is read as 0, which hides the badge.
			ShopCarCount.this.count = intent.getIntExtra("count", 0);
			setCount(ShopCarCount.this.count);
		}
		
	}
	
	public static void SendCount(Context context,int count){
		context.sendBroadcast(new Intent("cart_amount").putExtra("count", count));
	}
}
