/*
 * Shows a grid of video thumbnails built from a list of file paths and, in edit mode, lets the
 * user tick items for selection. RecyclerView calls onCreateViewHolder and onBindViewHolder, which
 * forward to createHolder and bindHolder. Each holder wires its checkbox to the shared
 * checkedPaths set and the selection listener, and wires its thumbnail to the play screen.
 * setEditMode and setAllSelected change the editable and selectAll flags and then redraw every
 * row, so each bind rebuilds checkbox state from those flags and checkedPaths.
 */
package com.zalriro.squashspark.play.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.refactor.library.SmoothCheckBox;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.play.VideoListActivity;
import com.zalriro.squashspark.play.VideoPlayActivity;
import com.zalriro.squashspark.utils.DensityUtils;
import com.zalriro.squashspark.utils.glide.GlideHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.xutils.common.util.LogUtil;

public class VideoListAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<String> videoPaths;
    /**
     * When false, checkboxes are hidden and a thumbnail tap opens the player; when true,
     * checkboxes show and taps on the thumbnail do nothing.
     */
    private boolean editable = false;
    /**
     * While true, every bound row shows as checked no matter what checkedPaths holds; it is reset
     * to false when edit mode ends.
     */
    private boolean selectAll = false;
    /**
     * Paths ticked one at a time; being a set, ticking the same path twice keeps a single entry.
     * The checkbox listener adds and removes entries, and both mode setters can clear it.
     */
    private Set<String> checkedPaths = new HashSet<>();
    private VideoListActivity.SelectionListener checkListener;

    public VideoListAdapter(Activity activity, List<String> videoPaths, VideoListActivity.SelectionListener checkListener) {
        this.activity = activity;
        this.videoPaths = videoPaths;
        this.checkListener = checkListener;
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType)
    {
        return new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_video, parent, false));
    }

    public void bindHolder(MyViewHolder holder, int i)
    {
        // The path is prefixed with the file scheme so the image loads from local storage, with
        // the default image shown until it is ready.
        GlideHelper.with(activity).load("file://" + videoPaths.get(i)).placeholder(R.drawable.def_header).into(holder.thumbnail);
        if (editable) {
            holder.checkBox.setVisibility(View.VISIBLE);
            if (selectAll) {
                holder.checkBox.setChecked(true);
            }
            else {
                // Holders are reused across rows, so the checked state is set explicitly on every
                // bind rather than left from the previous row.
                holder.checkBox.setChecked(checkedPaths.contains(videoPaths.get(i)));
            }
        }
        else {
            holder.checkBox.setVisibility(View.GONE);
        }
    }

    public void setEditMode(boolean editable) {
        this.editable = editable;
        // Leaving edit mode drops all selection, so the next time editing starts nothing is
        // ticked.
        if (!this.editable) {
            selectAll = false;
            checkedPaths.clear();
        }
        // Rebinds all rows so checkbox visibility and state follow the new flags.
        notifyDataSetChanged();
    }

    public void setAllSelected(boolean selected) {
        // Changing select-all either way discards individual ticks; turning it off after it was on
        // leaves every row unchecked rather than restoring earlier picks.
        if (this.selectAll != selected)
            checkedPaths.clear();
        this.selectAll = selected;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        return videoPaths.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindHolder((MyViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Listeners are set once per holder in the constructor and look up the row's position only
     * when an event fires.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        private ImageView thumbnail;
        private SmoothCheckBox checkBox;
        public MyViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.iv_video);
            checkBox = (SmoothCheckBox) itemView.findViewById(R.id.check_box);

            SmoothCheckBox.OnCheckedChangeListener onCheckChangeListener = new SmoothCheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                    // The position is read at event time because the holder may now show a
                    // different row than when it was created.
                    int position = getAdapterPosition();
                    String videoPath = videoPaths.get(position);
                    if (isChecked) {
                        checkedPaths.add(videoPath);
                    } else {
                        checkedPaths.remove(videoPath);
                    }
                    LogUtil.d("===onCheckChange==" + videoPath+":"+isChecked);
                    if (checkListener != null) {
                        // The listener gets each single change, not the whole set.
                        checkListener.onSelectionChanged(videoPath, isChecked);
                    }
                }
            };

            View.OnClickListener onThumbnailClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!editable) {
                        int position = getAdapterPosition();
                        Intent intent = new Intent(activity, VideoPlayActivity.class);
                        // the video file sits next to its thumbnail with the same base name
                        intent.putExtra("videoUrl", videoPaths.get(position).replace(".jpg", ".mp4"));
                        intent.putExtra("videoTitle", "");
                        intent.putExtra("from", "VideoListActivity");
                        activity.startActivity(intent);
                    }
                }
            };

            checkBox.setOnCheckedChangeListener(onCheckChangeListener);

            thumbnail.setOnClickListener(onThumbnailClickListener);

            // Each thumbnail becomes a square a quarter of the screen width after a 32dp margin is
            // taken off. For example, a 1080px-wide screen with a margin value of 96 gives (1080 -
            // 96) / 4 = 246px per side, and integer division drops any remainder.
            Point deviceSize = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(deviceSize);
            ViewGroup.LayoutParams params = thumbnail.getLayoutParams();
            int margin = DensityUtils.dpToPx(activity, 32.0F);
            params.width = (deviceSize.x - margin)/4;
            params.height = (deviceSize.x - margin)/4;
            thumbnail.setLayoutParams(params);

        }
    }

}
