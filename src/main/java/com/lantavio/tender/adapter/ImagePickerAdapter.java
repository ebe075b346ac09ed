/*
 * Shows a grid of picked images plus, while below the limit, one trailing add cell. setImages
 * copies the given list, appends a blank ImageItem as the add cell when there is room and records
 * that in isAdded; getImages strips that cell again. Each view holder decides in bind whether its
 * position is the add cell or an image. It routes taps to the registered listener with either
 * IMAGE_ITEM_ADD or the row position.
 */
package com.lantavio.tender.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.bean.ImageItem;
import com.lantavio.tender.R;
import com.lantavio.tender.utils.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    private List<ImageItem> mData;
    /**
     * Position reported to onItemClick when the add cell is tapped; being negative, it cannot
     * clash with a real index.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    private LayoutInflater mInflater;
    private Context mContext;
    private int maxImgCount;

    private boolean isAdded;//记录是否已经被添加了"+"图标

    @Override
    public int getItemCount() {
        return mData.size();
    }

    private OnRecyclerViewItemClickListener listener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Example: with maxImgCount 12 and 3 images, the copy has 3 items, so a blank add item is
     * appended and getItemCount becomes 4. With 12 images, none is appended. The caller's list
     * itself is not modified.
     */
    public void setImages(List<ImageItem> data) {
        mData = new ArrayList<>(data);
        if (getItemCount() < maxImgCount) {
            mData.add(new ImageItem());
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        // With the add cell present, the last item is dropped and a new list is returned;
        // otherwise the internal list itself is returned.
        if (isAdded) return new ArrayList<>(mData.subList(0,mData.size()-1));
        else return mData;
    }

    public ImagePickerAdapter(Context mContext, List<ImageItem> data, int maxImgCount){
        this.mContext = mContext;
        this.maxImgCount = maxImgCount;
        this.mInflater = LayoutInflater.from(mContext);
        // maxImgCount must already be set here, because setImages compares the item count against
        // it.
        setImages(data);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.list_item_image,parent,false));
    }

    @Override
    public void onBindViewHolder(final SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }


    /**
     * 根据条件选择加载
     */
    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ImageView img_close;
        private ImageView iv_img;
        private LinearLayout llAddLayout;
        private RelativeLayout rl_img;
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            img_close = itemView.findViewById(R.id.img_close);
            iv_img = itemView.findViewById(R.id.iv_img);
            llAddLayout = itemView.findViewById(R.id.llAddLayout);
            rl_img =  itemView.findViewById(R.id.rl_img);
        }

        public void bind(final int position) {
            itemView.setOnClickListener(this);

            ImageItem item = mData.get(position);
            if (isAdded && position == getItemCount() - 1) {
                rl_img.setVisibility(View.GONE);
                llAddLayout.setVisibility(View.VISIBLE);
                clickPosition = IMAGE_ITEM_ADD;
            } else {
                llAddLayout.setVisibility(View.GONE);
                rl_img.setVisibility(View.VISIBLE);
                // The current time is appended as a query string, so each bind requests a
                // different URL in addition to using the no-cache loader.
                GlideUtils.getInstance().loadNoCacheImage(mContext, item.path + "?" + System.currentTimeMillis(), iv_img);

                img_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onItemCloseClick(position);
                    }
                });
                // clickPosition records what this holder currently shows, so the single itemView
                // listener reports the right index after rebinding.
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null){
                listener.onItemClick(v,clickPosition);
            }
        }
    }

    public interface OnRecyclerViewItemClickListener{
        void onItemClick(View view,int position);
        void onItemCloseClick(int position);
    }


}
