/*
 * Spinner adapter that builds a new TextView for each row of a string array, both for the closed
 * spinner and its drop-down list. When type is 1, the item at position 0 is drawn grey and the
 * rest black; any other type draws every item black. Padding is given in dp and converted to
 * pixels by dpToPx.
 */
package uz.mysoft.quqontaxi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

public class CustomSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    private final Context activity;
    private Context context;
    private String[] items;
    private int type;

    public CustomSpinnerAdapter(Context context, String[] items, int type) {
        this.items = items;
        this.activity = context;
        this.context = context;
        this.type = type;
    }

    public int getCount() {
        return this.items.length;
    }

    public Object getItem(int pos) {
        return this.items[pos];
    }

    public long getItemId(int pos) {
        return pos;
    }

    /**
     * convertView is ignored, so each call creates a new view; drop-down rows have 7dp padding at
     * top and bottom, while getView uses 5dp at the bottom.
     */
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView txt = new TextView(this.activity);
        txt.setPadding(dpToPx(2), dpToPx(7), dpToPx(5), dpToPx(7));
        txt.setTextSize(20.0f);
        txt.setGravity(Gravity.CENTER_VERTICAL);
        txt.setText(this.items[position]);
        if (this.type == 1) {
            if (position == 0) {
                txt.setTextColor(Color.parseColor("#808080"));
            } else {
                txt.setTextColor(Color.parseColor("#000000"));
            }
        } else {
            txt.setTextColor(Color.parseColor("#000000"));
        }
        return txt;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        TextView txt = new TextView(this.activity);
        txt.setGravity(Gravity.LEFT);
        txt.setPadding(dpToPx(2), dpToPx(7), dpToPx(5), dpToPx(5));
        txt.setTextSize(20.0f);
        txt.setText(this.items[i]);
        if (this.type == 1) {
            if (i == 0) {
                txt.setTextColor(Color.parseColor("#808080"));
            } else {
                txt.setTextColor(Color.parseColor("#000000"));
            }
        } else {
            txt.setTextColor(Color.parseColor("#000000"));
        }
        return txt;
    }

    /**
     * Scales by the screen's horizontal physical dpi over 160 instead of by the display density;
     * e.g. at 320 xdpi, 7dp becomes round(7 * 2) = 14 px.
     */
    public int dpToPx(int dp) {
        return Math.round(dp * (this.context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }
}
