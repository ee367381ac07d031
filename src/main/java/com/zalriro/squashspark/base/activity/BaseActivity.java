/*
 * Provides the shared setup for activities that extend it. onCreate runs beforeSetContentView,
 * inflates the layout from getLayoutId, binds views with ButterKnife, starts the push agent and
 * registers the activity on the default EventBus so errorHandle receives ApiRequstError events on
 * the main thread. onDestroy undoes that registration. onResume and onPause report to analytics.
 * Touches outside the focused EditText close the soft keyboard. Subclasses may call initTitleBar
 * to configure an optional title bar whose left image acts as back.
 */
package com.zalriro.squashspark.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.SquashApplication;
import com.zalriro.squashspark.auth.init.UserDao;
import com.zalriro.squashspark.data.api.ApiRequstError;
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.squashspark.login.WelcomeActivity;
import com.zalriro.squashspark.utils.AppLog;
import com.zalriro.squashspark.view.TitleBar;
import com.zalriro.uikit.toast.UniversalToast;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity implements
    TitleBar.OnTopTitleClickListener {

  private static final String TAG = AppLog.getTag(BaseActivity.class);
  /**
   * Assigned in onCreate; null before it runs.
   */
  PushAgent pushAgent;
  /**
   * Stays null until initTitleBar finds R.id.titleBar. If the layout has no such view it stays
   * null, and setTitleBarBackgroundColor then does nothing.
   */
  private TitleBar titleBar;

  protected void setTitleBarBackgroundColor(int color) {

    if (titleBar != null) {
      titleBar.setBackgroundColor(color);
    }
  }

  // Hides the soft keyboard when a touch lands outside the focused EditText.
  public void hideSoftInputOnTouchOutside(MotionEvent ev, View v, Activity activity) {
    try {
      // A null focus or a focused view that is not an EditText leaves the keyboard alone.
      if (v != null && v instanceof EditText) {
        // Builds the EditText's box from its window position and size. Example: a view at (100,
        // 200) that is 300 wide and 50 high spans x 100..400 and y 200..250, so a touch at rawY
        // 260 lies outside and hides the keyboard.
        int[] l = {0, 0};
        v.getLocationInWindow(l);
        int left = l[0],
            top = l[1],
            bottom = top + v.getHeight(),
            right = left + v.getWidth();
        if (ev.getRawX() < left
            || ev.getRawX() > right
            || ev.getRawY() < top
            || ev.getRawY() > bottom) {
          IBinder token = v.getWindowToken();
          InputMethodManager imm =
              (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
      }
    } catch (Exception e) {
      // Any failure while hiding the keyboard is printed and swallowed, so touch dispatch still
      // continues.
      e.printStackTrace();
    }
  }

  /**
   * Only the first successful call sets the title, the images and the colour; later calls only
   * re-attach the click listener. A resource of 0 hides that side's image. If the layout has no
   * title bar, the method returns before attaching a listener.
   */
  protected void initTitleBar(String title, @DrawableRes int leftViewRes,
      @DrawableRes int rightViewRes) {
    if (titleBar == null) {
      titleBar = (TitleBar) findViewById(R.id.titleBar);
      if (titleBar == null) {
        return;
      }
      titleBar.setTitle(title);
      if (leftViewRes != 0) {
        titleBar.setImageLeft(leftViewRes);
      } else {
        titleBar.getImageLeft().setVisibility(View.GONE);
      }
      if (rightViewRes != 0) {
        titleBar.setImageRight(rightViewRes);
      } else {
        titleBar.getImageRight().setVisibility(View.GONE);
      }
      // Colour 0 is fully transparent ARGB.
      setTitleBarBackgroundColor(0);
    }
    // Routes title-bar clicks to onLeftClick and onRightClick of this activity.
    titleBar.setTopTitleClickListener(this);
  }

  @Override public void onLeftClick() {
    onBackPressed();
  }

  /**
   * Does nothing unless a subclass overrides it.
   */
  @Override public void onRightClick() {

  }

  /**
   * Hook that runs after super.onCreate but before the layout is set, for work that must precede
   * setContentView.
   */
  protected void beforeSetContentView() {

  }

  /**
   * Subclasses override this to supply their own layout; onCreate inflates whatever it returns.
   */
  protected int getLayoutId() {
    return R.layout.activity_base;
  }

  @Override public boolean dispatchTouchEvent(MotionEvent event) {
    // Checks only on ACTION_DOWN, so once per gesture. The event is always passed on to super, so
    // views still receive the touch.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      View view = getCurrentFocus();
      hideSoftInputOnTouchOutside(event, view, this);
    }
    return super.dispatchTouchEvent(event);
  }

  /**
   * Every registered activity instance receives each posted error. Codes -100, -101 and -102 clear
   * the stored user, log out and open WelcomeActivity. The other listed codes show an error toast,
   * and unlisted codes are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void errorHandle(final ApiRequstError error) {

    UserDao userDao = UserDao.getInstance(this);
    switch (error.getRet()) {
      case "-100":
      case "-101":
      case "-102":
        userDao.setUser((User) null);
        userDao.clear();
        SquashApplication.getInstance().logout();
        startActivity(new Intent(this, WelcomeActivity.class));
        break;
      case "-10006":
        UniversalToast.makeText(this, "Username or password is incorrect",
            Toast.LENGTH_SHORT, 1).showError();
        break;
      case "-10003":
        UniversalToast.makeText(this, "The username is not available", Toast.LENGTH_SHORT, 1)
            .showError();
        break;
      case "-10005":
        UniversalToast.makeText(this, "This username doesn’t exist", Toast.LENGTH_SHORT, 1)
            .showError();
        break;
      case "10016":
        UniversalToast.makeText(this, "The request is too frequent, please try again in a minute",
            Toast.LENGTH_SHORT, 1).showError();
        break;
      case "-50001":
        UniversalToast.makeText(this, "(You are already friends", Toast.LENGTH_SHORT, 1)
            .showError();
        break;
      // For -50013 and -50014 the toast shows the description sent with the error rather than
      // fixed text.
      case "-50013":
        UniversalToast.makeText(this, error.getErrDesc(), Toast.LENGTH_SHORT, 1).showError();
        break;
      case "-50014":
        UniversalToast.makeText(this, error.getErrDesc(), Toast.LENGTH_SHORT, 1).showError();
        break;
      default:
        break;
    }
  }

  @Override public void onBackPressed() {
    // Pops the platform fragment back stack first; the activity only finishes through super when
    // that stack is empty.
    if (getFragmentManager().getBackStackEntryCount() > 0) {
      getFragmentManager().popBackStack();
    } else {
      super.onBackPressed();
    }
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    beforeSetContentView();
    // The layout must be set before ButterKnife.bind, which looks up views in it.
    setContentView(getLayoutId());

    ButterKnife.bind(this);
    pushAgent = PushAgent.getInstance(this);
    pushAgent.onAppStart();

    // Paired with unregister in onDestroy; without it the bus would keep delivering to, and
    // holding, a destroyed activity.
    EventBus.getDefault().register(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override protected void onPause() {
    super.onPause();
    // Analytics pause and resume are paired across the two lifecycle callbacks.
    MobclickAgent.onPause(this);
  }

  @Override protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }
}
