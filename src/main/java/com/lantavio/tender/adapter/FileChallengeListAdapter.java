/*
 * Lists uploaded clarification files, each with a thumbnail, title, add time and a colored status
 * label. Taps on the thumbnail are registered as a child click for the hosting screen. The status
 * text and color come from the string status code.
 */
package com.lantavio.tender.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantavio.tender.R;
import com.lantavio.tender.bean.FileChallengeListBean;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.glide.GlideUtils;

import java.util.List;

public class FileChallengeListAdapter extends BaseQuickAdapter<FileChallengeListBean.DataBean, BaseViewHolder> {
    public FileChallengeListAdapter(int layoutResId, List<FileChallengeListBean.DataBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, FileChallengeListBean.DataBean item) {
        if (item!=null){
            TextView tv_clarificationReUpload=  helper.getView(R.id.tv_clarificationReUpload);
            TextView tv_ClarificationIssued=  helper.getView(R.id.tv_ClarificationIssued);
            RelativeLayout re_clarfic=  helper.getView(R.id.re_clarfic);

            ImageView im_phtot=  helper.getView(R.id.img_phtot);

            // Registered as a child click, so the adapter's child click listener receives
            // thumbnail taps together with this row's position.
            helper.addOnClickListener(R.id.img_phtot);

            // The image is loaded through the no-cache loader, and only when a URL is present;
            // else a recycled row's earlier image is cleared.
            if (StringUtils.isNotNull(item.attachementUrl)) {
                GlideUtils.getInstance().loadNoCacheImage(mContext, item.attachementUrl, im_phtot);
            } else {
                Glide.clear(im_phtot);
            }

            if (StringUtils.isNotNull(item.title)){
                helper.setText(R.id.tv_Addendum_Name,item.title);
            }

            // addTime is shown exactly as the bean holds it, with no parsing.
            helper.setText(R.id.tv_NewAddTime,item.addTime);

                // status is dereferenced with equals, so it must be non-null. Codes "0", "1" and
                // "2" map to pending in blue, viewed in green and returned in red. Any other code
                // keeps the recycled row's previous label.
                if (item.status.equals("0")){
                tv_ClarificationIssued.setText("待查看");
                tv_ClarificationIssued.setTextColor(Color.parseColor("#1F80E6"));
            } else if (item.status.equals("1")){
                tv_ClarificationIssued.setText("已查看");
                tv_ClarificationIssued.setTextColor(Color.parseColor("#66FA3A"));
            }else if (item.status.equals("2")){
                tv_ClarificationIssued.setText("已退回");
                tv_ClarificationIssued.setTextColor(Color.parseColor("#F02B2B"));
            }

        }
    }
}
