/*
 * Drives the taxi screen end to end and checks fare arithmetic. The first test signs up, waits for
 * three tariff rows and reads their prices, then ticks the conditioner, picks a tariff and a
 * recent address, and places an order. It then checks the order row stored on the test server and
 * the local Addresses records. The second test skips the UI: summa passes one tariff, given as
 * JSON, to a TarifAdapter and asserts what calculateSumma returns for distance, time, out-of-town,
 * conditioner and rounding cases.
 */
package uz.mysoft.quqontaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import uz.mysoft.quqontaxi.activity.TaxiActivity;
import uz.mysoft.quqontaxi.adapter.TarifAdapter;
import uz.mysoft.quqontaxi.fragment.OneFragment;
import uz.mysoft.quqontaxi.model.Addresses;
import uz.mysoft.quqontaxi.model.Tarifmodel;

public class OrderTest extends AppTest {

    /**
     * Reads the price label of the row at position, requires the " сўм" suffix and keeps only
     * digits, so a label such as "7 000 сўм" yields "7000". position indexes attached child views,
     * so that row must already be laid out.
     */
    private static String price(RecyclerView tariffs, int position) {
        String text = ((TextView) tariffs.getChildAt(position).findViewById(R.id.orderSumma)).getText().toString();
        assertTrue(text, text.endsWith(" сўм"));
        return text.replaceAll("[^0-9]", "");
    }

    @Test
    public void tariffsWithPricesThenOrderFromRecentAddress() throws Exception {
        // Saved before sign-up so the recent-address list has exactly one entry to tap later, and
        // so that a later count of 2 means the order added one address.
        new Addresses("Навоий кўчаси 12", 40.5286, 70.9425).save();
        // orderType is static, so it is set before the screen is built rather than left at
        // whatever an earlier test stored in it.
        OneFragment.orderType = 0;
        TaxiActivity taxi = signUp("998935554433");
        RecyclerView tariffs = taxi.findViewById(R.id.tarif_list);
        // Tariffs arrive asynchronously, so the test polls until all three rows are attached
        // before reading any label.
        waitFor(() -> tariffs.getChildCount() == 3);

        assertEquals("Эконом", ((TextView) tariffs.getChildAt(0).findViewById(R.id.tariffname)).getText().toString());
        assertEquals("7000", price(tariffs, 0));
        assertEquals("17000", price(tariffs, 2));
        // The three tariffs are expected in the local Tarifmodel table as well as on screen.
        assertEquals(3, Tarifmodel.listAll(Tarifmodel.class).size());
        ((CheckBox) taxi.findViewById(R.id.conditionerCheck)).setChecked(true);
        // Ticking the conditioner recalculates prices. The wait checks the row count again so that
        // price(tariffs, 0) has a row to read.
        waitFor(() -> tariffs.getChildCount() == 3 && price(tariffs, 0).equals("8000"));

        // Selects the second tariff, which the stored order later reports as tarif_id 2.
        tariffs.getChildAt(1).performClick();
        RecyclerView recent = taxi.findViewById(R.id.recent_list);
        waitFor(() -> recent.getChildCount() == 1);
        recent.getChildAt(0).performClick();
        assertEquals("Навоий кўчаси 12", ((EditText) taxi.findViewById(R.id.addressText)).getText().toString());
        ((EditText) taxi.findViewById(R.id.descriptionText)).setText("Подъезд 2");
        taxi.findViewById(R.id.orderButton).performClick();
        // The order is sent asynchronously, and a second Addresses row appearing is taken as the
        // sign that it finished.
        waitFor(() -> Addresses.count(Addresses.class) == 2);

        // Index 3 is the fourth orders row, the one this test expects to be added. user_id 3
        // matches the id the sign-up test expects for a newly registered phone.
        JsonObject order = server.table("orders").get(3).getAsJsonObject();
        assertEquals(2, order.get("tarif_id").getAsInt());
        assertEquals(3, order.get("user_id").getAsInt());
        // The test server truncates the posted conditioner value to an int, so a ticked box is
        // expected to arrive as 1.
        assertEquals(1, order.get("conditioner").getAsInt());
        assertEquals("998935554433", order.get("phone").getAsString());
        assertEquals("Подъезд 2", order.get("description").getAsString());
        // The latitude comes from the recent address saved at the top, so tapping that entry is
        // expected to fill in coordinates as well as the text.
        assertEquals(40.5286, order.get("latitude").getAsDouble(), 1e-9);
        assertEquals("Навоий кўчаси 12", Addresses.listAll(Addresses.class).get(1).getAddress());
    }

    /**
     * Gson reads the tariff JSON used below, which has unquoted keys. The adapter gets a
     * one-element list plus the trip inputs, and calculateSumma is called directly, with no view
     * bound.
     */
    private static int summa(String tariff, int time, double distance, boolean zagrad, boolean conditioner) {
        Tarifmodel tarifmodel = new Gson().fromJson(tariff, Tarifmodel.class);
        List<Tarifmodel> tarifmodels = new ArrayList<>();
        tarifmodels.add(tarifmodel);
        return new TarifAdapter(RuntimeEnvironment.getApplication(), tarifmodels, time, distance, zagrad, conditioner)
                .calculateSumma(tarifmodel);
    }

    @Test
    public void calculateSummaRules() {
        // Expected values follow from these numbers. For 5 km the fare is 7000 + (5 − 3) × 1500 =
        // 10000. For 40 minutes it is 40 × 300 = 12000, the larger of the two, so it wins. Out of
        // town it is 10000 + (5 − 2) × 2000 = 16000. Conditioner 10 adds 10%, giving 11000.
        String econom = "{tarif_id: 1, minimal: 7000, min_km: 3, per_km: 1500, minimal_zagrad: 10000, min_km_zagrad: 2,"
                + " per_km_zagrad: 2000, time_summa: 300, conditioner: 10}";
        assertEquals("by distance", 10000, summa(econom, 0, 5, false, false));
        assertEquals("by time when it is more", 12000, summa(econom, 40, 5, false, false));
        assertEquals("minimum fare", 7000, summa(econom, 0, 1, false, false));
        assertEquals("out of town", 16000, summa(econom, 0, 5, true, false));
        assertEquals("out of town minimum", 10000, summa(econom, 0, 1, true, false));
        assertEquals("conditioner percent", 11000, summa(econom, 0, 5, false, true));
        // Tariff 3 is expected to ignore the conditioner percentage even when the flag is on, so 5
        // km stays at 10000.
        assertEquals("no percent for tariff 3", 10000, summa(econom.replace("tarif_id: 1", "tarif_id: 3"), 0, 5, false, true));
        // For tariff 4 the conditioner value 2000 is expected to be added as a fixed amount even
        // though the flag passed is false: 10000 + 2000 = 12000.
        assertEquals("fixed add for tariff 4", 12000, summa(econom.replace("tarif_id: 1", "tarif_id: 4").replace("conditioner: 10", "conditioner: 2000"), 0, 5, false, false));
        // For 5.1 km the fare is 7000 + 2.1 × 1500 = 10150, expected rounded up to 10500. The next
        // case gives 35 × 300 = 10500, already a multiple of 500, so it is kept as is.
        assertEquals("rounded up to 500", 10500, summa(econom, 0, 5.1, false, false));
        assertEquals("exact multiple kept", 10500, summa(econom, 35, 0, false, false));
    }
}
