/*
 * Binds each profile document type to a row showing its typeName and a four-column grid of images
 * from the userDocInfos download URLs. Every bind constructs a new ImagePickerAdapter over a new
 * image list, fills that list, and then hands the adapter and the row's layout position to
 * SelectMyProfileActivity.setAdapterListener. The adapter-level fields are replaced on each bind,
 * so between binds they hold only the last row's data.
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
import com.lantavio.tender.activity.HomeFeatures.SelectMyProfileActivity;
import com.lantavio.tender.bean.MyProfileListBean;

import java.util.ArrayList;
import java.util.List;

public class SelectMyProfileListAdapter extends BaseQuickAdapter<MyProfileListBean.DataBean, BaseViewHolder> {

    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    public static final int IMAGE_ITEM_ADD = -1;
    private int maxImgCount = 12;               //允许选择图片最大数
    private ImagePickerAdapter filingDetailsPhotoAdapter;
    /**
     * Holds the documents of the last bound row that had any; a later row with null or empty
     * userDocInfos does not clear it.
     */
    private List<MyProfileListBean.DataBean.UserDocInfosBean> filePhotoListMdatas = new ArrayList<>();
    int state;
    public SelectMyProfileListAdapter(int layoutResId, List<MyProfileListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyProfileListBean.DataBean item) {
        if (item != null) {
            TextView tvMax = helper.getView(R.id.tv_MaterialsDetailsPicture);
            ImageView im_MaterialsDetailsPicture = helper.getView(R.id.im_MaterialsDetailsPicture);
            RecyclerView recyclerView = helper.getView(R.id.recyc_MaterialsPhotoList);
            helper.setText(R.id.tv_MaterialsDetails_Name, item.typeName);
            // Building the list and nested adapter on each bind keeps a reused row view from
            // showing images left over from its previous row.
            selImageList = new ArrayList<>();
            filingDetailsPhotoAdapter = new ImagePickerAdapter(mContext, selImageList, maxImgCount);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(filingDetailsPhotoAdapter);
            // When userDocInfos is null or empty, setImages is not called and the grid stays on
            // the empty list given to the constructor.
            if (item.userDocInfos!=null) {
                if (item.userDocInfos.size()>0) {
                    filePhotoListMdatas.clear();
                    for (int i = 0; i < item.userDocInfos.size(); i++) {
                        ArrayList<ImageItem> images= new ArrayList<>();
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = item.userDocInfos.get(i).downloadUrl;
                        images.add(imageItem);
                        // Each document contributes a single ImageItem, so four documents produce
                        // a four-item list holding their downloadUrl paths in order.
                        selImageList.addAll(images);
                        filePhotoListMdatas.add(item.userDocInfos.get(i));

                    }
                    if (selImageList != null && selImageList.size() != 0) {
                        filingDetailsPhotoAdapter.setImages(selImageList);
                    }
                }
            }
            // Called after filling and on every bind, so rebinding a position passes its newer
            // adapter; the position is read from getLayoutPosition when the bind happens.
            SelectMyProfileActivity.setAdapterListener(helper.getLayoutPosition(),filingDetailsPhotoAdapter);
            // Redraws the nested grid from the list as it stands after the fill.
            filingDetailsPhotoAdapter.notifyDataSetChanged();
        }
    }

    public void setState(int state) {
        this.state = state;
    }



    @Override
    public long getItemId(int position) {
        // Returns the position as the id, so an id names a slot in the list rather than a specific
        // entry.
        return position;
    }
}
