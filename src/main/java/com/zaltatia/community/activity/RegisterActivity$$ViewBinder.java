/*
 * Connects RegisterActivity's widget fields to the views of its layout and sends clicks on the two
 * buttons to the activity's onClick. bind looks up each view by id through the Finder, casts it
 * into the matching field, and attaches a DebouncingOnClickListener where a click handler is
 * wanted. unbind clears every field, so the activity holds no view references afterwards. bind
 * must run before any field is read, and after unbind all seven fields are null.
 */
package com.zaltatia.community.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltatia.community.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is the description ButterKnife puts in its error when a required id cannot
    // be found in the source, so a layout missing this view can be traced to the field.
    view = finder.findRequiredView(source, R.id.register_user_phone, "field 'registerUserPhone'");
    target.registerUserPhone = finder.castView(view, R.id.register_user_phone, "field 'registerUserPhone'");
    view = finder.findRequiredView(source, R.id.register_yanzheng_pass, "field 'registerYanzhengPass'");
    target.registerYanzhengPass = finder.castView(view, R.id.register_yanzheng_pass, "field 'registerYanzhengPass'");
    view = finder.findRequiredView(source, R.id.get_register_sms_btn, "field 'getRegisterSmsBtn' and method 'onClick'");
    target.getRegisterSmsBtn = finder.castView(view, R.id.get_register_sms_btn, "field 'getRegisterSmsBtn'");
    // This listener sits on the view just stored in getRegisterSmsBtn. Debouncing drops a click
    // that arrives right after another one, and the click is handed to onClick, which tells the
    // buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_user_pass, "field 'registerUserPass'");
    target.registerUserPass = finder.castView(view, R.id.register_user_pass, "field 'registerUserPass'");
    view = finder.findRequiredView(source, R.id.register_user_name, "field 'registerUserName'");
    target.registerUserName = finder.castView(view, R.id.register_user_name, "field 'registerUserName'");
    view = finder.findRequiredView(source, R.id.register_user_detial_address, "field 'registerUserDetialAddress'");
    target.registerUserDetialAddress = finder.castView(view, R.id.register_user_detial_address, "field 'registerUserDetialAddress'");
    // Both buttons share the single onClick handler; the id of the clicked view decides between
    // registering and requesting a code.
    view = finder.findRequiredView(source, R.id.register_user_btn, "field 'registerUserBtn' and method 'onClick'");
    target.registerUserBtn = finder.castView(view, R.id.register_user_btn, "field 'registerUserBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the fields in the order bind set them; any use of them after this call dereferences
   * null.
   */
  @Override public void unbind(T target) {
    target.registerUserPhone = null;
    target.registerYanzhengPass = null;
    target.getRegisterSmsBtn = null;
    target.registerUserPass = null;
    target.registerUserName = null;
    target.registerUserDetialAddress = null;
    target.registerUserBtn = null;
  }
}
