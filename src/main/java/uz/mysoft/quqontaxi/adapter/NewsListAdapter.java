/*
 * RecyclerView adapter that fills one card per News item with title, body, image and time. On each
 * bind, onBindViewHolder reads the lang setting from the idealClientData preferences to pick the
 * Uzbek, Russian or English text. It then splits the time string at its T into time and date,
 * turns web addresses in the body into links, loads the image with Picasso and sets the card
 * margins, wider for the last card. MyViewHolder looks up each card's views once so binds can
 * reuse them.
 */
package uz.mysoft.quqontaxi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import uz.mysoft.quqontaxi.R;
import uz.mysoft.quqontaxi.api.News;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.MyViewHolder> {

    private LayoutInflater inflater;

    Activity context;
    ArrayList<News> news;

    public NewsListAdapter(Activity context,ArrayList<News> news) {
        // Created once from the activity and reused for every new holder.
        inflater = LayoutInflater.from(context);

        this.news=news;
        this.context=context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the card's XML layout params are kept
        // and RecyclerView adds the view itself.
        View view= inflater.inflate(R.layout.news_list_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder,  int position) {

        SharedPreferences sharedPreferences=context.getSharedPreferences("idealClientData", Context.MODE_PRIVATE);

        // lang defaults to 1 when unset; a value outside 1-3 matches no case, so a recycled holder
        // keeps the texts it showed before.
        int lang=sharedPreferences.getInt("lang",1);
        switch (lang){
            case 1: {
                // Any exception while reading or setting the localized strings is caught and
                // ignored, and the bind continues with time, link and image setup.
                try {
                    holder.newsText.setText(news.get(position).getText_uz());
                    holder.newsTitle.setText(news.get(position).getTitle_uz());
                } catch (Exception e) {
                }
                break;
            }
            case 2: {
                try {
                    holder.newsText.setText(news.get(position).getText_ru());
                    holder.newsTitle.setText(news.get(position).getTitle_ru());
                } catch (Exception e) {
                }
                break;
            }
            case 3: {
                try {
                    holder.newsText.setText(news.get(position).getText_eng());
                    holder.newsTitle.setText(news.get(position).getTitle_eng());
                } catch (Exception e) {
                }
                break;
            }
        }

        String time = news.get(position).getTime();
        // Example: "X-Y-ZT12:34:56" gives date "X-Y-Z" and time1 "12:34", the five characters
        // after the T; a string without T makes indexOf return -1 and the substring calls throw.
        String date = time.substring(0, time.indexOf("T"));
        String time1 = time.substring(time.indexOf("T") + 1, time.indexOf("T") + 6);

        holder.newsTime.setText(time1 + "\n" + date);

        holder.newsText.setLinkTextColor(Color.BLUE);
        // The link colour is set before Linkify runs, so detected addresses become blue clickable
        // spans; only WEB_URLS are matched, not phone numbers or emails.
        Linkify.addLinks(holder.newsText, Linkify.WEB_URLS);

        // Picasso loads the image asynchronously into the card's ImageView.
        Picasso.get().load(news.get(position).getImage_path()).into(holder.cardImage);

        // The last card gets extra margins
        if (position==news.size()-1){
            final Resources resources=context.getResources();
            // Converted from dp with the display density; e.g. at density 2.0, 15dp becomes 30 px
            // and 12dp becomes 24 px.
            int left_right_margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    15, resources.getDisplayMetrics());
            int top_bottom_margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    12, resources.getDisplayMetrics());
            ViewGroup.MarginLayoutParams cardViewLayoutParams= (ViewGroup.MarginLayoutParams) holder.cardView.getLayoutParams();
            cardViewLayoutParams.setMargins(left_right_margin,top_bottom_margin,left_right_margin,top_bottom_margin);
            holder.cardView.requestLayout();
        } else {
            // Margins are reset for the other cards because holders are recycled; without this, a
            // holder reused from the last position would keep its wider margins.
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
            ((ViewGroup.MarginLayoutParams) holder.cardView.getLayoutParams()).setMargins(margin, margin, margin, margin);
            holder.cardView.requestLayout();
        }
    }

    @Override
    public int getItemCount() {
        return news.size();
    }


    /**
     * Holds the five views of one card, found once when the holder is created so binds do not
     * repeat findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        ImageView cardImage;
        TextView newsText;
        TextView newsTitle;
        TextView newsTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            cardImage = (ImageView) itemView.findViewById(R.id.card_image);
            newsText = (TextView) itemView.findViewById(R.id.news_text);
            newsTitle = (TextView) itemView.findViewById(R.id.news_title);
            newsTime = (TextView) itemView.findViewById(R.id.news_time);
        }
    }
}
