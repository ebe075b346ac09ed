/*
 * Attaches GuideActivity's three bound views from its layout and sends clicks on tv_experience to
 * onViewClicked, undoing both in unbind.
 */
package com.lantavio.tender.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantavio.tender.R;

/**
 * Binds GuideActivity's views and routes the tv_experience click to onViewClicked.
 */
public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  /**
   * Kept so that unbind can remove the click listener after the target's fields are cleared.
   */
  private View viewTvExperience;

  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
    target.tvGuidePage = Utils.findRequiredViewAsType(source, R.id.tv_guide_page, "field 'tvGuidePage'", TextView.class);
    // tv_experience is bound both as a field and as a click source, so it is fetched once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_experience, "field 'tvExperience' and method 'onViewClicked'");
    target.tvExperience = Utils.castView(view, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    viewTvExperience = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpGuide = null;
    target.tvGuidePage = null;
    target.tvExperience = null;

    // Removing the listener drops the reference to the activity that the anonymous class holds.
    viewTvExperience.setOnClickListener(null);
    viewTvExperience = null;
  }
}
