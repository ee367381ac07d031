/*
 * Connects MyFriendFragment's seven view fields to the inflated layout and routes clicks on the
 * search row and the invitation row to jumpSearch and jumpInvitation. The two clickable views are
 * also kept in this class's own fields, so unbind can detach their listeners after the target's
 * fields are nulled. Construction is meant for the UI thread, and unbind works once.
 */
package com.zalriro.squashspark.friends.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;

public class MyFriendFragment_ViewBinding<T extends MyFriendFragment>
										implements Unbinder
{
	protected T target;

	/**
	 * Held here because target.llSearch is nulled before the listener is removed.
	 */
	private View searchClickView;
	private View invitationClickView;

	@UiThread
	public MyFriendFragment_ViewBinding( final T target, View source )
	{
		this.target = target;

		target.tvSearch = Utils.findRequiredViewAsType( source, R.id.tv_search, "field 'tvSearch'", TextView.class );
		// findRequiredView followed by castView lets the same View object both fill the field and
		// receive the click listener.
		View searchView = Utils.findRequiredView( source, R.id.ll_search, "field 'llSearch' and method 'jumpSearch'" );
		target.llSearch = Utils.castView( searchView, R.id.ll_search, "field 'llSearch'", LinearLayout.class );
		searchClickView = searchView;
		// DebouncingOnClickListener drops clicks that follow a handled one too quickly; doClick
		// calls through the final target captured by this constructor.
		searchView.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View source )
			{
				target.jumpSearch();
			}
		} );

		target.ivInvite = Utils.findRequiredViewAsType( source, R.id.iv_invite, "field 'ivInvite'", ImageView.class );
		target.tvInvite = Utils.findRequiredViewAsType( source, R.id.tv_invite, "field 'tvInvite'", TextView.class );
		View invitationView = Utils.findRequiredView( source, R.id.rl_invite, "field 'rlInvite' and method 'jumpInvitation'" );
		target.rlInvite = Utils.castView( invitationView, R.id.rl_invite, "field 'rlInvite'", RelativeLayout.class );
		invitationClickView = invitationView;
		invitationView.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View source )
			{
				target.jumpInvitation();
			}
		} );

		target.recycleView = Utils.findRequiredViewAsType( source, R.id.recycleView, "field 'recycleView'", RecyclerView.class );
		target.rlEmpty = Utils.findRequiredViewAsType( source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class );
	}

	@Override
	@CallSuper
	public void unbind()
	{
		T target = this.target;
		// Calling unbind a second time throws here.
		if( target == null ) throw new IllegalStateException( "Bindings already cleared." );

		target.tvSearch = null;
		target.llSearch = null;
		target.ivInvite = null;
		target.tvInvite = null;
		target.rlInvite = null;
		target.recycleView = null;
		target.rlEmpty = null;

		// Removing the listeners detaches the anonymous classes, which hold the fragment, from the
		// views.
		searchClickView.setOnClickListener( null );
		searchClickView = null;
		invitationClickView.setOnClickListener( null );
		invitationClickView = null;

		this.target = null;
	}
}
