/*
 * Lists recently used addresses in a RecyclerView. Tapping a row hands that address's text and
 * coordinates to a OneFragment through setRecentAddress.
 */
package uz.mysoft.quqontaxi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import uz.mysoft.quqontaxi.R;
import uz.mysoft.quqontaxi.fragment.OneFragment;
import uz.mysoft.quqontaxi.model.Addresses;

public class RecentAddressAdapter extends RecyclerView.Adapter<RecentAddressAdapter.MyViewHolder> {
    private LayoutInflater inflater;
    private List<Addresses> addresses;
    Context context;
    /**
     * Must be assigned by the owner before any row is tapped, since the click listener calls it
     * directly.
     */
    public OneFragment oneFragment;

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView addressText;

        public MyViewHolder(View v) {
            super(v);
            addressText = (TextView) v.findViewById(R.id.address);
            // The listener is set once per holder and reads the holder's current position at click
            // time, so recycled rows report the right address.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    oneFragment.setRecentAddress(addresses.get(getPosition()).getAddress(),
                            addresses.get(getPosition()).getLatitude(), addresses.get(getPosition()).getLongitude());
                }
            });
        }
    }

    public RecentAddressAdapter(Context context, List<Addresses> addresses) {
        inflater = LayoutInflater.from(context);
        this.addresses = addresses;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recent_address_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecentAddressAdapter.MyViewHolder holder, int position) {
        // Only the address text is displayed; the coordinates are used just when the row is
        // tapped.
        holder.addressText.setText(addresses.get(position).getAddress());
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }
}
