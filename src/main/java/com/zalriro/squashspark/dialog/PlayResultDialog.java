/*
 * Asks for a match result through three radio buttons and reports it as a code string. Each
 * button's click handler records its code in result and checks only its own button. onConfirm
 * sends result to the value listener, and onCancel calls the negative-button listener, each only
 * when one is set.
 */
package com.zalriro.squashspark.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.BindView;

import com.zalriro.squashspark.R;

public class PlayResultDialog extends CommonDialogFragment {

    @BindView(R.id.dialog_radio_win)
    RadioButton dialogRadioWin;
    @BindView(R.id.dialog_radio_loss)
    RadioButton dialogRadioLoss;

    /**
     * Defaults to "0", the code the win button sets, so confirming without a tap reports that
     * code.
     */
    private String result = "0";
    private DialogValueListener listener;

    RadioButton notRadio;
    private NegativeButtonListener negativeListener;


    public static PlayResultDialog newInstance() {
        PlayResultDialog dialog = new PlayResultDialog();
        return dialog;
    }

    @Override
    protected int getTitleRes() {
        return R.string.prompt_dialog;
    }

    @Override
    protected void initContent(FrameLayout container) {
        View view = inflater.inflate(R.layout.dialog_play_result, container, false);
        // Looked up directly here even though two of these fields are also bound by annotation;
        // notRadio is found only this way.
        dialogRadioWin = (RadioButton) view.findViewById(R.id.dialog_radio_win);
        dialogRadioLoss = (RadioButton) view.findViewById(R.id.dialog_radio_loss);
        notRadio = (RadioButton) view.findViewById(R.id.dialog_radio_not);
        // The codes are: win "0", loss "1", not "2". Each handler sets all three checked states
        // itself, so exactly one button stays checked after any click.
        dialogRadioWin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                result = "0";
                dialogRadioWin.setChecked(true);
                dialogRadioLoss.setChecked(false);
                notRadio.setChecked(false);
            }
        });

        dialogRadioLoss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                result = "1";
                dialogRadioLoss.setChecked(true);
                dialogRadioWin.setChecked(false);
                notRadio.setChecked(false);
            }
        });

        notRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                result = "2";
                dialogRadioLoss.setChecked(false);
                dialogRadioWin.setChecked(false);
                notRadio.setChecked(true);
            }
        });

        container.addView(view);
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            listener.onValueSelected(result);
        }
    }

    @Override
    protected void onCancel() {
        // Cancel forwards to negativeListener only; this method does not dismiss.
        if (negativeListener != null) {
            negativeListener.onNegativeClick();
        }
    }


    public void setNegativeButtonClickListener(NegativeButtonListener listener) {
        this.negativeListener = listener;
    }

    public void setOnDialogSelectedValueListener(DialogValueListener listener) {
        this.listener = listener;
    }

}
