/*
 * End-to-end checks of the list screens reached from the TaxiActivity menu, each run after a real
 * sign-up against the local server. The screens covered are news, comments, orders and my orders.
 * Further checks cover translated titles, error toasts and callbacks that arrive after their
 * screen was left. Two cases build adapters directly from Gson-parsed JSON to check per-row
 * layout. openScreen and text are shared helpers; each menu index matches TaxiActivity's menuKeys
 * order.
 */
package uz.mysoft.quqontaxi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import uz.mysoft.quqontaxi.activity.RegisterActivity;
import uz.mysoft.quqontaxi.activity.TaxiActivity;
import uz.mysoft.quqontaxi.adapter.CommentsListAdapter;
import uz.mysoft.quqontaxi.api.API;
import uz.mysoft.quqontaxi.api.CommentServer;

public class ListsTest extends AppTest {
    private TaxiActivity taxi;

    /**
     * Signs up, selects a menu item and waits until the list exists and has at least one row.
     * Fragment replacement and the server answer both have to complete first.
     */
    private <T extends View> T openScreen(int menuItem, int listId) throws Exception {
        taxi = signUp("998901234567");
        shadowOf(taxi).clickMenuItem(menuItem);
        // The view lookup can return null until the fragment commit runs, hence the null check
        // before the cast.
        waitFor(() -> taxi.findViewById(listId) != null && ((android.view.ViewGroup) taxi.findViewById(listId)).getChildCount() > 0);
        return taxi.findViewById(listId);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void newsInTheUsersLanguage() throws Exception {
        View item = ((RecyclerView) openScreen(2, R.id.news_list)).getChildAt(0);
        assertEquals("Янгиликлар", taxi.getTitle().toString());
        assertEquals("Янги тариф", text(item, R.id.news_title));
        assertEquals("Тезкор тарифи ишга тушди: www.quqontaxi.uz", text(item, R.id.news_text));
        // The news text holds a web address and must carry exactly one link span.
        assertEquals(1, ((TextView) item.findViewById(R.id.news_text)).getUrls().length);
        // Time and date are shown on two lines, time first.
        assertEquals("09:30\n2026-11-28", text(item, R.id.news_time));
    }

    @Test
    public void commentsWithTheOfficesAnswer() throws Exception {
        ListView list = openScreen(4, R.id.list);
        // All three comments must be laid out before rows are compared.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("Фикрлар", taxi.getTitle().toString());
        assertEquals("Ҳайдовчи жуда хушмуомала экан", text(list.getChildAt(0), R.id.fikr));
        assertEquals("09:00", text(list.getChildAt(0), R.id.timeText));
        assertEquals("Раҳмат, фикрингиз учун!", text(list.getChildAt(0), R.id.javob));
        // Only the first comment carries an office answer, so only its answer block is shown.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.javob_layout).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.javob_layout).getVisibility());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.javob_layout).getVisibility());
    }

    @Test
    public void commentsDateHeaderOncePerDay() {
        // Parses five comments directly, without the server, to check the date-header rule in
        // isolation.
        ArrayList<CommentServer> comments = new Gson().fromJson("[{fikr: 'a', vaqt: '2026-11-20T09:00:00.000Z'},"
                + "{fikr: 'b', vaqt: '2026-11-20T18:30:00.000Z'}, {fikr: 'c', vaqt: '2026-11-22T10:00:00.000Z'},"
                + "{fikr: 'd', vaqt: '2026-11-22'}, {fikr: 'e', vaqt: '2026-11-23'}]",
                new TypeToken<ArrayList<CommentServer>>() { }.getType());
        CommentsListAdapter adapter = new CommentsListAdapter(
                Robolectric.buildActivity(android.app.Activity.class).setup().get(), comments);
        // A header shows when a row's first ten vaqt characters differ from the previous row's.
        // Rows 0 and 1 share them, as do rows 2 and 3, while row 4 starts a new day. Headers
        // therefore show on rows 0, 2 and 4. Row 3 has no time part yet still counts as the same
        // day.
        int[] expected = {View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE};
        for (int i = 0; i < expected.length; i++) {
            // Each row is built fresh with no convertView, so rows share no state.
            View row = adapter.getView(i, null, null);
            assertEquals("comment " + i, expected[i], row.findViewById(R.id.dateLayout).getVisibility());
            assertEquals(comments.get(i).getVaqt().substring(0, 10), text(row, R.id.date));
        }
    }

    @Test
    public void ordersWithTheirGameStatus() throws Exception {
        ListView list = openScreen(5, R.id.list);
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("Буюртмалар", taxi.getTitle().toString());
        assertEquals("Навоий кўчаси 12", text(list.getChildAt(0), R.id.order_address));
        assertEquals("2026-11-20T08:15:30.000Z", text(list.getChildAt(0), R.id.order_time));
        // Row i's game_color background must equal the ARGB value at index i.
        int[] colors = {0xFF00C853, 0xFFDD2C00, 0xFFBDBDBD};
        for (int i = 0; i < colors.length; i++) {
            assertEquals(colors[i], ((ColorDrawable) list.getChildAt(i).findViewById(R.id.game_color).getBackground()).getColor());
        }
    }

    @Test
    public void myOrdersWithStatusDetailsAndPayButton() throws Exception {
        // My orders use an expandable list; each order is a group row.
        ExpandableListView list = openScreen(6, R.id.list);
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("Менинг буюртмаларим", taxi.getTitle().toString());
        assertEquals("Навоий кўчаси 12", text(list.getChildAt(0), R.id.textView3));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.payButton).getVisibility());
        View unpaid = list.getChildAt(2);
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.payButton).getVisibility());
        // The pay button shows only the soon string as a toast; the looper is idled so the toast
        // is posted.
        unpaid.findViewById(R.id.payButton).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(taxi.getString(R.string.soon), ShadowToast.getTextOfLatestToast());

        // Expanding group 2 inserts its one detail row right after it, at child index 3. The
        // detail row holds the car, phone and sum on three lines.
        list.expandGroup(2);
        waitFor(() -> list.getChildCount() == 4);
        assertEquals("Машина: Nexia 40A123BC\n+998901112233\nСумма: 25000 сўм", text(list.getChildAt(3), R.id.listTitle));
    }

    @Test
    public void textsAndTitlesFollowTheSavedLanguage() throws Exception {
        // Translations read through the application context, so a language choice must be stored
        // outside any one activity.
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("Янгиликлар", Constants.getTranslate(app, "news"));
        // Spinner index 2 and then index 1 each change what getTranslate returns once the main
        // looper has run the selection listener.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((Spinner) register.findViewById(R.id.langSpinner)).setSelection(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("News", Constants.getTranslate(app, "news"));
        ((Spinner) register.findViewById(R.id.langSpinner)).setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Новости", Constants.getTranslate(app, "news"));
        // Built with no intent, TaxiActivity opens the order screen, whose onResume titles it in
        // the language chosen last. Menu item 3 then opens the transfer screen.
        TaxiActivity taxi = Robolectric.buildActivity(TaxiActivity.class).setup().get();
        assertEquals("Вызвать такси", taxi.getTitle().toString());
        shadowOf(taxi).clickMenuItem(3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Перевод бонуса", taxi.getTitle().toString());
    }

    @Test
    public void errorAnswersAreToldAndOrderWaitsForTariffs() throws Exception {
        // Every request sent through the socket URL now goes to the /down/ path and fails.
        API.SOCKET_URL = server.url() + "/down/";
        taxi = signUp("998901234567");
        // Waiting for the first error toast means the order screen's tariff request has already
        // failed, so no tariffs are loaded.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        // addOrder returns at its size check; no toast follows, and no request is sent.
        taxi.findViewById(R.id.orderButton).performClick();
        shadowOf(taxi).clickMenuItem(2);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        shadowOf(taxi).clickMenuItem(1);
        waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("Серверда хатолик", ShadowToast.getTextOfLatestToast());
        // The server's orders table keeps its three rows, so the click added no order.
        assertEquals(3, server.table("orders").size());
    }

    @Test
    public void screensLeftBeforeTheirAnswerDoNotCrash() throws Exception {
        taxi = signUp("998901234567");
        for (String socketUrl : new String[]{API.SOCKET_URL, server.url() + "/down/"}) {
            API.SOCKET_URL = socketUrl;
            // Holding the server's monitor makes any server code that locks the same object wait
            // until every screen switch has been committed.
            synchronized (server) {
                for (int item : new int[]{0, 1, 2, 4, 5, 6, 0}) {
                    shadowOf(taxi).clickMenuItem(item);
                    shadowOf(android.os.Looper.getMainLooper()).idle();
                }
            }
            // Gives the delayed answers a second to arrive before the next round or the checks.
            long until = System.currentTimeMillis() + 1000;
            waitFor(() -> System.currentTimeMillis() > until);
        }
        // Exactly one toast across both rounds. Callbacks of replaced screens stay silent, leaving
        // only the error of the screen still shown at the end.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Серверда хатолик", ShadowToast.getTextOfLatestToast());
    }
}
