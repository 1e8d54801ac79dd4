/*
 * Connects PayMentActivity's eight view fields to its layout and releases them again. bind looks
 * up each id in source through the finder, which throws instead of returning null when the view is
 * absent, then casts the view to the field's type. The quoted field name only labels error
 * messages. unbind sets the same eight fields back to null, and bind must run after the layout has
 * been set.
 */
package com.zaltatia.community.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaltatia.community.R;

public class PayMentActivity$$ViewBinder<T extends com.zaltatia.community.activity.PayMentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Only the id selects each view. A layout that lacks any of these ids stops binding at that
   * lookup, and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.payment_name, "field 'paymentName'");
    target.paymentName = (TextView) finder.castView(view, R.id.payment_name, "field 'paymentName'");
    view = (View) finder.findRequiredView(source, R.id.ed_payment_num, "field 'edPaymentNum'");
    target.edPaymentNum = (EditText) finder.castView(view, R.id.ed_payment_num, "field 'edPaymentNum'");
    view = (View) finder.findRequiredView(source, R.id.ed_payment_money, "field 'edPaymentMoney'");
    target.edPaymentMoney = (EditText) finder.castView(view, R.id.ed_payment_money, "field 'edPaymentMoney'");
    view = (View) finder.findRequiredView(source, R.id.ch_order_wechat, "field 'chOrderWechat'");
    target.chOrderWechat = (CheckBox) finder.castView(view, R.id.ch_order_wechat, "field 'chOrderWechat'");
    view = (View) finder.findRequiredView(source, R.id.ly_order_wechat, "field 'lyOrderWechat'");
    target.lyOrderWechat = (LinearLayout) finder.castView(view, R.id.ly_order_wechat, "field 'lyOrderWechat'");
    view = (View) finder.findRequiredView(source, R.id.ch_order_alipay, "field 'chOrderAlipay'");
    target.chOrderAlipay = (CheckBox) finder.castView(view, R.id.ch_order_alipay, "field 'chOrderAlipay'");
    view = (View) finder.findRequiredView(source, R.id.ly_order_alipay, "field 'lyOrderAlipay'");
    target.lyOrderAlipay = (LinearLayout) finder.castView(view, R.id.ly_order_alipay, "field 'lyOrderAlipay'");
    view = (View) finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay'");
    target.btnPay = (Button) finder.castView(view, R.id.btn_pay, "field 'btnPay'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity no longer holds those views.
   * Listeners the activity attached to the views stay on the views.
   */
  @Override public void unbind(T target) {
    target.paymentName = null;
    target.edPaymentNum = null;
    target.edPaymentMoney = null;
    target.chOrderWechat = null;
    target.lyOrderWechat = null;
    target.chOrderAlipay = null;
    target.lyOrderAlipay = null;
    target.btnPay = null;
  }
}
