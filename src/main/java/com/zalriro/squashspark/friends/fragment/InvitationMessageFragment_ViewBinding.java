/*
 * Binds the fragment's RecyclerView field from the inflated layout and releases it in unbind; the
 * constructor is meant for the UI thread, and unbind works only once.
 */
package com.zalriro.squashspark.friends.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;

public class InvitationMessageFragment_ViewBinding<T extends InvitationMessageFragment>
										implements Unbinder
{
	protected T target;
	
	@UiThread
	public InvitationMessageFragment_ViewBinding( T target, View source )
	{
		this.target = target;

		// findRequiredViewAsType throws if the id is absent or the view is not a RecyclerView, and
		// names the field in the message.
		target.recycleView = Utils.findRequiredViewAsType( source, R.id.recycleView, "field 'recycleView'", RecyclerView.class );
	}

	@Override
	@CallSuper
	public void unbind()
	{
		T target = this.target;
		// A second unbind call fails here, because the first call clears target at its end.
		if( target == null ) throw new IllegalStateException( "Bindings already cleared." );

		target.recycleView = null;

		this.target = null;
	}
}
