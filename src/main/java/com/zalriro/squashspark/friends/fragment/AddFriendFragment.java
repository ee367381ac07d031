/*
 * Screen for adding friends. It offers a search entry that opens SearchActivity, a share-sheet
 * invite, and a list of phone contacts read from the contacts provider. Reading contacts needs
 * READ_CONTACTS. If that permission is held at view setup, or once the import tap has it, loader
 * 100 queries phone rows. onLoadFinished then rebuilds the contacts list with a name, number and
 * avatar for each row, refreshes ContactAdapter and hides the no-contacts panel. Without the
 * permission the panel stays visible until the user taps import, which asks for it with request
 * code 102.
 */
package com.zalriro.squashspark.friends.fragment;

import android.Manifest;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.base.BaseFragment;
import com.zalriro.squashspark.bean.ContactBean;
import com.zalriro.squashspark.friends.SearchActivity;
import com.zalriro.squashspark.friends.adapter.ContactAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class AddFriendFragment extends BaseFragment implements LoaderManager.LoaderCallbacks, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rl_invite)
    RelativeLayout rlInvite;
    @BindView(R.id.iv_invite)
    ImageView ivInvite;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.ll_no_contact)
    LinearLayout llNoContact;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tv_import)
    TextView tvImport;
    /**
     * Created in initView together with contacts; loadContacts uses both.
     */
    private ContactAdapter contactAdapter;
    private List<ContactBean> contacts;

    public static AddFriendFragment newInstance() {
        return new AddFriendFragment();
    }

    @OnClick(R.id.tv_import)
    public void importConnect() {
        readContact();
    }

    /**
     * EasyPermissions calls this method again once request 102 is granted, so the same method both
     * asks for the permission and loads.
     */
    @AfterPermissionGranted(102)
    private void readContact() {
        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.READ_CONTACTS)) {
            recycleView.setVisibility(View.VISIBLE);
            // initLoader reuses loader 100 if it already exists instead of starting a second
            // query.
            getLoaderManager().initLoader(100, null, this);
        } else {
            EasyPermissions.requestPermissions(this, "", 102, Manifest.permission.READ_CONTACTS);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_add_friend;
    }

    @Override
    protected void initView() {
        contacts = new ArrayList<>();
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        contactAdapter = new ContactAdapter(R.layout.item_contact, contacts);
        recycleView.setAdapter(contactAdapter);
        TextView sub = (TextView) inflater.inflate(R.layout.item_sub_title, recycleView, false);
        sub.setText("Invite To Squash Spark");
        contactAdapter.addHeaderView(sub);
        // Unlike readContact, this check never asks: a new screen without the permission shows the
        // empty panel instead of a prompt.
        if (!EasyPermissions.hasPermissions(getContext(), Manifest.permission.READ_CONTACTS)) {
            llNoContact.setVisibility(View.VISIBLE);
        } else {
            recycleView.setVisibility(View.VISIBLE);
            getLoaderManager().initLoader(100, null, this);
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.ll_search)
    public void jumpSearch() {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    @OnClick(R.id.rl_invite)
    public void inviteFriend() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "Try this. It lets you track your squash sport, and will also let us follow each other's activities. Click here to join – it's free: https://www.courtapp.example");
        startActivity(Intent.createChooser(share, "Invite Friend"));
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        CursorLoader loader = null;
        switch (id) {
            case 100:
                String[] projecttion = new String[]{
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,//返回联系人名称，即姓名
                        ContactsContract.CommonDataKinds.Phone.NUMBER,//返回联系人号码
                        ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                };
                // No selection or sort order is given, so every phone row comes back, and a
                // contact with two numbers appears twice.
                loader = new CursorLoader(getContext(), ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projecttion, null, null, null);
                break;
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        loadContacts(loader, (Cursor) data);
    }

    /**
     * Runs on each delivery from loader 100. A null cursor leaves the list and the views as they
     * were.
     */
    public void loadContacts(Loader<Cursor> loader, Cursor cursor) {
        if (cursor != null) {
            // Each load delivers the whole list again.
            contacts.clear();
            if (cursor.getCount() > 0) {
                // Rewinding to -1 lets moveToNext start at the first row even if the cursor was
                // read before.
                cursor.moveToPosition(-1);
                while (cursor.moveToNext()) {
                    // data1, display_name, contact_id and photo_id are the column names behind the
                    // projection constants. Rows without a number are skipped.
                    String number = cursor.getString(cursor.getColumnIndex("data1"));
                    if (TextUtils.isEmpty(number)) continue;
                    ContactBean bean = new ContactBean();
                    String name = cursor.getString(cursor.getColumnIndex("display_name"));
                    Long contactid = cursor.getLong(cursor.getColumnIndex("contact_id"));
                    Bitmap contactBitmap = null;
                    Long photoid = cursor.getLong(cursor.getColumnIndex("photo_id"));
                    // A photo_id of 0 or less gets the default header image instead of a provider
                    // lookup.
                    if (photoid > 0) {
                        // The photo is fetched through the contact's URI built from contact_id,
                        // not from photo_id.
                        Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactid);
                        InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(getContext().getContentResolver(), uri);
                        // decodeStream returns null for a null or undecodable stream, and that
                        // leaves the bean's avatar null.
                        contactBitmap = BitmapFactory.decodeStream(input);
                        if (input != null) {
                            try {
                                input.close();
                            } catch (IOException ignored) {
                            }
                        }
                    } else {
                        contactBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.def_header);
                    }
                    bean.setName(name);
                    bean.setNumber(number);
                    bean.setmAvatas(contactBitmap);
                    contacts.add(bean);
                }
            }
            // Any non-null cursor hides the empty panel, even one with no numbered rows.
            if (llNoContact.getVisibility() == View.VISIBLE) {
                llNoContact.setVisibility(View.GONE);
            }
            contactAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding to EasyPermissions is what makes it re-run readContact through
        // @AfterPermissionGranted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    // Never show a rationale before asking for a permission
    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        return false;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
