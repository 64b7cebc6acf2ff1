/*
 * Renders a list of OrderDB records in an ExpandableListView. The constructor sets the inherited
 * layout and titleKey, and showOrders turns each order into row data for MyListAdapter.
 */
package uz.mysoft.quqontaxi.fragment;

import android.widget.ExpandableListView;

import java.util.ArrayList;

import uz.mysoft.quqontaxi.Constants;
import uz.mysoft.quqontaxi.R;
import uz.mysoft.quqontaxi.adapter.MyListAdapter;
import uz.mysoft.quqontaxi.api.OrderDB;

public class MyOrdersFragment extends OrdersFragment {

    public MyOrdersFragment() {
        layout = R.layout.fragment_my_orders;
        titleKey = "myOrders";
    }

    @Override
    public void showOrders(ArrayList<OrderDB> orders) {
        // The four parallel arrays share index i with orders, and an empty list yields four empty
        // arrays.
        String[] address = new String[orders.size()];
        String[] time = new String[orders.size()];
        int[] status = new int[orders.size()];
        String[] details = new String[orders.size()];
        for (int i = 0; i < orders.size(); i++) {
            OrderDB order = orders.get(i);
            address[i] = order.getAddress();
            time[i] = order.getOrder_time();
            status[i] = order.getStatus();
            // Details join translated labels and values with "<br>"; for example, car X and summa
            // 15000 give "<car label>: X<br><phone><br><summa label>: 15000 <currency>".
            details[i] = Constants.getTranslate(getActivity(), "car") + ": " + order.getCar() + "<br>"
                    + order.getDriver_phone() + "<br>"
                    + Constants.getTranslate(getActivity(), "summa") + ": " + order.getSumma() + " "
                    + Constants.getTranslate(getActivity(), "currency");
        }
        ((ExpandableListView) ordersList).setAdapter(new MyListAdapter(getActivity(), address, time, status, details));
    }
}
