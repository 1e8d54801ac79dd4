/*
 * Sets MoreServerActivity's list field from the lv_server view on bind and sets it to null on
 * unbind. No click handlers are attached.
 */
package com.zaltatia.community.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zaltatia.community.R;

public class MoreServerActivity$$ViewBinder<T extends MoreServerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_server, "field 'lvServer'");
    // castView gives back the found view as the field's ListView type.
    target.lvServer = finder.castView(view, R.id.lv_server, "field 'lvServer'");
  }

  @Override public void unbind(T target) {
    target.lvServer = null;
  }
}
