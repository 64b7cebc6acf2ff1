/*
 * Hosts the taxi client's screens in one container and switches among them from the options menu.
 * The menu is built from menuKeys: each entry's text comes from Constants.getTranslate, and its
 * item id is the key's index. onOptionsItemSelected maps ids 0 to 6 back to a new fragment of the
 * matching kind. Every switch goes through openFragment. The activity stores itself in
 * Constants.taxiActivity so that fragments can set its title.
 */
package uz.mysoft.quqontaxi.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import uz.mysoft.quqontaxi.Constants;
import uz.mysoft.quqontaxi.R;
import uz.mysoft.quqontaxi.fragment.CommentsFragment;
import uz.mysoft.quqontaxi.fragment.MyOrdersFragment;
import uz.mysoft.quqontaxi.fragment.NewsFragment;
import uz.mysoft.quqontaxi.fragment.OneFragment;
import uz.mysoft.quqontaxi.fragment.OrderHistoryFragment;
import uz.mysoft.quqontaxi.fragment.OrdersFragment;
import uz.mysoft.quqontaxi.fragment.TransferFragment;

public class TaxiActivity extends AppCompatActivity {
    /**
     * Order matters here: an entry's index becomes its menu item id and its order, and the cases
     * in onOptionsItemSelected must match it. For example, index 2, news, opens NewsFragment.
     */
    String[] menuKeys = {"order", "orderHistory", "news", "transfer", "comments", "orders", "myOrders"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taxi);
        Constants.taxiActivity = this;
        // On recreation the fragment manager restores the shown fragment itself, so the order
        // screen is added only on a fresh start.
        if (savedInstanceState == null) {
            openFragment(new OneFragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (int i = 0; i < menuKeys.length; i++) {
            menu.add(Menu.NONE, i, i, Constants.getTranslate(this, menuKeys[i]));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0: openFragment(new OneFragment()); return true;
            case 1: openFragment(new OrderHistoryFragment()); return true;
            case 2: openFragment(new NewsFragment()); return true;
            case 3: openFragment(new TransferFragment()); return true;
            case 4: openFragment(new CommentsFragment()); return true;
            case 5: openFragment(new OrdersFragment()); return true;
            case 6: openFragment(new MyOrdersFragment()); return true;
        }
        // Ids outside 0 to 6 fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    public void openFragment(Fragment fragment) {
        // Replace removes whatever fragment the container held. The commit is not run at once, so
        // the new screen appears on a later pass of the main looper.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
