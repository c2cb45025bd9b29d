/*
 * Feeds a list view with rows built from WorkPendingUpload records. The caller hands over a list
 * through upDateEntries, which triggers a redraw. getView then fills each row's three text views
 * and a square thumbnail decoded from the record's first photo. The adapter keeps the caller's
 * list itself, so that list must stay non-null and match what was last passed.
 */
package app.in.nic.bih.epoultryfarm.entity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.in.nic.bih.epoultryfarm.R;
import app.in.nic.bih.epoultryfarm.util.Utiilties;

import java.util.ArrayList;

public class PendingUploadsAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mLayoutInflater;
	/**
	 * Starts empty so getCount returns 0 before the first upDateEntries call.
	 */
	private ArrayList<WorkPendingUpload> mEntries = new ArrayList<WorkPendingUpload>();

	public PendingUploadsAdapter(Context context) {
		mContext = context;
		mLayoutInflater = (LayoutInflater) mContext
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
		// The id is just the row position, so it changes when the list order changes and cannot
		// identify a record across updates.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its old texts and image until the lines below overwrite them; only
		// when no row is offered is a new one inflated, without a parent.
		View vi = convertView;
		if (convertView == null)
			vi = mLayoutInflater.inflate(R.layout.grid_item,
					null);
		TextView tvDetails = (TextView) vi.findViewById(R.id.Details);
		TextView workid = (TextView) vi.findViewById(R.id.workId);

		TextView tvCentreName = (TextView) vi.findViewById(R.id.centreName);
		ImageView imgvThumb = (ImageView) vi.findViewById(R.id.list_image);
		imgvThumb.setAdjustViewBounds(true);
		// Html.fromHtml turns the <b> tags into bold spans, so the labels render bold while the
		// record values after them stay plain.
		tvDetails.setText(Html.fromHtml("<b>Zone: </b>"
				+ mEntries.get(position).get_BlkID() + ",<b> Fac.Type: </b>"
				+ mEntries.get(position).get_DistID()));
		workid.setText(String.valueOf(mEntries.get(position)
				.get_BlkID()));
		tvCentreName.setText(mEntries.get(position)
				.get_DistID());
		// Worked example: on a 720 x 1280 portrait screen the width is smaller, so ThumbWidth is
		// 360 and the thumbnail is asked for at 360 x 360; the same device in landscape (1280 x
		// 720) also gives 360.
		int ThumbWidth;
		DisplayMetrics disMetrics = mContext.getResources()
				.getDisplayMetrics();
		// thumbnail is half of the shorter screen side
		ThumbWidth = disMetrics.widthPixels < disMetrics.heightPixels ? mContext
				.getResources().getDisplayMetrics().widthPixels / 2
				: mContext.getResources().getDisplayMetrics().heightPixels / 2;
		// A null photo, or bytes BitmapFactory cannot decode, lands in the catch, which clears the
		// thumbnail a recycled row may still show.
		try {
			byte[] bloc = mEntries.get(position).get_Photo();
			Bitmap bmp = BitmapFactory.decodeByteArray(bloc, 0, bloc.length);
			imgvThumb.setImageBitmap(Utiilties.GenerateThumbnail(bmp,
					ThumbWidth, ThumbWidth));
		} catch (Exception ex) {
			imgvThumb.setImageBitmap(null);
		}
		return vi;
	}

	public void upDateEntries(ArrayList<WorkPendingUpload> entries) {
		// Stores the given list itself rather than a copy; passing null would make getCount fail
		// on the next redraw.
		mEntries = entries;
		notifyDataSetChanged();
	}
}
