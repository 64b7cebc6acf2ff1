package uz.mysoft.quqontaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import uz.mysoft.quqontaxi.activity.TaxiActivity;
import uz.mysoft.quqontaxi.activity.WaitingActivity;

public class SignUpTest extends AppTest {

    @Test
    public void newUserIsStoredWithRegionsAndTaxiScreenOpens() throws Exception {
        TaxiActivity taxi = signUp("+998 93 555 44 33");

        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("idealClientData", 0);
        assertEquals(3, prefs.getInt("userId", 0));
        assertEquals("998935554433", prefs.getString("phone", ""));
        assertEquals(1, prefs.getInt("lang", 0));
        assertEquals("998935554433", server.table("users").get(2).getAsJsonObject().get("phone").getAsString());
        Cursor regions = DatabaseHandler.getInstance(taxi).getReadableDatabase()
                .rawQuery("SELECT name FROM regions ORDER BY id", null);
        assertEquals(2, regions.getCount());
        regions.moveToFirst();
        assertEquals("Қўқон", regions.getString(0));
        regions.close();
    }

    @Test
    public void wrongCodeShowsToastAndStoresNothing() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaitingActivity.class)
                .putExtra("phone", "998935554433").putExtra("code", "1234").putExtra("driver_id", "");
        WaitingActivity waiting = Robolectric.buildActivity(WaitingActivity.class, intent).setup().get();
        ((EditText) waiting.findViewById(R.id.codeText)).setText("4321");
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("Код хато киритилди", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(waiting).getNextStartedActivity());
        assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("idealClientData", 0).getInt("userId", 0));
        assertEquals(2, server.table("users").size());
    }
}
