/*
 * Binds each material entry to a row that shows its title and a four-column grid of images taken
 * from its files. On every bind, convert builds a new image list and a new ImagePickerAdapter. It
 * turns each file's downloadUrl into an ImageItem path and hands the filled list to that nested
 * adapter. The fields selImageList, filingDetailsPhotoAdapter and filePhotoListMdatas are replaced
 * on each bind, so afterwards they refer to the row bound last, not to any fixed position.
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
import com.lantavio.tender.bean.MaterialsDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class MaterialsPreviewListAdapter extends BaseQuickAdapter<MaterialsDetailsBean.DataBean, BaseViewHolder> {

    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    public static final int IMAGE_ITEM_ADD = -1;
    private int maxImgCount = 12;               //允许选择图片最大数
    private ImagePickerAdapter filingDetailsPhotoAdapter;
    /**
     * Holds the file entries of the last bound row that had at least one file; binding a row with
     * no files leaves the earlier entries in place.
     */
    private List<MaterialsDetailsBean.DataBean.FilesBean> filePhotoListMdatas = new ArrayList<>();
    int state;
    public MaterialsPreviewListAdapter(int layoutResId, List<MaterialsDetailsBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialsDetailsBean.DataBean item) {
        if (item != null) {
            TextView tvMax = helper.getView(R.id.tv_MaterialsDetailsPicture);
            ImageView im_MaterialsDetailsPicture = helper.getView(R.id.im_MaterialsDetailsPicture);
            RecyclerView recyclerView = helper.getView(R.id.recyc_MaterialsPhotoList);
            helper.setText(R.id.tv_MaterialsDetails_Name, item.title);
            // Making the list and nested adapter anew on each bind means a recycled row view never
            // keeps the grid of the item it showed before.
            selImageList = new ArrayList<>();
            filingDetailsPhotoAdapter = new ImagePickerAdapter(mContext, selImageList, maxImgCount);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(filingDetailsPhotoAdapter);
            // With null or empty files, setImages is skipped and the nested adapter keeps the
            // empty list it was constructed with.
            if (item.files!=null && item.files.size()>0) {
                filePhotoListMdatas.clear();
                for (int i = 0; i < item.files.size(); i++) {
                    ArrayList<ImageItem> images= new ArrayList<>();
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = item.files.get(i).downloadUrl;
                    images.add(imageItem);
                    // Each file adds exactly one ImageItem, so an item with three files ends with
                    // three paths in selImageList, in file order.
                    selImageList.addAll(images);
                    filePhotoListMdatas.add(item.files.get(i));
                }
                if (selImageList != null && selImageList.size() != 0) {
                    filingDetailsPhotoAdapter.setImages(selImageList);
                }
            }
            filingDetailsPhotoAdapter.notifyDataSetChanged();
        }
    }

    public void setState(int state) {
        this.state = state;
    }



    @Override
    public long getItemId(int position) {
        // Uses the position itself as the item id, so an id follows a place in the list rather
        // than a particular entry.
        return position;
    }
}
