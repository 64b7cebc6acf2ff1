/*
 * Covers registration: a full sign-up that stores the user locally and on the test server, a wrong
 * confirmation code, and the offline path followed by the resend dialog. The tests build the
 * activities through Robolectric and read the "idealClientData" SharedPreferences, the app
 * database, toasts and started intents. They also check the test server's users table to see
 * whether anything was written remotely.
 */
package uz.mysoft.quqontaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.appcompat.app.AlertDialog;

import uz.mysoft.quqontaxi.activity.RegisterActivity;
import uz.mysoft.quqontaxi.activity.TaxiActivity;
import uz.mysoft.quqontaxi.activity.WaitingActivity;

public class SignUpTest extends AppTest {

    @Test
    public void newUserIsStoredWithRegionsAndTaxiScreenOpens() throws Exception {
        // The phone is given with a plus sign and spaces, and every stored copy is expected as
        // digits only.
        TaxiActivity taxi = signUp("+998 93 555 44 33");

        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("idealClientData", Context.MODE_PRIVATE);
        // Two users are expected on the test server beforehand, so the new one gets id 3 and sits
        // at index 2 of the users table.
        assertEquals(3, prefs.getInt("userId", 0));
        assertEquals("998935554433", prefs.getString("phone", ""));
        assertEquals(1, prefs.getInt("lang", 0));
        assertEquals("998935554433", server.table("users").get(2).getAsJsonObject().get("phone").getAsString());
        // Regions come back with the registration answer and are expected in the local regions
        // table. Ordering by id keeps the first name predictable.
        Cursor regions = DatabaseHandler.getInstance(taxi).getReadableDatabase()
                .rawQuery("SELECT name FROM regions ORDER BY id", null);
        assertEquals(2, regions.getCount());
        regions.moveToFirst();
        assertEquals("Қўқон", regions.getString(0));
        regions.close();
    }

    @Test
    public void wrongCodeShowsToastAndStoresNothing() throws Exception {
        // Opens the code screen directly with the expected code 1234 and an empty driver_id,
        // skipping registration.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaitingActivity.class)
                .putExtra("phone", "998935554433").putExtra("code", "1234").putExtra("driver_id", "");
        WaitingActivity waiting = Robolectric.buildActivity(WaitingActivity.class, intent).setup().get();
        ((EditText) waiting.findViewById(R.id.codeText)).setText("4321");
        // Typing all four figures completes the code. The sleep and the main-looper idle let
        // background and posted work finish before the checks.
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // A mismatch must produce only the toast: no next screen, no saved userId (0 is the
        // default read back), and still just the two users on the server.
        assertEquals("Код хато киритилди", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(waiting).getNextStartedActivity());
        assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("idealClientData", Context.MODE_PRIVATE).getInt("userId", 0));
        assertEquals(2, server.table("users").size());
    }

    @Test
    public void noNetworkIsToldAndResendGoesBackToRegister() {
        Context app = RuntimeEnvironment.getApplication();
        // Clearing the active network is what makes the app treat the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // While offline, the register button is expected to show the toast and start nothing.
        register.findViewById(R.id.registerButton).performClick();
        assertEquals("Интернет мавжудлигини текширинг", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(register).getNextStartedActivity());

        // Only the code extra is passed, because the resend path tested here needs no phone.
        Intent intent = new Intent(app, WaitingActivity.class).putExtra("code", "1234");
        WaitingActivity waiting = Robolectric.buildActivity(WaitingActivity.class, intent).setup().get();
        // Resend opens a confirmation AlertDialog. Its positive button is expected to return to
        // RegisterActivity and finish this screen.
        waiting.findViewById(R.id.resendText).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so work posted by the button click runs before the started intent
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(RegisterActivity.class.getName(), shadowOf(waiting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(waiting.isFinishing());
    }
}
