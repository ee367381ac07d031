/*
 * Shows a list of ModelSysBean coach models as rows with a fixed image, a stroke name built from
 * action and hand type, a formatted date and a radio button. The selected row is stored as a
 * position under "CoachNum" in shared preferences. Binding checks the button of the row whose
 * position matches it, and tapping a row writes its position there before reporting it through the
 * IntCallback. onCreateViewHolder and onBindViewHolder only delegate to createHolder and
 * bindHolder.
 */
package com.zalriro.squashspark.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalriro.blelibrary.utils.AgeCalculator;
import com.zalriro.squashspark.R;
import com.zalriro.squashspark.SquashApplication;
import com.zalriro.squashspark.bean.ModelSysBean;
import com.zalriro.squashspark.c.IntCallback;
import com.zalriro.squashspark.utils.SharedPrefs;

import java.text.SimpleDateFormat;
import java.util.List;

public class CoachModelAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<ModelSysBean> models;

    /**
     * Receives the tapped position; it must be set through setOnModelClickListener before any row
     * is tapped, since onClick calls it directly.
     */
    IntCallback listener;

    public CoachModelAdapter(Context context, List<ModelSysBean> models) {
        this.context = context;
        this.models = models;
    }

    public Holder createHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, and attachToRoot is false because RecyclerView attaches the row
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_coach_model, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    public void setOnModelClickListener(IntCallback listener) {
        this.listener = listener;
    }

    public void bindHolder(Holder holder, final int position) {
        ModelSysBean model = models.get(position);
        String name = "";

        // The stored position is read again on every bind, and the check is set both ways so a
        // recycled holder never keeps another row's state; with nothing stored, default 0 checks
        // the first row.
        if(position == SharedPrefs.getInstance(SquashApplication.getInstance()).getInt("CoachNum", 0)){
            holder.radioButton.setChecked(true);
        }else {
            holder.radioButton.setChecked(false);
        }

        // actionType 4, 5 and 6 give DROP, LOB and DRIVE, and handType 0 and 1 give FOREHAND and
        // BACKHAND; any other pair leaves the name empty.
        if (model.actionType == 4 && model.handType == 0) {
            name = "FOREHAND DROP";
        } else if (model.actionType == 4 && model.handType == 1) {
            name = "BACKHAND DROP";
        } else if (model.actionType == 5 && model.handType == 0) {
            name = "FOREHAND LOB";
        } else if (model.actionType == 5 && model.handType == 1) {
            name = "BACKHAND LOB";
        } else if (model.actionType == 6 && model.handType == 0) {
            name = "FOREHAND DRIVE";
        } else if (model.actionType == 6 && model.handType == 1) {
            name = "BACKHAND DRIVE";
        }

        String date = AgeCalculator.formatDate(model.timeStamp, "yyyy.MM.dd");

        holder.image.setImageResource(R.drawable.coach_img);
        holder.name.setText(name);
        holder.date.setText(date);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the preference and the callback change here; other rows' radio buttons show
                // the new choice when they are next bound. The position is the one captured when
                // this row was bound.
                SharedPrefs.getInstance(SquashApplication.getInstance()).putInt("CoachNum", position);
                listener.onResult(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public class Holder extends  RecyclerView.ViewHolder {

        public ImageView image;
        public TextView name;
        public TextView date;
        public RadioButton radioButton;

        public Holder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.item_coach_model_img);
            name = (TextView) itemView.findViewById(R.id.item_coach_model_name);
            date = (TextView) itemView.findViewById(R.id.item_coach_model_date);
            radioButton = (RadioButton) itemView.findViewById(R.id.item_coach_model_radio_button);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((Holder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }
}
