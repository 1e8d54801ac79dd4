/*
 * Connects PersonalInfoActivity's five view fields to its layout and routes taps on the name and
 * address rows to the activity's onClick. Each view is looked up by id through the finder, which
 * throws when the view is absent, and is cast to the field's type. unbind clears the same five
 * fields.
 */
package com.zaltatia.community.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltatia.community.R;

public class PersonalInfoActivity$$ViewBinder<T extends com.zaltatia.community.activity.PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    // The lookup label names both the field and the method, because a missing ly_name breaks both.
    view = (View) finder.findRequiredView(source, R.id.ly_name, "field 'lyName' and method 'onClick'");
    target.lyName = (LinearLayout) finder.castView(view, R.id.ly_name, "field 'lyName'");
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap should open the
    // next screen once. The tapped view is passed on so onClick can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_detial_address, "field 'tvDetialAddress'");
    target.tvDetialAddress = (TextView) finder.castView(view, R.id.tv_detial_address, "field 'tvDetialAddress'");
    view = (View) finder.findRequiredView(source, R.id.ly_detial_address, "field 'lyDetialAddress' and method 'onClick'");
    target.lyDetialAddress = (LinearLayout) finder.castView(view, R.id.ly_detial_address, "field 'lyDetialAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_phone_num, "field 'tvPhoneNum'");
    target.tvPhoneNum = (TextView) finder.castView(view, R.id.tv_phone_num, "field 'tvPhoneNum'");
  }

  /**
   * The two click listeners stay on the row views after these fields are cleared.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.lyName = null;
    target.tvDetialAddress = null;
    target.lyDetialAddress = null;
    target.tvPhoneNum = null;
  }
}
