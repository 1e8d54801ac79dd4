/*
 * Connects MineFragment to its inflated layout: bind finds each view by id in source and stores it
 * in the matching field of target. For seven of those views it also attaches a click listener that
 * forwards to target.onClick, while the name text view is only stored. unbind nulls the same eight
 * fields, so the fields can only be used between a bind and the following unbind.
 */
package com.zaltatia.community.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zaltatia.community.R;

public class MineFragment$$ViewBinder<T extends com.zaltatia.community.fragment.MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached to the same view that was
    // just stored in the field.
    View view;
    // ButterKnife's findRequiredView throws when the id is not found in source, and the quoted
    // text names the field and method in that error, so every id here must exist in the layout
    // being bound.
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon' and method 'onClick'");
    target.userIcon = finder.castView(view, R.id.user_icon, "field 'userIcon'");
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive in quick succession, so a
    // double tap opens one screen or popup, not two.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_setting, "field 'mineSetting' and method 'onClick'");
    target.mineSetting = finder.castView(view, R.id.mine_setting, "field 'mineSetting'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.is_have_news, "field 'isHaveNews' and method 'onClick'");
    target.isHaveNews = finder.castView(view, R.id.is_have_news, "field 'isHaveNews'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_mine_posts, "field 'lyMinePosts' and method 'onClick'");
    target.lyMinePosts = finder.castView(view, R.id.ly_mine_posts, "field 'lyMinePosts'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_mine_info, "field 'lyMineInfo' and method 'onClick'");
    target.lyMineInfo = finder.castView(view, R.id.ly_mine_info, "field 'lyMineInfo'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_mine_share, "field 'lyMineShare' and method 'onClick'");
    target.lyMineShare = finder.castView(view, R.id.ly_mine_share, "field 'lyMineShare'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_mine_update_pass, "field 'lyMineUpdatePass' and method 'onClick'");
    target.lyMineUpdatePass = finder.castView(view, R.id.ly_mine_update_pass, "field 'lyMineUpdatePass'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is looked up without a listener, which matches its absence from the fragment's
    // @OnClick id list.
    view = finder.findRequiredView(source, R.id.tv_uerr_name, "field 'tvUerrName'");
    target.tvUerrName = finder.castView(view, R.id.tv_uerr_name, "field 'tvUerrName'");
  }

  @Override
  public void unbind(T target) {
    // Only the fragment's references are cleared here; the listeners set in bind are not removed
    // from the views.
    target.userIcon = null;
    target.mineSetting = null;
    target.isHaveNews = null;
    target.lyMinePosts = null;
    target.lyMineInfo = null;
    target.lyMineShare = null;
    target.lyMineUpdatePass = null;
    target.tvUerrName = null;
  }
}
