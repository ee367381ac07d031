/*
 * Works out which user to show from the intent, fetches that user through FriendPresenter, and
 * picks the fragment for fl_container from the relation type the server returns. Loading runs only
 * when the container is empty, so a recreated activity keeps its restored fragment without a
 * second request. A failed request shows an error toast and leaves the screen empty.
 */
package com.zalriro.squashspark.friends;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.account.FriendPresenter;
import com.zalriro.squashspark.account.ResultCallback;
import com.zalriro.squashspark.base.activity.BaseActivity;
import com.zalriro.squashspark.data.api.model.FriendInfoBean;
import com.zalriro.squashspark.data.api.model.RankItem;
import com.zalriro.squashspark.friends.fragment.FriendProfileFragment;
import com.zalriro.squashspark.friends.fragment.FriendProfileNullFragment;
import com.zalriro.squashspark.friends.fragment.StudentProfieFragment;
import com.zalriro.squashspark.utils.FragmentUtils;
import com.zalriro.uikit.toast.UniversalToast;

/**
 * Another user's profile. Opened with "userID" (ranking, friend list) or "rankItem" (search); the
 * user is loaded from the server and the relation picks the page: friend ("0") or coach ("1")
 * FriendProfileFragment, student ("2") StudentProfieFragment, no relation
 * FriendProfileNullFragment with its add-friend button.
 */
public class FriendProfileActivity extends BaseActivity {

    private RankItem rankItem;
    private String userID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rankItem = getIntent().getParcelableExtra("rankItem");
        // A search result's RankItem takes priority over a plain "userID" extra. Either way, the
        // same id is used for the request and passed to the fragments.
        userID = rankItem != null ? rankItem.getUserID() : getIntent().getStringExtra("userID");
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            loadUser();
        }
    }

    private void loadUser() {
        new FriendPresenter(this).loadSocialUser(userID, new ResultCallback<FriendInfoBean>() {
            @Override
            public void onResult(FriendInfoBean bean) {
                // The response can arrive after the user has left the screen, so the result is
                // dropped rather than adding a fragment to a finishing activity.
                if (isFinishing()) {
                    return;
                }
                showProfile(bean);
            }

            @Override
            public void onError(String code, String message) {
                UniversalToast.makeText(FriendProfileActivity.this, message, Toast.LENGTH_SHORT, 1)
                        .showError();
            }
        });
    }

    private void showProfile(FriendInfoBean bean) {
        Fragment fragment;
        // Any type other than "0", "1" or "2" counts as no relation and falls to the default
        // branch.
        switch (bean.getType()) {
            case "0":
            case "1":
                fragment = FriendProfileFragment.newInstance(bean, userID);
                break;
            case "2":
                fragment = StudentProfieFragment.newInstance(bean, userID);
                break;
            default:
                // An unrelated user opened by "userID" alone closes the screen rather than leaving
                // it blank.
                if (rankItem == null) {
                    // Only a search result carries what the add-friend page shows.
                    finish();
                    return;
                }
                fragment = FriendProfileNullFragment.newInstance(rankItem);
                break;
        }
        FragmentManager fm = getSupportFragmentManager();
        // No container check is needed here, because loadUser only ran when the container was
        // empty.
        FragmentUtils.addFragment(fm, R.id.fl_container, fragment);
    }
}
