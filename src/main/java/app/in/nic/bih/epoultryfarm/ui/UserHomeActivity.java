/*
 * Home screen that shows per-table record counts, gates entry to the data-entry screens on what
 * the local SQLite database already holds, and moves data between that database and a web service.
 * On creation it uploads every row flagged IsUploaded='n' in four record tables, one AsyncTask per
 * row, and marks each accepted row with the server's row ID. Button handlers download SHG, member
 * and mother-unit reference lists, or run a full sync that clears local records and then pulls
 * four record types in a fixed chain: Batch_Creation, then monitoring, then household batch, then
 * production. Download tasks share the static progressDialog: each caller shows it before
 * execute(), the task sets its message and later dismisses it, and several tasks only report or
 * chain while it is still showing. Member downloads walk the shgIds list using the postCounter
 * index, one request at a time.
 */
package app.in.nic.bih.epoultryfarm.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.in.nic.bih.epoultryfarm.R;
import app.in.nic.bih.epoultryfarm.db.DataBaseHelper;
import app.in.nic.bih.epoultryfarm.db.SQLiteHelper;
import app.in.nic.bih.epoultryfarm.db.WebServiceHelper;
import app.in.nic.bih.epoultryfarm.entity.BATCHCREATION;
import app.in.nic.bih.epoultryfarm.entity.BATCHMONITORING;
import app.in.nic.bih.epoultryfarm.entity.HOUSEHOLDBATCH;
import app.in.nic.bih.epoultryfarm.entity.MEMBERS;
import app.in.nic.bih.epoultryfarm.entity.MOTHERUNIT;
import app.in.nic.bih.epoultryfarm.entity.POULTRYPRODUCTION;
import app.in.nic.bih.epoultryfarm.entity.SHG;
import app.in.nic.bih.epoultryfarm.util.CommonPref;
import app.in.nic.bih.epoultryfarm.util.GlobalVariables;
import app.in.nic.bih.epoultryfarm.util.Utiilties;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Handlers named OnClick_/onClick* take a View and show no wiring here; they are presumably bound
 * from the layout's android:onClick attributes, so renaming them would break those bindings.
 */
public class UserHomeActivity extends Activity {

	/**
	 * Only the four ...Rec buttons are looked up in onCreate; their text is rewritten by
	 * ShowPending and read back by the OnClick_Rec* handlers.
	 */
	Button btnBCRec, btnBMRec, btnHBRec, btnPPRec,btnshg,btnmembers;
	
	
	
	ConnectivityManager cm;
	TelephonyManager tm;
	private static String imei;
	long i;
	/**
	 * Defaults to "0" and is replaced only when the launching intent carries a non-null FirstTime
	 * extra.
	 */
	String firstTime = "0";

	String UserLevel = "";
	String DistID = "";
	String BlockID = "";
	String UserID = "";

	SQLiteHelper helper;
	Animation animBlink;
	final AnimationDrawable drawable = new AnimationDrawable();
	final Handler handler = new Handler();
	DataBaseHelper localDBHelper;
	
	/**
	 * Filled in SHG table row order by onClickMEMBERS, and consumed index by index by the
	 * GetMEMBERList chain through postCounter.
	 */
	ArrayList<String> shgIds = new ArrayList<String>();
	/**
	 * Overwritten for every SHG row read in downloadIT's Members branch, so it ends up describing
	 * the last row only.
	 */
	SHG sh = new SHG();
	public static String UserPhoto;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_home);
		localDBHelper = new DataBaseHelper(UserHomeActivity.this);
		
		btnBCRec = (Button) findViewById(R.id.btnBatch_CreationRec);
		btnBMRec = (Button) findViewById(R.id.btnBatchMonitoringatMURec);
		btnHBRec = (Button) findViewById(R.id.btnHOUSEHOLD_BATCHRec);
		btnPPRec = (Button) findViewById(R.id.btnPOULTRY_PRODUCTIONRec);
		
		
		// The static progressDialog is rebuilt here for each new activity instance. Being
		// non-cancelable, back presses cannot dismiss it mid-download, which matters because
		// GetMotherUnits, GetSHGList, GetMEMBERList and SyncBatchCreationRecords only toast or
		// chain onward when isShowing() is still true.
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);

		if (getIntent().getStringExtra("FirstTime") != null) {
			firstTime = getIntent().getStringExtra("FirstTime");
		}
		tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		helper = new SQLiteHelper(this);
		TextView userLastDate = (TextView) findViewById(R.id.textLastVisit);
		// Last_Visited is read from a global set elsewhere, so this text reflects whatever value
		// was stored before this screen opened.
		userLastDate.setText("Last Visited : "
				+ GlobalVariables.Last_Visited);
		TextView userName = (TextView) findViewById(R.id.textName);
		userName.setText("User ID: "
				+ CommonPref.getUserDetails(getApplicationContext())
						.get_UserID());
		TextView userDesig = (TextView) findViewById(R.id.textDesig);
		userDesig.setText("PG Name: "
				+ CommonPref.getUserDetails(getApplicationContext())
						.get_PGName());

		animBlink = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.blink);
		
		
		
		// Each field keeps its "" default when its extra is absent; a present extra with a null
		// value overwrites the default with null.
		if (getIntent() != null && getIntent().getExtras() != null) {

			if (getIntent().hasExtra("UserRole"))
				UserLevel = getIntent().getStringExtra("UserRole");

			if (getIntent().hasExtra("DistID"))
				DistID = getIntent().getStringExtra("DistID");

			if (getIntent().hasExtra("BlockID"))
				BlockID = getIntent().getStringExtra("BlockID");

			if (getIntent().hasExtra("UserID"))
				UserID = getIntent().getStringExtra("UserID");

		}
		

		// Each of the four passes queries its table on the main thread and queues one upload task
		// per pending row. With plain execute() those tasks run one after another on AsyncTask's
		// shared serial executor, so household batch uploads go first and batch creation uploads
		// go last. A pass with nothing pending shows its own "no upload pending" toast, so up to
		// four can appear.
		sendPending();
		sendPending_batch_monitring();
		sendPending_production();
		sendPending_batch_Creation();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing here means counts are current every time the user returns from a data-entry
		// or list screen.
		ShowPending();
	}
	
	public void ShowPending()
	{
		// getRecords builds the button label for a table; the Rec handlers treat the label
		// "U-0\nP-0" as "no records".
		btnBCRec.setText(localDBHelper.getRecords("Batch_Creation"));
		btnBMRec.setText(localDBHelper.getRecords("Batch_Monitoring_Unit"));
		btnHBRec.setText(localDBHelper.getRecords("House_Hold_Batch"));
		btnPPRec.setText(localDBHelper.getRecords("Poultry_House_Hold_Production"));
	}
	
	void showToast(CharSequence msg) {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.toast,
				(ViewGroup) findViewById(R.id.toast_layout_root));

		TextView text = (TextView) layout.findViewById(R.id.text);
		text.setText(msg);

		Toast toast = new Toast(this);
		toast.setGravity(Gravity.BOTTOM, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();

		Toast.makeText(UserHomeActivity.this, msg, Toast.LENGTH_LONG).show();
	}

	

	/**
	 * Confirms before closing. finishAffinity ends this activity and those below it in the same
	 * task; if it throws, only this activity is finished.
	 */
	public void OnClick_Logout(View v) {
		AlertDialog.Builder ab = new AlertDialog.Builder(this);
		ab.setIcon(R.drawable.downloadmn);
		ab.setTitle("Alert");
		ab.setMessage("This will close the application");
		ab.setPositiveButton("Close", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				try {
					finishAffinity();
				} catch (Exception e) {
					finish();
				}
			}
		});
		ab.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				dialog.dismiss();

			}
		});
		AlertDialog alert = ab.create();
		// The animation style must be set on the dialog's window before show() for the enter and
		// exit animation to apply.
		alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
		alert.show();
	}

	
	
	/**
	 * Sync needs a connection, a confirmation, and all three reference tables to be non-empty.
	 * Otherwise it shows the wireless-settings prompt or a message naming the first missing table.
	 */
	public void onClick_Sync(View v) {

		if (Utiilties.isOnline(this)) {
			AlertDialog.Builder ab = new AlertDialog.Builder(this);
			ab.setTitle("SYNC RECORDS ?");
			ab.setIcon(R.drawable.syncs);
			ab.setMessage("Are you sure, Want to sync all the last records ? \nIt will remove permanently,all the previous captured\n records which are stored localy.");
			// The positive button is labelled No and only dismisses; the sync path hangs off the
			// negative button labelled Yes.
			ab.setPositiveButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();

				}
			});
			ab.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// Checks run in the order SHG, Members, Mother_Unit, and the first empty table
					// decides the message shown.
					if(isSHGListDownloaded().equalsIgnoreCase("yes"))
					{
						if(isMemberListDownloaded().equalsIgnoreCase("yes"))
						{
							if(isMotherUnitsDownloaded().equalsIgnoreCase("yes"))
							{
								
								SQLiteHelper placeData = new SQLiteHelper(UserHomeActivity.this);
								SQLiteDatabase db = placeData.getReadableDatabase();
								// Clearing runs synchronously on the main thread before the first
								// download task starts, so it completes before any insert from the
								// chain.
								placeData.ClearRecordsFromTables(db);
								progressDialog.show();
								// Starts the chain Batch Creation, Batch Monitoring, House Hold
								// Batch, Poultry Production; each link starts the next only after
								// a non-empty result, so an empty or failed step stops the
								// remaining ones.
								new SyncBatchCreationRecords("Batch Creation").execute();
							}
							else
							{
								POPUpMsg("Please download Mother Units Data before syncing records.");
							}
						}
						else
						{
							POPUpMsg("Please download Members Data before syncing records.");
						}
					}
					else
					{
						POPUpMsg("Please download SHG Data before syncing records.");
					}
				
				}
			});
			AlertDialog alert = ab.create();
			alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
			alert.show();
		} else {
			checkOnline();
		}
	}
	/**
	 * If SHG rows already exist, the user is asked before re-downloading through downloadIT;
	 * otherwise the list is fetched at once.
	 */
	public void onClickSHG(View v)
		{
			String tableName="SHG";
			if (Utiilties.isOnline(this)) {
				if (isDataExistInLocalDB(tableName).equalsIgnoreCase("yes")) {
					downloadIT(tableName);
				} else {
					// A fresh SHG download always wipes every Mother_Unit row first, so mother
					// units must be downloaded again before batch creation or sync, both of which
					// are gated on Mother_Unit being non-empty.
					deleteData("Mother_Unit");
					progressDialog.show();
					new GetSHGList().execute();

				}
				
			} else {
				checkOnline();
			}
		}
	/**
	 * Runs a fixed DELETE on Mother_Unit with a writable handle, removing all of its rows.
	 */
	public void deleteData(String tblname)
	{
		
			SQLiteDatabase db = localDBHelper.getWritableDatabase();
			db.execSQL("Delete from Mother_Unit");
			db.close();
	}
	
	/**
	 * Requires a non-empty SHG table, which also guarantees shgIds has at least one entry for
	 * get(0) below. Every SHG_ID is appended to the shgIds field, and GetMEMBERList walks that
	 * list.
	 */
	public void onClickMEMBERS(View v)
	{
		if (Utiilties.isOnline(this)) {
			if(isSHGListDownloaded().equalsIgnoreCase("yes"))
			{
				SQLiteHelper placeData = new SQLiteHelper(UserHomeActivity.this);
				SQLiteDatabase db = placeData.getReadableDatabase();
				Cursor cursor = db.rawQuery(" SELECT * FROM SHG", null);
				// Clearing the list and resetting postCounter makes a repeat download start again
				// at index 0 instead of appending duplicate IDs after the last run's entries.
				shgIds.clear();
				postCounter = 0;
				
				if (cursor.getCount() > 0) {
					while (cursor.moveToNext()) {
							shgIds.add(cursor.getString(cursor.getColumnIndex("SHG_ID")));
						}
					
				}
				cursor.close();
				db.close();
				placeData.getReadableDatabase().close();
				
				
							progressDialog.show();
							// Only the first SHG is requested here; each GetMEMBERList completion
							// starts the next one until the list is exhausted.
							new GetMEMBERList(shgIds.get(0)).execute();
						
			}
			else
			{
				POPUpMsg("Please download SHG Data.");
			}
			
		} else {
			checkOnline();
		}
	
	}
	/**
	 * Same ask-before-refresh pattern as onClickSHG, but mother units are fetched for the PG code
	 * stored in CommonPref, and nothing is deleted first.
	 */
	public void onClickMotherUnit(View v) {
		String tableName="Mother_Unit";
		if (Utiilties.isOnline(this)) {
			if (isDataExistInLocalDB(tableName).equalsIgnoreCase("yes")) {
				downloadIT(tableName);
			} else {
					progressDialog.show();
					new GetMotherUnits(CommonPref.getUserDetails(getApplicationContext())
							.get_PGCode()).execute();

				
			}
			
		} else {
			checkOnline();
		}
	}
	
	
	/**
	 * Household batch entry needs, in order: at least one Batch_Creation row, no Batch_Creation
	 * row still flagged IsUploaded='n', SHG and member data, and at least one batch monitoring
	 * row. The first failing check picks the message.
	 */
	public void OnClick_AddNewHOUSEHOLD_BATCH(View view) 
	{
		
		if (isDataExistInLocalDB("Batch_Creation").equalsIgnoreCase("yes")) 
		{

			if (isBatchCreationUploaded("Batch_Creation").equalsIgnoreCase("yes")) 
			{

				if (isSHGListDownloaded().equalsIgnoreCase("yes")) 
				{

					if (isMemberListDownloaded().equalsIgnoreCase("yes")) {
						if (isBatchMonitoringCreated("Batch_Monitoring_Unit").equalsIgnoreCase("yes")) {
							Intent hb = new Intent(getBaseContext(),HOUSEHOLD_BATCHActivity.class);
							startActivity(hb);
						} else {
							POPUpMsg("No batch monitoring records found. First create it before proceeding.");
						}

					} else {
						POPUpMsg("Please download Members Data before proceeding to next step.");
					}
				} else {

					POPUpMsg("Please download SHG Data before proceeding to next step.");
				}

			} else {
				POPUpMsg("Please upload to server all  the Created Batch.");
			}

		} else {
			POPUpMsg("No batch number found in local database.\r\nFirst create batch number.");
		}
	}
	
	/**
	 * Shared single-button alert used by the gate checks; it only informs and does not change any
	 * state.
	 */
	public void  POPUpMsg(String msg)
	{
		AlertDialog.Builder ab = new AlertDialog.Builder(this);
		ab.setIcon(R.drawable.downloadmn);
		ab.setTitle("Alert");
		ab.setMessage(msg);
		ab.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				dialog.dismiss();
			}
		});
		AlertDialog alert = ab.create();
		alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
		alert.show();
	}
	/**
	 * Same gate sequence as household batch entry, except the last check requires at least one
	 * House_Hold_Batch row instead of a monitoring row.
	 */
	public void OnClick_AddNewPOULTRY_PRODUCTION(View view) 
	{
		 
		if (isDataExistInLocalDB("Batch_Creation").equalsIgnoreCase("yes")) 
		{

			if (isBatchCreationUploaded("Batch_Creation").equalsIgnoreCase("yes")) {

				if (isSHGListDownloaded().equalsIgnoreCase("yes")) {

						if (isMemberListDownloaded().equalsIgnoreCase("yes")) {
							if (isHouseHoldBatchCreated("House_Hold_Batch").equalsIgnoreCase("yes")) {
								Intent hb = new Intent(getBaseContext(),POULTRY_PRODUCTIONActivity.class);
								startActivity(hb);
							} else {
								POPUpMsg("No record found for house hold batch. First create it before proceeding.");
							}

						} else {
							POPUpMsg("Please download Members Data before proceeding to next step.");
						}

					} else {

						POPUpMsg("Please download SHG Data before proceeding to next step.");
					}


			} else {
				POPUpMsg("Please upload to server all  the Created Batch.");
			}

		} else {
			POPUpMsg("No batch number found in local database.\r\nFirst create batch number.");
			
		}

	}
	/**
	 * Batch creation depends only on the three reference tables, not on earlier records; failures
	 * are reported with short toasts rather than POPUpMsg dialogs.
	 */
	public void OnClick_AddNewBATCH_CREATION(View view) {
		

		if (isSHGListDownloaded().equalsIgnoreCase("yes")) {

			if (isMemberListDownloaded().equalsIgnoreCase("yes")) {

				if (isMotherUnitsDownloaded().equalsIgnoreCase("yes")) {
					Intent hb = new Intent(getBaseContext(),BATCH_CREATIONActivity.class);
					startActivity(hb);
				} else {
					Toast.makeText(getBaseContext(),
							"Please download Mother Units to proceed.",
							Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(getBaseContext(),
						"Please download MemberList to proceed.",
						Toast.LENGTH_SHORT).show();
			}

		} else {
			Toast.makeText(getBaseContext(),
					"Please download SHG List to proceed.",
					Toast.LENGTH_SHORT).show();
		}
	}

	
	/**
	 * Monitoring entry needs at least one batch and every batch uploaded, because
	 * isBatchCreationUploaded returns "no" as soon as one row has IsUploaded='n'.
	 */
	public void OnClick_AddNewBATCH_MONITORING_AT_MU(View view) 
	{
		
		if (isDataExistInLocalDB("Batch_Creation").equalsIgnoreCase("yes")) 
		{
			if (isBatchCreationUploaded("Batch_Creation").equalsIgnoreCase("yes")) 
			{
				Intent hb = new Intent(getBaseContext(),BATCH_MONITORING_AT_MUActivity.class);
				startActivity(hb);
			} 
			else 
			{
				POPUpMsg("Please upload to server all  the Created Batch.");
			}
		} 
		else 
		{
			POPUpMsg("No batch number found in local database.\r\nFirst create batch number.");
		}
	}
	
	public void OnClick_RecHOUSEHOLD_BATCH(View view) 
	{
			// The check reads the button label set by the last ShowPending, normally from
			// onResume, so it reflects counts at that refresh rather than the live table.
			if(btnHBRec.getText().toString().equalsIgnoreCase("U-0\nP-0"))
			{
				Toast.makeText(getBaseContext(), "Sorry, there are no records for 'House Hold Batch' to view", Toast.LENGTH_SHORT).show();
			}
			else
			{
				Intent hb = new Intent(getBaseContext(),HOUSEHOLD_BATCH_LIST.class);
				startActivity(hb);
			}

	}
	public void OnClick_RecPOULTRY_PRODUCTION(View view) 
	{
			// Unlike the other Rec handlers, this one refreshes all labels and then queries the
			// table again instead of trusting the current button text.
			ShowPending();
			if(localDBHelper.getRecords("Poultry_House_Hold_Production").equalsIgnoreCase("U-0\nP-0"))
			{
				Toast.makeText(getBaseContext(), "Sorry, there are no records for 'Poultry Production' to view", Toast.LENGTH_SHORT).show();
			}
			else
			{
				Intent hb = new Intent(getBaseContext(),POULTRYT_PRODUCTION_LIST.class);
				startActivity(hb);
			}
	}
	public void OnClick_RecBATCH_CREATION(View view) 
	{
			if(btnBCRec.getText().toString().equalsIgnoreCase("U-0\nP-0"))
			{
				Toast.makeText(getBaseContext(), "Sorry, there are no records for 'Batch Creation' to view", Toast.LENGTH_SHORT).show();
			}
			else
			{
				Intent hb = new Intent(getBaseContext(),BATCH_CREATION_LIST.class);
				startActivity(hb);
			}

	}
	public void OnClick_RecBATCH_MONITORING_AT_MU(View view) 
	{
			if(btnBMRec.getText().toString().equalsIgnoreCase("U-0\nP-0"))
			{
				Toast.makeText(getBaseContext(), "Sorry, there are no records for 'Batch Monitoring' to view", Toast.LENGTH_SHORT).show();
			}
			else
			{
				Intent hb = new Intent(getBaseContext(),BATCH_MONITORING_LIST.class);
				startActivity(hb);
			}
	}
	

	/**
	 * Returns the string "yes" when the SHG table has at least one row, else "no"; callers compare
	 * it with equalsIgnoreCase.
	 */
	public String isSHGListDownloaded() {
		String isd = "no";

		SQLiteHelper placeData = new SQLiteHelper(UserHomeActivity.this);

		SQLiteDatabase db = placeData.getReadableDatabase();

		Cursor cursor = db.rawQuery(" SELECT * FROM SHG", null);
		int x = cursor.getCount();
		cursor.close();
		db.close();

		placeData.getReadableDatabase().close();
		if (x > 0) {
			isd = "yes";

		}
		return isd;
	}

	/**
	 * Same row-count test as isSHGListDownloaded, applied to the Members table.
	 */
	public String isMemberListDownloaded() {
		String isd = "no";

		SQLiteHelper placeData = new SQLiteHelper(UserHomeActivity.this);

		SQLiteDatabase db = placeData.getReadableDatabase();

		Cursor cursor = db.rawQuery(" SELECT * FROM Members", null);
		int x = cursor.getCount();
		cursor.close();
		db.close();

		placeData.getReadableDatabase().close();
		if (x > 0) {
			isd = "yes";

		}
		return isd;
	}

	/**
	 * The result depends only on the row count of Mother_Unit: one or more rows gives "yes".
	 */
	public String isMotherUnitsDownloaded() {
		String isd = "no";

		SQLiteHelper placeData = new SQLiteHelper(UserHomeActivity.this);

		SQLiteDatabase db = placeData.getReadableDatabase();

		Cursor cursor = db.rawQuery(" SELECT * FROM Mother_Unit ", null);
		while (cursor.moveToNext()) {
			String MotherUnitID =  cursor.getString(cursor.getColumnIndex("MotherUnitID"));
			String MotherUnitName = cursor.getString(cursor.getColumnIndex("MotherUnitName"));
			
		}
		int x = cursor.getCount();
		cursor.close();
		db.close();

		placeData.getReadableDatabase().close();

		if (x > 0) {
			isd = "yes";

		}
		return isd;
	}

	/**
	 * Starts at "yes" and flips to "no" when any row has IsUploaded='n'. An empty table therefore
	 * also gives "yes", and rows whose flag is 'y' or NULL count as uploaded. Example: three
	 * batches, one flagged 'n', gives "no".
	 */
	public String isBatchCreationUploaded(String tableName) {
		String isuploaded = "yes";

		SQLiteHelper placeData = new SQLiteHelper(UserHomeActivity.this);

		SQLiteDatabase db = placeData.getReadableDatabase();

		// The table name is concatenated into the SQL, so callers must pass a real table name;
		// every caller shown passes a literal.
		Cursor cursor = db.rawQuery(" SELECT * FROM " + tableName
				+ " WHERE IsUploaded='n'", null);
		int x = cursor.getCount();
		cursor.close();
		db.close();

		if (x > 0) {
			isuploaded = "no";

		}
		return isuploaded;
	}

	/**
	 * Returns "yes" when the named table has any row at all, whatever its upload state.
	 */
	public String isBatchMonitoringCreated(String tableName) {
		String iscreated = "no";

		SQLiteHelper placeData = new SQLiteHelper(UserHomeActivity.this);

		SQLiteDatabase db = placeData.getReadableDatabase();

		Cursor cursor = db.rawQuery(" SELECT * FROM " + tableName,
				null);
		int x = cursor.getCount();
		cursor.close();
		db.close();

		if (x > 0) {
			iscreated = "yes";

		}
		return iscreated;
	}
	
	/**
	 * Identical test to isBatchMonitoringCreated; callers pass House_Hold_Batch.
	 */
	public String isHouseHoldBatchCreated(String tableName) {
		String iscreated = "no";

		SQLiteHelper placeData = new SQLiteHelper(UserHomeActivity.this);

		SQLiteDatabase db = placeData.getReadableDatabase();

		Cursor cursor = db.rawQuery(" SELECT * FROM " + tableName,
				null);
		int x = cursor.getCount();
		cursor.close();
		db.close();

		if (x > 0) {
			iscreated = "yes";

		}
		return iscreated;
	}

	/**
	 * Generic non-empty test used by the download and gate handlers; moveToFirst does not change
	 * getCount, which alone decides the result.
	 */
	public String isDataExistInLocalDB(String tableName) {
		String isexist = "no";

		SQLiteHelper placeData = new SQLiteHelper(UserHomeActivity.this);

		SQLiteDatabase db = placeData.getReadableDatabase();

		Cursor cursor = db.rawQuery(" SELECT * FROM " + tableName, null);
		cursor.moveToFirst();
		int x = cursor.getCount();
		cursor.close();
		db.close();

		if (x > 0) {
			isexist = "yes";
		}
		return isexist;
	}
	/**
	 * Asks whether to replace already-downloaded data. As in the sync dialog, the negative button
	 * is labelled Yes and carries the action.
	 */
	public void downloadIT(String tblName) {
		AlertDialog.Builder ab = new AlertDialog.Builder(this);
		ab.setIcon(R.drawable.downloadmn);
		ab.setTitle("Update-" + tblName);
		ab.setMessage("Data is alredy downloaded. Want to update it?");
		ab.setPositiveButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		ab.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
				// The three table checks are separate if statements rather than an else chain, but
				// tblName matches at most one of them, so at most one download starts.
				if(tblName.equalsIgnoreCase("SHG"))
				{
					deleteData("Mother_Unit");
					progressDialog.show();
					new GetSHGList().execute();
					
				}
				else
					dialog.dismiss();
				if(tblName.equalsIgnoreCase("Members"))
				{
					SQLiteHelper placeData = new SQLiteHelper(getBaseContext());
					SQLiteDatabase db = placeData.getReadableDatabase();
					// After this loop, sh holds the name and ID of the last SHG row read, while
					// shgIds collects every SHG_ID.
					Cursor cursor = db.rawQuery(" SELECT * FROM SHG", null);
					
					if (cursor.getCount() > 0) {
						while (cursor.moveToNext()) {
								shgIds.add(cursor.getString(cursor.getColumnIndex("SHG_ID")));
								sh.setSHGName(cursor.getString(cursor.getColumnIndex("SHG_NAME")));
								sh.setSHGID(cursor.getString(cursor.getColumnIndex("SHG_ID")));
								
							}
						
					}
					cursor.close();
					db.close();
					placeData.getReadableDatabase().close();
					
					progressDialog.show();
					
					// Starts the member chain at the first collected SHG ID.
					new GetMEMBERList(shgIds.get(0)).execute();
					
					Log.e("SHG_ID", shgIds.get(0));
				
					
				}
				// Re-downloads mother units for the stored PG code without deleting existing
				// Mother_Unit rows first.
				if(tblName.equalsIgnoreCase("Mother_Unit"))
				{
					progressDialog.show();
					new GetMotherUnits(CommonPref.getUserDetails(getApplicationContext())
							.get_PGCode()).execute();
				}
			}
		});
		AlertDialog alert = ab.create();
		alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
		alert.show();
	}

	/**
	 * The pattern gives a two-digit day, abbreviated month name, four-digit year, 12-hour time and
	 * an AM/PM marker; month names and the marker follow the device's default locale.
	 */
	public String getCurrentDate(long milliSeconds) {
		// Create a DateFormatter object for displaying date in specified format.
		DateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
		return formatter.format(milliSeconds);
	}

	/**
	 * The settings dialog appears only when the device is offline. GlobalVariables.isOffline is
	 * set to false when online, or when the user picks Turn On Network Connection.
	 */
	protected void checkOnline() {
		super.onResume();
		boolean chkOnline = Utiilties.isOnline(this);
		if (!chkOnline) {
			AlertDialog.Builder ab = new AlertDialog.Builder(this);
			ab.setMessage("Internet Connection is requird to download data");
			ab.setPositiveButton("Turn On Network Connection",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							GlobalVariables.isOffline = false;
							Intent I = new Intent(
									android.provider.Settings.ACTION_WIRELESS_SETTINGS);
							startActivity(I);
						}
					});
			ab.setNegativeButton("Close", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
				}
			});

			AlertDialog alert = ab.create();
			alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
			alert.show();
		} else {
			GlobalVariables.isOffline = false;
		}
	}

	/**
	 * Shared by all download tasks (not by the upload tasks, which create their own dialogs).
	 * Callers show it before execute(), onPreExecute only changes its message, and onPostExecute
	 * dismisses it.
	 */
	public static ProgressDialog progressDialog;

	

	/**
	 * Downloads the mother-unit list for one PG code and stores it locally; the caller must
	 * already be showing progressDialog, since the success toast appears only while it is showing.
	 */
	public class GetMotherUnits extends
	AsyncTask<Void, String, ArrayList<MOTHERUNIT>> {
private final AlertDialog alertDialog = new AlertDialog.Builder(
		UserHomeActivity.this).create();
String pg_code;

public GetMotherUnits(String pgcode) {
	pg_code = pgcode;
}

@Override
protected void onPreExecute() {
	progressDialog.setMessage("Loading Mother Units for PG ID: " + pg_code);
}

@Override
protected ArrayList<MOTHERUNIT> doInBackground(Void... params) {
	// A null return from the web helper is treated as a server failure in onPostExecute; a
	// non-null list, even an empty one, is treated as a valid answer.
	return WebServiceHelper.loadMotherUnitsList(pg_code);
}

@Override
protected void onProgressUpdate(final String... progress) {

}

@Override
protected void onPostExecute(ArrayList<MOTHERUNIT> result) {
	String msg;
	// A non-empty list is stored under pg_code; an empty list stores nothing and reports no
	// records for that PG code.
	if (result != null) {
		if (result.size() > 0) {

			SQLiteHelper placeData = new SQLiteHelper(
					UserHomeActivity.this);
			placeData.insertMotherUnitList(result, pg_code);
			msg = "Mother Units Downloaded.";
		} else {

			msg = "No record found for PG-ID:" + pg_code;
		}
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
			Toast.makeText(getApplicationContext(), msg,
					Toast.LENGTH_SHORT).show();
		}
	} else {
		// On a null result the dialog is dismissed unconditionally and a server-unreachable alert
		// is shown, with nothing written locally.
		progressDialog.dismiss();
		AlertDialog.Builder ab = new AlertDialog.Builder(
				UserHomeActivity.this);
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

/**
 * Downloads the members of one SHG and then chains itself through the rest of the shgIds list. One
 * request is in flight at a time.
 */
public class GetMEMBERList extends
AsyncTask<Void, String, ArrayList<MEMBERS>> {
private final AlertDialog alertDialog = new AlertDialog.Builder(
		UserHomeActivity.this).create();
String shg_code;
String shg_name;

/**
 * The SHG name is looked up in the constructor, on whatever thread creates the task; for chained
 * tasks that is the main thread inside the previous onPostExecute.
 */
public GetMEMBERList(String shgcode) {
	shg_code = shgcode;
	shg_name = this.getSHG_NAME(shg_code);
}

/**
 * Reads the name from the local SHG table with a bound parameter. If no row matches it returns "",
 * and if several rows share the ID the last one read wins.
 */
public String getSHG_NAME(String shg_code)
{
	String shgName = "";
			SQLiteHelper placeData = new SQLiteHelper(UserHomeActivity.this.getBaseContext());
		SQLiteDatabase db = placeData.getReadableDatabase();
		Cursor cursor = db.rawQuery(" SELECT * FROM SHG WHERE SHG_ID=?", new String[]{String.valueOf(shg_code)});
		
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
					shgName = cursor.getString(cursor.getColumnIndex("SHG_NAME"));
				
				}
			
		}
		cursor.close();
		db.close();
		placeData.getReadableDatabase().close();
	return shgName;
}
@Override
protected void onPreExecute() {
	// Uses the name resolved in the constructor, so the dialog shows which SHG is currently being
	// fetched.
	progressDialog.setMessage("Loading MEMBER for SHG: " + shg_name);
}

@Override
protected ArrayList<MEMBERS> doInBackground(Void... params) {
	return WebServiceHelper.loadMEMBERSList(shg_code);
}

@Override
protected void onProgressUpdate(final String... progress) {

}

@Override
protected void onPostExecute(ArrayList<MEMBERS> result) {

	// Any non-null list is inserted, empty lists included, so an SHG with no members still
	// advances the chain.
	if (result != null) {
		SQLiteHelper placeData = new SQLiteHelper(
				UserHomeActivity.this);
		
		
			placeData.insertMEMBERSList(result, shg_code);
	
			// Download the members of the next SHG in the list, one at a time
			if (postCounter < shgIds.size()-1) {
				postCounter++;
				new GetMEMBERList(shgIds.get(postCounter)).execute();
			} else {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
					
					Toast.makeText(getApplicationContext(),
							"Download Completed", Toast.LENGTH_SHORT).show();
				

				}
			}
			
		} else {
			// A null result ends the chain at the current index: later SHGs are not requested and
			// postCounter stays where it stopped until onClickMEMBERS resets it.
			progressDialog.dismiss();
			AlertDialog.Builder ab = new AlertDialog.Builder(
					UserHomeActivity.this);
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
/**
 * Index into shgIds of the SHG whose members are being fetched. Only GetMEMBERList.onPostExecute
 * advances it. With 3 SHGs it moves 0 to 1 to 2, and at 2 (== size-1) the dialog is dismissed
 * instead of starting another request.
 */
int postCounter=0;

/**
 * Downloads the SHG list for the logged-in user's PG code and stores it locally. Callers delete
 * Mother_Unit first and show progressDialog before execute().
 */
public class GetSHGList extends AsyncTask<Void, String, ArrayList<SHG>> {
private final ProgressDialog dialog = new ProgressDialog(
		UserHomeActivity.this);
private final AlertDialog alertDialog = new AlertDialog.Builder(
		UserHomeActivity.this).create();

@Override
protected void onPreExecute() {

	progressDialog.setMessage("Loading SHG list.\nPlease wait...");

}

@Override
protected ArrayList<SHG> doInBackground(Void... params) {

	// The PG code comes from the stored user details, on the background thread.
	return WebServiceHelper
			.loadSHGList(CommonPref
					.getUserDetails(getApplicationContext())
					.get_PGCode());
}

@Override
protected void onPostExecute(ArrayList<SHG> result) {

	// Any non-null list, even an empty one, is inserted under the same PG code; only null counts
	// as a failure.
	if (result != null) {
		SQLiteHelper placeData = new SQLiteHelper(
				UserHomeActivity.this);
	
		placeData
				.insertSHGList(
						result,
						CommonPref
								.getUserDetails(
										getApplicationContext())
								.get_PGCode());

		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
			Toast.makeText(getBaseContext(), "Download Completed",
					Toast.LENGTH_SHORT).show();
		}

	} else {

		progressDialog.dismiss();
		AlertDialog.Builder ab = new AlertDialog.Builder(
				UserHomeActivity.this);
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
	
	
	/**
	 * Last link of the sync chain started from onClick_Sync; it downloads poultry production
	 * records for the user's PG code and starts nothing after itself.
	 */
	public class SyncPoultryProductionRecords extends
	AsyncTask<Void, String, ArrayList<POULTRYPRODUCTION>> {
private final AlertDialog alertDialog = new AlertDialog.Builder(
		UserHomeActivity.this).create();
String table_name;

public SyncPoultryProductionRecords(String tableFrom) {
	table_name = tableFrom;
}

@Override
protected void onPreExecute() {
	progressDialog.setMessage("Downloading data for: " + table_name);
}

@Override
protected ArrayList<POULTRYPRODUCTION> doInBackground(Void... params) {
	return WebServiceHelper
			.loadPOULTRYProduction(CommonPref
					.getUserDetails(getApplicationContext())
					.get_PGCode());
}

@Override
protected void onProgressUpdate(final String... progress) {

}

@Override
protected void onPostExecute(ArrayList<POULTRYPRODUCTION> result) {
	// The dialog is dismissed before the result is examined, so the later isShowing checks in this
	// method are always false.
	if (progressDialog.isShowing()) {
		progressDialog.dismiss();
	}
	if (result != null) {
		if (result.size() > 0) {

			SQLiteHelper placeData = new SQLiteHelper(
					UserHomeActivity.this);
			// The display label passed to the constructor, "Poultry Production", is handed to the
			// insert as its second argument.
			placeData.insertPOULTRYProduction(result, table_name);
			ShowPending();		

		} else {

			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			Toast.makeText(
					getApplicationContext(),
					"No record found for Poultry Production for PG ID:"
							+ CommonPref.getUserDetails(
									getApplicationContext()).get_PGCode(),
					Toast.LENGTH_SHORT).show();
		}
	} else {
		AlertDialog.Builder ab = new AlertDialog.Builder(
				UserHomeActivity.this);
		ab.setTitle("SERVER UNREACHABLE");
		ab.setMessage("Server is busy or down. Please try later.");
		ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		ab.show();
	}
	// Runs on every outcome, so the labels also refresh after an empty or failed download.
	ShowPending();
}
}

/**
 * Third link of the sync chain; it stores household batch records and, only after a non-empty
 * result, starts the production download.
 */
public class SyncHouseHoldBatchRecords extends
	AsyncTask<Void, String, ArrayList<HOUSEHOLDBATCH>> {
private final AlertDialog alertDialog = new AlertDialog.Builder(
		UserHomeActivity.this).create();
String table_name;

public SyncHouseHoldBatchRecords(String tableFrom) {
	table_name = tableFrom;
}

@Override
protected void onPreExecute() {
	progressDialog.setMessage("Downloading data for: " + table_name);
}

@Override
protected ArrayList<HOUSEHOLDBATCH> doInBackground(Void... params) {
	return WebServiceHelper
			.loadHOUSEHOLDBatch(CommonPref
					.getUserDetails(getApplicationContext())
					.get_PGCode());
}

@Override
protected void onProgressUpdate(final String... progress) {

}

@Override
protected void onPostExecute(ArrayList<HOUSEHOLDBATCH> result) {
	if (progressDialog.isShowing()) {
		progressDialog.dismiss();
	}
	if (result != null) {
		if (result.size() > 0) {

			SQLiteHelper placeData = new SQLiteHelper(
					UserHomeActivity.this);
			placeData.insertHOUSEHOLDBatch(result, table_name);
			ShowPending();		
			ShowPending();
			// The dialog is dismissed at the top of this method and shown again here so the next
			// task's onPreExecute message is visible during its download.
			progressDialog.show();
			Toast.makeText(getApplicationContext(), "House Hold Batch Downloaded.",
					Toast.LENGTH_SHORT).show();
			
			new SyncPoultryProductionRecords("Poultry Production")
									.execute();
			
		

		} else {

			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			Toast.makeText(
					getApplicationContext(),
					"No record found for House Hold Batch  for PG ID:"
							+ CommonPref.getUserDetails(
									getApplicationContext()).get_PGCode(),
					Toast.LENGTH_SHORT).show();
		}
	} else {
		AlertDialog.Builder ab = new AlertDialog.Builder(
				UserHomeActivity.this);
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

/**
 * Second link of the sync chain; a non-empty result is stored and then leads to the household
 * batch download, while an empty or null result ends the sync here.
 */
public class SyncBatchMonitoringRecords extends
	AsyncTask<Void, String, ArrayList<BATCHMONITORING>> {
private final AlertDialog alertDialog = new AlertDialog.Builder(
		UserHomeActivity.this).create();
String table_name;

public SyncBatchMonitoringRecords(String tableFrom) {
	table_name = tableFrom;
}

@Override
protected void onPreExecute() {
	progressDialog.setMessage("Downloading data for: " + table_name);
}

@Override
protected ArrayList<BATCHMONITORING> doInBackground(Void... params) {
	return WebServiceHelper
			.loadBATCHMonitoring(CommonPref
					.getUserDetails(getApplicationContext())
					.get_PGCode());
}

@Override
protected void onProgressUpdate(final String... progress) {

}

@Override
protected void onPostExecute(ArrayList<BATCHMONITORING> result) {
	if (progressDialog.isShowing()) {
		progressDialog.dismiss();
	}
	if (result != null) {
		if (result.size() > 0) {

			SQLiteHelper placeData = new SQLiteHelper(
					UserHomeActivity.this);
			placeData.insertBATCHMonitoring(result, table_name);
			ShowPending();		
			Toast.makeText(getApplicationContext(), "Batch Monitoring Downloaded.",
					Toast.LENGTH_SHORT).show();
			
			// Re-showing must come before execute() so the next task's onPreExecute updates a
			// visible dialog.
			progressDialog.show();
			new SyncHouseHoldBatchRecords("House Hold Batch")
									.execute();

		} else {

			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			Toast.makeText(
					getApplicationContext(),
					"No record found for Batch Monitoring for PG ID:"
							+ CommonPref.getUserDetails(
									getApplicationContext()).get_PGCode(),
					Toast.LENGTH_SHORT).show();
		}
	} else {
		AlertDialog.Builder ab = new AlertDialog.Builder(
				UserHomeActivity.this);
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

/**
 * First link of the sync chain, started by onClick_Sync after local records are cleared; it
 * downloads every batch for the user's PG code.
 */
public class SyncBatchCreationRecords extends
	AsyncTask<Void, String, ArrayList<BATCHCREATION>> {
private final AlertDialog alertDialog = new AlertDialog.Builder(
		UserHomeActivity.this).create();
String table_name;

public SyncBatchCreationRecords(String tableFrom) {
	table_name = tableFrom;
}

@Override
protected void onPreExecute() {
	progressDialog.setMessage("Downloading data for: " + table_name);
}

@Override
protected ArrayList<BATCHCREATION> doInBackground(Void... params) {
	return WebServiceHelper
			.loadALLBATCHCreation(CommonPref
					.getUserDetails(getApplicationContext())
					.get_PGCode());
}

@Override
protected void onProgressUpdate(final String... progress) {

}

@Override
protected void onPostExecute(ArrayList<BATCHCREATION> result) {

	if (result != null) {
		if (result.size() > 0) {

			SQLiteHelper placeData = new SQLiteHelper(
					UserHomeActivity.this);
			placeData.insertBATCHCreation(result, table_name);
				
			ShowPending();		

			// The next link starts only while the dialog is still showing, so the chain depends on
			// nothing having dismissed progressDialog during this download.
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
				Toast.makeText(getApplicationContext(), "Batch Creation Downloaded.",
						Toast.LENGTH_SHORT).show();
				progressDialog.show();
				new SyncBatchMonitoringRecords("Batch Monitoring").execute();
			}

		} else {

			// An empty result dismisses the dialog and ends the sync without touching the other
			// record types.
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
				Toast.makeText(
						getApplicationContext(),
						"No record found to download for PG ID:"
								+ CommonPref.getUserDetails(
										getApplicationContext()).get_PGCode(),
						Toast.LENGTH_SHORT).show();
			}
		}
	} else {
		// A null result is the failure case: the dialog is closed and the server-unreachable alert
		// shown, with nothing chained.
		progressDialog.dismiss();
		AlertDialog.Builder ab = new AlertDialog.Builder(
				UserHomeActivity.this);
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


	/**
	 * Uploads each House_Hold_Batch row still flagged IsUploaded='n'; rows with a null BatchNumber
	 * or NameOfSHG are not selected and stay pending.
	 */
	public void sendPending() {
		SQLiteHelper placeData = new SQLiteHelper(this);
		SQLiteDatabase db = placeData.getReadableDatabase();
		Cursor cursor = db
				.rawQuery(
						"SELECT ID,NameOfSHG, NameofMember, BatchNumber, MaterialName, QuantityReceived, MembershipContributionReceipt, ReceivingDate, CreatedBy, CreatedDate,UpdatedDate,UpdatedBy,PGID,RowID_At_RemoteServer FROM House_Hold_Batch WHERE IsUploaded='n' AND BatchNumber IS NOT NULL AND NameOfSHG IS NOT NULL",
						null);
		// One UploadHouseholdBatchTask is queued per row before the cursor is closed; all column
		// values are copied into the execute() arguments, so closing the cursor afterwards does
		// not affect the queued tasks.
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				// Date columns: null becomes "", and "a.m."/"p.m." become "AM"/"PM"
				new UploadHouseholdBatchTask()
						.execute(
								cursor.getString(cursor.getColumnIndex("NameOfSHG")),
								cursor.getString(cursor
										.getColumnIndex("NameofMember")),
								cursor.getString(cursor.getColumnIndex("BatchNumber")),
								cursor.getString(cursor
										.getColumnIndex("MaterialName")),
								cursor.getString(cursor.getColumnIndex("QuantityReceived")),
								cursor.getString(cursor
										.getColumnIndex("MembershipContributionReceipt")),
								((cursor.getString(cursor
										.getColumnIndex("ReceivingDate")) == null) ? ""
										: cursor.getString(cursor.getColumnIndex("ReceivingDate"))).contains(
										"a.m.") ? ((cursor.getString(cursor
										.getColumnIndex("ReceivingDate")) == null) ? ""
										: cursor.getString(cursor.getColumnIndex("ReceivingDate")))
										.replace("a.m.", "AM")
										: ((cursor.getString(cursor.getColumnIndex("ReceivingDate")) == null) ? ""
												: cursor.getString(cursor
														.getColumnIndex("ReceivingDate")))
												.contains("p.m.") ? ((cursor
												.getString(cursor.getColumnIndex("ReceivingDate")) == null) ? ""
												: cursor.getString(cursor.getColumnIndex("ReceivingDate")))
												.replace("p.m.", "PM")
												: ((cursor
														.getString(cursor.getColumnIndex("ReceivingDate")) == null) ? ""
														: cursor.getString(cursor.getColumnIndex("ReceivingDate"))),
								cursor.getString(cursor.getColumnIndex("CreatedBy")),
								((cursor.getString(cursor
										.getColumnIndex("CreatedDate")) == null) ? ""
										: cursor.getString(cursor.getColumnIndex("CreatedDate"))).contains(
										"a.m.") ? ((cursor.getString(cursor
										.getColumnIndex("CreatedDate")) == null) ? ""
										: cursor.getString(cursor.getColumnIndex("CreatedDate")))
										.replace("a.m.", "AM")
										: ((cursor.getString(cursor
												.getColumnIndex("CreatedDate")) == null) ? ""
												: cursor.getString(cursor.getColumnIndex("CreatedDate")))
												.contains("p.m.") ? ((cursor
												.getString(cursor.getColumnIndex("CreatedDate")) == null) ? ""
												: cursor.getString(cursor.getColumnIndex("CreatedDate")))
												.replace("p.m.", "PM")
												: ((cursor
														.getString(cursor.getColumnIndex("CreatedDate")) == null) ? ""
														: cursor.getString(cursor.getColumnIndex("CreatedDate"))),
								((cursor.getString(cursor
										.getColumnIndex("UpdatedDate")) == null) ? "" : cursor
										.getString(cursor.getColumnIndex("UpdatedDate")))
										.contains("a.m.") ? ((cursor
										.getString(cursor.getColumnIndex("UpdatedDate")) == null) ? ""
										: cursor.getString(cursor.getColumnIndex("UpdatedDate")))
										.replace("a.m.", "AM") : ((cursor
										.getString(cursor.getColumnIndex("UpdatedDate")) == null) ? ""
										: cursor.getString(cursor.getColumnIndex("UpdatedDate")))
										.contains("p.m.") ? ((cursor
										.getString(cursor.getColumnIndex("UpdatedDate")) == null) ? ""
										: cursor.getString(cursor.getColumnIndex("UpdatedDate")))
										.replace("p.m.", "PM") : ((cursor
										.getString(cursor.getColumnIndex("UpdatedDate")) == null) ? ""
										: cursor.getString(cursor.getColumnIndex("UpdatedDate"))),
												
								cursor.getString(cursor.getColumnIndex("PGID")),
								cursor.getString(cursor.getColumnIndex("ID")),
								cursor.getString(cursor.getColumnIndex("UpdatedBy")),
								cursor.getString(cursor.getColumnIndex("RowID_At_RemoteServer")));

			}
		} else {
			// Shown only when this table has nothing pending; the other three passes show their
			// own toasts independently.
			Toast.makeText(this, "You have no upload pending !",
					Toast.LENGTH_SHORT).show();
		}

		cursor.close();
		db.close();

		placeData.getReadableDatabase().close();
	}

	/**
	 * Sends one household batch row to the server and, on a positive numeric reply, marks that
	 * local row uploaded. Each task owns its own progress dialog.
	 */
	private class UploadHouseholdBatchTask extends
			AsyncTask<String, Void, String> {
		private final ProgressDialog dialog = new ProgressDialog(
				UserHomeActivity.this);
		String bcid="-1";

		@Override
		protected void onPreExecute() {
			dialog.setCanceledOnTouchOutside(false);
			dialog.setMessage("Uploading...");
			dialog.show();
		}

		@Override
		protected String doInBackground(String... param) {

			// Index 11 is the local ID column in the argument order built by sendPending
			// (NameOfSHG at 0 through RowID_At_RemoteServer at 13), and it is used as the key when
			// marking the row.
			bcid = param[11];
			return WebServiceHelper
					.UploadHousehold_Batch(getApplicationContext(), param);
		}

		@Override
		protected void onPostExecute(String result) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			// The reply must parse as a long greater than zero. Example: "57" marks the row with
			// server ID 57, while "0", "-1" or non-numeric text shows "Uploading failed !" and
			// leaves the row flagged 'n' for the next upload pass.
			if (result != null) {
				try {
					long rowid = Long.parseLong(result);
					if (rowid > 0) {
						SQLiteHelper placeData = new SQLiteHelper(
								UserHomeActivity.this);
						Toast.makeText(getApplicationContext(),
								"Uploaded successfully", Toast.LENGTH_SHORT)
								.show();

						updateUploadingStatus(bcid, rowid);
					
					} else {
						Toast.makeText(getApplicationContext(),
								"Uploading failed !", Toast.LENGTH_SHORT)
								.show();
					}
				} catch (NumberFormatException e) {
					Toast.makeText(getApplicationContext(),
							"Uploading failed !", Toast.LENGTH_SHORT).show();
				}
			} else {
				// A null reply means no server answer; the row stays pending and will be picked up
				// again the next time onCreate runs the upload passes.
				AlertDialog.Builder ab = new AlertDialog.Builder(
						UserHomeActivity.this);
				ab.setTitle("SERVER UNREACHABLE");
				ab.setMessage("Server is busy or down. Please try later.");
				ab.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
							}
						});
				ab.show();

			}
			// Runs after every outcome, so the household batch label reflects the new state even
			// after a failure.
			ShowPending();

		}
	}

	/**
	 * Marks one House_Hold_Batch row, matched by its local ID, as uploaded and stores the server's
	 * row ID. If no row matches, the update changes nothing and no message is shown.
	 */
	public void updateUploadingStatus(String id, long rowid) {
		DataBaseHelper placeData = new DataBaseHelper(UserHomeActivity.this);

		SQLiteDatabase db = placeData.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put("IsUploaded", "y");
		// SQLite matches column names case-insensitively, so this key writes the same column the
		// upload SELECT reads as RowID_At_RemoteServer.
		values.put("RowID_AT_RemoteServer", rowid);
		String[] whereArgs = { String.valueOf(id) };
		try {
			long l = db.update("House_Hold_Batch", values, "ID=?", whereArgs);
			db.close();
		
			placeData.getWritableDatabase().close();
		} catch (Exception ex) {
			ex.printStackTrace();
			Toast.makeText(this, "Record not updated",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Uploads every Batch_Monitoring_Unit row flagged IsUploaded='n', one task per row; unlike the
	 * household pass there is no filter on null columns.
	 */
	public void sendPending_batch_monitring() {
		SQLiteHelper placeData = new SQLiteHelper(this);
		SQLiteDatabase db = placeData.getReadableDatabase();
		Cursor cursor = db
				.rawQuery(
						"SELECT ID,BatchNumber, NumberofMortality, InspectionDate, VaccinationDate, VaccineGiven,VaccineID, DistributionDate,NumberofChicksDistributed, CreatedBy, CreatedDate,UpdatedDate,UpdatedBy,RowID_At_RemoteServer,PGID FROM Batch_Monitoring_Unit WHERE IsUploaded='n'",
						null);
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				// Argument order: BatchNumber, NumberofMortality, InspectionDate, VaccinationDate,
				// VaccineGiven, DistributionDate, NumberofChicksDistributed, CreatedBy,
				// CreatedDate, UpdatedDate (0-9), then PGID, ID, UpdatedBy, VaccineID and
				// RowID_At_RemoteServer (10-14). Each date is sent as "" when null, with
				// "a.m."/"p.m." rewritten to "AM"/"PM"; for example "10:15 a.m." becomes "10:15
				// AM".
				new UploadBatchMonitoringTask()
						.execute(
								cursor.getString(cursor.getColumnIndex("BatchNumber")),
								cursor.getString(cursor
										.getColumnIndex("NumberofMortality")),
								((cursor.getString(cursor
										.getColumnIndex("InspectionDate")) == null) ? ""
										: cursor.getString(cursor.getColumnIndex("InspectionDate"))).contains(
										"a.m.") ? ((cursor.getString(cursor
										.getColumnIndex("InspectionDate")) == null) ? ""
										: cursor.getString(cursor.getColumnIndex("InspectionDate")))
										.replace("a.m.", "AM")
										: ((cursor
												.getString(cursor.getColumnIndex("InspectionDate")) == null) ? ""
												: cursor.getString(cursor.getColumnIndex("InspectionDate")))
												.contains("p.m.") ? ((cursor
												.getString(cursor.getColumnIndex("InspectionDate")) == null) ? ""
												: cursor.getString(cursor.getColumnIndex("InspectionDate")))
												.replace("p.m.", "PM")
												: ((cursor.getString(cursor.getColumnIndex("InspectionDate")) == null) ? ""
														: cursor.getString(cursor
																.getColumnIndex("InspectionDate"))),
								((cursor.getString(cursor
										.getColumnIndex("VaccinationDate")) == null) ? ""
										: cursor.getString(cursor.getColumnIndex("VaccinationDate"))).contains(
										"a.m.") ? ((cursor.getString(cursor
										.getColumnIndex("VaccinationDate")) == null) ? ""
										: cursor.getString(cursor.getColumnIndex("VaccinationDate")))
										.replace("a.m.", "AM")
										: ((cursor
												.getString(cursor.getColumnIndex("VaccinationDate")) == null) ? ""
												: cursor.getString(cursor.getColumnIndex("VaccinationDate")))
												.contains("p.m.") ? ((cursor
												.getString(cursor.getColumnIndex("VaccinationDate")) == null) ? ""
												: cursor.getString(cursor.getColumnIndex("VaccinationDate")))
												.replace("p.m.", "PM")
												: ((cursor.getString(cursor.getColumnIndex("VaccinationDate")) == null) ? ""
														: cursor.getString(cursor
																.getColumnIndex("VaccinationDate"))),
								cursor.getString(cursor.getColumnIndex("VaccineGiven")),
								((cursor.getString(cursor
										.getColumnIndex("DistributionDate")) == null) ? ""
										: cursor.getString(cursor.getColumnIndex("DistributionDate"))).contains(
										"a.m.") ? ((cursor.getString(cursor
										.getColumnIndex("DistributionDate")) == null) ? ""
										: cursor.getString(cursor.getColumnIndex("DistributionDate")))
										.replace("a.m.", "AM")
										: ((cursor
												.getString(cursor.getColumnIndex("DistributionDate")) == null) ? ""
												: cursor.getString(cursor.getColumnIndex("DistributionDate")))
												.contains("p.m.") ? ((cursor
												.getString(cursor.getColumnIndex("DistributionDate")) == null) ? ""
												: cursor.getString(cursor.getColumnIndex("DistributionDate")))
												.replace("p.m.", "PM")
												: ((cursor.getString(cursor.getColumnIndex("DistributionDate")) == null) ? ""
														: cursor.getString(cursor
																.getColumnIndex("DistributionDate"))),
								cursor.getString(cursor
										.getColumnIndex("NumberofChicksDistributed")),
								cursor.getString(cursor.getColumnIndex("CreatedBy")),
								((cursor.getString(cursor
										.getColumnIndex("CreatedDate")) == null) ? ""
										: cursor.getString(cursor.getColumnIndex("CreatedDate"))).contains(
										"a.m.") ? ((cursor.getString(cursor
										.getColumnIndex("CreatedDate")) == null) ? ""
										: cursor.getString(cursor.getColumnIndex("CreatedDate")))
										.replace("a.m.", "AM")
										: ((cursor
												.getString(cursor.getColumnIndex("CreatedDate")) == null) ? ""
												: cursor.getString(cursor.getColumnIndex("CreatedDate")))
												.contains("p.m.") ? ((cursor
												.getString(cursor.getColumnIndex("CreatedDate")) == null) ? ""
												: cursor.getString(cursor.getColumnIndex("CreatedDate")))
												.replace("p.m.", "PM")
												: ((cursor.getString(cursor.getColumnIndex("CreatedDate")) == null) ? ""
														: cursor.getString(cursor
																.getColumnIndex("CreatedDate"))),
								((cursor.getString(cursor
										.getColumnIndex("UpdatedDate")) == null) ? "" : cursor
										.getString(cursor.getColumnIndex("UpdatedDate")))
										.contains("a.m.") ? ((cursor
										.getString(cursor.getColumnIndex("UpdatedDate")) == null) ? ""
										: cursor.getString(cursor.getColumnIndex("UpdatedDate")))
										.replace("a.m.", "AM") : ((cursor.getString(cursor
										.getColumnIndex("UpdatedDate")) == null) ? "" : cursor
										.getString(cursor.getColumnIndex("UpdatedDate")))
										.contains("p.m.") ? ((cursor.getString(cursor
										.getColumnIndex("UpdatedDate")) == null) ? "" : cursor
										.getString(cursor.getColumnIndex("UpdatedDate")))
										.replace("p.m.", "PM") : ((cursor.getString(cursor
										.getColumnIndex("UpdatedDate")) == null) ? "" : cursor
										.getString(cursor.getColumnIndex("UpdatedDate"))),
												
								cursor.getString(cursor.getColumnIndex("PGID")),
								cursor.getString(cursor.getColumnIndex("ID")),
								cursor.getString(cursor.getColumnIndex("UpdatedBy")),
								cursor.getString(cursor.getColumnIndex("VaccineID")),
								cursor.getString(cursor.getColumnIndex("RowID_At_RemoteServer")));

			}
		} else {
			Toast.makeText(this, "You have no upload pending !",
					Toast.LENGTH_SHORT).show();
		}

		cursor.close();
		db.close();
	}

	/**
	 * Uploads one monitoring row built by sendPending_batch_monitring and marks it uploaded on a
	 * positive numeric reply.
	 */
	private class UploadBatchMonitoringTask extends
			AsyncTask<String, Void, String> {
		private final ProgressDialog dialog = new ProgressDialog(
				UserHomeActivity.this);
		String bcid="-1";
		@Override
		protected void onPreExecute() {
			dialog.setCanceledOnTouchOutside(false);
			dialog.setMessage("Uploading...");
			dialog.show();
		}

		@Override
		protected String doInBackground(String... param) {

			// Index 11 is the local ID in sendPending_batch_monitring's argument order; VaccineID
			// sits later, at 13.
			bcid = param[11];
			return WebServiceHelper.UploadBatchMonitoring(
					getApplicationContext(), param);
		}

		@Override
		protected void onPostExecute(String result) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			if (result != null) {
				try {
					// Same reply rule as the household upload: only a parseable value above zero
					// counts as success, and labels refresh only in that case.
					long rowid = Long.parseLong(result);
					if (rowid > 0) {
						SQLiteHelper placeData = new SQLiteHelper(
								UserHomeActivity.this);
						
						updateUploadingStatus_monitring(bcid, rowid);
						ShowPending();
						Toast.makeText(getApplicationContext(),
								"Uploaded successfully", Toast.LENGTH_SHORT)
								.show();
					} else {
						Toast.makeText(getApplicationContext(),
								"Uploading failed !", Toast.LENGTH_SHORT)
								.show();
					}
				} catch (NumberFormatException e) {
					Toast.makeText(getApplicationContext(),
							"Uploading failed !", Toast.LENGTH_SHORT).show();
				}
			} else {
				AlertDialog.Builder ab = new AlertDialog.Builder(
						UserHomeActivity.this);
				ab.setTitle("SERVER UNREACHABLE");
				ab.setMessage("Server is busy or down. Please try later.");
				ab.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
							}
						});
				ab.show();

			}

		}
	}

	/**
	 * Same update as updateUploadingStatus, applied to Batch_Monitoring_Unit; its failure toast
	 * uses the long duration.
	 */
	public void updateUploadingStatus_monitring(String id, long rowid) {
		DataBaseHelper placeData = new DataBaseHelper(UserHomeActivity.this);

		SQLiteDatabase db = placeData.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put("IsUploaded", "y");
		values.put("RowID_AT_RemoteServer", rowid);
		String[] whereArgs = { String.valueOf(id) };
		try {
			long l = db.update("Batch_Monitoring_Unit", values, "ID=?",
					whereArgs);
			db.close();
			
			placeData.getWritableDatabase().close();
		} catch (Exception ex) {
			ex.printStackTrace();
			Toast.makeText(this, "Record not updated",
					Toast.LENGTH_LONG).show();
		}
	}

	

	/**
	 * Uploads pending production rows. The CreatedBy != 'not a user' test also skips rows whose
	 * CreatedBy is NULL, since an SQL comparison with NULL is never true.
	 */
	public void sendPending_production() {
		SQLiteHelper placeData = new SQLiteHelper(this);
		SQLiteDatabase db = placeData.getReadableDatabase();
		Cursor cursor = db
				.rawQuery(
						"SELECT ID,BatchNumber, NameofSHG, NameofMember, NumberofMaleBirdSold,NumberofFemaleBirdSold, IncomefromBirdSold, AverageEggProduction, IncomefromEggSold, InspectionDate, CreatedBy, CreatedDate,UpdatedDate,UpdatedBy,PGID,PoultryImg,RowID_At_RemoteServer,Latitude,Longitude  FROM Poultry_House_Hold_Production WHERE IsUploaded='n' AND CreatedBy != 'not a user' ",
						null);
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				// Argument order: BatchNumber, NameofSHG, NameofMember, male and female birds
				// sold, bird income, average egg production, egg income (0-7), InspectionDate,
				// CreatedBy, CreatedDate, UpdatedDate (8-11), PGID, ID, UpdatedBy (12-14), the
				// image, RowID_At_RemoteServer, Latitude, Longitude (15-18), then two nulls
				// (19-20). The image blob goes as single-line Base64 (NO_WRAP), or "" when the
				// column is NULL.
				new UploadHouseHold_PoultryProductionTask()
						.execute(
								cursor.getString(cursor.getColumnIndex("BatchNumber")),
								cursor.getString(cursor.getColumnIndex("NameofSHG")),
								cursor.getString(cursor.getColumnIndex("NameofMember")),
								cursor.getString(cursor
										.getColumnIndex("NumberofMaleBirdSold")),
								cursor.getString(cursor.getColumnIndex("NumberofFemaleBirdSold")),
								cursor.getString(cursor.getColumnIndex("IncomefromBirdSold")),
								cursor.getString(cursor.getColumnIndex("AverageEggProduction")),
								cursor.getString(cursor.getColumnIndex("IncomefromEggSold")),
								((cursor.getString(cursor
										.getColumnIndex("InspectionDate")) == null) ? ""
										: cursor.getString(cursor.getColumnIndex("InspectionDate"))).contains(
										"a.m.") ? ((cursor.getString(cursor
										.getColumnIndex("InspectionDate")) == null) ? ""
										: cursor.getString(cursor.getColumnIndex("InspectionDate")))
										.replace("a.m.", "AM")
										: ((cursor
												.getString(cursor.getColumnIndex("InspectionDate")) == null) ? ""
												: cursor.getString(cursor.getColumnIndex("InspectionDate")))
												.contains("p.m.") ? ((cursor
												.getString(cursor.getColumnIndex("InspectionDate")) == null) ? ""
												: cursor.getString(cursor.getColumnIndex("InspectionDate")))
												.replace("p.m.", "PM")
												: ((cursor.getString(cursor.getColumnIndex("InspectionDate")) == null) ? ""
														: cursor.getString(cursor
																.getColumnIndex("InspectionDate"))),
								cursor.getString(cursor.getColumnIndex("CreatedBy")),
								((cursor.getString(cursor
										.getColumnIndex("CreatedDate")) == null) ? ""
										: cursor.getString(cursor.getColumnIndex("CreatedDate"))).contains(
										"a.m.") ? ((cursor.getString(cursor
										.getColumnIndex("CreatedDate")) == null) ? ""
										: cursor.getString(cursor.getColumnIndex("CreatedDate")))
										.replace("a.m.", "AM")
										: ((cursor
												.getString(cursor.getColumnIndex("CreatedDate")) == null) ? ""
												: cursor.getString(cursor.getColumnIndex("CreatedDate")))
												.contains("p.m.") ? ((cursor
												.getString(cursor.getColumnIndex("CreatedDate")) == null) ? ""
												: cursor.getString(cursor.getColumnIndex("CreatedDate")))
												.replace("p.m.", "PM")
												: ((cursor.getString(cursor.getColumnIndex("CreatedDate")) == null) ? ""
														: cursor.getString(cursor
																.getColumnIndex("CreatedDate"))),
								((cursor.getString(cursor
										.getColumnIndex("UpdatedDate")) == null) ? "" : cursor
										.getString(cursor.getColumnIndex("UpdatedDate")))
										.contains("a.m.") ? ((cursor
										.getString(cursor.getColumnIndex("UpdatedDate")) == null) ? ""
										: cursor.getString(cursor.getColumnIndex("UpdatedDate")))
										.replace("a.m.", "AM") : ((cursor.getString(cursor
										.getColumnIndex("UpdatedDate")) == null) ? "" : cursor
										.getString(cursor.getColumnIndex("UpdatedDate")))
										.contains("p.m.") ? ((cursor.getString(cursor
										.getColumnIndex("UpdatedDate")) == null) ? "" : cursor
										.getString(cursor.getColumnIndex("UpdatedDate")))
										.replace("p.m.", "PM") : ((cursor.getString(cursor
										.getColumnIndex("UpdatedDate")) == null) ? "" : cursor
										.getString(cursor.getColumnIndex("UpdatedDate"))),
												
								cursor.getString(cursor.getColumnIndex("PGID")),
								cursor.getString(cursor.getColumnIndex("ID")),
								cursor.getString(cursor.getColumnIndex("UpdatedBy")),
								(cursor.isNull(cursor.getColumnIndex("PoultryImg")) ? ""
										: Base64.encodeToString(cursor.getBlob(cursor
												.getColumnIndex("PoultryImg")), Base64.NO_WRAP)),
								cursor.getString(cursor
										.getColumnIndex("RowID_At_RemoteServer")),
																		cursor.getString(cursor.getColumnIndex("Latitude")),
																	cursor.getString(cursor.getColumnIndex("Longitude")),
								null,
								null
												);

			}
		} else {
			Toast.makeText(this, "You have no upload pending !",
					Toast.LENGTH_SHORT).show();
		}

		cursor.close();
		db.close();

		placeData.getReadableDatabase().close();
	}

	/**
	 * Uploads one production row, possibly with a Base64 image, and marks it uploaded on a
	 * positive numeric reply.
	 */
	private class UploadHouseHold_PoultryProductionTask extends
			AsyncTask<String, Void, String> {
		private final ProgressDialog dialog = new ProgressDialog(
				UserHomeActivity.this);
		String bcid="-1";
		@Override
		protected void onPreExecute() {
			dialog.setCanceledOnTouchOutside(false);
			dialog.setMessage("Uploading...");
			dialog.show();
		}

		@Override
		protected String doInBackground(String... param) {

			// Index 13 is the local ID here because the production argument list carries eight
			// data fields before the dates.
			bcid = param[13];
			return WebServiceHelper.UploadHouseHold_PoultryProduction(
					getApplicationContext(), param);
		}

		@Override
		protected void onPostExecute(String result) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			if (result != null) {
				try {
					long rowid = Long.parseLong(result);
					if (rowid > 0) {
						SQLiteHelper placeData = new SQLiteHelper(
								UserHomeActivity.this);
						updateUploadingStatus_production(bcid, rowid);
						ShowPending();
						Toast.makeText(getApplicationContext(),
								"Uploaded successfully", Toast.LENGTH_SHORT)
								.show();
					} else {
						Toast.makeText(getApplicationContext(),
								"Uploading failed !", Toast.LENGTH_SHORT)
								.show();
					}
				} catch (NumberFormatException e) {
					Toast.makeText(getApplicationContext(),
							"Uploading failed !", Toast.LENGTH_SHORT).show();
				}
			} else {
				AlertDialog.Builder ab = new AlertDialog.Builder(
						UserHomeActivity.this);
				ab.setTitle("SERVER UNREACHABLE");
				ab.setMessage("Server is busy or down. Please try later.");
				ab.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
							}
						});
				ab.show();
			}

		}
	}

	/**
	 * Same update as updateUploadingStatus, applied to Poultry_House_Hold_Production.
	 */
	public void updateUploadingStatus_production(String id, long rowid) {
		DataBaseHelper placeData = new DataBaseHelper(UserHomeActivity.this);

		SQLiteDatabase db = placeData.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put("IsUploaded", "y");
		values.put("RowID_AT_RemoteServer", rowid);
		String[] whereArgs = { String.valueOf(id) };
		try {
			long l = db.update("Poultry_House_Hold_Production", values, "ID=?",
					whereArgs);
			db.close();
			
			placeData.getWritableDatabase().close();
		} catch (Exception ex) {
			ex.printStackTrace();
			Toast.makeText(this, "Record not updated",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Uploads every Batch_Creation row still flagged IsUploaded='n'. The other entry screens
	 * require all batches to be uploaded, so their gates open once these tasks succeed.
	 */
	public void sendPending_batch_Creation() {
		SQLiteHelper placeData = new SQLiteHelper(this);
		SQLiteDatabase db = placeData.getReadableDatabase();
		Cursor cursor = db
				.rawQuery(
						"SELECT ID,Batch_ID,Batchnumber, MotherUnitName, MaterialName, SupplierName, QuantityReceived, ReceivingDate, CreatedBy, CreatedDate,UpdatedDate,UpdatedBy,RowID_At_RemoteServer, PGID FROM Batch_Creation WHERE IsUploaded='n'",
						null);
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				// Arguments are positional: Batchnumber to UpdatedDate in the SELECT's order (0-8),
				// then PGID, ID, UpdatedBy and RowID_At_RemoteServer (9-12). Dates are sent as ""
				// when null, and "a.m."/"p.m." become "AM"/"PM".
				new UploadBatchCreationTask()
						.execute(
								cursor.getString(cursor.getColumnIndex("Batchnumber")),
								cursor.getString(cursor.getColumnIndex("MotherUnitName")),
								cursor.getString(cursor.getColumnIndex("MaterialName")),
								cursor.getString(cursor.getColumnIndex("SupplierName")),
								cursor.getString(cursor.getColumnIndex("QuantityReceived")),
								((cursor.getString(cursor
										.getColumnIndex("ReceivingDate")) == null) ? ""
										: cursor.getString(cursor.getColumnIndex("ReceivingDate"))).contains(
										"a.m.") ? ((cursor.getString(cursor
										.getColumnIndex("ReceivingDate")) == null) ? ""
										: cursor.getString(cursor.getColumnIndex("ReceivingDate")))
										.replace("a.m.", "AM")
										: ((cursor
												.getString(cursor.getColumnIndex("ReceivingDate")) == null) ? ""
												: cursor.getString(cursor.getColumnIndex("ReceivingDate")))
												.contains("p.m.") ? ((cursor
												.getString(cursor.getColumnIndex("ReceivingDate")) == null) ? ""
												: cursor.getString(cursor.getColumnIndex("ReceivingDate")))
												.replace("p.m.", "PM")
												: ((cursor.getString(cursor.getColumnIndex("ReceivingDate")) == null) ? ""
														: cursor.getString(cursor
																.getColumnIndex("ReceivingDate"))),
								cursor.getString(cursor.getColumnIndex("CreatedBy")),
								((cursor.getString(cursor
										.getColumnIndex("CreatedDate")) == null) ? ""
										: cursor.getString(cursor.getColumnIndex("CreatedDate"))).contains(
										"a.m.") ? ((cursor.getString(cursor
										.getColumnIndex("CreatedDate")) == null) ? ""
										: cursor.getString(cursor.getColumnIndex("CreatedDate")))
										.replace("a.m.", "AM")
										: ((cursor
												.getString(cursor.getColumnIndex("CreatedDate")) == null) ? ""
												: cursor.getString(cursor.getColumnIndex("CreatedDate")))
												.contains("p.m.") ? ((cursor
												.getString(cursor.getColumnIndex("CreatedDate")) == null) ? ""
												: cursor.getString(cursor.getColumnIndex("CreatedDate")))
												.replace("p.m.", "PM")
												: ((cursor.getString(cursor.getColumnIndex("CreatedDate")) == null) ? ""
														: cursor.getString(cursor
																.getColumnIndex("CreatedDate"))),
								((cursor.getString(cursor
										.getColumnIndex("UpdatedDate")) == null) ? "" : cursor
										.getString(cursor.getColumnIndex("UpdatedDate")))
										.contains("a.m.") ? ((cursor
										.getString(cursor.getColumnIndex("UpdatedDate")) == null) ? ""
										: cursor.getString(cursor.getColumnIndex("UpdatedDate")))
										.replace("a.m.", "AM") : ((cursor.getString(cursor
										.getColumnIndex("UpdatedDate")) == null) ? "" : cursor
										.getString(cursor.getColumnIndex("UpdatedDate")))
										.contains("p.m.") ? ((cursor.getString(cursor
										.getColumnIndex("UpdatedDate")) == null) ? "" : cursor
										.getString(cursor.getColumnIndex("UpdatedDate")))
										.replace("p.m.", "PM") : ((cursor.getString(cursor
										.getColumnIndex("UpdatedDate")) == null) ? "" : cursor
										.getString(cursor.getColumnIndex("UpdatedDate"))),
												
								cursor.getString(cursor.getColumnIndex("PGID")),
								cursor.getString(cursor.getColumnIndex("ID")),
								cursor.getString(cursor.getColumnIndex("UpdatedBy")),
								cursor.getString(cursor.getColumnIndex("RowID_At_RemoteServer")));

			}
		} else {
			// Shown when every batch is already uploaded or the table is empty.
			Toast.makeText(this, "You have no upload pending !",
					Toast.LENGTH_SHORT).show();
		}

		cursor.close();
		db.close();
	}

	

	

	/**
	 * Same as updateUploadingStatus, but for Batch_Creation rows, and it also keeps the server's
	 * row ID as Batch_ID. This one does not close the helper a second time.
	 */
	public void updateUploadingStatus_batch_creation(String id, long rowid) {
		DataBaseHelper placeData = new DataBaseHelper(UserHomeActivity.this);

		SQLiteDatabase db = placeData.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put("IsUploaded", "y");
		values.put("RowID_AT_RemoteServer", rowid);
		// Storing the server row ID as Batch_ID as well gives locally created batches the server's
		// identifier once they are accepted.
		values.put("Batch_ID", rowid);
		String[] whereArgs = { String.valueOf(id) };
		try {
			long l = db.update("Batch_Creation", values, "ID=?", whereArgs);
			db.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			Toast.makeText(this, "Record not updated",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Uploads one Batch_Creation row built by sendPending_batch_Creation and marks it uploaded.
	 */
	private class UploadBatchCreationTask extends
			AsyncTask<String, Void, String> {
		private final ProgressDialog dialog = new ProgressDialog(
				UserHomeActivity.this);
		String bcid="-1";
		@Override
		protected void onPreExecute() {
			dialog.setCanceledOnTouchOutside(false);
			dialog.setMessage("Uploading...");
			dialog.show();
		}

		@Override
		protected String doInBackground(String... param) {

			// Index 10 is the local ID in sendPending_batch_Creation's argument order.
			bcid = param[10];
			return WebServiceHelper.UploadBatchCreation(
					getApplicationContext(), param);
		}

		@Override
		protected void onPostExecute(String result) {
		
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			if (result != null) {
				try {
					// A reply parsing to a value above zero marks the batch uploaded and refreshes
					// the labels; zero, negative or non-numeric replies leave the row pending,
					// which keeps the monitoring, household and production gates closed.
					long rowid = Long.parseLong(result);
					if (rowid > 0) {
						SQLiteHelper placeData = new SQLiteHelper(
								UserHomeActivity.this);
						Toast.makeText(getApplicationContext(),
								"Uploaded successfully", Toast.LENGTH_SHORT)
								.show();
						
						updateUploadingStatus_batch_creation(bcid, rowid);
						ShowPending();

		
					} else {
						Toast.makeText(getApplicationContext(),
								"Uploading failed !", Toast.LENGTH_SHORT)
								.show();
					}
				} catch (NumberFormatException e) {
					Toast.makeText(getApplicationContext(),
							"Uploading failed !", Toast.LENGTH_SHORT).show();
				}
			} else {
				// With no server reply the batch stays flagged 'n'; it is retried only when
				// onCreate runs the upload passes again.
				AlertDialog.Builder ab = new AlertDialog.Builder(
						UserHomeActivity.this);
				ab.setTitle("SERVER UNREACHABLE");
				ab.setMessage("Server is busy or down. Please try later.");
				ab.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
							}
						});
				ab.show();
			}

		}
	}
	
	

	
}
