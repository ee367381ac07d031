/*
 * Binds FriendProfileFragment's annotated fields to views in the layout and routes clicks on the
 * settings icon and the back arrow to setReletive and back. The constructor assigns every field on
 * the target from the source view and keeps the two clickable views. unbind clears the fields and
 * listeners so the fragment no longer holds the views, and it may be called only once per binding.
 */
package com.zalriro.squashspark.friends.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;
import com.zalriro.uikit.widget.CircleImageView;

public class FriendProfileFragment_ViewBinding<T extends FriendProfileFragment> implements Unbinder {
	/**
	 * Set to null by unbind, which is how a second unbind is detected.
	 */
	protected T target;
	/**
	 * Kept only so that unbind can remove this view's click listener.
	 */
	private View settingsView;
	private View backView;

	@UiThread
	public FriendProfileFragment_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// Each lookup fails with an exception naming the field if the layout lacks the id or the
		// view has another type. The layout and the field declarations must therefore stay in
		// step.
		target.btnEditProfile = Utils.findRequiredViewAsType(source, R.id.btn_edit_profile, "field 'btnEditProfile'", Button.class);
		target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
		target.tvMale = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'tvMale'", TextView.class);
		target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
		target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
		target.tvTrainValue = Utils.findRequiredViewAsType(source, R.id.tv_train_value, "field 'tvTrainValue'", TextView.class);
		target.tvGameValue = Utils.findRequiredViewAsType(source, R.id.tv_game_value, "field 'tvGameValue'", TextView.class);
		target.tvFastSwing = Utils.findRequiredViewAsType(source, R.id.tv_fast_swing, "field 'tvFastSwing'", TextView.class);
		target.tvStrongShot = Utils.findRequiredViewAsType(source, R.id.tv_strong_shot, "field 'tvStrongShot'", TextView.class);
		target.civRaquect = Utils.findRequiredViewAsType(source, R.id.civ_raquect, "field 'civRaquect'", CircleImageView.class);
		target.tvRacquetTitle = Utils.findRequiredViewAsType(source, R.id.tv_racquet_title, "field 'tvRacquetTitle'", TextView.class);
		target.tvRacquetModel = Utils.findRequiredViewAsType(source, R.id.tv_racquet_model, "field 'tvRacquetModel'", TextView.class);
		target.civShoes = Utils.findRequiredViewAsType(source, R.id.civ_shoes, "field 'civShoes'", CircleImageView.class);
		target.tvShoesTitle = Utils.findRequiredViewAsType(source, R.id.tv_shoes_title, "field 'tvShoesTitle'", TextView.class);
		target.tvShoesModel = Utils.findRequiredViewAsType(source, R.id.tv_shoes_model, "field 'tvShoesModel'", TextView.class);
		target.tvRacquetParams = Utils.findRequiredViewAsType(source, R.id.tv_racquet_params, "field 'tvRacquetParams'", TextView.class);
		// The view is fetched first as a plain View so the same object can be cast into the field
		// and also receive the click listener.
		view = Utils.findRequiredView(source, R.id.iv_settings, "field 'ivSettings' and method 'setReletive'");
		target.ivSettings = Utils.castView(view, R.id.iv_settings, "field 'ivSettings'", ImageView.class);
		settingsView = view;
		// The debouncing listener drops further clicks until the main thread has handled the
		// first, so a quick double tap does not open the settings screen twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.setReletive();
			}
		});
		view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
		target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.back();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind finds target null and throws instead of silently passing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.btnEditProfile = null;
		target.tvEmail = null;
		target.tvMale = null;
		target.tvAddress = null;
		target.tvAge = null;
		target.tvName = null;
		target.civHeader = null;
		target.tvTrainValue = null;
		target.tvGameValue = null;
		target.tvFastSwing = null;
		target.tvStrongShot = null;
		target.civRaquect = null;
		target.tvRacquetTitle = null;
		target.tvRacquetModel = null;
		target.civShoes = null;
		target.tvShoesTitle = null;
		target.tvShoesModel = null;
		target.tvRacquetParams = null;
		target.ivSettings = null;
		target.back = null;

		// Removing the listeners drops the anonymous classes that reference the target, so the
		// views no longer point back at the fragment.
		settingsView.setOnClickListener(null);
		settingsView = null;
		backView.setOnClickListener(null);
		backView = null;

		this.target = null;
	}
}
