/*
 * Connects the five views of the FileChallengeActivity layout to its fields by id and clears them
 * again on unbind. It registers no click listeners, so unbind only sets the fields to null after
 * clearing its own target.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

public class FileChallengeActivity_ViewBinding implements Unbinder {
  private FileChallengeActivity target;

  public FileChallengeActivity_ViewBinding(FileChallengeActivity target) {
    // Searches from the decor view, so any id in the window's content can be reached.
    this(target, target.getWindow().getDecorView());
  }

  public FileChallengeActivity_ViewBinding(FileChallengeActivity target, View source) {
    this.target = target;

    target.FileChallengeATopPad = Utils.findRequiredViewAsType(source, R.id.FileChallengeATopPad, "field 'FileChallengeATopPad'", FrameLayout.class);
    target.FileChallengeATitleBar = Utils.findRequiredViewAsType(source, R.id.FileChallengeATitleBar, "field 'FileChallengeATitleBar'", ZTTitleBar.class);
    // These lookups throw if an id is missing or the view has another type, so the layout must
    // contain every bound view.
    target.FileChallengeListRefresh = Utils.findRequiredViewAsType(source, R.id.FileChallengeListRefresh, "field 'FileChallengeListRefresh'", SmartRefreshLayout.class);
    target.recyc_FileChallengeList = Utils.findRequiredViewAsType(source, R.id.recyc_FileChallengeList, "field 'recyc_FileChallengeList'", RecyclerView.class);
    target.tv_challenge = Utils.findRequiredViewAsType(source, R.id.tv_challenge, "field 'tv_challenge'", TextView.class);
  }

  @Override
  public void unbind() {
    FileChallengeActivity target = this.target;
    // A repeated unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.FileChallengeATopPad = null;
    target.FileChallengeATitleBar = null;
    target.FileChallengeListRefresh = null;
    target.recyc_FileChallengeList = null;
    target.tv_challenge = null;
  }
}
