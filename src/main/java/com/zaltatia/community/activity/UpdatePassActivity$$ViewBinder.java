/*
 * Wires UpdatePassActivity's three password fields and its submit button to update_old_pass,
 * update_new_pass, update_new_pass_agin and btn_update_pass. findRequiredView throws if the layout
 * lacks any of them. The button's debounced listener forwards taps to target.onClick, and unbind
 * nulls all four fields.
 */
package com.zaltatia.community.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltatia.community.R;

public class UpdatePassActivity$$ViewBinder<T extends UpdatePassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.update_old_pass, "field 'updateOldPass'");
    target.updateOldPass = finder.castView(view, R.id.update_old_pass, "field 'updateOldPass'");
    view = finder.findRequiredView(source, R.id.update_new_pass, "field 'updateNewPass'");
    target.updateNewPass = finder.castView(view, R.id.update_new_pass, "field 'updateNewPass'");
    view = finder.findRequiredView(source, R.id.update_new_pass_agin, "field 'updateNewPassAgin'");
    target.updateNewPassAgin = finder.castView(view, R.id.update_new_pass_agin, "field 'updateNewPassAgin'");
    // The description names both the field and onClick, so an error for a missing button reports
    // both bindings.
    view = finder.findRequiredView(source, R.id.btn_update_pass, "field 'btnUpdatePass' and method 'onClick'");
    target.btnUpdatePass = finder.castView(view, R.id.btn_update_pass, "field 'btnUpdatePass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.updateOldPass = null;
    target.updateNewPass = null;
    target.updateNewPassAgin = null;
    target.btnUpdatePass = null;
  }
}
