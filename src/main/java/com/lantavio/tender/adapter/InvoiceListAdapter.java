/*
 * Lists invoice requests. Each row shows the project name with a fee kind, the invoice title, tax
 * number, invoice type and amount, each behind a fixed label. A status stamp image is chosen from
 * the string status code.
 */
package com.lantavio.tender.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantavio.tender.R;
import com.lantavio.tender.bean.InvoiceListBean;
import com.lantavio.tender.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class InvoiceListAdapter extends BaseQuickAdapter<InvoiceListBean.DataBean.RecordsBean, BaseViewHolder> {
    public InvoiceListAdapter(int layoutResId, List<InvoiceListBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    private ArrayList<String> allCountries = new ArrayList<String>();

    @Override
    protected void convert(BaseViewHolder helper, InvoiceListBean.DataBean.RecordsBean item) {
        if (item!=null){

            ImageView img_state=  helper.getView(R.id.img_state);

            // Each field is written only when present; the row is cleared first, so a missing value
            // shows blank rather than a recycled row's earlier text.
            helper.setText(R.id.tv_Invoice_Name, "").setText(R.id.tv_entName, "").setText(R.id.tv_entCode, "")
                    .setText(R.id.tv_invType, "").setText(R.id.tv_invAmount, "");
            if(StringUtils.isNotNull(item.projectName)){
                // payType "1" appends the platform usage fee label. Any other value, null
                // included, appends the tender document fee label, since "1".equals accepts null.
                helper.setText(R.id.tv_Invoice_Name, item.projectName + ("1".equals(item.payType) ? "项目平台使用费" : "项目标书款"));
            }

            if(StringUtils.isNotNull(item.entName)){
                helper.setText(R.id.tv_entName,"发票抬头: " +item.entName);
            }

            if(StringUtils.isNotNull(item.entCode)){
                helper.setText(R.id.tv_entCode, "纳税人识别号: " +item.entCode);
            }

            String invType = item.invType;

            // invType "1" is the electronic plain invoice and "2" is the special VAT invoice.
            // Other values leave tv_invType blank.
            if(StringUtils.isNotNull(invType)){

            if (invType.equals("1")){
                helper.setText(R.id.tv_invType, "发票类型: " +"电子增值税普通发票");
            }else if (invType.equals("2")){
                helper.setText(R.id.tv_invType, "发票类型: " +"增值税专用发票");
            }
            }

            if(StringUtils.isNotNull(item.invAmount)){
                // The amount is shown as stored, followed by 元; for example, 120.5 appears as
                // "开票金额: 120.5元".
                helper.setText(R.id.tv_invAmount, "开票金额: " +item.invAmount+"元");
            }

            // status is dereferenced with equals, so it must be non-null. "0", "1" and "2" pick
            // the not_kaiju, kaiju and bohui images, and any other code keeps the recycled row's
            // image.
            if (item.status.equals("0")){
                img_state.setImageResource(R.mipmap.not_kaiju);
            }else if (item.status.equals("1")){
                img_state.setImageResource(R.mipmap.kaiju);
            }else if (item.status.equals("2")){
                img_state.setImageResource(R.mipmap.bohui);
            }
        }
    }

    // 比较Spinner中的值，如果是默认值就选取之
    private void setSpinnerDefaultValue(Spinner spinner, String value) {
        SpinnerAdapter adapter = spinner.getAdapter();
        int n = adapter.getCount();
        for (int i = 0; i < n; i++) {
            if (TextUtils.equals(value, adapter.getItem(i).toString())) {
                spinner.setSelection(i, true);
                break;
            }
        }
    }
}
