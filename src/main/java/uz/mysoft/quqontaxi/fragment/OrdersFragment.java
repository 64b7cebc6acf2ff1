/*
 * Lists the user's orders with their game status. onCreateView inflates the layout held in the
 * layout field and finds the list. It asks the second interface service for order game statuses by
 * the user id from idealClientData preferences. showOrders then fills the list through
 * OrdersListAdapter, while any failure or non-success answer shows a translated server-error
 * toast. onResume titles the activity with the translation of titleKey.
 */
package uz.mysoft.quqontaxi.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uz.mysoft.quqontaxi.Constants;
import uz.mysoft.quqontaxi.R;
import uz.mysoft.quqontaxi.adapter.OrdersListAdapter;
import uz.mysoft.quqontaxi.api.OrderDB;
import uz.mysoft.quqontaxi.api.OrderStatus;

public class OrdersFragment extends Fragment {
    ListView ordersList;
    /**
     * These are instance fields rather than constants, read in onCreateView and onResume. Any
     * change to them must be made before those run, and the layout used must still contain
     * R.id.list.
     */
    int layout = R.layout.fragment_list;
    String titleKey = "orders";

    public OrdersFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(layout, container, false);
        ordersList = (ListView) view.findViewById(R.id.list);
        int userId = getActivity().getSharedPreferences("idealClientData", Context.MODE_PRIVATE).getInt("userId", 0);
        // Unlike the comments and order screens, this request goes through getInterfaceService2. A
        // missing userId is sent as 0.
        Constants.getInterfaceService2(getActivity()).orderGameStatus(userId).enqueue(new Callback<OrderStatus>() {
            @Override
            public void onResponse(Call<OrderStatus> call, Response<OrderStatus> response) {
                // The answer may arrive after the fragment was replaced; a null activity means
                // nothing is shown.
                if (getActivity() == null) return;
                if (response.body() != null && response.body().getStatus().equals("success")) {
                    showOrders(response.body().getOrderDBS());
                } else {
                    Toast.makeText(getActivity(), Constants.getTranslate(getActivity(), "serverError"), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<OrderStatus> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), Constants.getTranslate(getActivity(), "serverError"), Toast.LENGTH_LONG).show();
            }
        });
        return view;
    }

    /**
     * Replaces any earlier adapter, so a second call shows only the new list.
     */
    public void showOrders(ArrayList<OrderDB> orders) {
        ordersList.setAdapter(new OrdersListAdapter(getActivity(), orders));
    }

    @Override
    public void onResume() {
        super.onResume();
        Constants.taxiActivity.setTitle(Constants.getTranslate(getActivity(), titleKey));
    }
}
