/*
 * Shows the company names of the photo list in an editable field, one row per entry, writing the
 * name only when it is present. The selection index is kept for the owning screen and is not
 * consulted while binding.
 */
package com.lantavio.tender.adapter;

import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantavio.tender.R;
import com.lantavio.tender.bean.PhotoCompayListBean;
import com.lantavio.tender.utils.StringUtils;

import java.util.List;

public class CompayNameListAdapter extends BaseQuickAdapter<PhotoCompayListBean.DataBean, BaseViewHolder> {
    public CompayNameListAdapter(int layoutResId, List<PhotoCompayListBean.DataBean> data) {
        super(layoutResId, data);

    }
    private int index = -1;
    public void setSelectPosition(int selectPosition){
        this.index = selectPosition;
    }

    public int getSelPos(){
        return index;
    }
    @Override
    protected void convert(BaseViewHolder helper, PhotoCompayListBean.DataBean item) {
        if (item!=null){
            EditText tv_Annunouce_Name=  helper.getView(R.id.tv_Annunouce_Name);
            // Edits made in the field are not read back into the bean by this adapter.
            if(!StringUtils.isNotNull(item.name)){
            }else {
                helper.setText(R.id.tv_Annunouce_Name,item.name);
            }
        }
    }
}
