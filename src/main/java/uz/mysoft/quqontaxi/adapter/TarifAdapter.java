/*
 * Fills a RecyclerView with one card per tariff, showing its icon, localized name and a fare
 * computed from the trip time and distance passed to the constructor. Each bind reads the language
 * choice from shared preferences and calls calculateSumma for the price. The selected card is held
 * in the static OneFragment.orderType: the row click listener writes it and onBindViewHolder reads
 * it, so the selection is shared with that fragment rather than kept in the adapter.
 */
package uz.mysoft.quqontaxi.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import uz.mysoft.quqontaxi.Constants;
import uz.mysoft.quqontaxi.R;
import uz.mysoft.quqontaxi.fragment.OneFragment;
import uz.mysoft.quqontaxi.model.Tarifmodel;

public class TarifAdapter extends RecyclerView.Adapter<TarifAdapter.MyViewHolder> {
    private LayoutInflater inflater;
    private List<Tarifmodel> tarifmodels;
    Context context;
    /**
     * time and distance are read on every bind, not at construction, so a changed value shows once
     * the list is rebound.
     */
    public int time;
    public double distance;
    boolean zagrad;
    boolean conditioner;

    public TarifAdapter(Context context, List<Tarifmodel> tarifmodels, int time, double distance, boolean zagrad, boolean conditioner){
        inflater = LayoutInflater.from(context);
        this.tarifmodels = tarifmodels;
        this.context = context;
        this.time = time;
        this.distance = distance;
        this.zagrad = zagrad;
        this.conditioner = conditioner;
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.recycler_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int i) {
        // car_type values 1 to 4 pick an icon; any other value sets none, so a recycled row keeps
        // the icon it showed before.
        switch (tarifmodels.get(i).getCar_type()){
            case 1: myViewHolder.tarifImage.setImageResource(R.drawable.econom); break;
            case 2: myViewHolder.tarifImage.setImageResource(R.drawable.tezkor); break;
            case 3: myViewHolder.tarifImage.setImageResource(R.drawable.comfort); break;
            case 4: myViewHolder.tarifImage.setImageResource(R.drawable.delivery); break;
        }
        SharedPreferences preferences = context.getSharedPreferences("idealClientData", Context.MODE_PRIVATE);
        // lang values 1, 2 and 3 select the name, name_ru and name_eng fields; other values,
        // including the default 0, leave the text view unchanged.
        switch (preferences.getInt("lang", 0)){
            case 1: myViewHolder.tariffName.setText(tarifmodels.get(i).getName()); break;
            case 2: myViewHolder.tariffName.setText(tarifmodels.get(i).getName_ru()); break;
            case 3: myViewHolder.tariffName.setText(tarifmodels.get(i).getName_eng()); break;
        }
        Log.d("tarifid:", tarifmodels.get(i).getTarif_id()+"");
        // The French number format groups thousands with a space-like separator, so 12500 shows as
        // "12 500" followed by the currency label.
        myViewHolder.orderSumma.setText(NumberFormat.getNumberInstance(Locale.FRANCE).format(calculateSumma(tarifmodels.get(i))) + " " + Constants.getTranslate(context, "currency"));
        if (i == OneFragment.orderType) {
            myViewHolder.cardView.setBackgroundResource(R.drawable.card1);
            myViewHolder.orderSumma.setTextColor(Color.parseColor("#E33B3B"));
        } else {
            myViewHolder.cardView.setBackgroundResource(R.drawable.card2);
            myViewHolder.orderSumma.setTextColor(Color.BLACK);
        }
    }

    @Override
    public int getItemCount() {
        return tarifmodels.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tariffName, orderSumma;
        ImageView tarifImage;
        CardView cardView;

        public MyViewHolder(View itemView){
            super(itemView);
            tariffName = itemView.findViewById(R.id.tariffname);
            tarifImage = itemView.findViewById(R.id.iv);
            orderSumma = itemView.findViewById(R.id.orderSumma);
            cardView = itemView.findViewById(R.id.card_view);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the tapped row as the selection and rebinds every row, which moves
                    // the highlight from the old card to the new one.
                    OneFragment.orderType = getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Takes the larger of the time fare and the distance fare, raises it to the tariff minimum,
     * adds surcharges and rounds up to a multiple of 500. For example, with minimal 5000, min_km
     * 2, per_km 1000, distance 5, time 10 and time_summa 500, the distance fare is 5000 + 3×1000 =
     * 8000 and the time fare is 5000, so the base is 8000. A 10% conditioner on tariff 1 raises
     * this to 8800, which rounds to 9000.
     */
    public int calculateSumma(Tarifmodel tarifmodel){
        double summa = 0, summa1 = 0, summa2 = 0;
        summa2 = time * tarifmodel.getTime_summa();
        //tarif bo'yicha km uchun margin hisoblash
        if(zagrad){
            // When the distance is within the included kilometres, summa1 stays 0, so the time
            // fare or the minimum decides the price.
            if(distance > tarifmodel.getMin_km_zagrad()){
                summa1 = tarifmodel.getMinimal_zagrad() + (distance - tarifmodel.getMin_km_zagrad())*tarifmodel.getPer_km_zagrad();
            }
            if(summa1 > summa2){
                summa = summa1;
            }else{
                summa = summa2;
            }
            if(summa < tarifmodel.getMinimal_zagrad()){
                summa = tarifmodel.getMinimal_zagrad();
            }
        }else {
            if(distance > tarifmodel.getMin_km()){
                summa1 = tarifmodel.getMinimal() + (distance - tarifmodel.getMin_km())*tarifmodel.getPer_km();
            }
            if(summa1 > summa2){
                summa = summa1;
            }else {
                summa = summa2;
            }
            if(summa < tarifmodel.getMinimal()){
                summa = tarifmodel.getMinimal();
            }
        }
        if(conditioner && (tarifmodel.getTarif_id() == 1 || tarifmodel.getTarif_id() == 2)){
            summa = summa + tarifmodel.getConditioner()*summa/100;
        }
        // Tariff 4 adds the conditioner value as a flat amount, whether or not the conditioner
        // flag is set.
        if(tarifmodel.getTarif_id() == 4){
            summa = summa + tarifmodel.getConditioner();
        }
        // round to a multiple of 500, never below the exact amount
        int s = (int)Math.round(summa);
        // s / 500 is integer division, so Math.round receives an int and m is s rounded down. For
        // example, 12341 gives 24 × 500 = 12000, which is below 12340.6, so 12500 is returned; an
        // exact 12000 stays 12000.
        int m = Math.round(s / 500) * 500;
        if(m < summa){
            m = m+500;
        }
        return m;
    }
}
