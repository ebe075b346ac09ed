/*
 * Lists sub-category files by fileName and registers the download icon for child clicks, so taps
 * reach any item-child click listener set on this adapter.
 */
package com.lantavio.tender.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantavio.tender.R;
import com.lantavio.tender.bean.SubcateFileListBean;

import java.util.List;

public class SubcateFileListAdapter extends BaseQuickAdapter<SubcateFileListBean.DataBean.RecordsBean, BaseViewHolder> {
    public SubcateFileListAdapter(int layoutResId, List<SubcateFileListBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubcateFileListBean.DataBean.RecordsBean item) {
        if (item != null) {
            // Registering by view id on every bind keeps the download icon of a reused row view
            // clickable for whichever record it now shows.
            helper.addOnClickListener(R.id.img_down_file);
            TextView tv_Subcatefiles_Name = helper.getView(R.id.tv_Subcatefiles_Name);
            tv_Subcatefiles_Name.setText(item.fileName);
        }
    }
}
