/*
 * Fills FindFragment's two view fields. bind looks up lv_address and id_swipe_ly in the source
 * view, fails if either is missing, and casts each to its field type. unbind sets both fields back
 * to null, and FindFragment's reply callbacks check for that null to drop late replies.
 */
package com.zaltatia.community.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zaltatia.community.R;
import com.zaltatia.community.utils.AutoSwipeRefreshLayout;
import com.zaltatia.community.utils.MyListView;

public class FindFragment$$ViewBinder<T extends FindFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv_address, "field 'lvAddress'");
    target.lvAddress = (MyListView) finder.castView(view, R.id.lv_address, "field 'lvAddress'");
    view = (View) finder.findRequiredView(source, R.id.id_swipe_ly, "field 'idSwipeLy'");
    target.idSwipeLy = (AutoSwipeRefreshLayout) finder.castView(view, R.id.id_swipe_ly, "field 'idSwipeLy'");
  }

  @Override
  public void unbind(T target) {
    target.lvAddress = null;
    target.idSwipeLy = null;
  }
}
