/*
 * Binds the ListView with id lv_all_part_time into ServerDetialActivity's lvServerDetial field
 * through ButterKnife, throwing if the layout lacks it, and sets that field back to null on
 * unbind.
 */
package com.zaltatia.community.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zaltatia.community.R;

public class ServerDetialActivity$$ViewBinder<T extends ServerDetialActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_all_part_time, "field 'lvServerDetial'");
    target.lvServerDetial = finder.castView(view, R.id.lv_all_part_time, "field 'lvServerDetial'");
  }

  @Override public void unbind(T target) {
    target.lvServerDetial = null;
  }
}
