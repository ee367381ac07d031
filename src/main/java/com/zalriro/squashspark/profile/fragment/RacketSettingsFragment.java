/*
 * Lets the user edit a racket's brand, model, selection label and picture, and saves them through
 * AccountManager. initData fills the views from the Racket passed to newInstance and seeds
 * racketSelection from it. Two EventBus events then change the state: an ImageFolder sets
 * headerPath and headerPending, which onResume turns into an upload, and a LabelHolder replaces
 * racketSelection and its shown text. The left title button either finishes the activity or, when
 * the filled-in values differ from the stored racket, asks before saving. A successful save posts
 * ToggleState(true) right away, and an uploaded picture causes the same post from onDestroy.
 */
package com.zalriro.squashspark.profile.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.account.AccountManager;
import com.zalriro.squashspark.account.ResultCallback;
import com.zalriro.squashspark.beans.ImageFolder;
import com.zalriro.squashspark.beans.LabelHolder;
import com.zalriro.squashspark.beans.ToggleState;
import com.zalriro.squashspark.base.BaseFragment;
import com.zalriro.squashspark.data.api.model.Racket;
import com.zalriro.squashspark.dialog.LoadingDialog;
import com.zalriro.squashspark.dialog.NegativeButtonListener;
import com.zalriro.squashspark.dialog.PositiveButtonListener;
import com.zalriro.squashspark.dialog.PromptDialog;
import com.zalriro.squashspark.imagepicker.model.ImageItem;
import com.zalriro.squashspark.login.PopPhotoActivity;
import com.zalriro.squashspark.login.fragment.RacquetFragment;
import com.zalriro.squashspark.profile.RacketSettingsActivity;
import com.zalriro.squashspark.utils.FragmentUtils;
import com.zalriro.squashspark.utils.LabelMapper;
import com.zalriro.squashspark.utils.glide.GlideHelper;
import com.zalriro.uikit.widget.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RacketSettingsFragment extends BaseFragment {
    /**
     * Created in initData; every save and upload call goes through this instance.
     */
    private AccountManager dataManager;
    /**
     * Stored racket read from the arguments; it may be null, and then onLeftClick prompts whenever
     * brand and model are both filled.
     */
    private Racket racket;
    /**
     * Local path of the picked image, set in getHeaderPath and sent by uploadHeader.
     */
    private String headerPath;
    /**
     * Label sent with the save and compared in onLeftClick; seeded from the stored racket and
     * replaced by each LabelHolder event.
     */
    private String racketSelection;
    /**
     * Set after a successful upload so that onDestroy posts ToggleState(true).
     */
    private boolean headerUpdated;
    /**
     * True from an ImageFolder event until an upload succeeds, so a failed upload is tried again
     * on every later onResume.
     */
    private boolean headerPending;

    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.et_racquet_brand)
    EditText etRacquetBrand;
    @BindView(R.id.et_racquet_model)
    EditText etRacquetModel;
    @BindView(R.id.tv_selection)
    TextView tvSelection;
    @BindView(R.id.rl_selection)
    RelativeLayout rlSelection;
    /**
     * Assigned in onAttach only when the host is a RacketSettingsActivity; onLeftClick and
     * onSelectionRacquet read its isFirstLogin flag.
     */
    private RacketSettingsActivity activity;

    /**
     * Stores the racket under the "racquet" key that initData reads back; a null racket yields
     * empty fields.
     */
    public static RacketSettingsFragment newInstance(Racket racket) {
        RacketSettingsFragment fragment = new RacketSettingsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("racquet", racket);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows a loading dialog and sends brand, model and the current racketSelection. On success it
     * finishes the host and posts ToggleState(true). On error it only closes the dialog, so the
     * user stays on the screen with the edits intact.
     */
    private void saveRacquet(String brand, String model) {
        LoadingDialog loadingDialog = LoadingDialog.newInstance();
        loadingDialog.show(getFragmentManager(), "");
        dataManager.saveRacket(
                brand, model, racketSelection, new ResultCallback<String>() {
                    @Override
                    public void onResult(String o) {
                        loadingDialog.dismiss();
                        // The callback can arrive after the fragment has been detached, when
                        // getActivity returns null.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        EventBus.getDefault().post(new ToggleState(true));
                    }

                    @Override
                    public void onError(String code, String msg) {
                        loadingDialog.dismiss();
                    }
                }
        );
    }

    /**
     * On success the returned string is loaded as the picture into ivHeader, with def_header as
     * fallback, and headerPending is cleared. On error headerPending stays true, so the next
     * onResume uploads the same path again.
     */
    private void uploadHeader() {
        LoadingDialog loadingDialog = LoadingDialog.newInstance();
        loadingDialog.show(getFragmentManager(), "");
        dataManager.uploadRacketIcon(headerPath, new ResultCallback<String>() {
            @Override
            public void onResult(String message) {
                loadingDialog.dismiss();
                headerUpdated = true;
                GlideHelper.with(getContext())
                        .load(message)
                        .errorRes(R.drawable.def_header)
                        .cloneCropped()
                        .into(ivHeader);
                headerPending = false;
            }

            @Override
            public void onError(String code, String msg) {
                loadingDialog.dismiss();
            }
        });
    }

    // Asks whether to save when brand, model or selection differ from the stored racket.
    @Override
    public void onLeftClick() {
        // In the first-login flow the screen closes without any save prompt.
        if (activity.isFirstLogin) {
            getActivity().finish();
            return;
        }

        String brand = etRacquetBrand.getText().toString().trim();
        String model = etRacquetModel.getText().toString().trim();

        // An empty brand or an empty model closes the screen without saving, so only a fully
        // filled form reaches the prompt; for example brand "Head" with an empty model just
        // finishes.
        if (TextUtils.isEmpty(brand)) {
            getActivity().finish();
        } else if (TextUtils.isEmpty(model)) {
            getActivity().finish();
        } else if (racket != null && TextUtils.equals(racket.getBrand(), brand) && TextUtils.equals(racket.getModel(), model) && TextUtils.equals(racket.getRacketSelection(), racketSelection)) {
            getActivity().finish();
        } else {
            // Positive saves the trimmed brand and model captured above; negative only closes the
            // prompt and keeps the screen open.
            final PromptDialog prompt = PromptDialog.newInstance(getString(R.string.save_change));
            prompt.show(getFragmentManager(), "");
            prompt.setPositiveButtonClickListener(new PositiveButtonListener() {
                @Override
                public void onPositiveClick() {
                    prompt.dismiss();
                    saveRacquet(brand, model);
                }
            });
            prompt.setNegativeButtonClickListener(new NegativeButtonListener() {
                @Override
                public void onNegativeClick() {
                    prompt.dismiss();
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_racket_settings;
    }

    @OnClick(R.id.iv_header)
    public void changeImage() {
        // Starts the picker with no extras and without requesting a result; nothing is read back
        // from the Intent here.
        Intent intent = new Intent(getContext(), PopPhotoActivity.class);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHeaderPath(ImageFolder folder) {
        if (folder.getTitle() != null) {
            headerPath = folder.getTitle();
        }
        if (folder.getImages() != null && folder.getImages().size() > 0) {
            headerPath = ((ImageItem) folder.getImages().get(0)).getPath();
        }

        headerPending = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRacquet(LabelHolder holder) {
        if (holder != null) {
            racketSelection = holder.getLabel();
            tvSelection.setText(LabelMapper.getRacquetLabel(racketSelection, getContext()));
        }
    }

    @Override
    protected void initView() {
        initTitleBar(getString(R.string.racquet_settings), R.drawable.ic_back, 0);
        // Without registration, getHeaderPath and getRacquet would receive no ImageFolder or
        // LabelHolder events.
        registerEventBus();
    }

    @Override
    protected void initData() {
        dataManager = new AccountManager(getContext());
        racket = getArguments().getParcelable("racquet");
        if (racket != null) {
            // The stored picture falls back to ic_def_raquect, while an uploaded one falls back to
            // def_header.
            GlideHelper.with(getContext())
                    .load(racket.getPicUrl())
                    .errorRes(R.drawable.ic_def_raquect)
                    .cloneCropped()
                    .into(ivHeader);
            etRacquetBrand.setText(racket.getBrand());
            etRacquetModel.setText(racket.getModel());
            // Seeding the selection lets an untouched screen compare equal in onLeftClick.
            this.racketSelection = racket.getRacketSelection();
            tvSelection.setText(LabelMapper.getRacquetLabel(racket.getRacketSelection(), getContext()));
        }
    }

    @Override
    public void onAttach(Context context) {
        // The cast assumes the host is an Activity; for any other Activity type the activity field
        // stays unset.
        Activity activity1 = (Activity) context;
        if (activity1 instanceof RacketSettingsActivity) {
            activity = ((RacketSettingsActivity) activity1);
        }
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This post happens whether or not the racket itself was saved.
        if (headerUpdated) {
            EventBus.getDefault().post(new ToggleState(true));
        }
    }

    // Uploads a newly picked header image once we return from the photo picker.
    @Override
    public void onResume() {
        super.onResume();
        if (headerPending && headerPath != null) {
            uploadHeader();
        }
    }

    @OnClick(R.id.rl_selection)
    public void onSelectionRacquet() {
        // Falls back to "0" when the stored racket has no selection. The value comes from the
        // stored racket, not from a label chosen since then.
        String racquetSelection = "0";
        if (racket != null && !TextUtils.isEmpty(racket.getRacketSelection())) {
            racquetSelection = racket.getRacketSelection();
        }

        String brand = "";
        String model = "";
        // In the first-login flow the selection screen opens only when brand and model are both
        // filled, and both are passed on; otherwise empty strings are passed.
        if (activity.isFirstLogin) {
            brand = etRacquetBrand.getText().toString().trim();
            model = etRacquetModel.getText().toString().trim();
            if (TextUtils.isEmpty(brand) || TextUtils.isEmpty(model)) {
                return;
            }
        }

        // Replaces this fragment in fl_container with RacquetFragment under the tag "selection".
        FragmentUtils.switchFragment(getFragmentManager(),
                R.id.fl_container,
                this, RacquetFragment.newInstance(
                        racquetSelection,
                        brand,
                        model), "selection");
    }
}
