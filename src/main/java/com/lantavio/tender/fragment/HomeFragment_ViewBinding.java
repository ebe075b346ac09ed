/*
 * Connects a HomeFragment to its inflated layout. The constructor fills the fragment's three view
 * fields. Then, for each of 32 clickable ids, it finds the view, keeps it in a field and sets a
 * debouncing listener that calls target.onClick with the clicked view. unbind reverses all of
 * this: it nulls the fragment's fields, removes each listener and drops each kept view, and it
 * refuses a second call. The constructor must run on the root of the already inflated layout, and
 * unbind at most once after that.
 */
package com.lantavio.tender.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sunfusheng.marqueeview.MarqueeView;
import com.lantavio.tender.R;
import com.lantavio.tender.customview.round_banner.RoundBanner;

/**
 * Binds HomeFragment's three view fields and attaches its click listeners. Every listener
 * forwards to HomeFragment.onClick, which switches on the view id.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Fragment this binding fills. unbind sets it to null, and that null is how a later call knows
     * the bindings are already cleared.
     */
    private HomeFragment target;

    /**
     * One field per id in the fragment's OnClick list, held so unbind can remove its listener.
     */
    private View viewCheckEnterprise;
    private View viewEdCompanyName;
    private View viewSignReview;
    private View viewOneClickExpert;
    private View viewReminder;
    private View viewCalculation;
    private View viewMyproject;
    private View viewClarification;
    private View viewCAprocessing;
    private View viewTenderwriting;
    private View viewCheckmargin;
    private View viewAllTenderDocument;
    private View viewAllLawsRegulations;
    private View viewQualificationReviewn;
    private View viewPurchase;
    private View viewComparison;
    private View viewDocument;
    private View viewBIMproduction;
    private View viewDark;
    private View viewChargeCalculation;
    private View viewQualification;
    private View viewTenderannouncement;
    private View viewConstruction;
    private View viewApproval;
    private View viewAllqb;
    private View viewImgCds;
    private View viewLi1;
    private View viewLi2;
    private View viewLi3;
    private View viewLi4;
    private View viewLi5;
    private View viewLi6;

    /**
     * target is final because every anonymous listener below captures it. source is the root view
     * searched for each id. If any lookup throws, the listeners set before it stay attached, and
     * no binding object is returned that could unbind them.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // Reused for every lookup. Each result is copied into its own field before the next lookup
        // overwrites this local, because unbind needs that exact instance.
        View view;
        // The findRequired lookups throw if an id is missing from fragment_new_home or the view
        // has another type.
        target.m_sy_Pad = Utils.findRequiredViewAsType(source, R.id.m_sy_Pad, "field 'm_sy_Pad'", FrameLayout.class);
        // The id tvMsg and the field marqueeText have different names. The quoted text only labels
        // the field in the exception message, so renaming the field does not change which view is
        // found.
        target.marqueeText = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'marqueeText'", MarqueeView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", RoundBanner.class);
        // For click-only ids the lookup checks that the view exists but not its type, since only
        // View.setOnClickListener is needed.
        view = Utils.findRequiredView(source, R.id.CheckEnterprise, "method 'onClick'");
        viewCheckEnterprise = view;
        // Butterknife's DebouncingOnClickListener shares one enabled flag across all its instances
        // and re-enables it by posting to the view. A second click on any of these views before
        // that post runs is therefore dropped instead of calling onClick again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Each anonymous listener holds a reference to target, so until unbind removes the
        // listener, this view keeps the fragment reachable.
        view = Utils.findRequiredView(source, R.id.ed_CompanyName, "method 'onClick'");
        viewEdCompanyName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_sy_SignReview, "method 'onClick'");
        viewSignReview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Some ids are tv_ or img_ views rather than layouts; the lookup ignores the type, and any
        // View accepts a click listener.
        view = Utils.findRequiredView(source, R.id.OneClickExpert, "method 'onClick'");
        viewOneClickExpert = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_sy_reminder, "method 'onClick'");
        viewReminder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_sy_calculation, "method 'onClick'");
        viewCalculation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Adding a clickable id takes three matching edits: a field, a block like this one, and
        // the setOnClickListener(null) and null pair in unbind. Leaving out the unbind pair leaves
        // the fragment referenced from the view.
        view = Utils.findRequiredView(source, R.id.m_sy_Myproject, "method 'onClick'");
        viewMyproject = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_sy_clarification, "method 'onClick'");
        viewClarification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_sy_CAprocessing, "method 'onClick'");
        viewCAprocessing = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_sy_Tenderwriting, "method 'onClick'");
        viewTenderwriting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_sy_Checkmargin, "method 'onClick'");
        viewCheckmargin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_TenderDocument, "method 'onClick'");
        viewAllTenderDocument = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_LawsRegulations, "method 'onClick'");
        viewAllLawsRegulations = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_sy_QualificationReviewn, "method 'onClick'");
        viewQualificationReviewn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_purchase, "method 'onClick'");
        viewPurchase = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.comparison, "method 'onClick'");
        viewComparison = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_sy_Document, "method 'onClick'");
        viewDocument = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_BIMproduction, "method 'onClick'");
        viewBIMproduction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_sy_Dark, "method 'onClick'");
        viewDark = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ChargeCalculation, "method 'onClick'");
        viewChargeCalculation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Qualification, "method 'onClick'");
        viewQualification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Tenderannouncement, "method 'onClick'");
        viewTenderannouncement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_construction, "method 'onClick'");
        viewConstruction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Approval, "method 'onClick'");
        viewApproval = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_allqb, "method 'onClick'");
        viewAllqb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // If an id occurred more than once under source, findViewById would return only one match,
        // and only that view would get a listener.
        view = Utils.findRequiredView(source, R.id.img_cds, "method 'onClick'");
        viewImgCds = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // li_1 through li_6 each keep their own field, so unbind can clear them one by one like
        // the named views.
        view = Utils.findRequiredView(source, R.id.li_1, "method 'onClick'");
        viewLi1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.li_2, "method 'onClick'");
        viewLi2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.li_3, "method 'onClick'");
        viewLi3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.li_4, "method 'onClick'");
        viewLi4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.li_5, "method 'onClick'");
        viewLi5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // After this last lookup every listed view has a listener and the binding is complete.
        view = Utils.findRequiredView(source, R.id.li_6, "method 'onClick'");
        viewLi6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Must be called at most once; a second call throws IllegalStateException because target is
     * already null.
     */
    @Override
    public void unbind() {
        // Copies target into a local so the field can be cleared first while the fragment stays
        // reachable for nulling its fields.
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so a call made during or after this one fails the check
        // above.
        this.target = null;

        // Nulling the three bound fields stops the fragment from holding views of a layout that is
        // being discarded.
        target.m_sy_Pad = null;
        target.marqueeText = null;
        target.mBanner = null;

        // Removing the listener drops the anonymous object that captured target. Nulling the field
        // then drops this binding's hold on the view.
        viewCheckEnterprise.setOnClickListener(null);
        viewCheckEnterprise = null;
        viewEdCompanyName.setOnClickListener(null);
        viewEdCompanyName = null;
        viewSignReview.setOnClickListener(null);
        viewSignReview = null;
        viewOneClickExpert.setOnClickListener(null);
        viewOneClickExpert = null;
        viewReminder.setOnClickListener(null);
        viewReminder = null;
        viewCalculation.setOnClickListener(null);
        viewCalculation = null;
        viewMyproject.setOnClickListener(null);
        viewMyproject = null;
        viewClarification.setOnClickListener(null);
        viewClarification = null;
        viewCAprocessing.setOnClickListener(null);
        viewCAprocessing = null;
        viewTenderwriting.setOnClickListener(null);
        viewTenderwriting = null;
        viewCheckmargin.setOnClickListener(null);
        viewCheckmargin = null;
        viewAllTenderDocument.setOnClickListener(null);
        viewAllTenderDocument = null;
        viewAllLawsRegulations.setOnClickListener(null);
        viewAllLawsRegulations = null;
        viewQualificationReviewn.setOnClickListener(null);
        viewQualificationReviewn = null;
        viewPurchase.setOnClickListener(null);
        viewPurchase = null;
        viewComparison.setOnClickListener(null);
        viewComparison = null;
        // The pairs follow the constructor's order. Each field is used without a null check, which
        // holds because the constructor either set all of them or threw.
        viewDocument.setOnClickListener(null);
        viewDocument = null;
        viewBIMproduction.setOnClickListener(null);
        viewBIMproduction = null;
        viewDark.setOnClickListener(null);
        viewDark = null;
        viewChargeCalculation.setOnClickListener(null);
        viewChargeCalculation = null;
        viewQualification.setOnClickListener(null);
        viewQualification = null;
        viewTenderannouncement.setOnClickListener(null);
        viewTenderannouncement = null;
        viewConstruction.setOnClickListener(null);
        viewConstruction = null;
        viewApproval.setOnClickListener(null);
        viewApproval = null;
        viewAllqb.setOnClickListener(null);
        viewAllqb = null;
        viewImgCds.setOnClickListener(null);
        viewImgCds = null;
        // The six li_ views are released the same way as the rest.
        viewLi1.setOnClickListener(null);
        viewLi1 = null;
        viewLi2.setOnClickListener(null);
        viewLi2 = null;
        viewLi3.setOnClickListener(null);
        viewLi3 = null;
        viewLi4.setOnClickListener(null);
        viewLi4 = null;
        viewLi5.setOnClickListener(null);
        viewLi5 = null;
        // After this last pair the binding holds no view and no fragment, so neither is kept alive
        // through it.
        viewLi6.setOnClickListener(null);
        viewLi6 = null;
    }
}
