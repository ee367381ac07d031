/*
 * Shows phone contacts in a list and lets the user invite each one by text message. The base
 * adapter calls convert once per visible row with that row's ContactBean, and convert fills the
 * row from the bean. It also wires the row's invite button to open the device's SMS composer,
 * addressed to the contact's number, with a prefilled invitation body.
 */
package com.zalriro.squashspark.friends.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.bean.ContactBean;
import com.zalriro.uikit.recycleView.BaseQuickAdapter;
import com.zalriro.uikit.recycleView.BaseViewHolder;

import java.util.List;

public class ContactAdapter extends BaseQuickAdapter<ContactBean, BaseViewHolder> {

    public ContactAdapter(int layoutResId, @Nullable List<ContactBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactBean item) {
        // The final copy is captured by the click listener, so each button sends to the contact
        // its row was last bound to.
        final ContactBean contact = item;
        helper.setImageBitmap(R.id.civ_header, contact.getmAvatas());
        helper.setText(R.id.tv_user_name, contact.getName());
        helper.setText(R.id.tv_number, contact.getNumber());
        // The row view's own context starts the activity, since the adapter keeps no context of
        // its own.
        final Context context = helper.itemView.getContext();
        helper.getView(R.id.tv_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "smsto:" scheme with ACTION_VIEW opens a messaging app addressed to this
                // number, and messaging apps read "sms_body" as the prefilled text.
                Uri smsToUri = Uri.parse("smsto:" + contact.getNumber());
                Intent intent = new Intent(
                        Intent.ACTION_VIEW, smsToUri);
                intent.putExtra("sms_body", "Try this. It lets you track your squash sport, and will also let us follow each other's activities. Click here to join – it's free: https://www.sportapp.example");
                context.startActivity(intent);
            }
        });
    }
}
