/*
 * Checks a code typed into a verification field against the code passed in the launching Intent,
 * then registers the phone with the server and opens the taxi screen. onCreate reads phone, code
 * and driver_id from the Intent and wires two listeners: the resend link offers a dialog that goes
 * back to RegisterActivity, and the code field calls insertUser when the typed input is complete
 * and matches. insertUser sends phone, the device push token and driver_id through Retrofit. On a
 * success status it replaces the stored regions, clears tariffs, saves the returned remote id and
 * the phone digits to the idealClientData preferences, and opens TaxiActivity. A progress dialog
 * covers the request and is cancelled when the call returns or fails.
 */
package uz.mysoft.quqontaxi.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.iid.FirebaseInstanceId;
import com.jkb.vcedittext.VerificationAction;
import com.jkb.vcedittext.VerificationCodeEditText;

import java.util.ArrayList;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uz.mysoft.quqontaxi.Constants;
import uz.mysoft.quqontaxi.DatabaseHandler;
import uz.mysoft.quqontaxi.R;
import uz.mysoft.quqontaxi.api.AddUser;
import uz.mysoft.quqontaxi.api.MyApiService;
import uz.mysoft.quqontaxi.dbmodel.Region;

public class WaitingActivity extends AppCompatActivity {
    VerificationCodeEditText codeText;
    ProgressDialog progressDialog;
    TextView resendText;
    /**
     * Filled from the Intent extras in onCreate: code is the expected verification code compared
     * with the typed input, while phone and driver_id are sent to the server by insertUser.
     */
    String phone;
    String code;
    String driver_id;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.waiting_layout);

        phone = getIntent().getStringExtra("phone");
        // code must be present in the Intent, because onInputCompleted calls code.equals on it and
        // a missing extra would be null there.
        code = getIntent().getStringExtra("code");
        driver_id = getIntent().getStringExtra("driver_id");


        codeText = (VerificationCodeEditText) findViewById(R.id.codeText);
        resendText = (TextView) findViewById(R.id.resendText);
        // Tapping the resend text asks for confirmation before leaving this screen.
        resendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(WaitingActivity.this);
                builder.setTitle("Тасдиқлаш");
                builder.setMessage("Номерни қайтадан киритасизми?");
                builder.setPositiveButton("Ҳа", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // RegisterActivity is started and this activity finished, so Back from the
                        // register screen does not return here.
                        Intent intent = new Intent(WaitingActivity.this, RegisterActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
                builder.setNegativeButton("Йўқ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });

        codeText.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {
                s.toString().length();
            }

            @Override
            public void onInputCompleted(CharSequence s) {
                // Runs when the widget reports every code cell filled; only an exact string match
                // starts registration, otherwise a short toast is shown.
                if (code.equals(s.toString())) {
                    insertUser();

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(),
                                    "\u041a\u043e\u0434 \u0445\u0430\u0442\u043e \u043a\u0438\u0440\u0438\u0442\u0438\u043b\u0434\u0438",
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    public void insertUser() {
        // With no connection nothing is sent and only a toast appears.
        if (Constants.isNetworkConnected(this)) {
            // The push token may still be null if none has been generated yet; it is sent as
            // returned.
            String token = FirebaseInstanceId.getInstance().getToken();

            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Бир оз кутинг...");
            progressDialog.show();
            MyApiService interfaceService2 = Constants.getInterfaceService2(this);
            new Random().nextInt(9000);
            // Retrofit runs the call in the background and delivers these callbacks on the Android
            // main thread, so they can show toasts and start activities directly.
            Call<AddUser> call = interfaceService2.addUser(phone, token, driver_id);
            call.enqueue(new Callback<AddUser>() {
                @Override
                public void onResponse(@NonNull Call<AddUser> call, @NonNull Response<AddUser> response) {
                    try {
                        AddUser addUser = response.body();
                        // response.body() is null for a non-2xx response, so getStatus throws; the
                        // catch below turns that into the error toast.
                        if (addUser.getStatus().equals("success")) {
                            ArrayList<Region> regions = addUser.getRegions();
                            // Tariffs and regions are cleared before the loop, so the stored
                            // regions are replaced by this response's list instead of being added
                            // to it.
                            DatabaseHandler.getInstance(WaitingActivity.this.getApplicationContext()).deleteAllTariff();
                            DatabaseHandler.getInstance(WaitingActivity.this.getApplicationContext()).deleteAllRegions();
                            for (int i = 0; i < regions.size(); i++) {
                                Region region = regions.get(i);

                                DatabaseHandler.getInstance(WaitingActivity.this.getApplicationContext()).insertRegion(region);
                            }

                            int remote_id = addUser.getRemote_id();

                            // Same preferences file that NewsListAdapter reads the lang setting
                            // from.
                            SharedPreferences sharedPreferences = getSharedPreferences("idealClientData", Context.MODE_PRIVATE);


                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putInt("userId", remote_id);
                            // Only the digits of the phone are kept, e.g. "+1 (23) 45-6" is stored
                            // as "123456".
                            editor.putString("phone", onlyNumber(phone));
                            editor.apply();
                            Intent intent = new Intent(WaitingActivity.this, TaxiActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getApplicationContext(),
                                            "\u0425\u0430\u0442\u043e\u043b\u0438\u043a",
                                            Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                        // Reached after both status branches; the catch repeats the cancel because
                        // an exception skips this line.
                        progressDialog.cancel();
                    } catch (Exception e) {
                        progressDialog.cancel();
                        Toast.makeText(getApplicationContext(),
                                "\u0425\u0430\u0442\u043e\u043b\u0438\u043a",
                                Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AddUser> call, @NonNull Throwable t) {
                    progressDialog.cancel();
                    // Failure is only logged and the dialog closed; the user stays on this screen
                    // with no message.
                    Log.d("xatolik:", t.getMessage());
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(),
                            "Интернет мавжудлигини текширинг",
                            Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Builds a new string from the ASCII digits 0-9 of the input, in order, dropping every other
     * character; an empty input gives an empty string and a null input throws.
     */
    public String onlyNumber(String string) {
        String a = "";
        for (int i = 0; i < string.length(); i++) {
            if ((string.charAt(i) >= '0') && (string.charAt(i) <= '9')) {
                a += string.charAt(i);
            }
        }
        return a;
    }
}
