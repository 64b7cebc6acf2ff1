/*
 * Sends a transfer of an entered amount either to a client (tab 0, with a promo code) or to a
 * driver (tab 1, with a car id), and shows the balance returned by the server. onCreateView
 * translates the labels, wires up tab switching and the button, and requests the balance. The
 * button checks the fields required by the selected tab and then calls clientPay, which posts the
 * transfer and, on success, refetches the balance and clears the inputs. The selected tab index is
 * kept in payment_type and sent unchanged, so the tab order fixes the payment type codes. Both
 * requests go through getInterfaceService2 and take the user id from the "idealClientData"
 * preferences.
 */
package uz.mysoft.quqontaxi.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uz.mysoft.quqontaxi.Constants;
import uz.mysoft.quqontaxi.R;
import uz.mysoft.quqontaxi.api.Balance;
import uz.mysoft.quqontaxi.api.MyApiService;
import uz.mysoft.quqontaxi.api.Pay;

public class TransferFragment extends Fragment {

    TextView bonus_summa;
    /**
     * Index of the selected tab, sent to the server as the payment type: 0 makes promo_code
     * required, 1 makes mashina_id required. It starts at 0, matching the tab a TabLayout selects
     * first.
     */
    int payment_type = 0;
    TextInputEditText promo_code, mashina_id, summa;
    TextInputLayout promoLayout, driverLayout, summaLayout;
    /**
     * Used only by clientPay; getBalance runs without a dialog.
     */
    ProgressDialog progressDialog;
    Button transferButton;

    public TransferFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the list screens, the title is set once in onCreate rather than on each resume.
        Constants.taxiActivity.setTitle(Constants.getTranslate(getActivity(), "transfer"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.fragment_transfer, container, false);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        bonus_summa = (TextView)view.findViewById(R.id.bonus_summa);
        driverLayout = (TextInputLayout) view.findViewById(R.id.driver_layout);
        promoLayout = (TextInputLayout) view.findViewById(R.id.promo_layout);
        summaLayout = (TextInputLayout) view.findViewById(R.id.summa_layout);
        promo_code = (TextInputEditText) view.findViewById(R.id.promo_code);
        mashina_id = (TextInputEditText) view.findViewById(R.id.mashina_id);
        summa = (TextInputEditText) view.findViewById(R.id.summa);
        transferButton = (Button) view.findViewById(R.id.transfer_button);
        transferButton.setText(Constants.getTranslate(getActivity(), "transfer"));
        transferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three checks run before deciding, so every missing field shows its error at
                // once; for example, an empty amount on the driver tab with no car id sets two
                // errors and sends nothing.
                boolean valid = true;
                if(summa.getText().toString().isEmpty()){
                    valid = false;
                    summaLayout.setError(Constants.getTranslate(getActivity(), "enterSumma"));
                }
                // Only the field of the selected tab is required, and the hidden field may be left
                // empty.
                if((payment_type==0)&&(promo_code.getText().toString().isEmpty())){
                    valid = false;
                    promoLayout.setError(Constants.getTranslate(getActivity(), "enterPromo"));
                }
                if((payment_type==1)&&(mashina_id.getText().toString().isEmpty())){
                    valid = false;
                    driverLayout.setError(Constants.getTranslate(getActivity(), "enterDriverId"));
                }
                if (valid){
                    clientPay();
                }
            }
        });
        promo_code.setHint(Constants.getTranslate(getActivity(), "promo"));
        mashina_id.setHint(Constants.getTranslate(getActivity(), "car_id"));
        summa.setHint(Constants.getTranslate(getActivity(), "summa"));
        // Both lookups expect the layout to define at least two tabs, since getTabAt returns null
        // for a missing index.
        tabLayout.getTabAt(0).setText(Constants.getTranslate(getActivity(), "toClient"));
        tabLayout.getTabAt(1).setText(Constants.getTranslate(getActivity(), "toDriver"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 shows the promo field and hides the driver field, and tab 1 does the
                // reverse; any other position leaves visibility alone but is still stored in
                // payment_type.
                if(tab.getPosition()==0){
                    promoLayout.setVisibility(View.VISIBLE);
                    driverLayout.setVisibility(View.GONE);
                }else if (tab.getPosition()==1){
                    promoLayout.setVisibility(View.GONE);
                    driverLayout.setVisibility(View.VISIBLE);
                }
                payment_type = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The balance is requested each time the view is created.
        getBalance();
        return view;
    }
    public void getBalance(){
        if(Constants.isNetworkConnected(getActivity())){
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("idealClientData", Context.MODE_PRIVATE);
            // The user id defaults to 0 when none is stored.
            int userId = sharedPreferences.getInt("userId", 0);
            retrofit2.Call<Balance> call = Constants.getInterfaceService2(getActivity()).balance(userId);
            call.enqueue(new Callback<Balance>() {
                @Override
                public void onResponse(retrofit2.Call<Balance> call, Response<Balance> response) {
                    try {
                        // A null body throws inside the try, so the error is only logged and the
                        // balance text keeps its previous value.
                        Balance balance = response.body();
                        bonus_summa.setText(balance.getSumma() + " " +Constants.getTranslate(getActivity(), "sum"));
                    }catch (Exception e){
                        Log.e("xatolik:", e.getMessage());
                    }
                }

                // A failed balance request shows nothing and leaves the label unchanged.
                @Override
                public void onFailure(retrofit2.Call<Balance> call, Throwable t) {

                }
            });
        }else{
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity().getApplicationContext(), Constants.getTranslate(getActivity(), "checkInternet"), Toast.LENGTH_LONG).show();
                }
            });
        }
    }
    /**
     * Sends the transfer using the current tab and field values; it is called only after the click
     * handler's checks pass.
     */
    public void clientPay(){
        if (Constants.isNetworkConnected(getActivity())){
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
            progressDialog.setMessage(Constants.getTranslate(getActivity(), "sending"));
            progressDialog.setTitle(Constants.getTranslate(getActivity(), "waitPlease"));
            progressDialog.show();
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("idealClientData", Context.MODE_PRIVATE);
            int userId = sharedPreferences.getInt("userId", 0);
            MyApiService interfaceService2 = Constants.getInterfaceService2(getActivity());
            // An empty driver id is sent as 0
            String mashinaId = mashina_id.getText().toString();
            if (mashinaId.isEmpty()){
                mashinaId = "0";
            }
            // Both numbers are parsed as int, and the promo text is sent on either tab, empty on
            // the driver tab if left blank; summa is non-empty here because the click handler
            // checked it.
            retrofit2.Call<Pay> call = interfaceService2.pay(userId, payment_type, Integer.parseInt(mashinaId), promo_code.getText().toString(), Integer.parseInt(summa.getText().toString()));
            call.enqueue(new Callback<Pay>() {
                @Override
                public void onResponse(retrofit2.Call<Pay> call, Response<Pay> response) {
                    try {
                        Pay payServer = response.body();
                        // On success the dialog closes, the balance is refetched to show the new
                        // amount, and all three inputs are cleared for the next transfer.
                        if (payServer.getStatus().equals("success")){
                            progressDialog.dismiss();
                            Toast.makeText(getActivity(), Constants.getTranslate(getActivity(), "success"), Toast.LENGTH_LONG).show();
                            getBalance();
                            mashina_id.setText("");
                            promo_code.setText("");
                            summa.setText("");
                        }else{
                            progressDialog.dismiss();
                            Toast.makeText(getActivity(), Constants.getTranslate(getActivity(), "serverError"), Toast.LENGTH_LONG).show();
                        }
                    }catch (Exception e){
                        // Reached when the body or its status is null; it only logs and closes the
                        // dialog, with no toast.
                        Log.e("xatolik:", e.getMessage());
                        progressDialog.dismiss();
                    }
                }
                @Override
                public void onFailure(retrofit2.Call<Pay> call, Throwable t) {
                    // Transport failures close the dialog and show the server-error toast.
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), Constants.getTranslate(getActivity(), "serverError"), Toast.LENGTH_LONG).show();
                }
            });
        }else{
            // Without connectivity neither the dialog nor the request is created.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Toast.makeText(getActivity().getApplicationContext(), Constants.getTranslate(getActivity(), "checkInternet"), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

}
