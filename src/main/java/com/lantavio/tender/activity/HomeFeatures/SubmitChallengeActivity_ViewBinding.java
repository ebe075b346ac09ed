/*
 * Looks up nine views of SubmitChallengeActivity's layout, including title input, submit text, two
 * image views and two containers, and stores each in the activity's matching field. No listeners
 * are attached, so unbind only has to null the fields. The one-argument constructor searches from
 * the window's decor view, which requires the content view to be set already. Each lookup throws
 * if its id is absent or the found view is not of the stated class, so a layout change that drops
 * or retypes one of these views fails at binding time.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

public class SubmitChallengeActivity_ViewBinding implements Unbinder {
    private SubmitChallengeActivity target;

    public SubmitChallengeActivity_ViewBinding(SubmitChallengeActivity target) {
        // Delegates with the decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    public SubmitChallengeActivity_ViewBinding(SubmitChallengeActivity target, View source) {
        this.target = target;

        target.SubmitChallengeTopPad = Utils.findRequiredViewAsType(source, R.id.SubmitChallengeTopPad, "field 'SubmitChallengeTopPad'", FrameLayout.class);
        target.SubmitChallengeTitleBar = Utils.findRequiredViewAsType(source, R.id.SubmitChallengeTitleBar, "field 'SubmitChallengeTitleBar'", ZTTitleBar.class);
        target.ed_title = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'ed_title'", EditText.class);
        target.tv_submint = Utils.findRequiredViewAsType(source, R.id.tv_submint, "field 'tv_submint'", TextView.class);
        target.tv_ts1 = Utils.findRequiredViewAsType(source, R.id.tv_ts1, "field 'tv_ts1'", TextView.class);
        target.img_phtot = Utils.findRequiredViewAsType(source, R.id.img_phtot, "field 'img_phtot'", ImageView.class);
        target.img_addImg = Utils.findRequiredViewAsType(source, R.id.img_addImg, "field 'img_addImg'", ImageView.class);
        target.rela_laout = Utils.findRequiredViewAsType(source, R.id.rela_laout, "field 'rela_laout'", RelativeLayout.class);
        // Field names are used exactly as the activity declares them; the quoted description only
        // labels the exception.
        target.lindrr = Utils.findRequiredViewAsType(source, R.id.lindrr, "field 'lindrr'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SubmitChallengeActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released along with the activity's layout.
        target.SubmitChallengeTopPad = null;
        target.SubmitChallengeTitleBar = null;
        target.ed_title = null;
        target.tv_submint = null;
        target.tv_ts1 = null;
        target.img_phtot = null;
        target.img_addImg = null;
        target.rela_laout = null;
        target.lindrr = null;
    }
}
