/*
 * Binds UpdateNameActivity's edUpdateName and btnUpdateName to the ed_update_name and
 * btn_update_name views, throwing if either is missing from the layout. Button taps pass through a
 * DebouncingOnClickListener, which collapses rapid repeat taps, to target.onClick. unbind sets
 * both fields back to null.
 */
package com.zaltatia.community.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltatia.community.R;

public class UpdateNameActivity$$ViewBinder<T extends UpdateNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_update_name, "field 'edUpdateName'");
    target.edUpdateName = finder.castView(view, R.id.ed_update_name, "field 'edUpdateName'");
    view = finder.findRequiredView(source, R.id.btn_update_name, "field 'btnUpdateName' and method 'onClick'");
    target.btnUpdateName = finder.castView(view, R.id.btn_update_name, "field 'btnUpdateName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.edUpdateName = null;
    target.btnUpdateName = null;
  }
}
