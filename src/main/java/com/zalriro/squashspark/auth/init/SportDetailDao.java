/*
 * Stores the detail entries of a SportDetailBean in the play table and reads them back, converting
 * between the bean's string fields and the table's INTEGER and REAL columns. Each public method
 * opens the shared handle itself and closes it before returning, so no outer open() is needed.
 */
package com.zalriro.squashspark.auth.init;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zalriro.squashspark.bean.SportDetailBean;

import java.util.ArrayList;
import java.util.List;

public class SportDetailDao extends BaseDao {

    private static SportDetailDao instance = null;

    private SportDetailDao(Context context) {
        super(context);
    }

    /**
     * Lazily creates one instance from the application context, so the singleton does not hold on
     * to an Activity.
     */
    public static SportDetailDao getInstance(Context context) {
        if (instance == null) {
            instance = new SportDetailDao(context.getApplicationContext());
        }
        return instance;
    }

    public void saveDetails(List<SportDetailBean.DataBean.DetailBean> details) {
        open();
        try {
        for (int i = 0; i < details.size(); i++) {
            SportDetailBean.DataBean.DetailBean detailBean = details.get(i);
            ContentValues values = new ContentValues();
            // Every field is parsed from text. A non-numeric string throws NumberFormatException,
            // which ends the loop with the earlier rows already inserted, since nothing here wraps
            // them in a transaction. Example: with three entries where the second has AH = "x",
            // only the first row is saved.
            values.put("AH", Integer.parseInt(detailBean.AH));
            values.put("AT", Integer.parseInt(detailBean.AT));
            values.put("AR", Integer.parseInt(detailBean.AR));
            values.put("S", Integer.parseInt(detailBean.S));
            values.put("ST", Integer.parseInt(detailBean.ST));
            values.put("HT", Float.parseFloat(detailBean.HT));
            values.put("N", Float.parseFloat(detailBean.N));
            values.put("FB", Integer.parseInt(detailBean.FB));
            values.put("D", Integer.parseInt(detailBean.D));
            values.put("UD", Integer.parseInt(detailBean.UD));
            values.put("TP", Integer.parseInt(detailBean.TP));
            values.put("I", Integer.parseInt(detailBean.I));
            insert("play", null, values);
        }
        } finally {
            // Balances the open() above even when parsing throws.
            close();
        }
    }

    public List<SportDetailBean.DataBean.DetailBean> getDetails() {
        open();
        // The null column list selects every column including _id, so DISTINCT never merges two
        // stored rows.
        Cursor c = query(true, "play", null, null, null, null, null, null, null);
        List<SportDetailBean.DataBean.DetailBean> details = null;
        // An empty table yields null rather than an empty list, so callers must check for null.
        if (c.getCount() <= 0) {
            c.close();
            close();
        } else {
            details = new ArrayList<>();
            while (c.moveToNext()) {
                SportDetailBean.DataBean.DetailBean detailBean = new SportDetailBean.DataBean.DetailBean();
                detailBean.AH = String.valueOf(c.getInt(c.getColumnIndex("AH")));
                detailBean.AT = String.valueOf(c.getInt(c.getColumnIndex("AT")));
                detailBean.AR = String.valueOf(c.getInt(c.getColumnIndex("AR")));
                detailBean.S = String.valueOf(c.getInt(c.getColumnIndex("S")));
                detailBean.ST = String.valueOf(c.getInt(c.getColumnIndex("ST")));
                // N and HT come back through getFloat, so a value stored as 3 is returned as
                // "3.0".
                detailBean.N = String.valueOf(c.getFloat(c.getColumnIndex("N")));
                detailBean.HT = String.valueOf(c.getFloat(c.getColumnIndex("HT")));
                detailBean.FB = String.valueOf(c.getInt(c.getColumnIndex("FB")));
                detailBean.D = String.valueOf(c.getInt(c.getColumnIndex("D")));
                detailBean.UD = String.valueOf(c.getInt(c.getColumnIndex("UD")));
                detailBean.TP = String.valueOf(c.getInt(c.getColumnIndex("TP")));
                detailBean.I = String.valueOf(c.getInt(c.getColumnIndex("I")));
                details.add(detailBean);
            }
            c.close();
            close();
        }
        return details;
    }

    /**
     * Removes every play row. Any exception is printed and swallowed, and the handle is closed
     * either way.
     */
    public void deleteAll() {
        try {
            open();
            delete("play", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close();
        }
    }

}
