/*
 * Shows every row of the local PendingUpload table, the table MainActivity inserts into, and lets
 * the user resume or discard each one. getLocalPendingUpload reads the rows into WorkPendingUpload
 * objects. The same list backs both the adapter and the click listeners, so a list position maps
 * straight to its row. A tap opens MultiplePhotoActivity with the row's id, block type, district
 * and block type id. A long press confirms, deletes the row, then recreates the activity to reload
 * the list.
 */
package app.in.nic.bih.epoultryfarm.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.in.nic.bih.epoultryfarm.R;
import app.in.nic.bih.epoultryfarm.db.SQLiteHelper;
import app.in.nic.bih.epoultryfarm.entity.PendingUploadsAdapter;
import app.in.nic.bih.epoultryfarm.entity.WorkPendingUpload;

import java.util.ArrayList;

public class PendingUploadListActivity extends Activity {

	private static final String SqliteErr = null;
	PendingUploadsAdapter adapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pending_work_grid);
		adapter = new PendingUploadsAdapter(this); 
		
		// Declared final so the anonymous listeners below can index it by the clicked position; it
		// is the same list the adapter displays, so the positions line up.
		final ArrayList<WorkPendingUpload> WorkList = getLocalPendingUpload();
		
		adapter.upDateEntries(WorkList);
			ListView gv = (ListView) findViewById(R.id.grid);
			// When the list is empty, empty_list_view is shown in place of the rows.
			gv.setEmptyView(findViewById(R.id.empty_list_view));
			gv.setAdapter(adapter);
			gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					String workId = ((TextView) view.findViewById(R.id.workId)).getText().toString();
					WorkPendingUpload workPendingUpload = WorkList.get(position);
					
					Intent iMultiPhoto = new Intent(PendingUploadListActivity.this, MultiplePhotoActivity.class);
					iMultiPhoto.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					iMultiPhoto.putExtra("ID",String.valueOf(workPendingUpload.get_id()));
					iMultiPhoto.putExtra("blktype",String.valueOf(workPendingUpload.get_BlkType()));
					// From this screen EDITID is always "NA".
					iMultiPhoto.putExtra("EDITID","NA");
					
					iMultiPhoto.putExtra("distid",workPendingUpload.get_DistID());
					iMultiPhoto.putExtra("blktypeid",workPendingUpload.get_BlkTypeID());
					startActivity(iMultiPhoto);
				}
			});
			
			gv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
	
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View v,
						int position, long id) {
					
					WorkPendingUpload workPendingUpload = WorkList.get(position);
					showAlert(String.valueOf(workPendingUpload.get_id()));
					
					// Returning true marks the long press as handled, so the ordinary item click
					// does not fire as well.
					return true;
				}
			});

	}
	
	/*Method to get the data for Pending uploads*/
	private ArrayList<WorkPendingUpload> getLocalPendingUpload() {
		
		SQLiteHelper placeData = new SQLiteHelper(this);
		SQLiteDatabase db = placeData.getReadableDatabase();
		
		ArrayList<WorkPendingUpload> WorkList = new ArrayList<WorkPendingUpload>();
		Cursor cursor = null;
		// If the query or a column read throws, the message is logged, the cursor and database are
		// closed, and the rows read so far are still returned.
		try {
			cursor = db.rawQuery(
					"SELECT id,[DistID],[BlockID],Latitude,Longitude,"
					+ "Photo1,PhotoDate1,Photo2,PhotoDate2,Photo3,PhotoDate3,"
					+ "Photo4,PhotoDate4, Entry_Date,BlkType,BlkTypeID FROM PendingUpload",
					null);
		
			while (cursor.moveToNext()) {
				WorkPendingUpload wi = new WorkPendingUpload();
				// Column 0 is id, the first column in the SELECT.
				wi.set_id(cursor.getInt(0));
				wi.set_BlkID(cursor.getString(cursor.getColumnIndex("BlockID")));
				wi.set_DistID(cursor.getString(cursor
						.getColumnIndex("DistID")));
				wi.set_Latitude(cursor.getString(cursor
						.getColumnIndex("Latitude")));
				wi.set_Longitude(cursor.getString(cursor
						.getColumnIndex("Longitude")));
				wi.set_Photo(cursor.getBlob(cursor.getColumnIndex("Photo1")));
				wi.set_Photo2(cursor.getBlob(cursor.getColumnIndex("Photo2")));
				wi.set_Photo3(cursor.getBlob(cursor.getColumnIndex("Photo3")));
				wi.set_Photo4(cursor.getBlob(cursor.getColumnIndex("Photo4")));
				wi.set_BlkType(cursor.getString(cursor.getColumnIndex("BlkType")));
				wi.set_BlkTypeID(cursor.getString(cursor.getColumnIndex("BlkTypeID")));
				WorkList.add(wi);
			}
			cursor.close();
			db.close();
		} catch (Exception e) {
			Log.d(SqliteErr, e.getMessage());
			if (cursor != null)
				cursor.close();
			db.close();
		}
		return WorkList;
	}
	
	/*Method to show AlertDialog*/
	void showAlert(String eid) {
		AlertDialog.Builder ab = new AlertDialog.Builder(this);
		ab.setTitle("Delete !");
		ab.setMessage("EId- " + eid
				+ "\nDo you want to delete this pending upload ?");
		// The positive slot carries "No" and only dismisses; the deleting action sits on the
		// negative button labelled "Yes".
		ab.setPositiveButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		ab.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
				SQLiteHelper dbHelper = new SQLiteHelper(
						PendingUploadListActivity.this);
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				db.delete("PendingUpload", "id=?", new String[]{eid});
				db.close();
				// recreate runs onCreate again, which reads the table afresh so the deleted row no
				// longer appears.
				recreate();
			}
		});
		AlertDialog alert =ab.create();
		WindowManager.LayoutParams wmlp = alert.getWindow().getAttributes();
		wmlp.windowAnimations=R.style.alert_animation;
		alert.show();
	}


}
