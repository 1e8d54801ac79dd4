/*
 * Sets ContractBookActity's list field from the view in its layout when bind runs and clears it on
 * unbind. The list can only be used between those two calls.
 */
package com.zaltatia.community.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zaltatia.community.R;

/**
 * Binds the list view with id lv_all_part_time to lvContractBook. No click handlers are
 * attached.
 */
public class ContractBookActity$$ViewBinder<T extends ContractBookActity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If lv_all_part_time is missing from the layout, this call throws.
    view = finder.findRequiredView(source, R.id.lv_all_part_time, "field 'lvContractBook'");
    target.lvContractBook = finder.castView(view, R.id.lv_all_part_time, "field 'lvContractBook'");
  }

  @Override public void unbind(T target) {
    target.lvContractBook = null;
  }
}
