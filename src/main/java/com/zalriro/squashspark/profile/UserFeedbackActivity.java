/*
 * Collects feedback text, an optional contact and up to three screenshot paths, then sends them.
 * The paths live in imagePaths: they are handed to PopPhotoActivity with the limit, and its result
 * replaces them. Submitting shows a loading dialog and calls AccountManager.submitFeedback. Back
 * on the UI thread, success closes the screen with the returned message; an error shows its
 * message and keeps the form.
 */
package com.zalriro.squashspark.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.account.AccountManager;
import com.zalriro.squashspark.account.ResultCallback;
import com.zalriro.squashspark.base.activity.BaseActivity;
import com.zalriro.squashspark.dialog.LoadingDialog;
import com.zalriro.squashspark.login.PopPhotoActivity;
import com.zalriro.uikit.toast.UniversalToast;

import java.util.ArrayList;

/**
 * Feedback form: the text, a contact and up to three screenshots picked through PopPhotoActivity,
 * sent by AccountManager.submitFeedback.
 */
public class UserFeedbackActivity extends BaseActivity {

    /**
     * Sent to the picker as "count" and used as the denominator of the "n/3" counter.
     */
    private static final int MAX_SCREENSHOTS = 3;
    /**
     * Lets onActivityResult tell the picker's result apart from any other.
     */
    private static final int REQUEST_SCREENSHOTS = 1;

    private EditText etFeedback;
    private EditText etContact;
    private TextView tvScreenshots;
    /**
     * Starts empty, so the counter reads "0/3" and the first picker call gets a non-null list.
     * Each picker result replaces it as a whole instead of adding to it.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_feedback;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(getString(R.string.user_feedback), R.drawable.ic_back, 0);
        etFeedback = (EditText) findViewById(R.id.et_feedback);
        etContact = (EditText) findViewById(R.id.et_contact);
        tvScreenshots = (TextView) findViewById(R.id.tv_screenshots);
        Button addButton = (Button) findViewById(R.id.btn_add_screenshot);
        Button submitButton = (Button) findViewById(R.id.btn_submit);
        // Shows "0/3" before anything is picked.
        showScreenshotCount();

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserFeedbackActivity.this, PopPhotoActivity.class);
                intent.putExtra("count", MAX_SCREENSHOTS);
                intent.putStringArrayListExtra("imagePaths", imagePaths);
                startActivityForResult(intent, REQUEST_SCREENSHOTS);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void showScreenshotCount() {
        tvScreenshots.setText(imagePaths.size() + "/" + MAX_SCREENSHOTS);
    }

    private void submit() {
        String content = etFeedback.getText().toString().trim();
        // Only the feedback text is required. It is trimmed first, so whitespace-only input counts
        // as empty and nothing is sent; the contact may be blank.
        if (TextUtils.isEmpty(content)) {
            UniversalToast.makeText(this, getString(R.string.feedback_empty), Toast.LENGTH_SHORT, 1).showError();
            return;
        }
        String contact = etContact.getText().toString().trim();
        final LoadingDialog loadingDialog = LoadingDialog.newInstance();
        loadingDialog.show(getSupportFragmentManager(), null);
        new AccountManager(this).submitFeedback(content, imagePaths, contact, "",
                getCacheDir() + "/feedback", new ResultCallback<String>() {
                    @Override
                    public void onResult(final String result) {
                        // Both callback branches switch to runOnUiThread before touching the
                        // dialog or showing a toast.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                UniversalToast.makeText(UserFeedbackActivity.this, result, Toast.LENGTH_SHORT, 0).show();
                                // Success closes the form.
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onError(String code, final String message) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On error the screen stays open with its input, so the user can
                                // submit again.
                                loadingDialog.dismiss();
                                UniversalToast.makeText(UserFeedbackActivity.this, message, Toast.LENGTH_SHORT, 1).showError();
                            }
                        });
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without data, leaves the earlier selection and counter as they
        // were.
        if (requestCode == REQUEST_SCREENSHOTS && resultCode == Activity.RESULT_OK && data != null) {
            imagePaths = data.getStringArrayListExtra("imagePaths");
            showScreenshotCount();
        }
    }
}
