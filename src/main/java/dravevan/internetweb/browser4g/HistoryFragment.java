/*
 * Lists browsing history and returns the chosen URL. onCreate reads the entries from
 * HistoryDatabase into a HistoryAdapter, and a click returns the item's URL under "url" in a
 * RESULT_OK intent and finishes the hosting activity.
 */
package dravevan.internetweb.browser4g;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.List;

public class HistoryFragment extends android.support.v4.app.ListFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Thread historyThread = new Thread(new Runnable() {
			@Override
			public void run() {
				List<HistoryItem> items = loadHistory();
				HistoryAdapter adapter = new HistoryAdapter(getActivity(), items);
				setListAdapter(adapter);
			}
		});
		// Runs on the calling thread
		historyThread.run();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		HistoryItem item = (HistoryItem) l.getItemAtPosition(position);

		Intent data = new Intent();
		data.putExtra("url", item.getUrl());

		// Set our result and finish
		getActivity().setResult(Activity.RESULT_OK, data);
		getActivity().finish();
	}

	private List<HistoryItem> loadHistory() {

		// Opens the database through BrowserActivity.context rather than this fragment's activity.
		return new HistoryDatabase(BrowserActivity.context).getHistoryItems();
	}
}
