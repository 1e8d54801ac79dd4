/*
 * Binds RepaireActivty's eight view fields to its layout and sends clicks on the time row, the
 * submit button and the phone row to the activity's onClick. bind finds each view by id, casts it
 * into the field's declared type, and attaches a debouncing listener to the three clickable views.
 * unbind sets all eight fields back to null. The activity's response handlers write into these
 * fields, so bind must have run first.
 */
package com.zaltatia.community.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltatia.community.R;

public class RepaireActivty$$ViewBinder<T extends RepaireActivty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.repaire_name, "field 'repaireName'");
    target.repaireName = finder.castView(view, R.id.repaire_name, "field 'repaireName'");
    view = finder.findRequiredView(source, R.id.repaire_phone, "field 'repairePhone'");
    target.repairePhone = finder.castView(view, R.id.repaire_phone, "field 'repairePhone'");
    // repaireTime is a LinearLayout, so the whole row is the click target. The cast type comes
    // from the field, so a layout view of a different type makes castView fail.
    view = finder.findRequiredView(source, R.id.repaire_time, "field 'repaireTime' and method 'onClick'");
    target.repaireTime = finder.castView(view, R.id.repaire_time, "field 'repaireTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.repaire_question, "field 'repaireQuestion'");
    target.repaireQuestion = finder.castView(view, R.id.repaire_question, "field 'repaireQuestion'");
    view = finder.findRequiredView(source, R.id.btn_repaire, "field 'btnRepaire' and method 'onClick'");
    target.btnRepaire = finder.castView(view, R.id.btn_repaire, "field 'btnRepaire'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // register_user_btn gets no listener here; the activity only uses it as a TextView to show the
    // community phone number.
    view = finder.findRequiredView(source, R.id.register_user_btn, "field 'registerUserBtn'");
    target.registerUserBtn = finder.castView(view, R.id.register_user_btn, "field 'registerUserBtn'");
    // The listener goes on the same view just stored in lyRepaireTel, the row that starts a phone
    // call.
    view = finder.findRequiredView(source, R.id.ly_repaire_tel, "field 'lyRepaireTel' and method 'onClick'");
    target.lyRepaireTel = finder.castView(view, R.id.ly_repaire_tel, "field 'lyRepaireTel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
    target.tvTel = finder.castView(view, R.id.tv_tel, "field 'tvTel'");
  }

  /**
   * Clears every field that bind set, so the activity keeps no reference to the view tree; none of
   * them may be used after this.
   */
  @Override public void unbind(T target) {
    target.repaireName = null;
    target.repairePhone = null;
    target.repaireTime = null;
    target.repaireQuestion = null;
    target.btnRepaire = null;
    target.registerUserBtn = null;
    target.lyRepaireTel = null;
    target.tvTel = null;
  }
}
