/*
 * Shows the thumbnails in SquashSparkPaths.videoDir as a list of month sections, each holding a
 * four-column grid, and lets the user select and delete recordings. loadVideoList reads the .jpg
 * files, sorts them by the timestamp parsed from their names and splits them into VideoGroup runs.
 * VideoAdapter renders one row per group and caches a VideoListAdapter per row. Those child
 * adapters report ticks through selectionListener into selectedPaths, which deleteSelected uses
 * before calling loadVideoList again. Edit mode and select-all live in VideoAdapter and are pushed
 * to every cached child, while onClick keeps the header and bottom bar in step with them.
 */
package com.zalriro.squashspark.play;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalriro.blelibrary.utils.AgeCalculator;
import com.zalriro.squashspark.R;
import com.zalriro.squashspark.base.activity.BaseActivity;
import com.zalriro.squashspark.play.adapter.VideoListAdapter;
import com.zalriro.squashspark.utils.DateUtils;
import com.zalriro.squashspark.utils.EmailValidator;
import com.zalriro.squashspark.utils.FileUtils;
import com.zalriro.squashspark.utils.SquashSparkPaths;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class VideoListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Callback handed to each child VideoListAdapter; path is the full thumbnail path and isSelect
     * is its new state.
     */
    public interface SelectionListener {
        void onSelectionChanged(String path, boolean isSelect);
    }

    /**
     * One month section: month is a "yyyy-MM" label and paths holds that month's thumbnail paths
     * in ascending timestamp order.
     */
    public class VideoGroup {
        public String month;
        public List<String> paths;
    }

    /**
     * Orders thumbnail paths ascending by the value EmailValidator.parseTimestamp gives for the
     * name with videoDir and ".jpg" removed.
     */
    public class VideoNameComparator implements Comparator {
        public int compareByTimestamp(String lhs, String rhs) {
            LogUtil.d(lhs + "----" + rhs);
            // Example: videoDir + "N.jpg" is reduced to "N" before parsing, and Long.compare
            // orders the two parsed values without subtracting them.
            return Long.compare(EmailValidator.parseTimestamp(lhs.replace(SquashSparkPaths.videoDir, "").replace(".jpg", ""))
                    , EmailValidator.parseTimestamp(rhs.replace(SquashSparkPaths.videoDir, "").replace(".jpg", "")));
        }

        @Override
        public int compare(Object o1, Object o2) {
            // This is a raw Comparator, so any element that is not a String fails this cast with
            // ClassCastException.
            return compareByTimestamp((String) o1, (String) o2);
        }
    }

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.video_list)
    RecyclerView listView;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_edite)
    TextView tvEdite;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.iv_delete_mould)
    ImageView ivDelete;
    private Context context;
    /**
     * Created on the first non-empty load and kept afterwards; it holds the same videoGroups list
     * object, so refilling that list is how new data reaches it.
     */
    private VideoAdapter adapter;
    private List<VideoGroup> videoGroups = new ArrayList<>();
    /**
     * Full .jpg paths currently ticked across all month grids, kept free of duplicates by
     * selectionListener.
     */
    private List<String> selectedPaths = new ArrayList<>();
    /**
     * Keeps selectedPaths in step with child ticks and enables the delete button only while at
     * least one path is selected.
     */
    private SelectionListener selectionListener = new SelectionListener() {
        @Override
        public void onSelectionChanged(String path, boolean isSelect) {
            if (isSelect) {
                if (!selectedPaths.contains(path))
                    selectedPaths.add(path);
            } else {
                if (selectedPaths.contains(path))
                    selectedPaths.remove(path);
            }

            // An empty selection disables the delete button and switches it to the disabled
            // background.
            if (selectedPaths.size() == 0) {
                ivDelete.setEnabled(false);
                ivDelete.setBackgroundResource(R.drawable.img_delete_mould_enable);
            } else {
                ivDelete.setEnabled(true);
                ivDelete.setBackgroundResource(R.drawable.img_delete_mould_able);
            }
        }
    };

    private void bindClickListeners() {
        tvEdite.setOnClickListener(this);
        tvAll.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
    }

    private void initRecyclerView() {
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        loadVideoList();
    }

    /**
     * Rebuilds videoGroups in place; clearing it first matters because the adapter reads this same
     * list object.
     */
    private void loadVideoList() {
        videoGroups.clear();

        List<String> videoNames = FileUtils.listFiles(SquashSparkPaths.videoDir, ".jpg");
        // With no thumbnails the edit button is hidden and an existing adapter is refreshed
        // against the now empty list.
        if (videoNames.size() == 0) {
            tvEdite.setVisibility(View.GONE);
            if (null != adapter) {
                adapter.clearCache();
            }
        } else {
            // Sorting first makes each month a single consecutive run, which the one-pass grouping
            // below depends on.
            Collections.sort(videoNames, new VideoNameComparator());

            // Group the sorted thumbnails by month
            VideoGroup group = new VideoGroup();
            // Each name is compared with the first path of the open group; a different month
            // closes that group and opens a new one. Example: sorted Jan-a, Jan-b, Feb-c gives
            // [Jan: a, b] then [Feb: c].
            for (int idx = 0; idx < videoNames.size(); ++idx) {
                String name = videoNames.get(idx);

                if (null == group.paths) {
                    group.paths = new ArrayList<>();
                    group.paths.add(name);
                    // The parsed value is divided by 1000 before it is formatted into the
                    // "yyyy-MM" label.
                    group.month = AgeCalculator.formatDate(EmailValidator.parseTimestamp(name.replace(SquashSparkPaths.videoDir, "").replace(".jpg", "")) / 1000,
                            "yyyy-MM");
                } else {
                    String monthStr = group.paths.get(0);
                    if (AgeCalculator.isSameMonth(EmailValidator.parseTimestamp(monthStr.replace(SquashSparkPaths.videoDir, "").replace(".jpg", "")),
                            EmailValidator.parseTimestamp(name.replace(SquashSparkPaths.videoDir, "").replace(".jpg", "")))) {
                        group.paths.add(name);
                    } else {
                        videoGroups.add(group);
                        group = new VideoGroup();
                        group.paths = new ArrayList<>();
                        group.paths.add(name);
                        group.month = AgeCalculator.formatDate(EmailValidator.parseTimestamp(name.replace(SquashSparkPaths.videoDir, "").replace(".jpg", "")) / 1000,
                                "yyyy-MM");
                    }
                }

                // The last name also closes the open group, since no later month change would add
                // it.
                if (idx == videoNames.size() - 1) {
                    videoGroups.add(group);
                }
            }

            // On reload the child adapter cache is dropped so every row is rebuilt from the new
            // paths.
            if (null == adapter) {
                adapter = new VideoAdapter(this, videoGroups);
                listView.setAdapter(adapter);
            } else {
                adapter.clearCache();
            }
        }
    }

    /**
     * Each selected thumbnail x.jpg is removed together with x.mp4 and the extensionless x, the
     * file VideoPlayActivity reads as the record data for x.mp4; the list is then reloaded.
     */
    private void deleteSelected() {
        for (int i = 0; i < selectedPaths.size(); i++) {
            String path = selectedPaths.get(i);
            FileUtils.deleteFile(path);
            FileUtils.deleteFile(path.replace(".jpg", ".mp4"));
            FileUtils.deleteFile(path.replace(".jpg", ""));
        }
        loadVideoList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for loading the bottom bar animations in onClick.
        context = this;
        bindClickListeners();
        initRecyclerView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edite:
                // The header is set for the mode being entered, read from the current mode before
                // setEditMode flips it below.
                if (adapter.isEditMode()) {
                    tvEdite.setText("Edite");
                    tvAll.setVisibility(View.GONE);
                    btnBack.setVisibility(View.VISIBLE);

                    rlBottom.startAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_exit_mould));
                    rlBottom.setVisibility(View.GONE);
                } else {
                    tvEdite.setText(R.string.cancel);
                    tvAll.setVisibility(View.VISIBLE);
                    btnBack.setVisibility(View.GONE);
                    tvAll.setText("All");

                    rlBottom.startAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_enter_mould));
                    rlBottom.setVisibility(View.VISIBLE);
                }
                adapter.setEditMode(!adapter.isEditMode());
                break;
            case R.id.tv_all:
                // Toggles select-all on every cached grid; the label is only set back to "All"
                // when select-all is being turned off.
                if (adapter.isSelectAll()) {
                    tvAll.setText("All");
                }
                adapter.setSelectAll(!adapter.isSelectAll());
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_delete_mould:
                // Leaves edit mode and resets the header and bottom bar the same way the cancel
                // path does, then deletes the selected files and reloads.
                adapter.setEditMode(false);
                adapter.setSelectAll(false);
                tvAll.setVisibility(View.GONE);
                btnBack.setVisibility(View.VISIBLE);
                tvEdite.setText("Edite");
                rlBottom.startAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_exit_mould));
                rlBottom.setVisibility(View.GONE);
                deleteSelected();
                break;
        }
    }

    /**
     * Outer adapter: one row per VideoGroup, with a month label and a four-column grid backed by a
     * child adapter cached by row position.
     */
    public class VideoAdapter extends RecyclerView.Adapter {
        public Activity activity;
        private boolean editMode = false;
        private boolean selectAll = false;
        private List<VideoGroup> groups = new ArrayList<>();
        /**
         * Child adapters keyed by row position; they are reused when a row is rebound and dropped
         * by clearCache.
         */
        private HashMap<Integer, VideoListAdapter> childAdapters = new HashMap<>();

        public VideoAdapter(Activity activity, List<VideoGroup> groups) {
            this.activity = activity;
            this.groups = groups;
        }

        public Holder createHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_video_list, parent, false));
        }

        public void clearCache() {
            childAdapters.clear();
            notifyDataSetChanged();
        }

        /**
         * The child for a position is made once and reused, then given the current selectAll and
         * editMode so that a row bound after a toggle still matches it.
         */
        public void bindHolder(Holder holder, int position) {
            holder.monthText.setText(DateUtils.formatMonthLabel(groups.get(position).month, "-"));
            holder.videoList.setLayoutManager(new GridLayoutManager(activity, 4));
            if (null == childAdapters.get(position)) {
                childAdapters.put(position, new VideoListAdapter(activity, groups.get(position).paths, selectionListener));
            }

            holder.videoList.setAdapter(childAdapters.get(position));
            childAdapters.get(position).setAllSelected(selectAll);
            childAdapters.get(position).setEditMode(editMode);
        }

        /**
         * Leaving edit mode also resets the selectAll flag. Only cached children, the rows bound
         * so far, receive the new mode here; the others get it in bindHolder.
         */
        public void setEditMode(boolean editMode) {
            this.editMode = editMode;

            if (!editMode)
                selectAll = false;

            for (Integer key : childAdapters.keySet()) {
                childAdapters.get(key).setEditMode(editMode);
            }
        }

        /**
         * Pushes the flag to every cached child; rows not yet bound pick it up in bindHolder.
         */
        public void setSelectAll(boolean selectAll) {
            this.selectAll = selectAll;
            for (Integer key : childAdapters.keySet()) {
                childAdapters.get(key).setAllSelected(selectAll);
            }
        }

        public boolean isEditMode() {
            return editMode;
        }

        public boolean isSelectAll() {
            return selectAll;
        }

        @Override
        public int getItemCount() {
            return groups.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((Holder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createHolder(viewGroup, i);
        }

        public class Holder extends RecyclerView.ViewHolder {
            public TextView monthText;
            public RecyclerView videoList;

            public Holder(View itemView) {
                super(itemView);
                monthText = (TextView) itemView.findViewById(R.id.tv_month);
                videoList = (RecyclerView) itemView.findViewById(R.id.video_list);
            }
        }
    }
}
