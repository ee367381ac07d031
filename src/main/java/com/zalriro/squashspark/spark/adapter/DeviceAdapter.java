/*
 * Adapts a list of scanned BLE devices to rows that show the device name and a radio button. The
 * list is held by reference, so changes the caller makes appear once the adapter is notified. A
 * row is checked when its device address equals bleServer.deviceName. A tap reports the device's
 * current index in the list through IntCallback, so setItemClickListener must be called before any
 * row is tapped.
 */
package com.zalriro.squashspark.spark.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalriro.blelibrary.bleserver.BleScanResult;
import com.zalriro.squashspark.R;
import com.zalriro.squashspark.SquashApplication;
import com.zalriro.squashspark.c.IntCallback;

import java.util.List;

/**
 * 已扫描到设备列表
 */
public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.Holder> {


    /**
     * Shared with the caller; the constructor stores the reference without copying it.
     */
    private List<BleScanResult> devices;
    private Context context;
    IntCallback itemClickListener;

    public DeviceAdapter(Context context,List<BleScanResult> list){
        this.context=context;
        this.devices=list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        bindHolder(holder, position);
    }


    /**
     * Inflates with the parent but without attaching, so RecyclerView can attach the row itself.
     */
    public Holder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_device,parent,false);
        return new Holder(view);
    }

    public void setItemClickListener(IntCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void bindHolder(Holder holder, final int position) {
        final BleScanResult bleScanResult = devices.get(position);
        // A device with no advertised name shows empty text instead of passing null to setText.
        if(bleScanResult.device.getName()==null){
            holder.nameView.setText("");
        }else{
            holder.nameView.setText(bleScanResult.device.getName().trim());
        }
        // 当前连接的设备显示为选中
        if (SquashApplication.getInstance().bleServer.deviceName.equals(bleScanResult.getDevice().getAddress())) {
            // Both branches set the checked state because holders are recycled and would otherwise
            // keep the previous row's state.
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list may have been re-sorted since this row was bound, so the tapped device's
                // current index is passed.
                itemClickListener.onResult(devices.indexOf(bleScanResult));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list directly, so it changes as soon as the caller's list
        // does.
        return devices.size();
    }

    /**
     * Looks up the name and radio views once per holder so binding does not search the layout
     * again.
     */
    public class Holder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public RadioButton radioButton;
        public Holder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.device_name);
            radioButton = (RadioButton) itemView.findViewById(R.id.device_radio_button);
        }
    }
}
