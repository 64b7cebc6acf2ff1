/*
 * Opens the registration screen as a first launch would and checks the language spinner. It prints
 * the server address, the language choice, the phone and driver-id hints, and the button text for
 * a reader of the test output. Only the spinner's count and default selection are asserted.
 */
package uz.mysoft.quqontaxi;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import uz.mysoft.quqontaxi.activity.RegisterActivity;

/** The start command: the launcher as a new user sees it. */
public class AppStartTest extends AppTest {

    @Test
    public void launcherShowsLanguagesAndPhoneField() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Spinner languages = register.findViewById(R.id.langSpinner);
        // Printed lines are output only; nothing below checks them.
        System.out.println("Quqon Taxi, server stand-in on " + server.url());
        System.out.println("Language: " + languages.getSelectedItem() + " (" + languages.getCount() + " choices)");
        for (int id : new int[]{R.id.phoneText, R.id.driverIdText}) {
            System.out.println("[" + ((EditText) register.findViewById(id)).getHint() + "]");
        }
        System.out.println("<" + ((TextView) register.findViewById(R.id.registerButton)).getText() + ">");
        // Three languages are offered, and the first selection is the expected default.
        assertEquals(3, languages.getCount());
        assertEquals("Ўзбекча", languages.getSelectedItem());
    }
}
