/*
 * Binds SimpleInfoFragment's five TextView fields to the inflated layout and nulls them on unbind;
 * no click listeners are set.
 */
package com.zalriro.squashspark.friends.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;

public class SimpleInfoFragment_ViewBinding<T extends SimpleInfoFragment>
										implements Unbinder
{
	protected T target;

	@UiThread
	public SimpleInfoFragment_ViewBinding( T target, View source )
	{
		this.target = target;

		// Each lookup throws, naming the field in the message, if the id is missing or the view is
		// not a TextView.
		target.tvGender = Utils.findRequiredViewAsType( source, R.id.tv_gender, "field 'tvGender'", TextView.class );
		target.tvHanded = Utils.findRequiredViewAsType( source, R.id.tv_handed, "field 'tvHanded'", TextView.class );
		target.tvBirthday = Utils.findRequiredViewAsType( source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class );
		target.tvHeight = Utils.findRequiredViewAsType( source, R.id.tv_height, "field 'tvHeight'", TextView.class );
		target.tvWeight = Utils.findRequiredViewAsType( source, R.id.tv_weight, "field 'tvWeight'", TextView.class );
	}

	@Override
	@CallSuper
	public void unbind()
	{
		T target = this.target;
		// A second unbind throws here, because the first call clears target at its end.
		if( target == null ) throw new IllegalStateException( "Bindings already cleared." );

		target.tvGender = null;
		target.tvHanded = null;
		target.tvBirthday = null;
		target.tvHeight = null;
		target.tvWeight = null;

		this.target = null;
	}
}
