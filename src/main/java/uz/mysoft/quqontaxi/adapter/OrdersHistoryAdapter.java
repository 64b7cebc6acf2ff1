/*
 * Shows the user's past taxi orders as RecyclerView cards and lets the user dial the driver, view
 * a fare breakdown with a driver rating, or delete an order. onBindViewHolder fills each card from
 * the OrderHistory list and tariff names looked up in the local Tarifmodel table, and wires the
 * three click areas. The cash area leads to showCashDialog and the cancel area, after a confirm
 * dialog, leads to deleteOrder. Both methods send Retrofit requests through
 * Constants.getInterfaceService. On a "success" reply, deleteOrder removes the order from the
 * shared list and refreshes the adapter.
 */
package uz.mysoft.quqontaxi.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uz.mysoft.quqontaxi.Constants;
import uz.mysoft.quqontaxi.R;
import uz.mysoft.quqontaxi.api.DeleteOrder;
import uz.mysoft.quqontaxi.api.OrderHistory;
import uz.mysoft.quqontaxi.api.RateDriver;
import uz.mysoft.quqontaxi.model.Tarifmodel;

/**
 * Binds OrderHistory items to order_history_item cards and hosts the dialogs and requests started
 * from those cards.
 */
public class OrdersHistoryAdapter extends RecyclerView.Adapter<OrdersHistoryAdapter.MyViewHolder> {
    private LayoutInflater inflater;
    /**
     * This list is the one passed in by the caller, not a copy, so deleteOrder's remove changes
     * the caller's list too.
     */
    ArrayList<OrderHistory> orderHistories;
    /**
     * Needs to be an Activity, not just a Context, for startActivity, getLayoutInflater and
     * runOnUiThread.
     */
    Activity context;
    /**
     * Set each time showCashDialog inflates a dialog, and read when that dialog's OK button is
     * pressed.
     */
    RatingBar rating;
    /**
     * Created by each deleteOrder call and dismissed from either network callback.
     */
    ProgressDialog progressDialog;

    /**
     * Looks up every view of one card once, so rebinding only changes text, visibility and
     * margins.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView addressName, addressValue, timeName, timeValue, statusName,
                statusValue, carName, carValue, tarifName, tarifValue;
        CardView cardView;
        LinearLayout carLayout, phone_layout, cash_layout, cancel_layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            addressName = (TextView) itemView.findViewById(R.id.address_name);
            addressValue = (TextView) itemView.findViewById(R.id.address_value);
            timeName = (TextView) itemView.findViewById(R.id.time_name);
            timeValue = (TextView) itemView.findViewById(R.id.time_value);
            statusName = (TextView) itemView.findViewById(R.id.status_name);
            statusValue = (TextView) itemView.findViewById(R.id.status_value);
            carName = (TextView) itemView.findViewById(R.id.car_name);
            carValue = (TextView) itemView.findViewById(R.id.car_value);
            tarifName = (TextView) itemView.findViewById(R.id.tarif_name);
            tarifValue = (TextView) itemView.findViewById(R.id.tarif_value);
            carLayout = (LinearLayout) itemView.findViewById(R.id.car_layout);
            phone_layout = (LinearLayout) itemView.findViewById(R.id.phone_layout);
            cash_layout = (LinearLayout) itemView.findViewById(R.id.cash_layout);
            cancel_layout = (LinearLayout) itemView.findViewById(R.id.cancel_layout);
        }
    }

    public OrdersHistoryAdapter(Activity context, ArrayList<OrderHistory> orderHistories) {
        inflater = LayoutInflater.from(context);
        this.orderHistories = orderHistories;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = inflater.inflate(R.layout.order_history_item, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Listeners capture the position passed to this call, so each click acts on the item that held
     * that index when the card was bound.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull OrdersHistoryAdapter.MyViewHolder holder, final int position) {
        // ACTION_DIAL opens the dialer with the driver's number already filled in; the call is not
        // placed until the user confirms it there.
        holder.phone_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent call_intent = new Intent(Intent.ACTION_DIAL);
                call_intent.setData(Uri.parse("tel:" + orderHistories.get(position).getDriver_phone()));
                context.startActivity(call_intent);
            }
        });

        // Passes the stored fare parts of this order to showCashDialog, which rebuilds the
        // breakdown from them.
        holder.cash_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderHistory model = orderHistories.get(position);
                showCashDialog(model.getId(), model.getConditioner(), model.getYuk(), model.getYuklanish(),
                        model.getTarif_id(), model.getSumma(), model.getDistance(), model.getRoad_time(),
                        model.getRate_driver());
            }
        });

        // Asks for confirmation first and only calls deleteOrder on "yes"; "no" just closes the
        // dialog.
        holder.cancel_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(context);
                alert.setMessage(Constants.getTranslate(context, "sureDelete"));
                alert.setPositiveButton(Constants.getTranslate(context, "yes"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteOrder(orderHistories.get(position).getId(), position);
                    }
                });
                alert.setNegativeButton(Constants.getTranslate(context, "no"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                AlertDialog alertDialog = alert.create();
                alertDialog.show();
            }
        });

        //car details are hidden for orders with status 0 or 3
        if (orderHistories.get(position).getStatus() == 0 || orderHistories.get(position).getStatus() == 3) {
            holder.carLayout.setVisibility(View.GONE);
        } else holder.carLayout.setVisibility(View.VISIBLE);

        holder.addressName.setText(Constants.getTranslate(context, "address") + ":");
        holder.timeName.setText(Constants.getTranslate(context, "time") + ":");
        holder.statusName.setText(Constants.getTranslate(context, "status") + ":");
        holder.carName.setText(Constants.getTranslate(context, "car") + ":");
        holder.tarifName.setText(Constants.getTranslate(context, "tariff") + ":");

        holder.addressValue.setText(orderHistories.get(position).getAddress());
        holder.carValue.setText(orderHistories.get(position).getCar());
        // order_time is expected to look like "YYYY-MM-DDThh:mm:ss...". The date before 'T' and
        // the next 8 characters after it are shown, giving "YYYY-MM-DD hh:mm:ss".
        String orderTime = orderHistories.get(position).getOrder_time();
        int indexT = orderTime.indexOf("T");
        holder.timeValue.setText(orderTime.substring(0, indexT) + " " + orderTime.substring(indexT + 1, indexT + 9));

        int tarifId = orderHistories.get(position).getTarif_id();
        // Reads the tariff row with a matching tarifId from the local Sugar-style table. If no row
        // matches, the tariff text keeps whatever was bound before.
        List<Tarifmodel> tarifList = Tarifmodel.findWithQuery(Tarifmodel.class, "Select * from Tarifmodel where " +
                "tarifId = " + tarifId);
        if (tarifList != null && tarifList.size() > 0) {
            Tarifmodel model = tarifList.get(0);
            SharedPreferences preferences = context.getSharedPreferences("idealClientData", Context.MODE_PRIVATE);
            // Language code from preferences, defaulting to 1: 1 picks the base name, 2 the
            // Russian name and 3 the English name. Any other value leaves the text unchanged.
            int lang = preferences.getInt("lang", 1);
            switch (lang) {
                case 1:
                    holder.tarifValue.setText(model.getName());
                    break;
                case 2:
                    holder.tarifValue.setText(model.getName_ru());
                    break;
                case 3:
                    holder.tarifValue.setText(model.getName_eng());
                    break;
            }
        }

        // Resets the colour to the default text colour first, so a recycled card that showed
        // status 3 or 4 does not keep red or green for other statuses.
        holder.statusValue.setTextColor(holder.timeValue.getTextColors());
        switch (orderHistories.get(position).getStatus()) {
            case 0:
                holder.statusValue.setText(Constants.getTranslate(context, "order1"));
                break;
            case 1:
                holder.statusValue.setText(Constants.getTranslate(context, "order2"));
                break;
            case 2:
                holder.statusValue.setText(Constants.getTranslate(context, "order3"));
                break;
            case 3:
                holder.statusValue.setText(Constants.getTranslate(context, "order4"));
                holder.statusValue.setTextColor(Color.parseColor("#D84315"));
                break;
            case 4:
                holder.statusValue.setText(Constants.getTranslate(context, "order5"));
                holder.statusValue.setTextColor(Color.parseColor("#2E7D32"));
                break;
        }

        // The last card gets 15dp side margins and 12dp top and bottom margins; every other card
        // gets 8dp on all sides. For example, at density 2.0 that is 30px and 24px against 16px.
        if (position == orderHistories.size()-1) {
            Resources r = context.getResources();
            int px_15 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, r.getDisplayMetrics());
            int px_12 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, r.getDisplayMetrics());
            ViewGroup.MarginLayoutParams marginLayoutParams =
                    (ViewGroup.MarginLayoutParams) holder.cardView.getLayoutParams();
            marginLayoutParams.setMargins(px_15, px_12, px_15, px_12);
            holder.cardView.requestLayout();
        } else {
            int px_8 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
            ((ViewGroup.MarginLayoutParams) holder.cardView.getLayoutParams()).setMargins(px_8, px_8, px_8, px_8);
            holder.cardView.requestLayout();
        }
    }

    @Override
    public int getItemCount() {
        return orderHistories.size();
    }

    /**
     * Builds a non-cancelable breakdown dialog: distance, time, tariff, conditioner, load and
     * load-unload charges, and total. On OK it sends the chosen star rating for the order.
     */
    public void showCashDialog (int orderId, int conditioner, int yuk, int yuklanish, int tarifId, int summa,
                                double distance, int time, int rate_driver) {
        SharedPreferences preferences = context.getSharedPreferences("idealClientData", Context.MODE_PRIVATE);
        preferences.edit();
        int lang = preferences.getInt("lang", 1);

        // Takes the first matching tariff row; its prices supply the load, load-unload and
        // conditioner figures below.
        List<Tarifmodel> tarif = Tarifmodel.findWithQuery(Tarifmodel.class, "Select * from Tarifmodel where " +
                "tarifId = " + tarifId);
        Tarifmodel tarifmodel = tarif.get(0);

        View dialogView = context.getLayoutInflater().inflate(R.layout.cash, null);
        TextView orderName = (TextView) dialogView.findViewById(R.id.order_name);
        TextView orderNumber = (TextView) dialogView.findViewById(R.id.order_number);
        TextView distance_name = (TextView) dialogView.findViewById(R.id.distance_name);
        TextView distance_amount = (TextView) dialogView.findViewById(R.id.distance_amount);
        TextView distance_unit = (TextView) dialogView.findViewById(R.id.distance_unit);
        TextView time_name = (TextView) dialogView.findViewById(R.id.time_name);
        final TextView time_amount = (TextView) dialogView.findViewById(R.id.time_amount);
        TextView time_unit = (TextView) dialogView.findViewById(R.id.time_unit);
        TextView tarifName = (TextView) dialogView.findViewById(R.id.tarif_name);
        TextView tarifValue = (TextView) dialogView.findViewById(R.id.tarif_value);
        TextView conditioner_name = (TextView) dialogView.findViewById(R.id.conditioner_name);
        final TextView conditioner_value = (TextView) dialogView.findViewById(R.id.conditioner_value);
        TextView conditioner_currency = (TextView) dialogView.findViewById(R.id.conditioner_currency);
        // Stored in the field so the OK listener reads the stars the user picked; it starts at the
        // order's current rating.
        rating = (RatingBar) dialogView.findViewById(R.id.rating);
        rating.setRating(rate_driver);
        TextView yuk_name = (TextView) dialogView.findViewById(R.id.yuk_name);
        final TextView yuk_value = (TextView) dialogView.findViewById(R.id.yuk_value);
        TextView yuk_currency = (TextView) dialogView.findViewById(R.id.yuk_currency);
        TextView yuklanish_name = (TextView) dialogView.findViewById(R.id.yuklanish_name);
        final TextView yuklanish_value = (TextView) dialogView.findViewById(R.id.yuklanish_value);
        TextView yuklanish_currency = (TextView) dialogView.findViewById(R.id.yuklanish_currency);
        TextView summaName = (TextView) dialogView.findViewById(R.id.summa_name);
        final TextView summaValue = (TextView) dialogView.findViewById(R.id.summa_amount);
        TextView summa_currency = (TextView) dialogView.findViewById(R.id.summa_currency);
        TextView thanks = (TextView) dialogView.findViewById(R.id.thanks);
        Button ok_button = (Button) dialogView.findViewById(R.id.ok_button);

        orderName.setText(Constants.getTranslate(context, "order_name") + ":");
        orderNumber.setText("" + orderId);
        distance_name.setText(Constants.getTranslate(context, "distance"));
        distance_amount.setText("" + distance);
        distance_unit.setText(Constants.getTranslate(context, "distance_unit"));
        time_name.setText(Constants.getTranslate(context, "time_name"));
        time_amount.setText("" + time);
        time_unit.setText(Constants.getTranslate(context, "time_unit"));

        tarifName.setText(Constants.getTranslate(context, "tariff"));
        switch (lang) {
            case 1:
                tarifValue.setText(tarifmodel.getName());
                break;
            case 2:
                tarifValue.setText(tarifmodel.getName_ru());
                break;
            case 3:
                tarifValue.setText(tarifmodel.getName_eng());
                break;
        }

        conditioner_name.setText(Constants.getTranslate(context, "conditioner"));
        // The conditioner charge is shown only when the order had it (conditioner == 1); otherwise
        // it shows 0.
        if (conditioner == 1) {
            /*
            This function calculates value of conditioner.
            Tariff 1 and 2 have a %, while another tariffs
            have the usual value.
             */
            if (tarifmodel.getTarif_id() == 1 || tarifmodel.getTarif_id() == 2 ) {
                //if there is wish for load
                int calcSumma1 = summa;
                if (yuk == 1) {
                    calcSumma1 = summa - tarifmodel.getYuk();
                }
                //if there is wish for load-unload
                double calcSumma2 = calcSumma1;
                if (yuklanish == 1) {
                    calcSumma2 = calcSumma1 - tarifmodel.getYuklanish();
                }

                //the sum already includes the percentage, so take out the part added by it
                double percentage = tarifmodel.getConditioner();
                percentage = percentage/100;
                // Reverses a percentage markup. Example: summa 13200, load 1000, no load-unload,
                // conditioner 10: calcSumma2 = 12200, without_percentage = 12200 / 1.10 ≈ 11090.9,
                // calcConditioner ≈ 1109.1, shown as 1109 after truncation.
                double without_percentage = calcSumma2 / (percentage + 1);
                double calcConditioner = calcSumma2 - without_percentage;
                conditioner_value.setText("" + (int)calcConditioner);
            }

            //other tariffs
            else {
                // For these tariffs the stored conditioner value is a fixed amount and is shown as
                // it is.
                conditioner_value.setText("" + tarifmodel.getConditioner());
            }

        }
        else conditioner_value.setText("0");
        conditioner_currency.setText(Constants.getTranslate(context, "currency"));

        yuk_name.setText(Constants.getTranslate(context, "yuk"));
        // Load and load-unload lines show the tariff's fixed price when chosen, else 0. These are
        // the same amounts subtracted from the total above.
        if (yuk == 1) {
            yuk_value.setText("" + tarifmodel.getYuk());
        }
        else yuk_value.setText("0");
        yuk_currency.setText(Constants.getTranslate(context, "currency"));

        yuklanish_name.setText(Constants.getTranslate(context, "yuklanish"));
        if (yuklanish == 1) {
            yuklanish_value.setText("" + tarifmodel.getYuklanish());
        }
        else yuklanish_value.setText("0");
        yuklanish_currency.setText(Constants.getTranslate(context, "currency"));

        summa_currency.setText(Constants.getTranslate(context, "currency"));
        summaName.setText(Constants.getTranslate(context, "summa") + ":");
        summaValue.setText("" + summa);
        thanks.setText(Constants.getTranslate(context, "thank"));

        // setCancelable(false) means back or outside taps do not close it; only OK does, which
        // also sends the rating.
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(false);

        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the rating request goes out, so the user does not wait
                // on the network.
                alertDialog.dismiss();

                //rate the driver
                Constants.getInterfaceService(context).rateDriver(orderId, rating.getRating())
                        .enqueue(new Callback<RateDriver>() {
                    @Override
                    public void onResponse(Call<RateDriver> call, Response<RateDriver> response) {

                    }

                    @Override
                    public void onFailure(Call<RateDriver> call, Throwable t) {

                    }
                });
            }
        });

        // The inflated layout is attached only now, just before the dialog is shown.
        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    /**
     * Deletes the order on the server and, on a "success" status, removes the item at position
     * from the list. Without a connection it only shows a toast.
     */
    public void deleteOrder (final int orderId, final int position) {
        if (Constants.isNetworkConnected(context)) {
            // A spinner that can't be cancelled blocks the screen until one of the callbacks
            // dismisses it.
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(Constants.getTranslate(context, "waitPlease"));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();

            Constants.getInterfaceService(context).deleteOrder(orderId).enqueue(new Callback<DeleteOrder>() {
                @Override
                public void onResponse(Call<DeleteOrder> call, Response<DeleteOrder> response) {
                    try {
                        progressDialog.dismiss();
                    }catch (Exception e){}
                    // A null body (for example, an HTTP error) or any status other than "success"
                    // is treated as a server error, and the list stays unchanged.
                    if (response.body() != null && response.body().getStatus().equals("success")) {
                        // The list is changed at the index captured at bind time, then the whole
                        // adapter is redrawn so later cards rebind with their new positions.
                        orderHistories.remove(position);
                        OrdersHistoryAdapter.this.notifyDataSetChanged();
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, Constants.getTranslate(context, "deleted"),
                                        Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                   else {
                        try {
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, Constants.getTranslate(context, "serverError"), Toast.LENGTH_LONG).show();
                                }
                            });
                        }catch (Exception e){}
                    }
                }

                @Override
                public void onFailure(Call<DeleteOrder> call, Throwable t) {
                    try {
                        progressDialog.dismiss();
                    }catch (Exception e){}
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, Constants.getTranslate(context, "serverError"), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            });
        } else
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, Constants.getTranslate(context, "checkInternet"),
                            Toast.LENGTH_LONG).show();
                }
            });
    }
}
