/*
 * Attaches PersonalInformationActivity to its layout. Every required view is looked up by id,
 * fifteen of them are stored in the activity's fields, and six clickable views get forwarding
 * listeners. A view that has both a field and a click, such as tv_area, is found once and used for
 * both, while tv_updateTel and tv_save have only a listener. unbind nulls the fields first, then
 * detaches the six listeners through the views kept here.
 */
package com.lantavio.tender.activity.MineActivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

/**
 * Binds PersonalInformationActivity's views and routes every bound click to its onViewClicked,
 * which switches on the view id. unbind() reverses the binding.
 */
public class PersonalInformationActivity_ViewBinding implements Unbinder {
  private PersonalInformationActivity target;

  /**
   * The six clickable views, kept here because two of them have no activity field and the others'
   * fields are nulled before the listeners are removed.
   */
  private View viewTvArea;
  private View viewTvEducation;
  private View viewTvCompany;
  private View viewTvGetCaptcha;
  private View viewTvUpdateTel;
  private View viewTvSave;

  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    // Searches the whole window through the decor view, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target, View source) {
    // Set once here; unbind uses its null state to refuse a second call.
    this.target = target;

    View view;
    target.PersonalInformationTopPad = Utils.findRequiredViewAsType(source, R.id.PersonalInformationTopPad, "field 'PersonalInformationTopPad'", FrameLayout.class);
    target.PersonalInformationTitleBar = Utils.findRequiredViewAsType(source, R.id.PersonalInformationTitleBar, "field 'PersonalInformationTitleBar'", ZTTitleBar.class);
    target.et_realName = Utils.findRequiredViewAsType(source, R.id.et_realName, "field 'et_realName'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.et_idnumber = Utils.findRequiredViewAsType(source, R.id.et_idnumber, "field 'et_idnumber'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    // One lookup gives the view for both the field and the listener; castView throws, naming the
    // field, if tv_area is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'onViewClicked'");
    target.tv_area = Utils.castView(view, R.id.tv_area, "field 'tv_area'", TextView.class);
    viewTvArea = view;
    // Butter Knife's debouncing listener ignores further clicks until its reset runs on the main
    // thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_education, "field 'tv_education' and method 'onViewClicked'");
    target.tv_education = Utils.castView(view, R.id.tv_education, "field 'tv_education'", TextView.class);
    viewTvEducation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_deptPosition = Utils.findRequiredViewAsType(source, R.id.et_deptPosition, "field 'et_deptPosition'", EditText.class);
    target.et_introduction = Utils.findRequiredViewAsType(source, R.id.et_introduction, "field 'et_introduction'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tv_company' and method 'onViewClicked'");
    target.tv_company = Utils.castView(view, R.id.tv_company, "field 'tv_company'", TextView.class);
    viewTvCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    target.et_newTel = Utils.findRequiredViewAsType(source, R.id.et_newTel, "field 'et_newTel'", EditText.class);
    target.et_captcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'et_captcha'", EditText.class);
    // tv_getCaptcha is declared as a Button, so castView checks for Button here rather than
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_getCaptcha, "field 'tv_getCaptcha' and method 'onViewClicked'");
    target.tv_getCaptcha = Utils.castView(view, R.id.tv_getCaptcha, "field 'tv_getCaptcha'", Button.class);
    viewTvGetCaptcha = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_updateTel has no field in the activity, so the view is looked up only to receive the
    // listener and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_updateTel, "method 'onViewClicked'");
    viewTvUpdateTel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInformationActivity target = this.target;
    // Calling unbind twice throws here instead of failing later on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.PersonalInformationTopPad = null;
    target.PersonalInformationTitleBar = null;
    target.et_realName = null;
    target.et_email = null;
    target.et_idnumber = null;
    target.et_address = null;
    target.tv_area = null;
    target.tv_education = null;
    target.et_deptPosition = null;
    target.et_introduction = null;
    target.tv_company = null;
    target.tv_tel = null;
    target.et_newTel = null;
    target.et_captcha = null;
    target.tv_getCaptcha = null;

    // Each listener captures the activity, so detaching it stops the views from holding the
    // activity after unbind; the view references are then dropped too.
    viewTvArea.setOnClickListener(null);
    viewTvArea = null;
    viewTvEducation.setOnClickListener(null);
    viewTvEducation = null;
    viewTvCompany.setOnClickListener(null);
    viewTvCompany = null;
    viewTvGetCaptcha.setOnClickListener(null);
    viewTvGetCaptcha = null;
    viewTvUpdateTel.setOnClickListener(null);
    viewTvUpdateTel = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
