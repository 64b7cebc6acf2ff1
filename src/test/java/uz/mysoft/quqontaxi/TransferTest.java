/*
 * Tests the balance-transfer screen, reached from the menu after sign-up, which sends money either
 * by promo code or by car number. openTransfer must run first: it sets the taxi field that
 * balance, send and error read, and it waits for the loaded balance of 50000 сўм. send fills the
 * receiver field and the amount, then taps transfer. The tests then compare the screen, toasts and
 * field errors with balances on the test server.
 */
package uz.mysoft.quqontaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import uz.mysoft.quqontaxi.activity.TaxiActivity;

public class TransferTest extends AppTest {
    /**
     * Set by openTransfer; every helper below reads its views from it.
     */
    private TaxiActivity taxi;

    private TaxiActivity openTransfer() throws Exception {
        taxi = signUp("998901234567");
        // Menu item 3 opens the transfer page. The wait allows for its balance view not existing
        // yet, hence the null check before the text is compared.
        shadowOf(taxi).clickMenuItem(3);
        waitFor(() -> taxi.findViewById(R.id.bonus_summa) != null && balance().equals("50000 сўм"));
        // Clears the dialogs recorded so far so that later checks see only dialogs raised by
        // transfers.
        ShadowDialog.reset();
        return taxi;
    }

    private String balance() {
        return ((TextView) taxi.findViewById(R.id.bonus_summa)).getText().toString();
    }

    /**
     * field is the receiver input, the promo code or the car number depending on the tab. The
     * amount is set next and the button is tapped last.
     */
    private void send(int field, String value, String summa) {
        ((EditText) taxi.findViewById(field)).setText(value);
        ((EditText) taxi.findViewById(R.id.summa)).setText(summa);
        taxi.findViewById(R.id.transfer_button).performClick();
    }

    private CharSequence error(int layout) {
        return ((TextInputLayout) taxi.findViewById(layout)).getError();
    }

    @Test
    public void transferByPromoCodeMovesTheBonus() throws Exception {
        openTransfer();
        send(R.id.promo_code, "QT1002", "20000");
        // 50000 − 20000 = 30000, expected both on screen and for user 2 on the server. A
        // successful transfer also clears the amount field.
        waitFor(() -> balance().equals("30000 сўм"));
        assertEquals(30000, server.find("users", "id", "2").get("balance").getAsInt());
        assertEquals("Муваффақиятли бажарилди", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) taxi.findViewById(R.id.summa)).getText().toString());
    }

    @Test
    public void fieldChecksAndRefusedTransfers() throws Exception {
        openTransfer();
        // With both fields empty, each field gets its own error and no dialog appears, so
        // validation stops before any request.
        send(R.id.promo_code, "", "");
        assertEquals("Суммани киритинг", error(R.id.summa_layout));
        assertEquals("Промокодни киритинг", error(R.id.promo_layout));
        assertNull(ShadowDialog.getLatestDialog());

        ((TabLayout) taxi.findViewById(R.id.tabs)).getTabAt(1).select();
        // The second tab swaps the promo input for the car-number input.
        assertEquals(View.GONE, taxi.findViewById(R.id.promo_layout).getVisibility());
        assertEquals(View.VISIBLE, taxi.findViewById(R.id.driver_layout).getVisibility());
        send(R.id.mashina_id, "", "1000");
        assertEquals("Машина рақамини киритинг", error(R.id.driver_layout));
        assertNull(ShadowDialog.getLatestDialog());

        // Each pair is a car number and an amount that are expected to be refused: car 99, and
        // 60000, which exceeds the 50000 balance. Each wait ends when the dialog raised by that
        // request closes.
        for (String[] refused : new String[][]{{"99", "1000"}, {"7", "60000"}}) {
            send(R.id.mashina_id, refused[0], refused[1]);
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        ((TabLayout) taxi.findViewById(R.id.tabs)).getTabAt(0).select();
        // An unknown promo code is expected to be refused in the same way.
        send(R.id.promo_code, "QT9999", "1000");
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // After all the refusals nothing has moved: balances on the server and on screen are
        // unchanged.
        assertEquals(50000, server.find("users", "id", "1").get("balance").getAsInt());
        assertEquals(0, server.find("cars", "id", "7").get("balance").getAsInt());
        assertEquals("50000 сўм", balance());
    }
}
