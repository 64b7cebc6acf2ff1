/*
 * Expandable list adapter over parallel arrays. Each group row shows the address and time at one
 * index, and its single child row shows the matching details entry rendered from HTML. The group
 * count comes from address, so time, status and details must have at least as many entries. The
 * status value chooses the group background and whether the pay button is shown, and the button
 * only shows a placeholder toast.
 */
package uz.mysoft.quqontaxi.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import uz.mysoft.quqontaxi.R;

public class MyListAdapter extends BaseExpandableListAdapter {
    /**
     * The arrays below are parallel and all indexed by group position.
     */
    Activity context;
    private String[] address;
    private String[] time;
    private int[] status;
    private String[] details;

    public MyListAdapter(Activity context, String[] address,
                         String[] time, int[] status, String[] details) {
        this.address = address;
        this.time = time;
        this.context = context;
        this.status = status;
        this.details = details;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // Each group has exactly one child, so childPosition is ignored and the text comes from
        // details at the group index.
        final String detail = (String) getChild(groupPosition, childPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the XML root's layout params are not applied;
            // recycled views skip inflation and only get new text.
            convertView = inflater.inflate(R.layout.list_group, null);
        }
        TextView item = (TextView) convertView.findViewById(R.id.listTitle);
        // details may contain HTML markup, which Html.fromHtml turns into styled text.
        item.setText(Html.fromHtml(detail));

        return convertView;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Fixed at one child per group, matching getChild, which reads only
        // details[groupPosition].
        return 1;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(
                    R.layout.list_item, null);
        }

        TextView textView3 = (TextView) convertView.findViewById(R.id.textView3);
        TextView textView5 = (TextView) convertView.findViewById(R.id.textView5);

        textView3.setText(address[groupPosition]);
        textView5.setText(time[groupPosition]);

        LinearLayout linearLayout = (LinearLayout)
                convertView.findViewById(R.id.backlayout);

        // Status mapping: 1 is yellow, 3 red, 2 or 4 green, anything else white; e.g. status 4
        // gives a green row with the button hidden, since only 2 shows it.
        if (status[groupPosition] == 1) {
            linearLayout.setBackgroundResource(R.drawable.yellowback);
        } else if (status[groupPosition] == 3) {
            linearLayout.setBackgroundResource(R.drawable.redback);
        } else if (status[groupPosition] == 2 || status[groupPosition] == 4) {
            linearLayout.setBackgroundResource(R.drawable.greenback);
        } else {
            linearLayout.setBackgroundResource(R.drawable.whiteback);
        }

        Button button = (Button) convertView.findViewById(R.id.payButton);
        // Visibility is set on every bind, so a recycled view does not keep the button from an
        // earlier status-2 row.
        if (status[groupPosition] == 2) {
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }

        // The click shows only the soon string resource and does not use the group position.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context,
                                context.getResources().getString(R.string.soon),
                                Toast.LENGTH_LONG).show();
                    }
                });
            }
        });

        return convertView;

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return details[groupPosition];
    }

    @Override
    public Object getGroup(int groupPosition) {
        return address[groupPosition];
    }

    @Override
    public int getGroupCount() {
        return address.length;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable, so taps on the detail text do nothing.
        return false;
    }

}
