/*
 * Binds SearchFragment's six view fields to the inflated layout and sends clicks on the cancel
 * text to cancel(); the fragment sets its editor-action listener itself. unbind nulls the fields,
 * detaches the cancel listener and clears target, so a second call throws.
 */
package com.zalriro.squashspark.friends.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;

public class SearchFragment_ViewBinding<T extends SearchFragment>
										implements Unbinder
{
	protected T target;

	/**
	 * Kept so that unbind can remove the listener after target.tvCancel has been nulled.
	 */
	private View cancelClickView;

	@UiThread
	public SearchFragment_ViewBinding( final T target, View source )
	{
		this.target = target;

		// The search field must be an EditText. findRequiredViewAsType throws, naming the field,
		// if the id is missing or the type differs.
		target.tvSearch = Utils.findRequiredViewAsType( source, R.id.tv_search, "field 'tvSearch'", EditText.class );
		View cancelView = Utils.findRequiredView( source, R.id.tv_cancel, "field 'tvCancel' and method 'cancel'" );
		target.tvCancel = Utils.castView( cancelView, R.id.tv_cancel, "field 'tvCancel'", TextView.class );
		cancelClickView = cancelView;
		// The debounced listener ignores rapid repeat taps and calls cancel on the captured
		// target.
		cancelView.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View source )
			{
				target.cancel();
			}
		} );

		target.recycleView = Utils.findRequiredViewAsType( source, R.id.recycleView, "field 'recycleView'", RecyclerView.class );
		target.ivEmpty = Utils.findRequiredViewAsType( source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class );
		target.tvIntro = Utils.findRequiredViewAsType( source, R.id.tv_intro, "field 'tvIntro'", TextView.class );
		target.rlEmpty = Utils.findRequiredViewAsType( source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class );
	}

	@Override
	@CallSuper
	public void unbind()
	{
		T target = this.target;
		if( target == null ) throw new IllegalStateException( "Bindings already cleared." );

		target.tvSearch = null;
		target.tvCancel = null;
		target.recycleView = null;
		target.ivEmpty = null;
		target.tvIntro = null;
		target.rlEmpty = null;

		cancelClickView.setOnClickListener( null );
		cancelClickView = null;

		this.target = null;
	}
}
