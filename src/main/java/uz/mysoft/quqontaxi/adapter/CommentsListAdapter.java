/*
 * Binds a list of CommentServer entries to list rows, each showing the comment text with clickable
 * web links, an optional reply block, a time and a date header. Rows read the list passed to the
 * constructor directly, and the header appears only when a row's date part differs from the
 * previous row's, so entries sharing a date group together only when adjacent.
 */
package uz.mysoft.quqontaxi.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import uz.mysoft.quqontaxi.R;
import uz.mysoft.quqontaxi.api.CommentServer;

public class CommentsListAdapter extends BaseAdapter {
    private ArrayList<CommentServer> commentServers;
    private Activity context;

    public CommentsListAdapter(Activity context, ArrayList<CommentServer> commentServers) {
        this.context = context;
        this.commentServers = commentServers;
    }

    @Override
    public int getCount() {
        // The row count follows the list passed to the constructor.
        return commentServers.size();
    }

    @Override
    public Object getItem(int position) {
        // Every row returns null here and 0 from getItemId, so callers must read entries from the
        // list itself.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated on every call; the recycled view passed in is not reused.
        view = LayoutInflater.from(context).inflate(R.layout.comments_list_item, null);
        TextView fikr = (TextView) view.findViewById(R.id.fikr);
        TextView javob = (TextView) view.findViewById(R.id.javob);
        TextView timeText = (TextView) view.findViewById(R.id.timeText);
        LinearLayout javobLayout = (LinearLayout) view.findViewById(R.id.javob_layout);
        LinearLayout dateLayout = (LinearLayout) view.findViewById(R.id.dateLayout);
        TextView dateText = (TextView) view.findViewById(R.id.date);

        fikr.setText(commentServers.get(position).getFikr());
        // The reply block is shown only for a non-null, non-empty reply; GONE removes its space
        // entirely.
        if (commentServers.get(position).getJavob() != null && commentServers.get(position).getJavob().length() > 0) {
            javob.setText(commentServers.get(position).getJavob());
            javobLayout.setVisibility(View.VISIBLE);
        } else {
            javobLayout.setVisibility(View.GONE);
        }

        fikr.setLinkTextColor(Color.BLUE);
        Linkify.addLinks(fikr, Linkify.WEB_URLS);

        String time = commentServers.get(position).getVaqt();
        // The date is everything before the first T; with no T, both date and time show the whole
        // string.
        String date = time.contains("T") ? time.substring(0, time.indexOf("T")) : time;

        String time1 = time;
        if (time.contains("T")) {
            // Takes the five characters after the T, e.g. "12:34" from "12:34:56", so at least
            // five must follow it.
            time1 = time.substring(time.indexOf("T") + 1, time.indexOf("T") + 6);
        }

        dateText.setText(date);
        timeText.setText(time1);
        // The date header is shown only for the first comment of each day
        if (position > 0) {
            // Row 0 never reaches this branch, so its header keeps the layout's default
            // visibility.
            String before = commentServers.get(position - 1).getVaqt();
            String beforeDate = before.contains("T") ? before.substring(0, before.indexOf("T")) : before;

            if (beforeDate.equals(date)) {
                dateLayout.setVisibility(View.GONE);
            } else {
                dateLayout.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }
}
