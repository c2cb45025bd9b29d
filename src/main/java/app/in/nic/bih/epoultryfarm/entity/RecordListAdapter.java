package app.in.nic.bih.epoultryfarm.entity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.in.nic.bih.epoultryfarm.R;

import java.util.ArrayList;

/**
 * Rows of the four record lists: each row shows a title and a details line from its record, a tap
 * is handed to onItemClick(position) and a long press to onItemLongClick(position).
 */
public abstract class RecordListAdapter<T> extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	private ArrayList<T> mEntries;

	public RecordListAdapter(Context context, ArrayList<T> entries) {
		mEntries = entries;
		mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return mEntries.size();
	}

	@Override
	public Object getItem(int position) {
		return mEntries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null)
			vi = mLayoutInflater.inflate(R.layout.list_item_record, parent, false);
		TextView tvTitle = (TextView) vi.findViewById(R.id.recordTitle);
		TextView tvDetails = (TextView) vi.findViewById(R.id.recordDetails);
		tvTitle.setText(getTitle(mEntries.get(position)));
		tvDetails.setText(getDetails(mEntries.get(position)));

		// The listeners are set again on a reused row, so they always carry this row's position.
		vi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClick(position);
			}
		});
		vi.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				onItemLongClick(position);
				return true;
			}
		});
		return vi;
	}

	protected abstract String getTitle(T entry);

	protected abstract String getDetails(T entry);

	protected abstract void onItemClick(int position);

	protected abstract void onItemLongClick(int position);
}
