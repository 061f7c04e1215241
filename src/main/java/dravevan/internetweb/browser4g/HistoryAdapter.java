/*
 * Shows history items in a list, one rowlayout_history row each displaying the item's title. Rows
 * are recycled, and their title view is cached in a ViewHolder stored as the row's tag.
 */
package dravevan.internetweb.browser4g;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class HistoryAdapter extends ArrayAdapter<HistoryItem> {
    private Context context = null;
    private List<HistoryItem> items = null;

    public HistoryAdapter(Context context, List<HistoryItem> objects) {
        super(context, R.layout.rowlayout_history, objects);
        this.context = context;
        // The same list given to ArrayAdapter, so getView reads the entries the adapter counts.
        this.items = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.rowlayout_history, parent, false);

            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.hTitle2);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so inflation and view lookup happen once
            // per row view.
            holder = (ViewHolder) convertView.getTag();
        }

        final HistoryItem item = items.get(position);
        holder.title.setText(item.getTitle());

        return convertView;
    }

    class ViewHolder {
        TextView title;
    }
}
