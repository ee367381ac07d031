/*
 * Shows the About screen: a title bar and two tappable rows. One row swaps in the
 * function-description screen in the shared container. The other asks for confirmation, then hands
 * the email shown on screen to a mail app. The companion binding class finds the views and sends
 * the row clicks to loadFucDes and sendEmail.
 */
package com.zalriro.squashspark.profile.fragment;

import android.content.Intent;
import android.net.Uri;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.base.BaseFragment;
import com.zalriro.squashspark.dialog.NegativeButtonListener;
import com.zalriro.squashspark.dialog.PositiveButtonListener;
import com.zalriro.squashspark.dialog.PromptDialog;
import com.zalriro.squashspark.utils.FragmentUtils;

public class AboutFragment extends BaseFragment {
    @BindView(R.id.tv_func)
    TextView tvFunc;

    @BindView(R.id.rl_func)
    RelativeLayout rlFunc;

    @BindView(R.id.tv_email)
    TextView tvEmail;

    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    protected void initView() {
        initTitleBar(getString(R.string.about), R.drawable.ic_back, 0);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.rl_func)
    public void loadFucDes(){
        // Replaces this fragment with a new FuncDescFragment inside R.id.fl_container, passing an
        // empty string as the tag argument of FragmentUtils.switchFragment.
        FragmentUtils.switchFragment(getFragmentManager(),R.id.fl_container, this,FuncDescFragment.newInstance(),"");
    }

    @OnClick(R.id.rl_email)
    public void sendEmail() {
        // The address is read from the displayed text at click time, so whatever tv_email shows
        // becomes the dialog text, the dialog tag and the mail recipient.
        String email = tvEmail.getText().toString();
        PromptDialog dialog = PromptDialog.newInstance(email);
        dialog.show(getFragmentManager(), email);
        // Both listeners dismiss the dialog themselves, so it closes whichever button is pressed.
        dialog.setPositiveButtonClickListener(new PositiveButtonListener() {
            @Override
            public void onPositiveClick() {
                // ACTION_SENDTO with a mailto: URI goes only to apps that handle that scheme, with
                // the recipient already filled in.
                Uri uri = Uri.parse("mailto:" + email);
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.setNegativeButtonClickListener(new NegativeButtonListener() {
            @Override
            public void onNegativeClick() {
                dialog.dismiss();
            }
        });
    }
}
