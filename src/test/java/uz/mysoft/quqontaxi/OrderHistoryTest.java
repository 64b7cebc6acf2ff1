/*
 * Tests the order-history screen end to end, then checks OrdersHistoryAdapter directly. The first
 * test signs up, opens the history and checks the first row's fields. It dials the driver, rates a
 * trip through the receipt dialog and deletes an order, confirming each effect in the server's
 * tables. The other tests build the adapter without the server. One checks the conditioner share
 * on the receipt for stored tariffs; the other checks that a reused row holder takes its status
 * colour from the order it is bound to.
 */
package uz.mysoft.quqontaxi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import uz.mysoft.quqontaxi.activity.TaxiActivity;
import uz.mysoft.quqontaxi.adapter.OrdersHistoryAdapter;
import uz.mysoft.quqontaxi.api.OrderHistory;
import uz.mysoft.quqontaxi.model.Tarifmodel;

public class OrderHistoryTest extends AppTest {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void historyListedThenCallRateAndDelete() throws Exception {
        TaxiActivity taxi = signUp("998901234567");
        // Waits until the sign-up's order screen has stored all three tariffs, because the first
        // row's tarif_value depends on them.
        waitFor(() -> Tarifmodel.count(Tarifmodel.class) == 3);
        shadowOf(taxi).clickMenuItem(1);
        waitFor(() -> taxi.findViewById(R.id.order_history_list) != null
                && ((RecyclerView) taxi.findViewById(R.id.order_history_list)).getChildCount() > 1);
        RecyclerView list = taxi.findViewById(R.id.order_history_list);
        View first = list.getChildAt(0);
        assertEquals("Буюртмалар тарихи", taxi.getTitle().toString());
        assertEquals("Навоий кўчаси 12", text(first, R.id.address_value));
        assertEquals("2026-11-20 08:15:30", text(first, R.id.time_value));
        assertEquals("Якунланди", text(first, R.id.status_value));
        assertEquals("Эконом", text(first, R.id.tarif_value));
        // The first order shows its car block; the second, which has none, hides it.
        assertEquals(View.VISIBLE, first.findViewById(R.id.car_layout).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.car_layout).getVisibility());

        // The phone row starts a dial intent; the test reads it without any activity resolving it.
        first.findViewById(R.id.phone_layout).performClick();
        Intent dial = shadowOf(taxi).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+998901112233", dial.getDataString());

        // The cash row opens the receipt dialog. Its rating, sent with OK, must reach the server's
        // order 1.
        first.findViewById(R.id.cash_layout).performClick();
        Dialog receipt = ShadowDialog.getLatestDialog();
        assertEquals("19000", text(receipt.getWindow().getDecorView(), R.id.summa_amount));
        ((RatingBar) receipt.findViewById(R.id.rating)).setRating(5);
        receipt.findViewById(R.id.ok_button).performClick();
        waitFor(() -> server.find("orders", "id", "1").get("rate_driver").getAsInt() == 5);

        // Cancelling asks for confirmation; the positive button deletes order 2 on the server and
        // drops it from the adapter.
        list.getChildAt(1).findViewById(R.id.cancel_layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(null, server.find("orders", "id", "2"));
        assertEquals("Ўчирилди", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void receiptConditionerShare() {
        // Tariff 1 has conditioner 10. The replacements below give tariff 4 the same loads but
        // conditioner 2000, since "10" appears only in the conditioner field.
        String econom = "{tarif_id: 1, name: 'Эконом', conditioner: 10, yuk: 3000, yuklanish: 5000}";
        new Gson().fromJson(econom, Tarifmodel.class).save();
        new Gson().fromJson(econom.replace("tarif_id: 1", "tarif_id: 4").replace("10", "2000"), Tarifmodel.class).save();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OrdersHistoryAdapter adapter = new OrdersHistoryAdapter(activity, new ArrayList<>());
        // The expected shares match the sum, less the yuk and yuklanish amounts that are on, times
        // conditioner over 100 plus conditioner, rounded down. For example, (19000 − 3000) × 10 /
        // 110 = 1454 and (19500 − 8000) × 10 / 110 = 1045. Tariff 4's share is its stored 2000
        // unchanged. With the conditioner off, the share is 0 while yuk still shows 3000.
        String[][] cases = {
                // conditioner, yuk, yuklanish, tariff, summa -> conditioner share, yuk
                {"1", "0", "0", "1", "12000", "1090", "0"},
                {"1", "1", "0", "1", "19000", "1454", "3000"},
                {"1", "1", "1", "1", "19500", "1045", "3000"},
                {"1", "0", "0", "4", "25000", "2000", "0"},
                {"0", "1", "0", "1", "19000", "0", "3000"},
        };
        for (String[] c : cases) {
            adapter.showCashDialog(7, Integer.parseInt(c[0]), Integer.parseInt(c[1]), Integer.parseInt(c[2]),
                    Integer.parseInt(c[3]), Integer.parseInt(c[4]), 5, 12, 0);
            View receipt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertEquals(String.join(",", c), c[5], text(receipt, R.id.conditioner_value));
            assertEquals(c[6], text(receipt, R.id.yuk_value));
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void recycledRowTakesTheStatusColourOfItsOrder() {
        ArrayList<OrderHistory> orders = new Gson().fromJson("[{status: 3, order_time: '2026-11-20T08:15:30'},"
                + "{status: 0, order_time: '2026-11-20T09:00:00'}]", new TypeToken<ArrayList<OrderHistory>>() { }.getType());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView.Adapter adapter = new OrdersHistoryAdapter(activity, orders);
        // One holder is created and then bound to both orders in turn, as the recycler does when a
        // row is reused.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), 0);
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        // After rebinding to the status-0 order, the status text must share the time text's
        // colour, so the first order's status colour must not remain.
        assertEquals(((TextView) holder.itemView.findViewById(R.id.time_value)).getCurrentTextColor(),
                ((TextView) holder.itemView.findViewById(R.id.status_value)).getCurrentTextColor());
    }
}
