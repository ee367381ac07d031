/*
 * Shows device images in a three-column grid and lets the user pick one or several, reporting the
 * choice through the callback in the shared options. The host activity, cast to StorageRequester
 * on attach, is asked from onCreateView to start loading, and the presenter then calls
 * hideProgress, showImages and setFolders. The images and selected lists are changed in place and
 * the adapter is notified, rather than new lists being built. A pick ends at the Done button, at
 * once in single-pick mode, or when a crop result arrives in onActivityResult, and each of these
 * ends by finishing the activity.
 */
package com.zalriro.squashspark.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.imagepicker.adapter.ImageAdapter;
import com.zalriro.squashspark.imagepicker.adapter.ImageFolderAdapter;
import com.zalriro.squashspark.imagepicker.crop.CropActivity;
import com.zalriro.squashspark.imagepicker.model.ImageFolder;
import com.zalriro.squashspark.imagepicker.model.ImageItem;
import com.zalriro.squashspark.imagepicker.view.FolderPopupWindow;
import com.zalriro.squashspark.imagepicker.view.SelectOptions;
import com.zalriro.squashspark.utils.DensityUtils;
import com.zalriro.uikit.toast.UniversalToast;

import java.util.ArrayList;
import java.util.List;

public class SelectFragment extends Fragment implements View.OnClickListener,
        ImagePickerContract.SelectView, ImageAdapter.OnItemClickListener {
    private static final String TAG = SelectFragment.class.getSimpleName();

    /**
     * Set by newInstance and read from onActivityCreated on. Being static, it holds the options
     * from the most recent newInstance call for every instance.
     */
    private static SelectOptions config;

    public static SelectFragment newInstance(SelectOptions option) {

        config = option;
        return new SelectFragment();
    }

    private StorageRequester storageRequester;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private ImagePickerContract.LoaderStarter loader;
    private List<ImageItem> images;
    private ImageAdapter adapter;

    private Toolbar toolbar;

    private TextView categoryText;

    private List<ImageFolder> folders;
    private FolderPopupWindow folderPopup;


    private RelativeLayout footer;
    private TextView previewText;

    private Button commitButton;
    /**
     * Items picked so far, handed to the adapter. toggleSelection never adds to it once its size
     * equals the select count.
     */
    private List<ImageItem> selected;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_iamge_selector, container, false);
        recyclerView = rootView.findViewById(R.id.recycleView);
        progressBar = rootView.findViewById(R.id.pb_empty);

        footer = rootView.findViewById(R.id.footer);
        toolbar = rootView.findViewById(R.id.toolbar);
        categoryText = rootView.findViewById(R.id.tv_category);
        previewText = rootView.findViewById(R.id.tv_preview);
        commitButton = rootView.findViewById(R.id.commit);

        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setTitle("Photo");
        toolbar.setTitleTextColor(ContextCompat.getColor(getContext(), R.color.yellow));
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        categoryText.setText("All Images");

        commitButton.setOnClickListener(this);
        previewText.setOnClickListener(this);

        categoryText.setOnClickListener(this);

        // Asks the host to check the storage permission and start loading. Results arrive later
        // through the SelectView methods, which use the adapter built in onActivityCreated.
        storageRequester.requestExternalStorage();

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        // Reuses preselected images from the options so they are counted from the start. For
        // example, 2 preselected with a limit of 9 shows Done(2/9).
        if (config.getSelectedImages() != null) {
            selected = config.getSelectedImages();
            commitButton.setText((new StringBuilder())
                    .append("Done(")
                    .append(selected.size())
                    .append("/")
                    .append(config.getSelectCount())
                    .append(")").toString());
        } else {
            selected = new ArrayList<>();
        }
        recyclerView.addItemDecoration(new SpaceGridItemDecoration(DensityUtils.dpToPx(getContext(), 1.0F)));

        images = new ArrayList<>();
        // showImages refills this same images list and then notifies the adapter it was handed to,
        // instead of creating a new list.
        adapter = new ImageAdapter(images, selected);
        // A select count of 1 or less means single-pick: there are no checkboxes and no Done
        // button, because a tap alone finishes the pick.
        adapter.setHideCheckBox(config.getSelectCount() <= 1);
        commitButton.setVisibility(config.getSelectCount() <= 1 ? View.GONE : View.VISIBLE);

        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit:
                // Hands the current selection, which may be empty, to the caller's callback and
                // closes the picker.
                config.getCallback().onImagesSelected(selected);
                getActivity().finish();
                break;
            case R.id.tv_category:
                // Folders arrive only with the loaded images, so until setFolders runs a tap on
                // the category does nothing.
                if (folders == null) {
                    break;
                }
                // The popup and its adapter are built once, on first use, over the folders list
                // held at that moment.
                if (folderPopup == null) {
                    folderPopup = new FolderPopupWindow(getActivity(), new FolderPopupWindow.FolderPopupListener() {
                        @Override
                        public void onPopupAttached() {

                        }

                        @Override
                        public void onFolderSelected(FolderPopupWindow popupWindow, ImageFolder folder) {
                            // Marks only the chosen folder as checked, compared by reference. It
                            // then shows that folder's images from the top and puts its name in
                            // the category label.
                            for (ImageFolder f : folders) {
                                f.setChecked(f == folder);
                            }
                            showImages(folder.getImages());
                            categoryText.setText(folder.getName());
                            recyclerView.scrollToPosition(0);
                            folderPopup.dismiss();
                        }

                        @Override
                        public void onPopupDetached() {

                        }
                    });
                    folderPopup.setAdapter(new ImageFolderAdapter(folders));
                }
                int[] location = new int[2];
                footer.getLocationOnScreen(location);
                // Places the popup's bottom edge at the footer's top. With the footer at screen y
                // 1800 and a popup 600 high, it opens at y 1200.
                folderPopup.showAtLocation(footer, Gravity.NO_GRAVITY,
                        location[0],
                        location[1] - folderPopup.getHeight());
                break;

        }
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setLoader(ImagePickerContract.LoaderStarter loader) {
        this.loader = loader;
    }


    @Override
    public void showImages(List<ImageItem> images) {
        // Refills the existing list in place. That list is created in onActivityCreated, so this
        // relies on that method having run.
        if (this.images.size() > 0) {
            this.images.clear();
        }
        this.images.addAll(images);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCameraClick() {

    }

    @Override
    public void setFolders(List<ImageFolder> folders) {
        this.folders = folders;
    }

    @Override
    public void onAttach(Context context) {
        // The host activity must implement StorageRequester, since any other context fails this
        // cast.
        storageRequester = (StorageRequester) context;
        super.onAttach(context);
    }


    interface StorageRequester {
        void requestExternalStorage();
    }


    @Override
    public void onItemClick(int position) {
        toggleSelection(position);
    }

    /**
     * In multi-pick, a tap toggles the tapped item and refreshes only its cell. In single-pick, a
     * tap replaces the selection and ends the pick. Either way, the Done label is rewritten
     * afterwards.
     */
    private void toggleSelection(int position) {
        ImageItem item = adapter.getItem(position);
        int selectLimit = config.getSelectCount();
        if (selectLimit > 1) {
            if (item.isSelect()) {
                item.setSelect(false);
                selected.remove(item);
                adapter.refreshItem(position);
            } else {
                // At the limit, a tap on an unselected item only shows a toast with the limit. For
                // example, a tenth tap with a limit of 9 changes nothing.
                if (selected.size() == selectLimit) {
                    UniversalToast.makeText(getActivity(), (new StringBuilder()).append("最多只能选择 ").append(selectLimit).append(" 张照片").toString(),
                            Toast.LENGTH_SHORT, 0).setGravity(17, 0, 0).show();
                } else {
                    item.setSelect(true);
                    selected.add(item);
                    adapter.refreshItem(position);
                }
            }
        } else {
            // single selection replaces any previous choice and goes straight to cropping
            if (selected.size() > 0) {
                selected.clear();
            }
            selected.add(item);
            // With cropping on, the result comes back through onActivityResult. Otherwise the
            // single item is delivered at once.
            if (config.isCropEnabled()) {
                startCropIfNeeded();
            } else {
                config.getCallback().onImagesSelected(selected);
                getActivity().finish();
            }
        }


        commitButton.setText((new StringBuilder())
                .append("Done(")
                .append(selected.size())
                .append("/")
                .append(config.getSelectCount())
                .append(")").toString());


    }

    private void startCropIfNeeded() {
        // Returns early when nothing is selected or cropping is off, so callers need not check
        // first.
        if (selected.size() == 0 || !config.isCropEnabled())
            return;
        CropActivity.startCrop(this, config);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with request code 3 or 4 and non-null data is used. The item in
        // the Image extra is delivered as a one-item list in place of the earlier selection.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case 3:
            case 4:
                if (data != null) {
                    ImageItem crop = (ImageItem) data.getSerializableExtra("Image");
                    List<ImageItem> result = new ArrayList<>();
                    result.add(crop);
                    config.getCallback().onImagesSelected(result);
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
    }
}
