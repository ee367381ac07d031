/*
 * Lists image folders in a RecyclerView. Each row shows a cover image, the folder name, its path
 * and image count, and a radio indicator taken from the folder's checked flag. The framework's
 * create and bind callbacks delegate to onCreateFolderViewHolder and bindFolderViewHolder. A tap
 * on a row passes that row's ImageFolder to the registered OnFolderClickListener, and the caller
 * is left to update the checked flags and refresh the list.
 */
package com.zalriro.squashspark.imagepicker.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.imagepicker.model.ImageFolder;
import com.zalriro.squashspark.utils.glide.GlideHelper;

import java.util.List;

public class ImageFolderAdapter extends RecyclerView.Adapter {

    private List<ImageFolder> folders;
    private OnFolderClickListener listener;

    public ImageFolderAdapter(List<ImageFolder> folders) {
        this.folders = folders;
    }

    public FolderViewHolder onCreateFolderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mis_list_item_folder, parent, false);
        return new FolderViewHolder(view);
    }

    public void bindFolderViewHolder(FolderViewHolder holder, int position) {
        // Throws if the position is outside the list; the folder is final so the click handler
        // refers to this row's folder.
        final ImageFolder folder = folders.get(position);
        GlideHelper.with(holder.itemView.getContext())
                .load(folder.getAlbumPath())
                .errorRes(R.drawable.mis_default_error)
                .cloneCropped()
                .into(holder.cover);
        holder.name.setText(folder.getName());
        // Joining with an empty string turns the count into text; an int passed straight to
        // setText would be read as a string resource id.
        holder.size.setText("" + folder.getImages().size());
        holder.path.setText(folder.getPath());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFolderClick(folder);
                }
            }
        });
        // The indicator only mirrors isChecked; tapping the row does not change it here.
        holder.indicator.setChecked(folder.isChecked());
    }


    public void setOnFolderClickListener(OnFolderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return folders == null ? 0 : folders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from onCreateFolderViewHolder.
        bindFolderViewHolder((FolderViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateFolderViewHolder(parent, viewType);
    }

    static class FolderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cover)
        ImageView cover;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.path)
        TextView path;
        @BindView(R.id.size)
        TextView size;
        @BindView(R.id.indicator)
        RadioButton indicator;

        public FolderViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView by id.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnFolderClickListener {
        void onFolderClick(ImageFolder folder);
    }

}
