/*
 * Wires every view field that HomeFragment marks with @Bind from an inflated layout, and attaches
 * click listeners that send each tapped view to the fragment's single onClick(View). bind fills
 * twelve fields in turn and hooks listeners on ten of them; banner2 and idListview get no listener
 * here. unbind nulls the same twelve fields. ButterKnife.bind and ButterKnife.unbind drive these
 * two methods, and bind must run before the fragment touches any of these fields.
 */
package com.zaltatia.community.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltatia.community.R;
import com.zaltatia.community.utils.MyListView;
import com.yyydjk.library.BannerLayout;

/**
 * The bound type is generic over HomeFragment, so a subclass of the fragment can reuse this binder
 * for the inherited fields.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each id in source, casts it to the field's declared type and assigns it straight into
   * the target's package-visible field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener below is attached to the view that was
    // just found.
    View view;
    // findRequiredView throws if the layout lacks this id, and the quoted description goes into
    // that error message. A layout change that drops an id therefore fails at bind time, not later
    // with a null field.
    view = finder.findRequiredView(source, R.id.banner2, "field 'banner2'");
    target.banner2 = finder.castView(view, R.id.banner2, "field 'banner2'");
    // The description names both the field and the onClick method, because this one view feeds
    // both of them.
    view = finder.findRequiredView(source, R.id.home_notice, "field 'homeNotice' and method 'onClick'");
    target.homeNotice = finder.castView(view, R.id.home_notice, "field 'homeNotice'");
    // The debouncing listener drops a second tap that comes before it re-enables itself, so a
    // quick double tap starts only one activity or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same target.onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_repaire, "field 'homeRepaire' and method 'onClick'");
    target.homeRepaire = finder.castView(view, R.id.home_repaire, "field 'homeRepaire'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_serve, "field 'homeServe' and method 'onClick'");
    target.homeServe = finder.castView(view, R.id.home_serve, "field 'homeServe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_seasrch, "field 'homeSeasrch' and method 'onClick'");
    target.homeSeasrch = finder.castView(view, R.id.home_seasrch, "field 'homeSeasrch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_fackback, "field 'homeFackback' and method 'onClick'");
    target.homeFackback = finder.castView(view, R.id.home_fackback, "field 'homeFackback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_pay, "field 'homePay' and method 'onClick'");
    target.homePay = finder.castView(view, R.id.home_pay, "field 'homePay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_contacts, "field 'homeContacts' and method 'onClick'");
    target.homeContacts = finder.castView(view, R.id.home_contacts, "field 'homeContacts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_more, "field 'homeMore' and method 'onClick'");
    target.homeMore = finder.castView(view, R.id.home_more, "field 'homeMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No click listener here; onCreateView registers the fragment itself as the list's item-click
    // listener.
    view = finder.findRequiredView(source, R.id.id_listview, "field 'idListview'");
    target.idListview = finder.castView(view, R.id.id_listview, "field 'idListview'");
    view = finder.findRequiredView(source, R.id.tv_choose_community, "field 'tvChooseCommunity' and method 'onClick'");
    target.tvChooseCommunity = finder.castView(view, R.id.tv_choose_community, "field 'tvChooseCommunity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_ercode, "field 'imgErcode' and method 'onClick'");
    target.imgErcode = finder.castView(view, R.id.img_ercode, "field 'imgErcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields that bind set. The click listeners stay attached to the views
   * themselves and are not removed.
   */
  @Override
  public void unbind(T target) {
    target.banner2 = null;
    target.homeNotice = null;
    target.homeRepaire = null;
    target.homeServe = null;
    target.homeSeasrch = null;
    target.homeFackback = null;
    target.homePay = null;
    target.homeContacts = null;
    target.homeMore = null;
    target.idListview = null;
    target.tvChooseCommunity = null;
    target.imgErcode = null;
  }
}
