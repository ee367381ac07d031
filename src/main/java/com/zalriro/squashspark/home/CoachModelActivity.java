/*
 * Loads reference stroke models from the asset file SystemModel.txt, which must hold a JSON array,
 * and turns each element into a ModelSysBean with Gson. The beans are shown in a vertical
 * RecyclerView through CoachModelAdapter, and the activity registers itself as the adapter's
 * IntCallback. When a row is tapped, onResult builds a stroke label and hands the chosen model,
 * label and name back to the caller before finishing. onResult indexes the same models list the
 * adapter was built from, so that list must be filled in onCreate before any tap can arrive.
 */
package com.zalriro.squashspark.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.base.activity.BaseActivity;
import com.zalriro.squashspark.bean.ModelSysBean;
import com.zalriro.squashspark.c.IntCallback;
import com.zalriro.squashspark.home.adapter.CoachModelAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CoachModelActivity extends BaseActivity implements IntCallback {

    @BindView(R.id.coach_model_list)
    RecyclerView coachModelList;

    private CoachModelAdapter adapter;
    private List<ModelSysBean> models;

    /**
     * Reads the whole asset into one UTF-8 string, sizing the buffer from available(). On an
     * IOException it prints the stack trace and returns the initial empty string instead of
     * throwing.
     */
    private String loadSystemModels() {
        String str = "";
        try {
            InputStream is = getAssets().open("SystemModel.txt");
            int length = is.available();
            byte[] buffer = new byte[length];
            is.read(buffer);
            is.close();
            str = new String(buffer, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Only actionType 4, 5 or 6 combined with handType 0 or 1 gets a label; for example actionType
     * 5 with handType 1 gives "BACKHAND LOB". Any other pair leaves Type as an empty string. The
     * result code is CompareActivity.replaceRequestCode, not RESULT_OK, so the caller must test
     * for that value.
     */
    @Override
    public void onResult(int position) {
        String str = "";
        if (models.get(position).actionType == 4 && models.get(position).handType == 0) {
            str = "FOREHAND DROP";
        } else if (models.get(position).actionType == 4 && models.get(position).handType == 1) {
            str = "BACKHAND DROP";
        } else if (models.get(position).actionType == 5 && models.get(position).handType == 0) {
            str = "FOREHAND LOB";
        } else if (models.get(position).actionType == 5 && models.get(position).handType == 1) {
            str = "BACKHAND LOB";
        } else if (models.get(position).actionType == 6 && models.get(position).handType == 0) {
            str = "FOREHAND DRIVE";
        } else if (models.get(position).actionType == 6 && models.get(position).handType == 1) {
            str = "BACKHAND DRIVE";
        }

        Intent intent = new Intent();
        // The whole bean travels in the Intent, so ModelSysBean has to be Serializable or
        // Parcelable for this putExtra overload to apply.
        intent.putExtra("Model", models.get(position));
        intent.putExtra("Type", str);
        intent.putExtra("Name", models.get(position).name);
        setResult(CompareActivity.replaceRequestCode, intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coach_model;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitleBar(getString(R.string.compare_to), R.drawable.ic_back, 0);

        Gson gson = new Gson();
        //获取JsonArray对象
        JsonArray jsonArray = new JsonParser().parse(loadSystemModels()).getAsJsonArray();
        // Elements are parsed one at a time and appended in file order, so list index equals
        // adapter position, which onResult relies on.
        models = new ArrayList<>();
        ModelSysBean ss;
        for (JsonElement model : jsonArray) {
            //解析
            ss = gson.fromJson(model, ModelSysBean.class);
            models.add(ss);
        }

        adapter = new CoachModelAdapter(this, models);
        // Tap events come back through onResult(int) with the tapped position.
        adapter.setOnModelClickListener(this);
        coachModelList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        coachModelList.setAdapter(adapter);
    }
}
