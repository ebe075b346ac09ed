/*
 * Binds each bidder's name and an editable quotation field, writing what the user types straight
 * back into that bidder's bean field bj. Each row's EditText keeps its current TextWatcher in its
 * tag. When the row is rebound, the old watcher is removed, the new text is set, and only then a
 * fresh watcher tied to the new item is attached.
 */
package com.lantavio.tender.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantavio.tender.R;
import com.lantavio.tender.bean.BaoJiaListBean;

import java.util.ArrayList;
import java.util.List;

public class BaoJiaListAdapter extends BaseQuickAdapter<BaoJiaListBean.DataBean, BaseViewHolder> {
    public BaoJiaListAdapter(int layoutResId, List<BaoJiaListBean.DataBean> data) {
        super(layoutResId, data);

    }
    private static List<String> mEditTextValues = new ArrayList<>();
    @Override
    protected void convert(BaseViewHolder helper,  final BaoJiaListBean.DataBean item) {
        if (item!=null) {
            helper.setText(R.id.tv_name,item.name);
            final EditText editText = helper.getView(R.id.ed_tenderNumber);
            // A recycled row first drops the watcher (kept in its tag) of the bidder it showed
            // before, then shows this bidder's quotation.
            if (editText.getTag() instanceof TextWatcher) {
                editText.removeTextChangedListener((TextWatcher) editText.getTag());
            }
            editText.setText(item.bj);
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // The tag is set right after this watcher is added, and nothing edits the
                    // field in between, so typed text reaches item.bj. The earlier setText runs
                    // before this watcher exists and so is not written back.
                    if (editText.getTag() != null) {
                        item.bj = charSequence.toString();
                        Log.e(TAG, "onTextChanged: "+item.bj );
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            };
            editText.addTextChangedListener(watcher);
            editText.setTag(watcher);
        }
    }
}
