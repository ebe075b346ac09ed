/*
 * Binds the three @BindView fields of ContractTemplateActivity by looking up each id in a source
 * view and casting it, and unbind sets those fields back to null.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

public class ContractTemplateActivity_ViewBinding implements Unbinder {
  private ContractTemplateActivity target;

  public ContractTemplateActivity_ViewBinding(ContractTemplateActivity target) {
    // Uses the window's decor view as the source, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ContractTemplateActivity_ViewBinding(ContractTemplateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the id is missing or is of
    // another type.
    target.ContractTemplateTopPad = Utils.findRequiredViewAsType(source, R.id.ContractTemplateTopPad, "field 'ContractTemplateTopPad'", FrameLayout.class);
    target.ContractTemplateTitleBar = Utils.findRequiredViewAsType(source, R.id.ContractTemplateTitleBar, "field 'ContractTemplateTitleBar'", ZTTitleBar.class);
    target.recyc_QualificationFileList = Utils.findRequiredViewAsType(source, R.id.recyc_QualificationFileList, "field 'recyc_QualificationFileList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ContractTemplateActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ContractTemplateTopPad = null;
    target.ContractTemplateTitleBar = null;
    target.recyc_QualificationFileList = null;
  }
}
