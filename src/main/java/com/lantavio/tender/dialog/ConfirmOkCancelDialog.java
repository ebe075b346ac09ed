/*
 * Builds the whole view in code in onCreateView from three strings that newInstance stores in the
 * arguments Bundle, so the texts survive recreation of the fragment. The listener is a plain
 * field, not saved in the Bundle, so a recreated dialog has none until setOnBtnClickListener is
 * called again, and its buttons then only close it. An Exception thrown by a callback is caught
 * and printed instead of being passed on.
 */
package com.lantavio.tender.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with an OK and a Cancel button (shown through the platform FragmentManager). Either
 * button closes the dialog, then tells the listener: onBtnClick for OK, onBtnCancel for Cancel.
 */
public class ConfirmOkCancelDialog extends DialogFragment {
    /**
     * Bundle keys for the message and the two button texts.
     */
    private static final String MSG = "msg";
    private static final String OK = "ok";
    private static final String CANCEL = "cancel";
    private OnBtnClickListener mListener;

    /**
     * Use this rather than the constructor, so that the texts live in the arguments; a null string
     * shows as empty text.
     */
    public static ConfirmOkCancelDialog newInstance(String msg, String ok, String cancel) {
        ConfirmOkCancelDialog dialog = new ConfirmOkCancelDialog();
        Bundle args = new Bundle();
        args.putString(MSG, msg);
        args.putString(OK, ok);
        args.putString(CANCEL, cancel);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog is null when the fragment is not shown as a dialog; the title bar must be
        // turned off before the content is set.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        // Needs the Bundle set by newInstance.
        Bundle args = getArguments();
        float density = getResources().getDisplayMetrics().density;
        // 20 dp in pixels, truncated: density 1.5 gives 30.
        int pad = (int) (20 * density);

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        root.setBackground(background);
        // The dialog is at least 280 dp wide, whatever the length of the message.
        root.setMinimumWidth((int) (280 * density));

        TextView message = new TextView(getActivity());
        message.setText(args.getString(MSG));
        message.setTextColor(Color.parseColor("#333333"));
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        message.setGravity(Gravity.CENTER);
        message.setPadding(pad, pad, pad, pad);
        root.addView(message, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(getActivity());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (48 * density)));

        TextView cancel = button(args.getString(CANCEL), Color.parseColor("#666666"));
        // Width 0 with weight 1 splits the row evenly: Cancel on the left, OK on the right.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        TextView ok = button(args.getString(OK), Color.parseColor("#1F80E6"));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

        cancel.setOnClickListener(v -> {
            // dismiss runs first, so the dialog closes even if the callback throws.
            dismiss();
            if (mListener != null) {
                try {
                    mListener.onBtnCancel(v);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ok.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                try {
                    mListener.onBtnClick(v);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return root;
    }

    private TextView button(String text, int color) {
        TextView button = new TextView(getActivity());
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    /**
     * Both methods may throw; the click handlers catch any Exception.
     */
    public interface OnBtnClickListener {
        void onBtnClick(View view) throws Exception;

        void onBtnCancel(View view) throws Exception;
    }
}
