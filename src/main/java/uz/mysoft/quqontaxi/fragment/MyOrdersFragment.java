package uz.mysoft.quqontaxi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uz.mysoft.quqontaxi.Constants;
import uz.mysoft.quqontaxi.R;
import uz.mysoft.quqontaxi.adapter.MyListAdapter;
import uz.mysoft.quqontaxi.api.OrderDB;
import uz.mysoft.quqontaxi.api.OrderStatus;

public class MyOrdersFragment extends Fragment {
    ExpandableListView ordersList;

    public MyOrdersFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_orders, container, false);
        ordersList = (ExpandableListView) view.findViewById(R.id.my_orders_list);
        int userId = getActivity().getSharedPreferences("idealClientData", 0).getInt("userId", 0);
        Constants.getInterfaceService2(getActivity()).orderGameStatus(userId).enqueue(new Callback<OrderStatus>() {
            @Override
            public void onResponse(Call<OrderStatus> call, Response<OrderStatus> response) {
                if (response.body() != null && response.body().getStatus().equals("success")) {
                    showOrders(response.body().getOrderDBS());
                } else {
                    Toast.makeText(getActivity(), Constants.getTranslate(getActivity(), "serverError"), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<OrderStatus> call, Throwable t) {
                Toast.makeText(getActivity(), Constants.getTranslate(getActivity(), "serverError"), Toast.LENGTH_LONG).show();
            }
        });
        return view;
    }

    public void showOrders(ArrayList<OrderDB> orders) {
        String[] address = new String[orders.size()];
        String[] time = new String[orders.size()];
        int[] status = new int[orders.size()];
        String[] details = new String[orders.size()];
        for (int i = 0; i < orders.size(); i++) {
            OrderDB order = orders.get(i);
            address[i] = order.getAddress();
            time[i] = order.getOrder_time();
            status[i] = order.getStatus();
            details[i] = Constants.getTranslate(getActivity(), "car") + ": " + order.getCar() + "<br>"
                    + order.getDriver_phone() + "<br>"
                    + Constants.getTranslate(getActivity(), "summa") + ": " + order.getSumma() + " "
                    + Constants.getTranslate(getActivity(), "currency");
        }
        ordersList.setAdapter(new MyListAdapter(getActivity(), address, time, status, details));
    }

    @Override
    public void onResume() {
        super.onResume();
        Constants.taxiActivity.setTitle(Constants.getTranslate(getActivity(), "myOrders"));
    }
}
