/*
 * Binds the three views that QualificationActivity uses from its layout onto its fields, and
 * clears them again on unbind.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

public class QualificationActivity_ViewBinding implements Unbinder {
  private QualificationActivity target;

  public QualificationActivity_ViewBinding(QualificationActivity target) {
    // The one-argument form looks up every view under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public QualificationActivity_ViewBinding(QualificationActivity target, View source) {
    this.target = target;

    // Id QualificationTopPa fills field QualificationTopPad; findRequiredViewAsType throws if the
    // layout lacks the id or the view has another type.
    target.QualificationTopPad = Utils.findRequiredViewAsType(source, R.id.QualificationTopPa, "field 'QualificationTopPad'", FrameLayout.class);
    target.QualificationTitleBar = Utils.findRequiredViewAsType(source, R.id.QualificationTitleBar, "field 'QualificationTitleBar'", ZTTitleBar.class);
    target.recyc_QualificationFileList = Utils.findRequiredViewAsType(source, R.id.recyc_QualificationFileList, "field 'recyc_QualificationFileList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QualificationActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.QualificationTopPad = null;
    target.QualificationTitleBar = null;
    target.recyc_QualificationFileList = null;
  }
}
