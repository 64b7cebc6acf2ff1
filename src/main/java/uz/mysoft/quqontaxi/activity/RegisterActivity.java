/*
 * Registration screen: the user picks a language and enters a phone number and a driver id, and
 * the button sends the phone, a random four-digit code and the language to the server. On a
 * "success" status it opens WaitingActivity with the phone, code and driver id and closes itself;
 * any other outcome shows a translated error toast. The chosen language is saved to the same
 * "idealClientData" preference that Constants.getTranslate reads, so it also picks the language of
 * those messages.
 */
package uz.mysoft.quqontaxi.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uz.mysoft.quqontaxi.Constants;
import uz.mysoft.quqontaxi.R;
import uz.mysoft.quqontaxi.adapter.CustomSpinnerAdapter;
import uz.mysoft.quqontaxi.api.Register;

public class RegisterActivity extends AppCompatActivity {
    Spinner langSpinner;
    EditText phoneText;
    EditText driverIdText;
    Button registerButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_layout);

        langSpinner = (Spinner) findViewById(R.id.langSpinner);
        phoneText = (EditText) findViewById(R.id.phoneText);
        driverIdText = (EditText) findViewById(R.id.driverIdText);
        registerButton = (Button) findViewById(R.id.registerButton);

        langSpinner.setAdapter(new CustomSpinnerAdapter(this, new String[]{"Ўзбекча", "Русский", "English"}, 0));
        langSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SharedPreferences.Editor editor = getSharedPreferences("idealClientData", Context.MODE_PRIVATE).edit();
                // Spinner positions 0, 1 and 2 are stored as 1, 2 and 3, the one-based range that
                // getTranslate expects.
                editor.putInt("lang", position + 1);
                editor.apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
    }

    public void register() {
        // Without a connection no request is made and only the checkInternet message appears.
        if (Constants.isNetworkConnected(this)) {
            final String phone = phoneText.getText().toString();
            // nextInt(9000) yields 0..8999, so the code falls in 1000..9999; for example, 234
            // gives "1234".
            final String code = String.valueOf(1000 + new Random().nextInt(9000));
            int lang = getSharedPreferences("idealClientData", Context.MODE_PRIVATE).getInt("lang", 1);
            // The executor set in Constants runs the callback on the main thread, so it can show
            // toasts and start activities.
            Constants.getInterfaceService2(this).register(phone, code, lang).enqueue(new Callback<Register>() {
                @Override
                public void onResponse(@NonNull Call<Register> call, @NonNull Response<Register> response) {
                    // body() is null for non-2xx replies, which then reach the error toast like
                    // any status other than "success".
                    if (response.body() != null && response.body().getStatus().equals("success")) {
                        Intent intent = new Intent(RegisterActivity.this, WaitingActivity.class);
                        intent.putExtra("phone", phone);
                        intent.putExtra("code", code);
                        // The driver id is read from the field when the response arrives, not when
                        // the button was pressed.
                        intent.putExtra("driver_id", driverIdText.getText().toString());
                        startActivity(intent);
                        // finish removes this screen from the back stack, so Back does not return
                        // to registration.
                        finish();
                    } else {
                        Toast.makeText(RegisterActivity.this, Constants.getTranslate(RegisterActivity.this, "serverError"), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Register> call, @NonNull Throwable t) {
                    Toast.makeText(RegisterActivity.this, Constants.getTranslate(RegisterActivity.this, "serverError"), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(this, Constants.getTranslate(this, "checkInternet"), Toast.LENGTH_LONG).show();
        }
    }
}
