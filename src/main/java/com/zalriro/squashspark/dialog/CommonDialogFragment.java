/*
 * Base for dialogs that share a title, a content area and cancel and confirm buttons. onCreateView
 * inflates the shared layout, sets the title from getTitleRes and passes the content frame to
 * initContent, where the subclass inflates and adds its own view. onViewCreated then wires the
 * buttons to onConfirm and onCancel. onStart makes the window background transparent and fixes its
 * width at 307 dp, with the height wrapping the content.
 */
package com.zalriro.squashspark.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.utils.DensityUtils;

/**
 * CommonDialogFragment
 * <p>
 * 通用的dialog 包含标题,内容,取消,确认
 */

public abstract class CommonDialogFragment extends DialogFragment {

    /**
     * Saved in onCreateView before initContent runs, so subclasses can inflate their content with
     * it.
     */
    protected LayoutInflater inflater;
    private TextView cancelView;
    /**
     * Read only in onCreateView, so it must be set before the view is created for the buttons to
     * be hidden.
     */
    public boolean hideButtons;
    private TextView titleView;
    private TextView okView;
    private FrameLayout contentLayout;
    private LinearLayout buttonLayout;
    private View rootView;

    protected abstract int getTitleRes();

    protected abstract void initContent(FrameLayout frameLayout);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.dialog_common, container, false);
        contentLayout = (FrameLayout) rootView.findViewById(R.id.fl_dialog_content);
        cancelView = (TextView) rootView.findViewById(R.id.tv_dialog_cancel);
        titleView = (TextView) rootView.findViewById(R.id.tv_dialog_title);
        okView = (TextView) rootView.findViewById(R.id.tv_dialog_ok);
        // getTitleRes is called here, so any state it reads, such as a type set through a setter,
        // must be in place before the view is created.
        titleView.setText(getTitleRes());

        buttonLayout = (LinearLayout) rootView.findViewById(R.id.ll_btn_content);
        if (hideButtons) {
            buttonLayout.setVisibility(View.GONE);
        }

        initContent(contentLayout);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        //背景透明
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        // Window widths are in pixels, so dpToPx converts 307 dp for the screen's density.
        params.width = DensityUtils.dpToPx(getContext(), 307.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes((android.view.WindowManager.LayoutParams) params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
            }
        });
    }

    /**
     * Does nothing by default, so a subclass that does not override it leaves the dialog open on
     * confirm.
     */
    protected void onConfirm() {
    }

    /**
     * Subclasses that override this must dismiss the dialog themselves if they still want it
     * closed.
     */
    protected void onCancel() {
        dismiss();
    }
}
