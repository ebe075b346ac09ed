/*
 * Connects a LawsRegulationsActivity to its layout by looking up three required views by id under
 * the source view and storing them in the activity's fields. There are no click bindings, so
 * unbind only nulls those fields; it may run once, and a second call throws IllegalStateException.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

public class LawsRegulationsActivity_ViewBinding implements Unbinder {
  private LawsRegulationsActivity target;

  public LawsRegulationsActivity_ViewBinding(LawsRegulationsActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public LawsRegulationsActivity_ViewBinding(LawsRegulationsActivity target, View source) {
    this.target = target;

    target.LawsRegulationsTopPad = Utils.findRequiredViewAsType(source, R.id.LawsRegulationsTopPad, "field 'LawsRegulationsTopPad'", FrameLayout.class);
    target.LawsRegulationsTitleBar = Utils.findRequiredViewAsType(source, R.id.LawsRegulationsTitleBar, "field 'LawsRegulationsTitleBar'", ZTTitleBar.class);
    target.recyc_QualificationFileList = Utils.findRequiredViewAsType(source, R.id.recyc_QualificationFileList, "field 'recyc_QualificationFileList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LawsRegulationsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LawsRegulationsTopPad = null;
    target.LawsRegulationsTitleBar = null;
    target.recyc_QualificationFileList = null;
  }
}
