// Stand-in for the Facebook SDK's LoginManager (com.facebook.login), a sign-in service no run here
// can reach. A sign-in signs in only the account that a run or a test handed to setAccount, and is
// cancelled when none was handed. As with the real SDK, the outcome comes back to the fragment's
// onActivityResult (request code 64206), which hands it to the CallbackManager.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final int LOGIN_REQUEST_CODE = 0xface;
    private static LoginManager instance;
    private static AccessToken account;

    /** The account the sign-in under way signs in; null when it is cancelled. */
    private AccessToken signingIn;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** For a run or a test: the account the next sign-ins sign in; null makes them cancel. */
    public static synchronized void setAccount(AccessToken accessToken) {
        account = accessToken;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(LOGIN_REQUEST_CODE, new CallbackManager.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK && signingIn != null) {
                    AccessToken.setCurrentAccessToken(signingIn);
                    callback.onSuccess(new LoginResult(signingIn));
                } else {
                    callback.onCancel();
                }
                return true;
            }
        });
    }

    public void logInWithReadPermissions(final Fragment fragment, Collection<String> permissions) {
        signingIn = account;
        final int resultCode = signingIn != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                fragment.onActivityResult(LOGIN_REQUEST_CODE, resultCode, null);
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
