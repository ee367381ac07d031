/*
 * Wraps a subclass's content layout in a pull-to-refresh frame with a Material-style header.
 * onCreateView inflates the shell and the content once and caches them in rootView, then binds and
 * calls initViews and initData on every call. onViewCreated configures the frame. A pull calls
 * onRefresh, and only when getRefreshContentView can no longer scroll up does a pull start.
 */
package com.zalriro.squashspark.base.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.utils.DensityUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

public abstract class BaseRrefreashFragment extends Fragment {

  protected PtrClassicFrameLayout ptrFrameLayout;
  private FrameLayout contentContainer;
  /**
   * Cached across calls to onCreateView, so a recreated fragment view reuses the same views and
   * their state.
   */
  private View rootView;
  private View contentView;
  private MaterialHeader ptrHeader;

  protected abstract int getContentLayoutId();

  protected abstract void initViews();

  protected abstract void onRefresh();

  public abstract View getRefreshContentView();

  protected abstract void initData();

  @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.frag_base_refeash, container, false);
      contentContainer = (FrameLayout) rootView.findViewById(R.id.fl_content);
      // Inflated with a null parent, so the content root's layout_ attributes are not applied; it
      // takes default params from addView.
      contentView = inflater.inflate(getContentLayoutId(), null);
      contentContainer.addView(contentView);
    }
    // Runs even when rootView was reused, so initViews and initData must tolerate being called
    // again.
    ButterKnife.bind(this, rootView);
    initViews();
    initData();
    return rootView;
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ptrFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_refreash);

    ptrFrameLayout.setPtrHandler(new PtrHandler() {
      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        onRefresh();
      }

      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Tests the subclass's scrolling view rather than the frame's own content, so the pull
        // begins only when that view is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, getRefreshContentView(),
            header);
      }
    });
    // Resistance divides finger travel: a 170 px pull moves the header about 100 px. The header
    // must be pulled 1.2 times its height to trigger a refresh.
    float resistance = 1.7f;
    float ratio = 1.2f;
    final MaterialHeader header = new MaterialHeader(getContext());
    header.setColorSchemeColors(new int[]{
        ContextCompat.getColor(getContext(), R.color.window_black_deep),
        ContextCompat.getColor(getContext(), R.color.window_black_light)
    });
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
    PtrFrameLayout.LayoutParams lp = new PtrFrameLayout.LayoutParams(-1, -2);
    header.setLayoutParams(lp);
    header.setPadding(0, DensityUtils.dpToPx(getContext(), 15), 0,
        DensityUtils.dpToPx(getContext(), 10));
    header.setPtrFrameLayout(ptrFrameLayout);

    ptrFrameLayout.setHeaderView(header);
    ptrFrameLayout.setResistance(resistance);
    ptrFrameLayout.setRatioOfHeaderHeightToRefresh(ratio);
    ptrFrameLayout.setDurationToClose(1000);
    // ptrHeader outlives the view, so when onViewCreated runs again the previous header is
    // detached before the new one is added.
    if (ptrHeader != null) {
      ptrFrameLayout.removePtrUIHandler(ptrHeader);
    }
    ptrHeader = header;
    ptrFrameLayout.addPtrUIHandler(header);
    ptrFrameLayout.setDurationToCloseHeader(1500);
    // A refresh fires on release past the threshold rather than on reaching it, and the header
    // stays shown until the refresh completes.
    ptrFrameLayout.setPullToRefresh(false);
    ptrFrameLayout.setKeepHeaderWhenRefresh(true);
  }
}
