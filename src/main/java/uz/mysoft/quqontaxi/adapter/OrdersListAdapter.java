/*
 * Backs a list view with a list of orders, showing each order's address and time in a row and
 * tinting a strip by the order's status. getCount and getItem read the list passed to the
 * constructor, and getView reuses a recycled row or inflates a new one before filling it from the
 * order at that position.
 */
package uz.mysoft.quqontaxi.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import uz.mysoft.quqontaxi.R;
import uz.mysoft.quqontaxi.api.OrderDB;

public class OrdersListAdapter extends BaseAdapter {

    ArrayList<OrderDB> orderDBs;
    Context context;

    public OrdersListAdapter(Context context, ArrayList<OrderDB> orderDBs) {
        this.context = context;
        this.orderDBs = orderDBs;
    }

    @Override
    public int getCount() {
        return orderDBs.size();
    }

    @Override
    public Object getItem(int position) {
        return orderDBs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell orders apart.
        return 0;
    }

    @Override
    public View getView(int position, View pview, ViewGroup parent) {
        if (pview == null) {
            // The cast needs the constructor's context to be an Activity; any other Context throws
            // ClassCastException here.
            pview = ((Activity) context).getLayoutInflater()
                    .inflate(R.layout.orders_list_item, null);
        }
        TextView order_address = (TextView) pview.findViewById(R.id.order_address);
        TextView order_time = (TextView) pview.findViewById(R.id.order_time);

        order_address.setText(orderDBs.get(position).getAddress());
        order_time.setText(orderDBs.get(position).getOrder_time());
        LinearLayout color_layout = (LinearLayout) pview.findViewById(R.id.game_color);
        // Statuses 0, 1 and 2 each set a fixed color; any other value leaves the strip unchanged,
        // so a recycled row keeps its previous order's color.
        switch (orderDBs.get(position).getGame_status()) {
            case 0:
                color_layout.setBackgroundColor(Color.parseColor("#BDBDBD"));
                break;
            case 1:
                color_layout.setBackgroundColor(Color.parseColor("#DD2C00"));
                break;
            case 2:
                color_layout.setBackgroundColor(Color.parseColor("#00C853"));
                break;
        }
        return pview;
    }
}
