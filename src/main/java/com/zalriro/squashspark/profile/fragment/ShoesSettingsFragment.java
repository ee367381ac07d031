/*
 * Edits a shoe record's brand, model and picture. The Shoes passed to newInstance is read back in
 * initData to fill the two text fields and show its picture. Tapping the picture opens
 * PopPhotoActivity; the chosen image comes back as an ImageFolder event, and the next onResume
 * uploads it on its own, apart from the text save. Leaving through the title bar's left button
 * saves brand and model only when they differ from the original and the user confirms in a prompt.
 * A successful text save, and at destroy time a successful picture upload, each post
 * ToggleState(true) on the EventBus.
 */
package com.zalriro.squashspark.profile.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.beans.ImageFolder;
import com.zalriro.squashspark.beans.ToggleState;
import com.zalriro.squashspark.account.AccountManager;
import com.zalriro.squashspark.account.ResultCallback;
import com.zalriro.squashspark.base.BaseFragment;
import com.zalriro.squashspark.data.api.model.Shoes;
import com.zalriro.squashspark.dialog.LoadingDialog;
import com.zalriro.squashspark.dialog.NegativeButtonListener;
import com.zalriro.squashspark.dialog.PositiveButtonListener;
import com.zalriro.squashspark.dialog.PromptDialog;
import com.zalriro.squashspark.imagepicker.model.ImageItem;
import com.zalriro.squashspark.login.PopPhotoActivity;
import com.zalriro.squashspark.utils.glide.GlideHelper;
import com.zalriro.uikit.widget.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shoes Settings Fragment
 */

public class ShoesSettingsFragment extends BaseFragment {

    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.et_shoes_brand)
    EditText etShoesBrand;
    @BindView(R.id.et_shoes_model)
    EditText etShoesModel;

    /**
     * Original record from the arguments; when null, any non-empty brand and model count as a
     * change in onLeftClick.
     */
    private Shoes shoes;

    /**
     * File path of the picked image. onResume uploads it only while headerChanged is also true.
     */
    private String headerPath;
    /**
     * Cleared by a successful upload so later resumes do not send the same file again; after a
     * failed upload it stays true, so the next onResume retries.
     */
    private boolean headerChanged = false;

    /**
     * Set by each successful upload and read by onDestroy to tell listeners the picture changed.
     */
    private boolean shoesPicChanged = false;

    private AccountManager profileApi;

    /**
     * The record is stored under the "shoes" key, which initData reads back.
     */
    public static ShoesSettingsFragment newInstance(Shoes shoes) {
        ShoesSettingsFragment fragment = new ShoesSettingsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("shoes", shoes);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Shows a loading dialog while the request runs. On success it notifies listeners through
     * ToggleState and closes the activity, checking getActivity() because the fragment may have
     * been detached meanwhile; on error it only dismisses the dialog, so the user stays on the
     * screen with the edits.
     */
    private void saveShoes(final String brand, final String modelID) {
        final LoadingDialog dialog = LoadingDialog.newInstance();
        dialog.show(getFragmentManager(), "");
        profileApi.saveShoes(brand, modelID, new ResultCallback<String>() {
            @Override
            public void onResult(String s) {
                dialog.dismiss();
                EventBus.getDefault().post(new ToggleState(true));
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onError(String code, String description) {
                dialog.dismiss();
            }
        });
    }

    private void uploadHeader() {
        final LoadingDialog dialog = LoadingDialog.newInstance();
        dialog.show(getFragmentManager(), "");
        // The string handed to onResult is used as the new picture URL.
        profileApi.uploadShoesIcon(headerPath, new ResultCallback<String>() {
            @Override
            public void onResult(final String s) {
                dialog.dismiss();
                shoesPicChanged = true;
                GlideHelper.with(getContext()).load(s).errorRes(R.drawable.def_header).cloneCropped().into(ivHeader);
                headerChanged = false;
            }

            @Override
            public void onError(String code, String description) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_shoes_settings;
    }

    @OnClick(R.id.iv_header)
    public void changeShoesPic() {
        // The pick result does not come back through this call; it arrives later as an ImageFolder
        // event handled by getHeaderPath.
        startActivity(new Intent(getContext(), PopPhotoActivity.class));
    }

    @Override
    protected void initView() {
        initTitleBar(getString(R.string.shoes_settings), R.drawable.ic_back, 0);
        profileApi = new AccountManager(getContext());
        // Registration is what lets getHeaderPath receive the picker's ImageFolder events.
        registerEventBus();
    }

    @Override
    protected void initData() {
        shoes = getArguments().getParcelable("shoes");
        if (shoes != null) {
            etShoesBrand.setText(shoes.getBrand());
            etShoesModel.setText(shoes.getModel());
            // ic_def_shoes is shown if this URL fails to load, whereas a freshly uploaded picture
            // falls back to def_header.
            GlideHelper.with(getContext()).load(shoes.getPicUrl()).errorRes(R.drawable.ic_def_shoes).cloneCropped().into(ivHeader);
        }
    }

    @Override
    public void onLeftClick() {
        // An empty brand, an empty model or unchanged text all close the screen without saving, so
        // a half-filled form is dropped silently. For example brand "A" with model "" finishes at
        // once, as do a brand and model equal to the originals. The picture is not compared here
        // because it was already uploaded on resume.
        final String brand = etShoesBrand.getText().toString().trim();
        final String model = etShoesModel.getText().toString().trim();
        if (TextUtils.isEmpty(brand)) {
            getActivity().finish();
        } else if (TextUtils.isEmpty(model)) {
            getActivity().finish();
        } else if (shoes != null && TextUtils.equals(shoes.getBrand(), brand) && TextUtils.equals(shoes.getModel(), model)) {
            getActivity().finish();
        } else {
            final PromptDialog promptDialog = PromptDialog.newInstance(getString(R.string.save_change));
            promptDialog.show(getFragmentManager(), null);
            promptDialog.setNegativeButtonClickListener(new NegativeButtonListener() {
                @Override
                public void onNegativeClick() {
                    // Declining keeps the user on the screen with the edits intact rather than
                    // closing it.
                    promptDialog.dismiss();
                }
            });
            promptDialog.setPositiveButtonClickListener(new PositiveButtonListener() {
                @Override
                public void onPositiveClick() {
                    promptDialog.dismiss();
                    saveShoes(brand, model);
                }
            });
        }
    }

    /**
     * Delivered on the main thread. When both a title and images are present, the first image's
     * path wins because it is assigned second. headerChanged is set even if neither gives a path,
     * but onResume also needs headerPath to be non-null before uploading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHeaderPath(ImageFolder imageFolder) {
        if (imageFolder.getTitle() != null) {
            headerPath = imageFolder.getTitle();
        }
        if (imageFolder.getImages() != null && imageFolder.getImages().size() > 0) {
            headerPath = ((ImageItem) imageFolder.getImages().get(0)).getPath();
        }
        headerChanged = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Notifying here lets one event cover any number of uploads made during the visit.
        if (shoesPicChanged) {
            EventBus.getDefault().post(new ToggleState(true));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the picker resumes this fragment, so the upload starts then.
        if (headerChanged && headerPath != null) {
            uploadHeader();
        }
    }
}
