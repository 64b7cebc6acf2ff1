/*
 * Builds the order screen: address and description fields, a conditioner check, a horizontal
 * tariff list, recent addresses and an order button. onCreateView wires the views and loads
 * tariffs. The loaded tariffs replace tarifmodels and the stored Tarifmodel rows, and showTariffs
 * renders them. A tap in the recent-address adapter calls back into setRecentAddress, which fills
 * the address and coordinates. addOrder sends the chosen tariff from tarifmodels at index
 * orderType. On success it stores the address as a recent one. Both network paths first check for
 * a connection, and every callback checks getActivity before showing anything.
 */
package uz.mysoft.quqontaxi.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uz.mysoft.quqontaxi.Constants;
import uz.mysoft.quqontaxi.R;
import uz.mysoft.quqontaxi.adapter.RecentAddressAdapter;
import uz.mysoft.quqontaxi.adapter.TarifAdapter;
import uz.mysoft.quqontaxi.api.AddOrder;
import uz.mysoft.quqontaxi.api.GetTarif;
import uz.mysoft.quqontaxi.model.Addresses;
import uz.mysoft.quqontaxi.model.Tarifmodel;

public class OneFragment extends Fragment {
    /**
     * Static, so its value is shared by every instance and outlives the fragment. addOrder reads
     * it as an index into tarifmodels.
     */
    public static int orderType = 0;
    EditText addressText, descriptionText;
    CheckBox conditionerCheck;
    RecyclerView tarifList, recentList;
    Button orderButton;
    /**
     * Empty until loadTariffs succeeds; showTariffs and addOrder both read whatever list is held
     * here.
     */
    ArrayList<Tarifmodel> tarifmodels = new ArrayList<>();
    /**
     * Stay 0.0 until setRecentAddress is called. Typing an address by hand does not change them,
     * so the last chosen recent address's coordinates are sent with it.
     */
    double latitude, longitude;

    public OneFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        addressText = (EditText) view.findViewById(R.id.addressText);
        descriptionText = (EditText) view.findViewById(R.id.descriptionText);
        conditionerCheck = (CheckBox) view.findViewById(R.id.conditionerCheck);
        tarifList = (RecyclerView) view.findViewById(R.id.tarif_list);
        recentList = (RecyclerView) view.findViewById(R.id.recent_list);
        orderButton = (Button) view.findViewById(R.id.orderButton);

        addressText.setHint(Constants.getTranslate(getActivity(), "address"));
        descriptionText.setHint(Constants.getTranslate(getActivity(), "description"));
        conditionerCheck.setText(Constants.getTranslate(getActivity(), "conditioner"));
        orderButton.setText(Constants.getTranslate(getActivity(), "order"));
        // Any change of the check rebuilds the tariff adapter, because TarifAdapter takes the
        // conditioner state at construction.
        conditionerCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showTariffs();
            }
        });
        orderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addOrder();
            }
        });

        RecentAddressAdapter adapter = new RecentAddressAdapter(getActivity(), Addresses.listAll(Addresses.class));
        // Gives the adapter a reference back to this fragment, so it can reach setRecentAddress.
        adapter.oneFragment = this;
        recentList.setLayoutManager(new LinearLayoutManager(getActivity()));
        recentList.setAdapter(adapter);
        tarifList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        loadTariffs();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Constants.taxiActivity.setTitle(Constants.getTranslate(getActivity(), "order"));
    }

    /**
     * Without a connection, the method only shows the checkInternet toast and leaves tarifmodels
     * as it was.
     */
    public void loadTariffs() {
        if (Constants.isNetworkConnected(getActivity())) {
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("idealClientData", Context.MODE_PRIVATE);
            int userId = sharedPreferences.getInt("userId", 0);
            Constants.getInterfaceService(getActivity()).getTarif(userId).enqueue(new Callback<GetTarif>() {
                @Override
                public void onResponse(Call<GetTarif> call, Response<GetTarif> response) {
                    if (response.body() != null && response.body().getTarifmodels() != null) {
                        // A body with a null tariff list falls to the error branch, so the
                        // previous list is kept.
                        tarifmodels = response.body().getTarifmodels();
                        // kept for the order history, which names the tariffs
                        Tarifmodel.deleteAll(Tarifmodel.class);
                        for (Tarifmodel tarifmodel : tarifmodels) {
                            tarifmodel.save();
                        }
                        // Storing the tariffs happens before this check, so the rows are replaced
                        // even if the screen has already gone.
                        if (getActivity() == null) return;
                        showTariffs();
                    } else if (getActivity() != null) {
                        Toast.makeText(getActivity(), Constants.getTranslate(getActivity(), "serverError"), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<GetTarif> call, Throwable t) {
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), Constants.getTranslate(getActivity(), "serverError"), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(getActivity(), Constants.getTranslate(getActivity(), "checkInternet"), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a fresh adapter on every call, from the current list and check state.
     */
    public void showTariffs() {
        tarifList.setAdapter(new TarifAdapter(getActivity(), tarifmodels, 0, 0, false, conditionerCheck.isChecked()));
    }

    /**
     * Coordinates come only from here; the address text stays editable afterwards.
     */
    public void setRecentAddress(String address, double latitude, double longitude) {
        addressText.setText(address);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void addOrder() {
        // nothing to order until the tariffs have loaded
        if (orderType >= tarifmodels.size()) return;
        if (Constants.isNetworkConnected(getActivity())) {
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("idealClientData", Context.MODE_PRIVATE);
            // address is captured as a final local for the callback. The other values are read
            // now, as call arguments.
            final String address = addressText.getText().toString();
            // Phone falls back to an empty string and userId to 0. The conditioner state is sent
            // as 1 or 0.
            Constants.getInterfaceService(getActivity()).addOrder(address, descriptionText.getText().toString(),
                    sharedPreferences.getString("phone", ""), tarifmodels.get(orderType).getTarif_id(),
                    sharedPreferences.getInt("userId", 0), latitude, longitude, conditionerCheck.isChecked() ? 1 : 0)
                    .enqueue(new Callback<AddOrder>() {
                @Override
                public void onResponse(Call<AddOrder> call, Response<AddOrder> response) {
                    if (response.body() != null && response.body().getStatus().equals("success")) {
                        // Only a successful answer records the address, and this happens before
                        // the activity check, so it is kept even if the screen has gone. latitude
                        // and longitude are read from the fields when the answer arrives, not when
                        // the order was sent.
                        new Addresses(address, latitude, longitude).save();
                        if (getActivity() == null) return;
                        Toast.makeText(getActivity(), Constants.getTranslate(getActivity(), "orderSent"), Toast.LENGTH_LONG).show();
                    } else if (getActivity() != null) {
                        Toast.makeText(getActivity(), Constants.getTranslate(getActivity(), "serverError"), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<AddOrder> call, Throwable t) {
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), Constants.getTranslate(getActivity(), "serverError"), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(getActivity(), Constants.getTranslate(getActivity(), "checkInternet"), Toast.LENGTH_LONG).show();
        }
    }
}
