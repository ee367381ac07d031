/*
 * Builds a signed url for each friend endpoint from the current user's token and id. That url goes
 * to FriendApiImpl with a listener that adapts IApiCallbackListener to ResultCallback. Shared
 * listeners unwrap either an ApiArrayResponse list or an ApiResponse string; the friend-list and
 * social-user calls use their own typed ApiResponse listeners. Only the friend list is reshaped,
 * by flatten, into adapter rows, and this changes the beans it is given. Failures pass the code
 * and message through unchanged.
 */
package com.zalriro.squashspark.account;

import android.content.Context;

import com.zalriro.squashspark.auth.init.UserDao;
import com.zalriro.squashspark.data.api.ApiArrayResponse;
import com.zalriro.squashspark.data.api.ApiResponse;
import com.zalriro.squashspark.data.api.IApiCallbackListener;
import com.zalriro.squashspark.data.api.friend.FriendApiImpl;
import com.zalriro.squashspark.data.api.friend.IFriendApi;
import com.zalriro.squashspark.data.api.model.FriendBean;
import com.zalriro.squashspark.data.api.model.FriendInfoBean;
import com.zalriro.squashspark.data.api.model.FriendListBean;
import com.zalriro.squashspark.data.api.model.FriendMsgBean;
import com.zalriro.squashspark.data.api.model.RankItem;
import com.zalriro.squashspark.utils.Md5Hasher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Handles friend requests through FriendApiImpl, each signed with the token and id of the user kept
 * in UserDao, as AccountManager does for IAppApiIpml. Every listener gets the decoded response in
 * onSuccess and hands its payload to the callback.
 */
public class FriendPresenter {
    /**
     * Item types FriendAdapter shows: a plain row, a section title, the first row of a letter
     * group, and a coach or student row with its tag.
     */
    private static final int TYPE_NORMAL = 0;
    /**
     * Marks a title row made by title(); its text is kept in friendUserName.
     */
    private static final int TYPE_TITLE = 1;
    /**
     * Given to the first friend of each initial; setFirst carries that initial for the group
     * header.
     */
    private static final int TYPE_FIRST = 2;
    /**
     * Set on every coach and student row, whatever its name.
     */
    private static final int TYPE_TAGGED = 3;

    private FriendApiImpl api;
    /**
     * Read on every signed call, so a user change stored in UserDao is picked up without creating
     * a new presenter.
     */
    private UserDao settings;

    public FriendPresenter(Context context) {
        api = new FriendApiImpl();
        settings = UserDao.getInstance(context);
    }

    public UserDao getUserSession() {
        return settings;
    }

    /**
     * The token and id are taken from the stored user at call time; Md5Hasher builds the signature
     * from them.
     */
    private String signedUrl(String path) {
        return Md5Hasher.buildSignedUrl(path, settings.getUser().getToken(), settings.getUser().getID());
    }

    public void loadFriendList(final ResultCallback<List<FriendBean>> callback) {
        api.getFriendList(signedUrl(IFriendApi.API_GET_FRIEND_LIST), new IApiCallbackListener() {
            // On success errDesc holds the payload, not an error text; flatten turns a null
            // payload into an empty row list.
            public void handleResponse(ApiResponse<FriendListBean> response) {
                callback.onResult(flatten(response.errDesc));
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onError(code, message);
            }

            @Override
            public void onSuccess(Object o) {
                // The untyped object is taken to be an ApiResponse whose errDesc is a
                // FriendListBean.
                handleResponse((ApiResponse) o);
            }
        });
    }

    /**
     * Puts the three lists into the rows FriendAdapter shows: a title before each non-empty list,
     * coaches and students as tagged rows, and friends sorted by name, the first of each initial
     * carrying that initial ("#" for a name that does not start with a letter).
     */
    static List<FriendBean> flatten(FriendListBean lists) {
        List<FriendBean> rows = new ArrayList<>();
        // A null payload yields an empty list rather than null, so the adapter always receives a
        // list.
        if (lists == null) {
            return rows;
        }
        // Coaches come first, then students, then friends. Each section, title included, appears
        // only when its list has entries.
        addTagged(rows, "Coach", lists.getCoachList());
        addTagged(rows, "Students", lists.getStudentList());
        List<FriendBean> friends = lists.getFriendList();
        if (friends != null && friends.size() > 0) {
            rows.add(title("Friends"));
            // Sorting a copy keeps the server's list order, but the beans are shared and get their
            // item type changed below.
            List<FriendBean> sorted = new ArrayList<>(friends);
            Collections.sort(sorted, new Comparator<FriendBean>() {
                @Override
                public int compare(FriendBean a, FriendBean b) {
                    // The initial is the first key, so all "#" names form one group, which sorts
                    // before "A" because '#' has a lower character code.
                    int byInitial = initialOf(a.getFriendUserName()).compareTo(initialOf(b.getFriendUserName()));
                    if (byInitial != 0) {
                        return byInitial;
                    }
                    // Ties break case-insensitively on the full name. String.valueOf turns a null
                    // name into "null", which sorts within the "#" group.
                    return String.valueOf(a.getFriendUserName()).compareToIgnoreCase(String.valueOf(b.getFriendUserName()));
                }
            });
            // Starting at null makes the first friend always open a group.
            String lastInitial = null;
            for (FriendBean friend : sorted) {
                String initial = initialOf(friend.getFriendUserName());
                // Example: the sorted names "adam", "Anna", "bo" get FIRST with "A", then NORMAL,
                // then FIRST with "B".
                if (initial.equals(lastInitial)) {
                    friend.setItemType(TYPE_NORMAL);
                } else {
                    friend.setItemType(TYPE_FIRST);
                    friend.setFirst(initial);
                    lastInitial = initial;
                }
                rows.add(friend);
            }
        }
        return rows;
    }

    private static void addTagged(List<FriendBean> rows, String title, List<FriendBean> list) {
        // A null or empty list adds nothing, not even a title.
        if (list == null || list.size() == 0) {
            return;
        }
        rows.add(title(title));
        for (FriendBean bean : list) {
            // Tagged rows keep the order they arrived in and get no first-letter header.
            bean.setItemType(TYPE_TAGGED);
            rows.add(bean);
        }
    }

    private static FriendBean title(String text) {
        // A bare bean with only the name set; the adapter tells it apart by TYPE_TITLE.
        FriendBean title = new FriendBean();
        title.setFriendUserName(text);
        title.setItemType(TYPE_TITLE);
        return title;
    }

    private static String initialOf(String name) {
        // Null, empty, or a digit or symbol first gives "#". Letters are uppercased, so "anna" and
        // "Anna" share "A".
        if (name == null || name.length() == 0 || !Character.isLetter(name.charAt(0))) {
            return "#";
        }
        return name.substring(0, 1).toUpperCase();
    }

    public void loadWeekRank(String date, String type, ResultCallback<List<RankItem>> callback) {
        // T is inferred from the callback as RankItem, but the element type of the response is not
        // checked.
        api.getWeekRank(signedUrl(IFriendApi.API_GET_WEEK_RANK), date, type, listListener(callback));
    }

    public void searchFriends(String searchKey, ResultCallback<List<RankItem>> callback) {
        api.searchFriend(signedUrl(IFriendApi.API_SEARCH_FRIEND), searchKey, listListener(callback));
    }

    public void loadMessages(int page, ResultCallback<List<FriendMsgBean>> callback) {
        api.getMsgList(signedUrl(IFriendApi.API_GET_MSGLIST), page, listListener(callback));
    }

    public void loadSocialUser(String userId, final ResultCallback<FriendInfoBean> callback) {
        api.getSocialUser(signedUrl(IFriendApi.API_GET_SOCIAL_USER), userId, new IApiCallbackListener() {
            public void handleResponse(ApiResponse<FriendInfoBean> response) {
                callback.onResult(response.errDesc);
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onError(code, message);
            }

            @Override
            public void onSuccess(Object o) {
                handleResponse((ApiResponse) o);
            }
        });
    }

    public void handleFriendMsg(String msgID, String state, ResultCallback<String> callback) {
        // This and the other action calls below report only the string payload of the response.
        api.operateFriendMsg(signedUrl(IFriendApi.API_OPERTE_FRIENDMSG), msgID, state, stringListener(callback));
    }

    public void deleteMsg(String msgID, ResultCallback<String> callback) {
        api.deleteMsg(signedUrl(IFriendApi.API_DEL_MSG), msgID, stringListener(callback));
    }

    public void addFriend(String userId, ResultCallback<String> callback) {
        api.addFriend(signedUrl(IFriendApi.API_ADD_FRIEND), userId, stringListener(callback));
    }

    public void addCoach(String userId, ResultCallback<String> callback) {
        api.setCoach(signedUrl(IFriendApi.API_SET_COACH), userId, stringListener(callback));
    }

    public void addStudent(String userId, ResultCallback<String> callback) {
        api.setStudent(signedUrl(IFriendApi.API_SET_STUDENT), userId, stringListener(callback));
    }

    public void deleteFriend(String userId, ResultCallback<String> callback) {
        api.deleteFriend(signedUrl(IFriendApi.API_DEL_FRIDEND), userId, stringListener(callback));
    }

    public void removeCoach(String userId, ResultCallback<String> callback) {
        api.deleteCoach(signedUrl(IFriendApi.API_DEL_COCAL), userId, stringListener(callback));
    }

    public void removeStudent(String userId, ResultCallback<String> callback) {
        api.deleteStudend(signedUrl(IFriendApi.API_DEL_STUDENT), userId, stringListener(callback));
    }

    /**
     * Shared by every list request. The list is read through getErrDesc, while the string listener
     * reads the errDesc field directly.
     */
    private <T> IApiCallbackListener listListener(final ResultCallback<List<T>> callback) {
        return new IApiCallbackListener() {
            public void handleResponse(ApiArrayResponse<T> response) {
                callback.onResult(response.getErrDesc());
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onError(code, message);
            }

            @Override
            public void onSuccess(Object o) {
                // The untyped object is cast to a raw ApiArrayResponse, so T is not checked here.
                handleResponse((ApiArrayResponse) o);
            }
        };
    }

    private IApiCallbackListener stringListener(final ResultCallback<String> callback) {
        return new IApiCallbackListener() {
            public void handleResponse(ApiResponse<String> response) {
                // A successful action's payload string goes to onResult.
                callback.onResult(response.errDesc);
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onError(code, message);
            }

            @Override
            public void onSuccess(Object o) {
                handleResponse((ApiResponse) o);
            }
        };
    }
}
