/*
 * Shows image folders in a full-width, 300 dp tall popup list. The caller supplies a
 * FolderPopupListener at construction and the ImageFolderAdapter later through setAdapter. Folder
 * taps come back through the adapter into onFolderClick, which forwards them to the listener and
 * refreshes the list. Attach and detach of the content view are reported to the listener as the
 * popup being shown and hidden.
 */
package com.zalriro.squashspark.imagepicker.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.imagepicker.adapter.ImageFolderAdapter;
import com.zalriro.squashspark.imagepicker.model.ImageFolder;
import com.zalriro.squashspark.utils.DensityUtils;

public class FolderPopupWindow extends PopupWindow implements View.OnAttachStateChangeListener, ImageFolderAdapter.OnFolderClickListener {

    private FolderPopupListener listener;
    private ImageFolderAdapter adapter;
    private RecyclerView recyclerView;

    public FolderPopupWindow(Context context, FolderPopupListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_window_folder, null),
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 300.0F));
        this.listener = listener;
        // A background drawable, here fully transparent, is set along with outside touch and focus
        // so that taps outside the popup or the back key dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);

        View contentView = getContentView();
        // Clicks that reach the content view itself dismiss the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView.addOnAttachStateChangeListener(this);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_popup_folder);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void onFolderClick(ImageFolder imageFolder) {
        if (listener != null) {
            listener.onFolderSelected(this, imageFolder);
        }
        // The listener may have moved the check to this folder.
        adapter.notifyDataSetChanged();
    }

    /**
     * Must be called before any folder click arrives, because onFolderClick calls
     * notifyDataSetChanged on this adapter.
     */
    public void setAdapter(ImageFolderAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        this.adapter.setOnFolderClickListener(this);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (listener != null) {
            listener.onPopupAttached();
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (listener != null) {
            listener.onPopupDetached();
        }

    }

    public interface FolderPopupListener {
        void onPopupDetached();

        void onFolderSelected(FolderPopupWindow popupWindow, ImageFolder imageFolder);

        void onPopupAttached();
    }
}
