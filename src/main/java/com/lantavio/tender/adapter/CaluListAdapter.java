/*
 * Fills one row per calculation result with its name, quotation and score, all set as given with
 * no formatting. A selected position can be stored and read back by the screen that owns the list.
 */
package com.lantavio.tender.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantavio.tender.R;
import com.lantavio.tender.bean.CalulationListBean;

import java.util.List;

public class CaluListAdapter extends BaseQuickAdapter<CalulationListBean.DataBean, BaseViewHolder> {
    public CaluListAdapter(int layoutResId, List<CalulationListBean.DataBean> data) {
        super(layoutResId, data);
    }
    /**
     * -1 means no selection. setSelectPosition stores any value unchecked, and convert never reads
     * it, so changing it does not redraw rows.
     */
    private int index = -1;
    public void setSelectPosition(int selectPosition){
        this.index = selectPosition;
    }

    public int getSelPos(){
        return index;
    }
    @Override
    protected void convert(BaseViewHolder helper, CalulationListBean.DataBean item) {
        // A null entry leaves the recycled row's earlier texts in place.
        if (item!=null){
            helper.setText(R.id.tv_danwei,item.name);
            helper.setText(R.id.tv_ConsultingFeePrepare,item.quotation);
            helper.setText(R.id.tv_ConsultingFeePrepareProcess,item.score);
        }
    }
}
