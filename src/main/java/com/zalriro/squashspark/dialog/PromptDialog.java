/*
 * Shows a text message under a fixed prompt title and forwards the two dialog buttons to optional
 * listeners. newInstance puts the message into the "content" argument, and initContent reads it
 * back. onConfirm calls the positive listener and onCancel calls the negative one, skipping
 * whichever is unset.
 */
package com.zalriro.squashspark.dialog;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalriro.squashspark.R;

public class PromptDialog extends CommonDialogFragment {

    private PositiveButtonListener positiveListener;
    private NegativeButtonListener negativeListener;

    public static PromptDialog newInstance(String content) {
        PromptDialog dialog = new PromptDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getTitleRes() {
        return R.string.prompt;
    }

    @Override
    protected void initContent(FrameLayout container) {
        String content = getArguments().getString("content");
        // The layout's root view is the TextView itself, so the inflated view is cast and added
        // directly.
        TextView tvPrompt = (TextView) inflater.inflate(R.layout.dialog_prompt, container, false);
        tvPrompt.setText(content);
        container.addView(tvPrompt);
    }

    @Override
    protected void onConfirm() {
        if (positiveListener != null) {
            positiveListener.onPositiveClick();
        }
    }

    @Override
    protected void onCancel() {
        if (negativeListener != null) {
            negativeListener.onNegativeClick();
        }
    }

    public void setNegativeButtonClickListener(NegativeButtonListener listener) {
        this.negativeListener = listener;
    }

    public void setPositiveButtonClickListener(PositiveButtonListener listener) {
        this.positiveListener = listener;
    }
}
