package com.zalriro.squashspark.imagepicker.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.imagepicker.model.ImageItem;
import com.zalriro.squashspark.imagepicker.view.SquaredImageView;
import com.zalriro.squashspark.utils.glide.GlideHelper;

import java.util.List;

/**
 * Grid adapter for picking images. An item's checked state is taken from the selected list each
 * time it is bound.
 */
public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ImageItem> images;
    private OnItemClickListener listener;
    private boolean hideCheckBox;
    private List<ImageItem> selectedImages;

    public ImageAdapter(List<ImageItem> images, List<ImageItem> selectedImages) {
        this.images = images;
        this.selectedImages = selectedImages;
    }

    /**
     * Only positions below getItemCount() are refreshed, so an index from a list that has since
     * shrunk is dropped.
     */
    public void refreshItem(int position) {
        int costomPosition = 0;
        costomPosition = position;
        if (getItemCount() > costomPosition)
            notifyItemChanged(costomPosition);
    }

    /**
     * 隐藏 CheckBox
     *
     * @param hideCheckBox
     */
    public void setHideCheckBox(boolean hideCheckBox) {
        this.hideCheckBox = hideCheckBox;
    }

    public ImageItem getItem(int position) {
        return images.get(position);
    }

    @Override
    public int getItemCount() {
        // A null image list counts as empty.
        return images == null ? 0 : images.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same view type, so onCreateViewHolder always builds an
        // ImageViewHolder.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ImageViewHolder) {
            ImageItem image = getItem(position);
            // An item whose path matches a selected entry is marked selected on the ImageItem
            // itself. This loop only sets the flag and never clears it. Selected entries must have
            // a non-null path.
            if (selectedImages.size() > 0) {
                for (ImageItem i : selectedImages) {
                    if (i.getPath().equals(image.getPath())) {
                        image.setSelect(true);
                    }
                }
            }
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            imageViewHolder.checkmark.setVisibility(hideCheckBox ? View.GONE : View.VISIBLE);
            imageViewHolder.checkmark.setChecked(image.isSelect());
            imageViewHolder.mask.setVisibility(image.isSelect() ? View.VISIBLE : View.GONE);
            GlideHelper.with(imageViewHolder.itemView.getContext())
                    .load(image.getPath())
                    .cloneCropped()
                    .placeholder(R.drawable.mis_default_error).into(imageViewHolder.image);
        }
        // The listener field is read at click time, so one set after binding still applies. The
        // position is the one captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // A click at position 0 calls onCameraClick and then onItemClick as well.
                    if (position == 0) {
                        listener.onCameraClick();
                    }
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mis_list_item_image, parent, false);
        return new ImageViewHolder(view);
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        private SquaredImageView image;
        private View mask;
        private CheckBox checkmark;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = (SquaredImageView) itemView.findViewById(R.id.image);
            mask = itemView.findViewById(R.id.mask);
            checkmark = (CheckBox) itemView.findViewById(R.id.checkmark);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Click callbacks for the grid. Position 0 also fires onCameraClick.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onCameraClick();
    }
}
