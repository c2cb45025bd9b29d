/*
 * Lets the user fill the four photo slots of one PendingUpload row and then send the row to the
 * server. showPhotos reads the row by _varID, draws each slot, and sets the tap listeners only
 * when the row exists. A tap opens CameraActivity1 with the slot number, and the returned image is
 * written into that slot before showPhotos redraws. onClick_Upload copies the whole row into a
 * fixed parameter array for UploadTask, which deletes the row and closes the screen only on a
 * positive server answer.
 */
package app.in.nic.bih.epoultryfarm.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.in.nic.bih.epoultryfarm.R;
import app.in.nic.bih.epoultryfarm.db.SQLiteHelper;
import app.in.nic.bih.epoultryfarm.db.WebServiceHelper;
import app.in.nic.bih.epoultryfarm.util.CommonPref;

/**
 * Shows the four photos of one PendingUpload row, takes each through CameraActivity1 and uploads
 * the row. An id with no row leaves the screen empty.
 */
public class MultiplePhotoActivity extends Activity implements View.OnClickListener {

	/**
	 * Request code checked in onActivityResult; results under any other code are ignored.
	 */
	private static final int CAMERA_PIC = 1;

	/**
	 * Becomes the text "null" when the intent has no ID extra, because String.valueOf turns a null
	 * into that text; no row matches it.
	 */
	String _varID = "";
	/**
	 * Set by every showPhotos call; onClick_Upload does nothing while it is false.
	 */
	boolean rowFound = false;

	LinearLayout photoLayout;
	ImageView img1, img2, img3, img4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_multiple_photo);

		// The row id comes as a string under "ID" from MainActivity and PendingUploadListActivity.
		_varID = String.valueOf(getIntent().getStringExtra("ID"));

		photoLayout = (LinearLayout) findViewById(R.id.photoLayout);
		img1 = (ImageView) findViewById(R.id.imgPhoto1);
		img2 = (ImageView) findViewById(R.id.imgPhoto2);
		img3 = (ImageView) findViewById(R.id.imgPhoto3);
		img4 = (ImageView) findViewById(R.id.imgPhoto4);

		showPhotos();
	}

	public void showPhotos() {
		SQLiteHelper placeData = new SQLiteHelper(this);
		SQLiteDatabase db = placeData.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT Photo1, Photo2, Photo3, Photo4 FROM PendingUpload WHERE id=?",
				new String[] { _varID });

		rowFound = cursor.moveToFirst();
		if (rowFound) {
			// Blobs are read by position in the SELECT order, so slot 1 shows Photo1 and so on.
			showImage(img1, cursor.getBlob(0));
			showImage(img2, cursor.getBlob(1));
			showImage(img3, cursor.getBlob(2));
			showImage(img4, cursor.getBlob(3));
			// Listeners are set only when the row exists, so with no row a tap on a slot starts no
			// camera.
			img1.setOnClickListener(this);
			img2.setOnClickListener(this);
			img3.setOnClickListener(this);
			img4.setOnClickListener(this);
			photoLayout.setVisibility(View.VISIBLE);
		} else {
			photoLayout.setVisibility(View.GONE);
		}
		cursor.close();
		db.close();
	}

	private void showImage(ImageView img, byte[] imgData) {
		// An empty slot shows the camera drawable centred; a stored image is stretched to fill the
		// view.
		if (imgData != null) {
			Bitmap bmp = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
			img.setScaleType(ScaleType.FIT_XY);
			img.setImageBitmap(bmp);
		} else {
			img.setScaleType(ScaleType.FIT_CENTER);
			img.setImageResource(R.drawable.cameranew);
		}
	}

	public void onClick(View v) {
		Intent iCamera = new Intent(getApplicationContext(), CameraActivity1.class);
		if (v.equals(img1)) {
			// The slot goes as a String because CameraActivity1 parses KEY_PIC from a String extra
			// and returns it as an int.
			iCamera.putExtra("KEY_PIC", "1");
		} else if (v.equals(img2)) {
			iCamera.putExtra("KEY_PIC", "2");
		} else if (v.equals(img3)) {
			iCamera.putExtra("KEY_PIC", "3");
		} else if (v.equals(img4)) {
			iCamera.putExtra("KEY_PIC", "4");
		} else {
			return;
		}
		startActivityForResult(iCamera, CAMERA_PIC);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == CAMERA_PIC && resultCode == Activity.RESULT_OK) {
			// 0 is the default when KEY_PIC is missing, and the range check then drops the result.
			int pic = data.getIntExtra("KEY_PIC", 0);
			if (pic >= 1 && pic <= 4) {
				// The photo, its date and the coordinates of the fix go onto this row.
				ContentValues values = new ContentValues();
				// For slot 3 this writes Photo3 and PhotoDate3. Latitude and Longitude are one
				// pair per row, so each new photo replaces the location of the one before, with
				// empty strings when the camera screen had no fix.
				values.put("Photo" + pic, data.getByteArrayExtra("CapturedImage"));
				values.put("PhotoDate" + pic, new SQLiteHelper(this).getCurrentDate());
				values.put("Latitude", data.getStringExtra("Lat"));
				values.put("Longitude", data.getStringExtra("Lng"));

				SQLiteHelper placeData = new SQLiteHelper(this);
				SQLiteDatabase db = placeData.getWritableDatabase();
				// No row changes if the row has been deleted meanwhile; the redraw that follows
				// then hides the slots.
				db.update("PendingUpload", values, "id=?", new String[] { _varID });
				db.close();

				showPhotos();
			}
		}
	}

	public void onClick_Upload(View v) {
		if (!rowFound) {
			return;
		}
		SQLiteHelper placeData = new SQLiteHelper(this);
		SQLiteDatabase db = placeData.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM PendingUpload WHERE id=?", new String[] { _varID });

		if (cursor.moveToFirst()) {
			// The slots follow the indexes WebServiceHelper.Upload reads. Slots 9 and 10 (entry by,
			// entry date) are not read by it: it takes the user from CommonPref and today's date.
			String[] param = new String[14];
			// param[0] is the row id, which UploadTask keeps so it can delete this row after a
			// successful upload.
			param[0] = cursor.getString(cursor.getColumnIndex("id"));
			param[1] = cursor.getString(cursor.getColumnIndex("DistID"));
			param[2] = cursor.getString(cursor.getColumnIndex("BlockID"));
			param[3] = cursor.getString(cursor.getColumnIndex("Latitude"));
			param[4] = cursor.getString(cursor.getColumnIndex("Longitude"));
			param[5] = getPhoto(cursor, "Photo1");
			param[6] = getPhoto(cursor, "Photo2");
			param[7] = getPhoto(cursor, "Photo3");
			param[8] = getPhoto(cursor, "Photo4");
			param[9] = CommonPref.getUserDetails(getApplicationContext()).get_UserID();
			param[10] = cursor.getString(cursor.getColumnIndex("Entry_Date"));
			param[11] = cursor.getString(cursor.getColumnIndex("BlkType"));
			param[12] = cursor.getString(cursor.getColumnIndex("BlkTypeName"));
			param[13] = cursor.getString(cursor.getColumnIndex("BlkTypeID"));

			// The task receives only the string array, so closing the cursor and the database next
			// does not affect it.
			new UploadTask().execute(param);
		}
		cursor.close();
		db.close();
	}

	/**
	 * A photo goes as single-line Base64, or an empty string when it was not taken.
	 */
	private String getPhoto(Cursor cursor, String column) {
		int i = cursor.getColumnIndex(column);
		return (!cursor.isNull(i)) ? Base64.encodeToString(cursor.getBlob(i), Base64.NO_WRAP) : "";
	}

	public void deletePendingUpload(String id) {
		SQLiteHelper placeData = new SQLiteHelper(this);
		SQLiteDatabase db = placeData.getWritableDatabase();
		db.delete("PendingUpload", "id=?", new String[] { id });
		db.close();
	}

	private class UploadTask extends AsyncTask<String, Void, String> {

		private final ProgressDialog dialog = new ProgressDialog(MultiplePhotoActivity.this);
		/**
		 * Replaced by param[0] in doInBackground, which runs before onPostExecute reads it.
		 */
		String pid = "-1";

		@Override
		protected void onPreExecute() {
			dialog.setCanceledOnTouchOutside(false);
			dialog.setMessage("Uploading...");
			dialog.show();
		}

		@Override
		protected String doInBackground(String... param) {
			pid = param[0];
			return WebServiceHelper.Upload(getApplicationContext(), param);
		}

		@Override
		protected void onPostExecute(String result) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}

			// null is treated as no answer from the server. A non-numeric answer, or a number of 0
			// or below, keeps the row for another try. For "125" the row is deleted and the screen
			// closes; for "-1" only the failure toast shows.
			if (result != null) {
				try {
					// The server answers the new row id; only a value above 0 is a success.
					long rowid = Long.parseLong(result);
					if (rowid > 0) {
						deletePendingUpload(pid);
						Toast.makeText(getApplicationContext(), "Uploaded successfully", Toast.LENGTH_SHORT).show();
						finish();
					} else {
						Toast.makeText(getApplicationContext(), "Uploading failed !", Toast.LENGTH_SHORT).show();
					}
				} catch (NumberFormatException e) {
					Toast.makeText(getApplicationContext(), "Uploading failed !", Toast.LENGTH_SHORT).show();
				}
			} else {
				AlertDialog.Builder ab = new AlertDialog.Builder(MultiplePhotoActivity.this);
				ab.setTitle("SERVER UNREACHABLE");
				ab.setMessage("Server is busy or down. Please try later.");
				ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				});
				ab.show();
			}
		}
	}
}
