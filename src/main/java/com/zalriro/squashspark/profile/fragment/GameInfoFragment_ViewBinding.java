/*
 * Connects the views of a GameInfoFragment layout to the fragment's fields and later releases
 * them. The constructor looks up every id under the given root view and assigns the typed view to
 * the matching field on the target, keeping the target so unbind can find it. unbind clears each
 * of those fields and then the stored target, so the calls must come in order: bind once, then
 * unbind once.
 */
package com.zalriro.squashspark.profile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;
import com.github.mikephil.charting.charts.PieChart;

public class GameInfoFragment_ViewBinding<T extends GameInfoFragment> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value means the bindings are already
     * released, which is how a second unbind call is detected.
     */
    protected T target;

    @UiThread
    public GameInfoFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup uses Butter Knife's findRequiredViewAsType, which throws when the id is
        // absent from source or the view has another class. The quoted field name appears in that
        // error. A missing view stops binding partway, so later fields stay unset.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
        target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
        target.tvForehandPercent = Utils.findRequiredViewAsType(source, R.id.tv_forehand_percent, "field 'tvForehandPercent'", TextView.class);
        target.tvFhDrop = Utils.findRequiredViewAsType(source, R.id.tv_fh_drop, "field 'tvFhDrop'", TextView.class);
        target.tvFhLob = Utils.findRequiredViewAsType(source, R.id.tv_fh_lob, "field 'tvFhLob'", TextView.class);
        target.tvFhDrive = Utils.findRequiredViewAsType(source, R.id.tv_fh_drive, "field 'tvFhDrive'", TextView.class);
        target.tvBhDrop = Utils.findRequiredViewAsType(source, R.id.tv_bh_drop, "field 'tvBhDrop'", TextView.class);
        target.tvBhLob = Utils.findRequiredViewAsType(source, R.id.tv_bh_lob, "field 'tvBhLob'", TextView.class);
        target.tvBhDrive = Utils.findRequiredViewAsType(source, R.id.tv_bh_drive, "field 'tvBhDrive'", TextView.class);

        target.tvSweetSpot = Utils.findRequiredViewAsType(source, R.id.tv_sweet_spot, "field 'tvSweetSpot'", TextView.class);
        target.tvTotalSwings = Utils.findRequiredViewAsType(source, R.id.tv_total_swings, "field 'tvTotalSwings'", TextView.class);
        target.tvTrainTime = Utils.findRequiredViewAsType(source, R.id.tv_train_time, "field 'tvTrainTime'", TextView.class);
        target.tvCalories = Utils.findRequiredViewAsType(source, R.id.tv_calories, "field 'tvCalories'", TextView.class);

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ConstraintLayout.class);
        target.tvBackhandPercent = Utils.findRequiredViewAsType(source, R.id.tv_backhand_percent, "field 'tvBackhandPercent'", TextView.class);
        target.progressBg = Utils.findRequiredViewAsType(source, R.id.progress_bg, "field 'progressBg'", FrameLayout.class);
    }

    /**
     * Marked CallSuper, so a subclass that overrides unbind must call this version for the fields
     * to be cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call reaches this throw, because the first call ends by nulling the
        // stored target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls all seventeen bound fields so the fragment drops its references to the view tree.
        // Keep this list in step with the constructor's assignments when a view is added or
        // removed.
        target.tvTime = null;
        target.pieChart = null;
        target.ivProgress = null;
        target.tvForehandPercent = null;
        target.tvFhDrop = null;
        target.tvFhLob = null;
        target.tvFhDrive = null;
        target.tvBhDrop = null;
        target.tvBhLob = null;
        target.tvBhDrive = null;
        target.tvSweetSpot = null;
        target.tvTotalSwings = null;
        target.tvTrainTime = null;
        target.tvCalories = null;
        target.scrollView = null;
        target.tvBackhandPercent = null;
        target.progressBg = null;

        this.target = null;
    }
}
