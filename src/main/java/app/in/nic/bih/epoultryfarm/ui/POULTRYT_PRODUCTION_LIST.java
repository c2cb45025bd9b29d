/*
 * Lists poultry production records from the local database and switches between pending and
 * uploaded ones by the IsUploaded flag ("n" or "y"). loadPoultryProductionLIST clears the backing
 * list and refills it through setPoultryProductionData, then attaches a fresh adapter.
 * setPoultryProductionData joins each production row to its member and SHG names and resolves the
 * batch number through getBatchName. _varRecType remembers which set is on screen, so a delete
 * reloads the same view, and showRecord refreshes the pending and uploaded counts on the two
 * buttons. Tapping a position opens that record for editing, and a long press asks for
 * confirmation before deleting it.
 */
package app.in.nic.bih.epoultryfarm.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.in.nic.bih.epoultryfarm.R;
import app.in.nic.bih.epoultryfarm.db.DataBaseHelper;
import app.in.nic.bih.epoultryfarm.entity.PoultryProductionListAdapter;
import app.in.nic.bih.epoultryfarm.entity.PoultryProductionProperty;

import java.util.ArrayList;

public class POULTRYT_PRODUCTION_LIST extends Activity {
	public static String UserPhoto;
	ConnectivityManager cm;
	TelephonyManager tm;
	private static String imei ;
	long i;
    String firstTime= "0";
    PoultryProductionListAdapter adapter;
    DataBaseHelper localDBHelper,helper;
    Button btnprec,btnurec;
	 String _ID ="";
	 
	 /**
	  * Set to this activity in onCreate and handed to the list adapter as its owner.
	  */
	 public POULTRYT_PRODUCTION_LIST PoultryProductionListView =null;
	 TextView lblmsg;
	 String _varRecType ="n";
	 ListView list;

	public ArrayList<PoultryProductionProperty> PoultryProductionViewValuesArr = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poultry_production_list);
		PoultryProductionListView = this;
		list = (ListView) findViewById(R.id.listPoultryProduction );
		lblmsg = (TextView) findViewById(R.id.txtlbl);
		
		lblmsg.setText("Poultry Production Pending Records");
		
		loadPoultryProductionLIST("n");
		
		btnprec = (Button)findViewById(R.id.btnPRec);
		btnurec = (Button)findViewById(R.id.btnURec)  ;
		
		localDBHelper =new DataBaseHelper(POULTRYT_PRODUCTION_LIST.this);
		// Must stay after localDBHelper is assigned, because showRecord reads both counts through
		// that helper.
		showRecord(); 
		
	}
	public void showRecord() {
			 
	        btnprec.setText("Pending - "+localDBHelper.getPendingRecords("Poultry_House_Hold_Production") );
	        btnurec.setText("Uploaded - "+  localDBHelper.getUploadedRecords("Poultry_House_Hold_Production"));
	        
	       
	    }
	public void loadPoultryProductionLIST(String rectype) {
		 // Cleared first so that switching between pending and uploaded replaces the rows instead
		 // of appending to them.
		 PoultryProductionViewValuesArr.clear();
		
	
			Resources res= getResources();
	        
	        /** Setting the data to each Item In the List */
	        setPoultryProductionData(rectype);
	        
	        /** Setting an array list adapter to set the data to each List Items */
	        adapter = new PoultryProductionListAdapter( PoultryProductionListView,PoultryProductionViewValuesArr, res );

	        
	       
	        
	        // A new adapter is built on every load rather than notifying the previous one.
	        list.setAdapter( adapter );

	}

	/* Method to read data from SQLite database and set them in Model object
	  @param rectype upload flag of the records to read */
	public void setPoultryProductionData(String rectype) {

    	DataBaseHelper placeData = new DataBaseHelper(this);
 		SQLiteDatabase db = placeData.getReadableDatabase();
 		
 		
 	
 		 	
 		String icolumns="Select h.ID,h.BatchNumber,m.Member_Name as NameofMember,s.SHG_NAME as NameofSHG ,h.InspectionDate ";
 		String iformlink=" FROM Poultry_House_Hold_Production h, SHG s, Members m ";
		// The comma joins with these equalities keep only rows whose member and SHG ids match
		// existing Members and SHG rows; other rows never reach the list. Results come newest
		// first by CreatedDate.
		String iwhere=" WHERE h.IsUploaded='"+ rectype +"' AND m.Member_ID=h.NameofMember AND s.SHG_ID=h.NameofSHG ";
		String ishgnotnull=" AND h.NameofSHG IS NOT NULL ";
		String iorderby = " ORDER BY h.CreatedDate DESC";
 		String iselect = icolumns + iformlink + iwhere+ishgnotnull+ iorderby;
 		
 		Cursor cur = db.rawQuery(iselect, null);
 			
 			
 		
 		
 		 
		// With zero rows nothing is added, so the adapter receives an empty list.
		if(cur.getCount()>0)
		{
			
		while (cur.moveToNext()) {
			PoultryProductionProperty sched = new PoultryProductionProperty();
			sched.setID(cur.getString(cur.getColumnIndex("ID")));
			// Each row runs one more query to turn its stored batch id into a batch number, so n
			// rows cost n+1 queries.
			sched.setBatchNumber(getBatchName(cur.getString(cur.getColumnIndex("BatchNumber"))));
			sched.setNameOfSHG(cur.getString(cur.getColumnIndex("NameofSHG")));
			sched.setNameOfMember(cur.getString(cur.getColumnIndex("NameofMember")));
			sched.setInspectiondate(cur.getString(cur.getColumnIndex("InspectionDate")));
			
			
			
			PoultryProductionViewValuesArr.add(sched);

		} }
		cur.close();
		db.close();
			 
	}
	
	/**
	 * Returns "B" when no Batch_Creation row matches the id; if several rows match, the loop
	 * leaves the Batchnumber of the last one.
	 */
	public String getBatchName(String bid) {
		String bName = "B";
		DataBaseHelper placeData = new DataBaseHelper(getBaseContext());
		SQLiteDatabase db = placeData.getReadableDatabase();
		Cursor cur = db.rawQuery("SELECT * FROM Batch_Creation WHERE Batch_ID="+bid, null);
		if (cur.getCount() > 0) {
			while (cur.moveToNext()) {
				
				bName = cur.getString(cur.getColumnIndex("Batchnumber"));
			}
		}
		db.close();
		cur.close();
		placeData.getReadableDatabase().close();
		return bName;
		
	}
	public void OnClick_GoHome(View v) {
		Intent h = new Intent(getBaseContext(), UserHomeActivity.class);
		startActivity(h);
		finish();
	}
	public void OnClick_ViewUploadedRecords(View v) {
		lblmsg.setText("Poultry Production Uploaded Records");
		// Stored so the delete handler reloads the set the user is viewing, here the uploaded one.
		_varRecType ="y";
		loadPoultryProductionLIST("y");
	}
	public void OnClick_ViewUnUploadedRecords(View v) {
		lblmsg.setText("Poultry Production Pending Records");
		_varRecType ="n";
		loadPoultryProductionLIST("n");
	}

	public void onItemClick(int mPosition)
	{
		PoultryProductionProperty tempValues = PoultryProductionViewValuesArr.get(mPosition);
	 	
		_ID = tempValues.getID();
			
		 Intent cPannel = new Intent(getApplicationContext(),POULTRY_PRODUCTIONActivity.class);
		 
		
		 cPannel.putExtra("ID", _ID);
		 cPannel.putExtra("EDIT", "edit");
		 
		 startActivity(cPannel);
			
	

	}
	
	public void onItemLongClick(int mPosition) {
		PoultryProductionProperty tempValues = PoultryProductionViewValuesArr.get(mPosition);

		// The Yes handler reads the _ID field when it is pressed, so it deletes whichever record
		// was long-pressed most recently.
		_ID = tempValues.getID();
		
		// SHOW ALERT
		AlertDialog.Builder ab = new AlertDialog.Builder(this);
		  ab.setIcon(R.drawable.deleten);
		  ab.setTitle("DELETE ?");
		  ab.setMessage("Are you sure ? Want to delete this record.");
		  ab.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int whichButton) {
			 
			  DataBaseHelper placeData = new DataBaseHelper(
						POULTRYT_PRODUCTION_LIST.this.getBaseContext());
			 	// A positive count from deleteRecords is taken as success; only then are the list
			 	// and both button counts refreshed.
			 	if(placeData.deleteRecords(_ID, "Poultry_House_Hold_Production")>0)
		        {
		        	Toast.makeText(POULTRYT_PRODUCTION_LIST.this.getBaseContext(), "Record deleted", Toast.LENGTH_SHORT).show();
			  
		        loadPoultryProductionLIST(_varRecType);	
		        showRecord();
		        }
			 	else
		        {
		        	Toast.makeText(POULTRYT_PRODUCTION_LIST.this.getBaseContext(), "Failed to delete record.", Toast.LENGTH_SHORT).show();
		        }
		    }
		  });
		  ab.setNegativeButton("No", new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int whichButton) {
			    	dialog.dismiss();
			    	return;
			    }
			  });
		  AlertDialog alert =ab.create();
			WindowManager.LayoutParams wmlp = alert.getWindow().getAttributes();
			wmlp.windowAnimations=R.style.alert_animation;
		  alert.show();
	}
	
	public void onClickShowHowTO(View v)
	{
		AlertDialog.Builder ab = new AlertDialog.Builder(this);
		ab.setIcon(R.drawable.wifi);
		ab.setTitle("How To");
		ab.setMessage(Html.fromHtml("To edit the record, click on the relevent list which are listed below."));
		ab.setNegativeButton("Close", new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int whichButton) {
		    	dialog.dismiss();
		    	return;
		    }
		  });
		AlertDialog alert =ab.create();
		WindowManager.LayoutParams wmlp = alert.getWindow().getAttributes();
		wmlp.windowAnimations=R.style.alert_animation;		  
		alert.show();
		
	}
	
		

}
