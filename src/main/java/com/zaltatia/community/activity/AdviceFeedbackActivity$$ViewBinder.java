/*
 * Connects AdviceFeedbackActivity's text field and submit button to the views in its layout and
 * sends button clicks to its onClick. unbind sets both fields back to null.
 */
package com.zaltatia.community.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltatia.community.R;

public class AdviceFeedbackActivity$$ViewBinder<T extends AdviceFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if ed_advice is missing from the layout. The quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.ed_advice, "field 'edAdvice'");
    target.edAdvice = finder.castView(view, R.id.ed_advice, "field 'edAdvice'");
    view = finder.findRequiredView(source, R.id.btn_update_name, "field 'btnUpdateName' and method 'onClick'");
    target.btnUpdateName = finder.castView(view, R.id.btn_update_name, "field 'btnUpdateName'");
    // The debouncing listener drops a second click that comes in too quickly, so one tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.edAdvice = null;
    target.btnUpdateName = null;
  }
}
