/*
 * Shows one friend's profile and lets the user make that friend a coach or a student, or delete
 * the friend. newInstance packs the friend info, user id and relation type into the arguments.
 * initView fills the profile views, applies the type through updateRelation and then attaches the
 * switch listeners. Each switch change opens a PromptDialog, and confirming calls a
 * FriendPresenter method whose callback locks, unlocks or rolls back the switches. Both listeners
 * share one skip flag, which is set just before any setChecked call made by code, so that change
 * is swallowed instead of opening another dialog.
 */
package com.zalriro.squashspark.friends.fragment;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.account.FriendPresenter;
import com.zalriro.squashspark.account.ResultCallback;
import com.zalriro.squashspark.base.BaseFragment;
import com.zalriro.squashspark.data.api.model.FriendInfo;
import com.zalriro.squashspark.dialog.NegativeButtonListener;
import com.zalriro.squashspark.dialog.PositiveButtonListener;
import com.zalriro.squashspark.dialog.PromptDialog;
import com.zalriro.squashspark.utils.LabelMapper;
import com.zalriro.squashspark.utils.glide.GlideHelper;
import com.zalriro.uikit.toast.UniversalToast;
import com.zalriro.uikit.widget.CircleImageView;
import com.zalriro.uikit.widget.SwitchButton;

public class FriendSettingsFragment extends BaseFragment {
    @BindView(R.id.civ_header)
    CircleImageView civHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_male)
    TextView tvMale;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.sb_coach)
    SwitchButton sbCoach;
    @BindView(R.id.sb_student)
    SwitchButton sbStudent;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.tv_coach)
    TextView tvCoach;
    @BindView(R.id.tv_student)
    TextView tvStudent;
    @BindView(R.id.rl_coach)
    RelativeLayout rlCoach;
    @BindView(R.id.rl_student)
    RelativeLayout rlStudent;

    /**
     * Target of every presenter call in this fragment, including delete. It is set only when
     * friend info was passed in the arguments.
     */
    private String userID;
    // When set, the next switch change is a programmatic reset and is ignored once
    private boolean skipNextSwitchChange;

    /**
     * Created in initData and used only from dialog and button callbacks, not while initView fills
     * the views.
     */
    private FriendPresenter friendPresenter;

    /**
     * The type is read by updateRelation. A value of 1 shows the friend as the user's coach and 2
     * shows the friend as the user's student. Any other value leaves both switches as the layout
     * defines them.
     */
    public static FriendSettingsFragment newInstance(String userID, FriendInfo friendInfo, int type) {
        FriendSettingsFragment fragment = new FriendSettingsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("info", friendInfo);
        bundle.putString("userID", userID);
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_friend_settings;
    }

    @Override
    protected void initView() {
        FriendInfo friendInfo = getArguments().getParcelable("info");
        if (friendInfo != null) {
            userID = getArguments().getString("userID");
            GlideHelper.with(getContext()).load(friendInfo.getIcon())
                    .placeholder(R.drawable.def_header).errorRes(R.drawable.def_header).into(civHeader);

            tvAddress.setText(friendInfo.getAddress());
            tvName.setText(friendInfo.getUserName());
            tvMale.setText(LabelMapper.getGenderLabel(friendInfo.getGender(), getContext()));
            tvAge.setText(friendInfo.getAge());

            // updateRelation runs before the listeners below are attached, so checking a switch
            // here to show the stored relation does not open a confirmation dialog.
            int type = getArguments().getInt("type");
            updateRelation(type);

            sbCoach.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                    // A rollback made by a cancel or error handler arrives here with the flag set.
                    // Clearing it lets the next real toggle be handled again. The student switch
                    // reads and clears the same flag.
                    if (skipNextSwitchChange) {
                        skipNextSwitchChange = false;
                    } else if (isChecked) {
                        // set to coach
                        final PromptDialog dialog1 = PromptDialog.newInstance("Coach can view your personal data and training details. Please confirm to add the user as your coach.");
                        dialog1.show(getFragmentManager(), "");
                        dialog1.setCancelable(false);
                        // Confirming sends the request and at once applies type 1, which checks
                        // the coach switch and disables the student switch before the server
                        // answers. sendCoachRequest's error path undoes this.
                        dialog1.setPositiveButtonClickListener(new PositiveButtonListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog1.dismiss();
                                sendCoachRequest(userID);
                                updateRelation(1);
                            }
                        });
                        // Cancelling turns the switch back off. The flag keeps that reset from
                        // opening the removal prompt.
                        dialog1.setNegativeButtonClickListener(new NegativeButtonListener() {
                            @Override
                            public void onNegativeClick() {
                                dialog1.dismiss();
                                skipNextSwitchChange = true;
                                sbCoach.setChecked(false);
                            }
                        });
                    } else {    // remove coach
                        // Unchecking the coach switch asks before removing the relation. The
                        // switch already shows off while this dialog is open.
                        final PromptDialog dialog1 = PromptDialog.newInstance("删除对方的教练身份后，对方将无法查看您的运动信息和个人资料详情，确定删除吗？");
                        dialog1.show(getFragmentManager(),null);
                        dialog1.setCancelable(false);
                        // Cancelling restores the checked state under the skip flag, so the add
                        // prompt is not shown again.
                        dialog1.setNegativeButtonClickListener(new NegativeButtonListener() {
                            @Override
                            public void onNegativeClick() {
                                dialog1.dismiss();
                                skipNextSwitchChange = true;
                                sbCoach.setChecked(true);
                            }
                        });
                        // Confirming only calls removeCoach. The switch stays off, and
                        // removeCoach's callback either unlocks the student switch or checks the
                        // coach switch again.
                        dialog1.setPositiveButtonClickListener(new PositiveButtonListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog1.dismiss();
                                removeCoach(userID);
                            }
                        });
                    }
                }
            });

            sbStudent.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                    // Same skip handling as the coach switch, using the shared flag.
                    if (skipNextSwitchChange) {
                        skipNextSwitchChange = false;
                    } else if (isChecked) {
                        // select student
                        final PromptDialog promptDialog = PromptDialog.newInstance(getString(R.string.prompt_friend2));
                        promptDialog.show(getFragmentManager(), "");
                        promptDialog.setCancelable(false);
                        // Confirming applies type 2 before the server replies: the coach switch is
                        // disabled and the coach label is selected. sendStudentRequest rolls this
                        // back on error.
                        promptDialog.setPositiveButtonClickListener(new PositiveButtonListener() {
                            @Override
                            public void onPositiveClick() {
                                promptDialog.dismiss();
                                sendStudentRequest(userID);
                                updateRelation(2);
                            }
                        });

                        promptDialog.setNegativeButtonClickListener(new NegativeButtonListener() {
                            @Override
                            public void onNegativeClick() {
                                promptDialog.dismiss();
                                skipNextSwitchChange = true;
                                sbStudent.setChecked(false);
                            }
                        });

                    } else {
                        // remove student
                        final PromptDialog dialog1 = PromptDialog.newInstance("删除对方的学员身份后，对方将无法查看您的运动信息和个人资料详情，确定删除吗？");
                        dialog1.show(getFragmentManager(),null);
                        dialog1.setCancelable(false);
                        // Confirming the student removal only calls removeStudent. Its callback
                        // decides whether the switch stays off.
                        dialog1.setPositiveButtonClickListener(new PositiveButtonListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog1.dismiss();
                                removeStudent(userID);
                            }
                        });
                        // Cancelling puts the student switch back on under the skip flag, so the
                        // add-student prompt does not open.
                        dialog1.setNegativeButtonClickListener(new NegativeButtonListener() {
                            @Override
                            public void onNegativeClick() {
                                dialog1.dismiss();
                                skipNextSwitchChange = true;
                                sbStudent.setChecked(true);
                            }
                        });

                    }
                }
            });
        }
    }

    /**
     * On success both switches are locked and the student label is marked selected. On error the
     * coach state set by updateRelation is undone.
     */
    private void sendCoachRequest(final String userID) {
        friendPresenter.addCoach(userID,new ResultCallback<String>() {
            @Override
            public void onResult(String s) {
                UniversalToast.makeText(getContext(), "Coach request has been sent successfully", 0, 1).show();
                sbCoach.setEnabled(false);
                sbStudent.setEnabled(false);
                tvStudent.setSelected(true);
            }

            @Override
            public void onError(String s, String s1) {
                UniversalToast.makeText(getContext(), "Coach request failed", 0, 1).show();
                // Without the flag, setChecked(false) on the coach switch would open the
                // remove-coach prompt for a relation that was never made.
                skipNextSwitchChange = true;
                sbCoach.setChecked(false);
                sbStudent.setEnabled(true);
                tvStudent.setSelected(false);
            }
        });
    }

    /**
     * Works like sendCoachRequest for the student switch. Success locks both switches and selects
     * the coach label. Failure unchecks the student switch under the skip flag, then re-enables
     * the coach switch and deselects its label.
     */
    private void sendStudentRequest(final String userID) {
        friendPresenter.addStudent(userID,new ResultCallback<String>() {
            @Override
            public void onResult(String s) {
                UniversalToast.makeText(getContext(), "Student request has been sent successfully", 0, 1).show();
                sbCoach.setEnabled(false);
                sbStudent.setEnabled(false);
                tvCoach.setSelected(true);
            }

            @Override
            public void onError(String s, String s1) {
                UniversalToast.makeText(getContext(), "Student request failed", 0, 1).show();
                skipNextSwitchChange = true;
                sbStudent.setChecked(false);
                sbCoach.setEnabled(true);
                tvCoach.setSelected(false);
            }
        });
    }

    /**
     * Type 2 disables the coach switch, checks the student switch and selects the coach label.
     * Type 1 checks the coach switch, disables the student switch and selects the student label.
     * Other values change nothing, and no switch is ever re-enabled here.
     */
    private void updateRelation(int type) {
        if (type == 2) {
            sbCoach.setEnabled(false);
            sbStudent.setChecked(true);
            tvCoach.setSelected(true);
        } else if (type == 1) {
            sbCoach.setChecked(true);
            sbStudent.setEnabled(false);
            tvStudent.setSelected(true);
        }
    }

    @Override
    protected void initData() {
        // The one presenter behind every add, remove and delete call in this fragment.
        friendPresenter = new FriendPresenter(getContext());
    }

    /**
     * Asks before deleting the friend. The dialog is handed to deleteFriend and stays open until a
     * success result dismisses it.
     */
    @OnClick(R.id.btn_delete)
    public void delete() {
        final PromptDialog dialog = PromptDialog.newInstance(getString(R.string.prompt_friend3));
        dialog.show(getFragmentManager(), "");
        dialog.setCancelable(false);
        dialog.setPositiveButtonClickListener(new PositiveButtonListener() {
            @Override
            public void onPositiveClick() {
                deleteFriend(userID, dialog);
            }
        });

        dialog.setNegativeButtonClickListener(new NegativeButtonListener() {
            @Override
            public void onNegativeClick() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Success dismisses the dialog that was passed in and shows a toast. The fragment itself stays
     * on screen.
     */
    private void deleteFriend(final String userID, final PromptDialog dialog) {
        friendPresenter.deleteFriend(userID, new ResultCallback<String>() {
            @Override
            public void onResult(String result) {
                dialog.dismiss();
                UniversalToast.makeText(getContext(), "successfully deleted", 0, 1).show();
            }

            @Override
            public void onError(String errorCode, String message) {

            }
        });
    }

    /**
     * Success deselects the coach label and re-enables the coach switch, undoing what type 2
     * locked when the student was added.
     */
    private void removeStudent(final String userID) {
        friendPresenter.removeStudent(userID, new ResultCallback<String>() {
            @Override
            public void onResult(String result) {
                UniversalToast.makeText(getContext(), "Request sent successfully", 0, 1).show();
                skipNextSwitchChange = false;
                tvCoach.setSelected(false);
                sbCoach.setEnabled(true);
            }

            @Override
            public void onError(String errorCode, String message) {
                // A failed removal puts the student switch back to checked. The flag is set
                // first so the restoring setChecked is skipped by the listener.
                skipNextSwitchChange = true;
                sbStudent.setChecked(true);
            }
        });
    }

    /**
     * Works like removeStudent for the coach relation. Success deselects the student label and
     * re-enables the student switch. Failure checks the coach switch again under the skip flag.
     */
    private void removeCoach(final String userID) {
        friendPresenter.removeCoach(userID, new ResultCallback<String>() {
            @Override
            public void onResult(String result) {
                UniversalToast.makeText(getContext(), "Request sent successfully", 0, 1).show();
                skipNextSwitchChange = false;
                tvStudent.setSelected(false);
                sbStudent.setEnabled(true);
            }

            @Override
            public void onError(String errorCode, String message) {
                // The flag comes first so the restoring setChecked(true) does not open the
                // add-coach prompt.
                skipNextSwitchChange = true;
                sbCoach.setChecked(true);
            }
        });
    }
}
