/*
 * A full-screen countdown overlay that opens with a circular reveal, counts down and returns
 * RESULT_OK when the count ends. onCreate reads the reveal centre from the intent and waits for
 * layout before it plays the reveal. The reveal's end starts the CountDownTimer, or the timer
 * starts at once below API 21. Each tick sets the number and runs a slide-in animation that chains
 * into a slide-out animation. onDestroy cancels both the animator and the timer, so neither fires
 * after the activity is gone.
 */
package com.zalriro.squashspark.play;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.base.activity.BaseActivity;

public class CountdownActivity extends BaseActivity {

    private ConstraintLayout rootLayout;
    private ImageView backButton;
    private TextView countdownText;
    private int centerX;
    private int centerY;
    private Animator revealAnimator;
    private CountDownTimer countDownTimer;


    /**
     * The number fades in while dropping from half its height above into place over 500 ms. It
     * then fades out while dropping another half height over 500 ms, so one full cycle fills the
     * 1000 ms tick.
     */
    private void animateCountText(final TextView countdownText){
        AnimationSet bs = new AnimationSet(true);
        AlphaAnimation alpha = new AlphaAnimation( 0f, 1.0f );
        TranslateAnimation trans = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF,-0.5f,
                Animation.RELATIVE_TO_SELF,0);
        bs.addAnimation(alpha);
        bs.addAnimation(trans);
        bs.setDuration(500);
        bs.setInterpolator(new AnticipateOvershootInterpolator());
        countdownText.setAnimation(bs);
        bs.start();

        bs.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AnimationSet animationSet = new AnimationSet(true);
                AlphaAnimation alpha = new AlphaAnimation( 1f, 0.0f );
                TranslateAnimation trans = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF,0,
                        Animation.RELATIVE_TO_SELF,0.5f);
                animationSet.addAnimation(alpha);
                animationSet.addAnimation(trans);
                animationSet.setDuration(500);
                countdownText.setAnimation(animationSet);
                animationSet.setFillBefore(false);
                // fillAfter keeps the text faded out after the exit animation until the next tick
                // replaces the animation.
                animationSet.setFillAfter(true);
                animationSet.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    private void startCountdown() {
        // A 4000 ms run with a tick every 1000 ms. The shown number is millisUntilFinished divided
        // by 1000 with truncation, so 2999 ms shows "2".
        countDownTimer = new CountDownTimer(4 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdownText.setText(millisUntilFinished / 1000 + "");
                animateCountText(countdownText);
            }

            @Override
            public void onFinish() {
                // Only a countdown that runs to the end reports RESULT_OK; leaving through the
                // back button does not set it.
                setResult(RESULT_OK);
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        }.start();
    }

    @Override
    protected void beforeSetContentView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_count_down;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rootLayout = (ConstraintLayout) findViewById(R.id.rl_root);
        backButton = (ImageView) findViewById(R.id.iv_back);
        countdownText = (TextView) findViewById(R.id.tv_count_down);
        // A missing x or y extra defaults to 0, which puts the reveal centre at the top-left
        // corner.
        centerX = getIntent().getIntExtra("x", 0);
        centerY = getIntent().getIntExtra("y", 0);

        // Posting waits until the layout has been measured, since getWidth and getHeight are 0
        // before that.
        rootLayout.post(new Runnable() {
            @Override
            public void run() {

                if (Build.VERSION.SDK_INT >= 21) {
                    // The diagonal length reaches every corner from any centre inside the view;
                    // for 1080 by 1920 it is about 2203 px.
                    float endRadius = (float) Math.hypot(rootLayout.getWidth(), rootLayout.getHeight());
                    Animator animator = ViewAnimationUtils.createCircularReveal(rootLayout,
                            centerX, centerY, 0, endRadius);
                    rootLayout.setBackgroundColor(ContextCompat.getColor(CountdownActivity.this, R.color.window_black_light));
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            startCountdown();
                        }
                    });
                    revealAnimator = animator;
                    animator.setDuration(500).start();

                } else {
                    startCountdown();
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountdownActivity.this.onBackPressed();
                CountdownActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Listeners are removed before cancelling because cancel also triggers onAnimationEnd,
        // which would otherwise start the countdown on a destroyed activity.
        if (revealAnimator != null) {
            revealAnimator.removeAllListeners();
            revealAnimator.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
