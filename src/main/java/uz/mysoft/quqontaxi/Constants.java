/*
 * Static helpers: a connectivity check, Retrofit client factories for MyApiService on two base
 * URLs, and a string lookup in the language saved under "lang" in the "idealClientData"
 * preferences.
 */
package uz.mysoft.quqontaxi;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import uz.mysoft.quqontaxi.activity.TaxiActivity;
import uz.mysoft.quqontaxi.api.API;
import uz.mysoft.quqontaxi.api.MyApiService;

public class Constants {
    public static TaxiActivity taxiActivity;

    /**
     * Returns false when there is no active network at all, and also when one exists but is not
     * connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    // client/... routes
    public static MyApiService getInterfaceService(Context context) {
        return getService(context, API.SOCKET_URL);
    }

    // quqon_taxi/...php routes
    public static MyApiService getInterfaceService2(Context context) {
        // Retrofit rejects a base URL that lacks a trailing slash, hence the appended "/".
        return getService(context, API.BASE_URL + "/");
    }

    /**
     * Each call builds a fresh Retrofit instance, and the main-thread executor makes onResponse
     * and onFailure run on the UI thread.
     */
    private static MyApiService getService(Context context, String url) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .build();
        return retrofit.create(MyApiService.class);
    }

    public static String getTranslate(Context context, String key) {
        int lang = context.getSharedPreferences("idealClientData", Context.MODE_PRIVATE).getInt("lang", 1);
        String[] locales = {"uz", "ru", "en"};
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        // A stored lang of 1..3 maps to index 0..2, so 2 picks "ru"; a value outside that range
        // throws ArrayIndexOutOfBoundsException.
        configuration.setLocale(new Locale(locales[lang - 1]));
        Resources resources = context.createConfigurationContext(configuration).getResources();
        // getIdentifier returns 0 for an unknown key, which makes getString throw
        // Resources.NotFoundException.
        return resources.getString(resources.getIdentifier(key, "string", context.getPackageName()));
    }
}
