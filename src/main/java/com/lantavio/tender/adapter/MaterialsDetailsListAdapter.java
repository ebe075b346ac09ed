/*
 * Shows each material item with its title and a nested four-column image grid. On every bind it
 * builds a fresh ImagePickerAdapter from the item's file download URLs and attaches it to the
 * row's RecyclerView. It then registers that adapter with ProjectSignActivity under the row's
 * layout position, so that screen can reach the grid of a given row.
 */
package com.lantavio.tender.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.bean.ImageItem;
import com.lantavio.tender.R;
import com.lantavio.tender.activity.HomeFeatures.ProjectSignActivity;
import com.lantavio.tender.bean.MaterialsDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class MaterialsDetailsListAdapter extends BaseQuickAdapter<MaterialsDetailsBean.DataBean, BaseViewHolder> {
    public MaterialsDetailsListAdapter(int layoutResId, List<MaterialsDetailsBean.DataBean> data) {
        super(layoutResId, data);
    }
    public static final int IMAGE_ITEM_ADD = -1;

    private ImagePickerAdapter filingDetailsPhotoAdapter;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片

    private int maxImgCount = 12;               //允许选择图片最大数

    /**
     * Stored by setState but not read in convert.
     */
    int state;
    @Override
    protected void convert(BaseViewHolder helper,   MaterialsDetailsBean.DataBean item) {
        if (item!=null){

            TextView tv_MaterialsDetailsPicture=  helper.getView(R.id.tv_MaterialsDetailsPicture);
            ImageView im_MaterialsDetailsPicture=  helper.getView(R.id.im_MaterialsDetailsPicture);
            RecyclerView recyler_view=  helper.getView(R.id.recyc_MaterialsPhotoList);

            helper.setText(R.id.tv_MaterialsDetails_Name,item.title);

            // The grid starts from an empty list, so the new adapter holds just the add cell until
            // files are loaded below.
            selImageList = new ArrayList<>();

            filingDetailsPhotoAdapter = new ImagePickerAdapter(mContext, selImageList, maxImgCount);

            recyler_view.setLayoutManager(new GridLayoutManager(mContext, 4));

            recyler_view.setHasFixedSize(true);

            recyler_view.setAdapter(filingDetailsPhotoAdapter);

            if (item.files!=null&&item.files.size()>0){
                // Cleared for each bound item that has files, so this list ends up holding only
                // the files of the last such item bound.
                filePhotoListMdatas.clear();

                for (int j = 0; j < item.files.size(); j++) {

                    ArrayList<ImageItem> images = new ArrayList<>();

                    ImageItem imageItem = new ImageItem();

                    imageItem.path = item.files.get(j).downloadUrl;

                    images.add(imageItem);

                    selImageList.addAll(images);

                    filePhotoListMdatas.add(item.files.get(j));
                }

                if(selImageList!=null&&selImageList.size()!=0) {
                    // setImages copies selImageList again; this is needed because the constructor
                    // made its own copy while the list was still empty. For example, 3 files give
                    // 3 images plus the add cell, and 12 files give no add cell.
                    filingDetailsPhotoAdapter.setImages(selImageList);
                }
            }
            // 将每个Adapter根据position对应好
            ProjectSignActivity.setAdapterListener(helper.getLayoutPosition(),filingDetailsPhotoAdapter);

            filingDetailsPhotoAdapter.notifyDataSetChanged();
        }
    }

    private List<MaterialsDetailsBean.DataBean.FilesBean> filePhotoListMdatas = new ArrayList<>();


    public void setState(int state) {
        this.state = state;
    }

    /**
     * The position serves as the item id; RecyclerView only uses these ids when stable ids are
     * enabled.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
