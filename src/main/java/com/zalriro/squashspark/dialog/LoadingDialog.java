/*
 * Shows a 60 dp square dialog window with a transparent background around an image that plays the
 * anim_progress animation. onCreateView inflates the layout and keeps the image, onStart sizes the
 * window, and onViewCreated starts the animation on the kept image.
 */
package com.zalriro.squashspark.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.utils.DensityUtils;

public class LoadingDialog extends DialogFragment {

    private View rootView;
    private ImageView loadingImage;

    public LoadingDialog() {
    }

    public static LoadingDialog newInstance() {
        LoadingDialog fragment = new LoadingDialog();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_loading, container, false);
        // Kept in a field because onViewCreated, which runs after this method returns, attaches
        // the animation to it.
        loadingImage = (ImageView) rootView.findViewById(R.id.iv_loading);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window sizing is done after super.onStart, converting 60 dp to pixels for both sides.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params =window.getAttributes();
        params.height= DensityUtils.dpToPx(getContext(),60);
        params.width= DensityUtils.dpToPx(getContext(),60);
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Animation animation  = AnimationUtils.loadAnimation(getActivity(),R.anim.anim_progress);//加载动画资源文件
        LinearInterpolator lin = new LinearInterpolator();//设置动画效果
        animation.setInterpolator(lin);
        // Attaching and then starting the animation makes the image run it at the constant rate
        // the linear interpolator gives.
        loadingImage.setAnimation(animation);
        animation.start();
    }
}
