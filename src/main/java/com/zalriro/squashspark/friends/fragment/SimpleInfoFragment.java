/*
 * Displays a friend's gender, handedness, birthday, height and weight from a FriendInfo passed in
 * the fragment arguments. newInstance stores the info under "info". initView reads it back, maps
 * gender and handedness to labels through LabelMapper, and formats height and weight in the units
 * chosen in SettingsStore.
 */
package com.zalriro.squashspark.friends.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.account.SettingsStore;
import com.zalriro.squashspark.base.BaseFragment;
import com.zalriro.squashspark.data.api.model.FriendInfo;
import com.zalriro.squashspark.utils.LabelMapper;
import com.zalriro.squashspark.utils.UnitConverter;

public class SimpleInfoFragment extends BaseFragment
{
	@BindView( R.id.tv_gender )
	TextView tvGender;
	@BindView( R.id.tv_handed )
	TextView tvHanded;
	@BindView( R.id.tv_birthday )
	TextView tvBirthday;
	@BindView( R.id.tv_height )
	TextView tvHeight;
	@BindView( R.id.tv_weight )
	TextView tvWeight;
	private String gender, handed, birthday;
	private String height, weight;
	private SettingsStore settings;
	
	/**
	 * initView reads back the "info" argument stored here.
	 */
	public static SimpleInfoFragment newInstance( FriendInfo info )
	{
		SimpleInfoFragment fragment = new SimpleInfoFragment();
		Bundle args = new Bundle();
		args.putParcelable( "info", info );
		fragment.setArguments(args);
		
		return fragment;
	}
	
	@Override
	protected int getLayoutId()
	{
		return R.layout.frag_simple_info;
	}

	@Override
	protected void initView()
	{
		FriendInfo info = getArguments().getParcelable( "info" );
		settings = new SettingsStore( getContext() );
		
		tvGender.setText( LabelMapper.getGenderLabel( info.getGender(), getContext() ) );
		gender = info.getGender();
		tvGender.setText( LabelMapper.getGenderLabel( gender, getContext() ) );
		handed = info.getHanded();
		tvHanded.setText( LabelMapper.getHandednessLabel( handed, getContext() ) );
		birthday = info.getBirthday();
		tvBirthday.setText( birthday );
		height = info.getHeight();
		weight = info.getWeight();
		// unit 0: show feet/inches and pounds
		if( settings.getUnit() == 0 )
		{
			// Height and weight are parsed as floats here, and a non-numeric string throws
			// NumberFormatException. For example, 180 cm is 70.87 in, shown as 5'11", and 182 cm
			// is 71.65 in, shown as 6'0".
			float inches = UnitConverter.centimetersToInches( Float.valueOf( height ) );
			// Rounding before dividing keeps the remainder between 0 and 11, so the inch part
			// never reaches 12.
			int remainder = Math.round( inches ) % 12;
			tvHeight.setText( Math.round( inches ) / 12 + "'" + remainder + "\"" );
			// The int cast truncates rather than rounds, so a converted 154.9 shows as 154lbs.
			tvWeight.setText( (int)( UnitConverter.kilogramsToPounds( Float.valueOf( weight ) ) ) + "lbs" );
		}
		else
		{
			// Any other unit value shows the raw strings with cm and kg appended, without parsing,
			// so "180" becomes "180cm".
			tvHeight.setText( height + "cm" );
			tvWeight.setText( weight + "kg" );
		}
	}

	@Override
	protected void initData()
	{
		
	}
}
