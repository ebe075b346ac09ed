package com.lantavio.tender.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantavio.tender.R;
import com.lantavio.tender.bean.CompanyNameListBean;
import com.lantavio.tender.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CompanyNameListAdapter extends BaseQuickAdapter<CompanyNameListBean.DataBean, BaseViewHolder> {
    public CompanyNameListAdapter(int layoutResId, List<CompanyNameListBean.DataBean> data) {
        super(layoutResId, data);
    }
    /**
     * -1 means no selection. It is stored unchecked and not read by convert.
     */
    private int index = -1;
    public void setSelectPosition(int selectPosition){
        this.index = selectPosition;
    }

    public int getSelPos(){
        return index;
    }
    @Override
    protected void convert(BaseViewHolder helper, final CompanyNameListBean.DataBean item) {
        if (item!=null){

            // The delete icon and the name both report through the child-click listener.
            helper.addOnClickListener(R.id.im_deleteName);
            helper.addOnClickListener(R.id.tv_compan_Name);

            TextView tv_compan_Name=  helper.getView(R.id.tv_compan_Name);

            CheckBox cb_ViewReceipt=  helper.getView(R.id.cb_ViewReceipt);


            if(!StringUtils.isNotNull(item.corpName)){
            }else {
                helper.setText(R.id.tv_compan_Name,item.corpName);
            }

            // Keeps checkedNames in step with the checkbox. Checking adds corpName and unchecking
            // removes the first equal entry, so rows with the same name share one entry per check.
            // A recycled row shows whether its own name is checked.
            cb_ViewReceipt.setOnCheckedChangeListener(null);
            cb_ViewReceipt.setChecked(checkedNames.contains(item.corpName));
            cb_ViewReceipt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkedNames.add(item.corpName);
                    } else {
                        checkedNames.remove(item.corpName);
                    }
                }
            });
        }
    }
    /**
     * Names of checked companies in check order. getCheckedNames returns this list itself, not a copy,
     * so callers see later changes and clearCheckedNames.
     */
    private List<String> checkedNames = new ArrayList<>();


    public List<String> getCheckedNames() {  //给外面提供一个方法，获取到集合
        return checkedNames;
    }
    public void clearCheckedNames() {
        checkedNames.clear();
    }

}
