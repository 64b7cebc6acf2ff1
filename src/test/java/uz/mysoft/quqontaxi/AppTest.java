/*
 * Base for the Robolectric tests. Before each test it starts a TaxiServer, points the app's API
 * URLs at it, and sets up the Picasso and Firebase content providers. After each test it stops the
 * server, clears Firebase instances and nulls DatabaseHandler's static instance, so state does not
 * reach the next test. waitFor polls a condition while advancing the main looper. signUp drives
 * RegisterActivity, WaitingActivity and TaxiActivity in the order a user passes through them.
 */
package uz.mysoft.quqontaxi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import taxiserver.TaxiServer;
import uz.mysoft.quqontaxi.activity.RegisterActivity;
import uz.mysoft.quqontaxi.activity.TaxiActivity;
import uz.mysoft.quqontaxi.activity.WaitingActivity;
import uz.mysoft.quqontaxi.api.API;

/** Starts what the host starts (the manifest's providers) and the taxi server stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected TaxiServer server;

    @Before
    public void startHost() throws Exception {
        // Port 0 is passed to the constructor, and every address below is then taken from url().
        server = new TaxiServer(0);
        API.BASE_URL = server.url();
        // The socket URL gets a trailing slash; tests that replace it, such as with a /down/ path,
        // keep that form.
        API.SOCKET_URL = server.url() + "/";
        // Each provider is registered under an authority prefixed with the app's package.
        Robolectric.setupContentProvider(PicassoProvider.class, "uz.mysoft.quqontaxi.com.squareup.picasso");
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "uz.mysoft.quqontaxi.firebaseinitprovider");
    }

    @After
    public void stopHost() throws Exception {
        server.stop();
        FirebaseApp.clearInstancesForTest();
        // The static field is reached by reflection and set to null, so nothing held there carries
        // into the next test.
        java.lang.reflect.Field instance = DatabaseHandler.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the main looper until the condition holds, as answers come back from the server. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after ten seconds of wall time, because the deadline is asserted before every
        // pause.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Sleeping lets server threads answer in real time. Idling the main looper then runs
            // the callbacks posted to it. A condition already true at entry returns at once,
            // without any idling.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Signs up from the launcher as a user does and returns the screen it ends on. */
    protected TaxiActivity signUp(String phone) throws InterruptedException {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.phoneText)).setText(phone);
        register.findViewById(R.id.registerButton).performClick();
        // Registration answers asynchronously, so the test waits for the started intent before
        // building WaitingActivity from it.
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        Intent waiting = shadowOf(register).getNextStartedActivity();
        WaitingActivity waitingActivity = Robolectric.buildActivity(WaitingActivity.class, waiting).setup().get();
        ((EditText) waitingActivity.findViewById(R.id.codeText)).setText(waiting.getStringExtra("code"));
        // The code is copied from the intent's "code" extra. The activity started after that is
        // taken as the TaxiActivity intent.
        waitFor(() -> shadowOf(waitingActivity).peekNextStartedActivity() != null);
        Intent taxi = shadowOf(waitingActivity).getNextStartedActivity();
        return Robolectric.buildActivity(TaxiActivity.class, taxi).setup().get();
    }
}
