/*
 * Fetches the stored user's past orders and lists them vertically. getOrderHistory is called from
 * onCreate, so the request is in flight before onCreateView finds the RecyclerView. Only a
 * successful reply attaches an OrdersHistoryAdapter and a LinearLayoutManager to it. A blocking
 * spinner is shown while the call runs, and both callbacks dismiss it. A null or non-success body
 * and a network failure show the server-error toast; with no connectivity a check-internet toast
 * is shown and nothing is sent. The screen title is applied in onResume through
 * Constants.taxiActivity.
 */
package uz.mysoft.quqontaxi.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uz.mysoft.quqontaxi.Constants;
import uz.mysoft.quqontaxi.R;
import uz.mysoft.quqontaxi.adapter.OrdersHistoryAdapter;
import uz.mysoft.quqontaxi.api.OrderHistoryServer;

public class OrderHistoryFragment extends Fragment {
    /**
     * Looked up in onCreateView; it stays without an adapter until a successful history reply
     * arrives.
     */
    RecyclerView historyList;
    ProgressDialog progressDialog;
    OrdersHistoryAdapter ordersHistoryAdapter;
    public OrderHistoryFragment() {

    }

    /**
     * Returns a fresh fragment with no arguments attached.
     */
    public static OrderHistoryFragment newInstance(String param1, String param2) {
        return new OrderHistoryFragment();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Triggers the request once per fragment instance creation.
        getOrderHistory();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_history, container, false);
        historyList = (RecyclerView) view.findViewById(R.id.order_history_list);
        return view;
    }

    public void getOrderHistory(){
        if (Constants.isNetworkConnected(getActivity())){
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
            progressDialog.setMessage(Constants.getTranslate(getActivity(), "waitPlease"));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("idealClientData", Context.MODE_PRIVATE);
            // The user id comes from the "idealClientData" preferences, with 0 as the default when
            // none was saved; the news and transfer screens read the same key.
            int userId = sharedPreferences.getInt("userId", 0);
            retrofit2.Call<OrderHistoryServer> call = Constants.getInterfaceService(getActivity()).orderHistory(userId);
            call.enqueue(new Callback<OrderHistoryServer>() {
                @Override
                public void onResponse(retrofit2.Call<OrderHistoryServer> call, Response<OrderHistoryServer> response) {
                    // Any exception from dismissing is ignored so the callback can go on to the
                    // checks below.
                    try{progressDialog.dismiss();}catch (Exception e){}
                    // A detached fragment has no activity to build the adapter or toast with, so
                    // the reply is dropped.
                    if (getActivity() == null) return;
                    OrderHistoryServer orderHistoryServer = response.body();
                    // The body is null when the HTTP code is not 2xx; it counts as a failure
                    // together with any status text other than "success".
                    if(orderHistoryServer != null && orderHistoryServer.getStatus().equals("success")){
                        ordersHistoryAdapter = new OrdersHistoryAdapter(getActivity(), orderHistoryServer.getOrderHistories());
                        historyList.setHasFixedSize(true);
                        historyList.setAdapter(ordersHistoryAdapter);
                        LinearLayoutManager linearLayoutManager  = new LinearLayoutManager(getActivity());
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        historyList.setLayoutManager(linearLayoutManager);
                    }else{
                        // The toast is posted through runOnUiThread inside a try, and any
                        // exception thrown while posting is discarded.
                        try{
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getActivity(), Constants.getTranslate(getActivity(), "serverError"), Toast.LENGTH_LONG).show();
                                }
                            });
                        }catch (Exception e){}
                    }
                }
                @Override
                public void onFailure(retrofit2.Call<OrderHistoryServer> call, Throwable t) {
                    try{progressDialog.dismiss();}catch (Exception e){}
                    if (getActivity() == null) return;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(), Constants.getTranslate(getActivity(), "serverError"), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            });
        }else{
            // No request or dialog is created when the device reports no network.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), Constants.getTranslate(getActivity(), "checkInternet"), Toast.LENGTH_LONG).show();
                }
            });
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Sets the host title each time the fragment resumes.
        Constants.taxiActivity.setTitle(Constants.getTranslate(getActivity(), "orderHistory"));
    }
}
