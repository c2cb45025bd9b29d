/*
 * Captures a poultry batch record (batch number, mother unit, supplier, quantity received,
 * receiving date) and keeps it in the local Batch_Creation table, flagged IsUploaded='n' until it
 * is sent to a web service. onCreate binds the views and fills the mother-unit spinner from the
 * local database; when started with an "EDIT" extra, it loads the row with the given ID into the
 * form. A new batch number comes from the newest local row for the user's PG, or from the server
 * through GetLastBatchCode when that PG has no local rows. Saving validates the form, then either
 * inserts or updates a row. Uploading sends every pending row through its own
 * UploadBatchCreationTask; each success marks the row as uploaded and starts
 * SyncBatchCreationRecords, which refreshes the local records from the server.
 */
package app.in.nic.bih.epoultryfarm.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.in.nic.bih.epoultryfarm.R;
import app.in.nic.bih.epoultryfarm.db.DataBaseHelper;
import app.in.nic.bih.epoultryfarm.db.SQLiteHelper;
import app.in.nic.bih.epoultryfarm.db.WebServiceHelper;
import app.in.nic.bih.epoultryfarm.entity.BATCHCREATION;
import app.in.nic.bih.epoultryfarm.entity.motherunits;
import app.in.nic.bih.epoultryfarm.util.CommonPref;
import app.in.nic.bih.epoultryfarm.util.Utiilties;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class BATCH_CREATIONActivity extends Activity implements View.OnClickListener 
{

	/**
	 * Image used as the save button; onCreate switches its background between the save and update
	 * drawables to match the mode.
	 */
	ImageView btnSave;
	EditText etBatchNumber,etSupplierName,etQuantityReceived,etMaterialName,etRECEIVING_DATE,etMotherUnitName;
	/**
	 * _varMaterialID is written to the MaterialName column on insert and update; _varPGID limits
	 * the local batch-number lookup to the current user's PG.
	 */
	String _varMaterialID,_varPGID,_varID;
	int _MaterialID=0;
	TextView tvMsg;
	/**
	 * Holds the selected mother unit's ID, not its name, and saveData and updateData store that ID
	 * in the MotherUnitName column.
	 */
	String _varMOTHERUNITName="",_varMOTHERUNITID="";
	Button btnGetBNum;
	private ImageView ib;
	/**
	 * Today's date is read once in onCreate and used as the initial date of the picker dialog.
	 */
	private Calendar cal;
	private int day;
	private int month;
	private int year;
	Spinner spMOTHERUNITS;
	/**
	 * Spinner position p maps to motherunitsList index p-1, because position 0 holds the
	 * placeholder entry.
	 */
	ArrayList<motherunits> motherunitsList;
	ArrayAdapter<String> MOTHERUNITSadapter;
	int _varBatchID=0;
	DataBaseHelper localDBHelper;
	/**
	 * Value written to ReceivingDate on save and update; the picker sets it, and so does
	 * showDataForUpdating for an edited row. The EditText text is not what gets written.
	 */
	private String _varRecevingDate;
	/**
	 * Shared dialog: a successful upload shows it, and SyncBatchCreationRecords dismisses it.
	 * Whether it is still showing decides if synced data is written locally.
	 */
	ProgressDialog progressDialog ;

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_batch_creation);
		
		progressDialog = new ProgressDialog(BATCH_CREATIONActivity.this);
		progressDialog.setCancelable(false);
		
    	// When the preference holds no material ID, the literal "6" is used instead.
    	_varMaterialID=CommonPref.getMateridID();
    	if(_varMaterialID==null)
    	{
    		_varMaterialID="6";
    	}
    	// Order matters: the views must be bound and localDBHelper created before the spinner is
    	// filled, because loadMOTHERUNITSpinnerdata uses both.
    	initialiseControl();
    	localDBHelper=new DataBaseHelper(this);
    	loadMOTHERUNITSpinnerdata();
    	// capture our View elements
        ib = (ImageView) findViewById(R.id.imageView1);
        // get the current date
        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);
        ib.setOnClickListener(this);
        // The PG code scopes the local lookup in OnCLick_getBatchNum.
        _varPGID=CommonPref.getUserDetails(getApplicationContext()).get_PGCode();
        tvMsg.setText("New Batch Creation");
        btnGetBNum.setEnabled(true);
        btnSave.setBackground(getResources().getDrawable(R.drawable.saveimgs));
        
       // Edit mode: the batch number cannot be regenerated, and the form is filled from the row
       // ID. This must run after the spinner is loaded, because the selection index is computed
       // from motherunitsList.
       if(getIntent().hasExtra("EDIT"))
       {
    	   tvMsg.setText("Batch Updation");
    	   btnSave.setBackground(getResources().getDrawable(R.drawable.update));
    	   _varID=getIntent().getStringExtra("ID");
    	   btnGetBNum.setEnabled(false);
		   showDataForUpdating(_varID);
       }
       
       // Choosing the placeholder leaves the previously stored ID and name unchanged;
       // validateRecordBeforeSaving rejects the placeholder on its own. For example, position 3
       // reads motherunitsList.get(2).
       spMOTHERUNITS.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

           @Override
           public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
           	// position 0 is the "-Please Select-" entry
           	if(position>0)
           	{
           		motherunits mu=motherunitsList.get(position-1);
           		_varMOTHERUNITID=mu.getMOTHERUNITS_ID();
           		_varMOTHERUNITName=mu.getMOTHERUNITS_Name();
           	}
           }
           @Override
           public void onNothingSelected(AdapterView<?> parent) 
           {
           }

       });
	}
	public void initialiseControl()
	{
		etBatchNumber=(EditText) findViewById(R.id.txtBatchNumber);
		spMOTHERUNITS=(Spinner) findViewById(R.id.spinnerMotherUnitName);
		etMaterialName=(EditText) findViewById(R.id.txtMaterialName);
		etSupplierName=(EditText) findViewById(R.id.txtSupplierName);
		etQuantityReceived=(EditText) findViewById(R.id.txtQuantityReceived);
		etRECEIVING_DATE=(EditText) findViewById(R.id.txtRECEIVING_DATE);
		tvMsg=(TextView) findViewById(R.id.txtheader);
		btnGetBNum=(Button) findViewById(R.id.btnGetBNum);
		btnSave=(ImageView) findViewById(R.id.imgsave);
	}
	/**
	 * Builds an array of n+1 names with the placeholder first. Two units A and B give ["-Please
	 * Select-", A, B]. When a unit ID matches the current _varMOTHERUNITID (case-insensitive),
	 * that field is replaced by the unit's spinner position as a string.
	 */
	public void loadMOTHERUNITSpinnerdata()
	{
		motherunitsList=new ArrayList<motherunits>();
		motherunitsList=localDBHelper.getMOTHERUNITS();
		String[] divNameArray=new String[motherunitsList.size()+1];
		divNameArray[0]="-Please Select-";
		int i=1;
		for(motherunits mu:motherunitsList)
		{
			divNameArray[i]=mu.getMOTHERUNITS_Name() ;
			if(_varMOTHERUNITID.equalsIgnoreCase(mu.getMOTHERUNITS_ID()))
			{
				_varMOTHERUNITID=""+i;
			}
			i++;
		}
		MOTHERUNITSadapter = new ArrayAdapter<String>(this,R.layout.dropdownlist,divNameArray);
		MOTHERUNITSadapter.setDropDownViewResource(R.layout.dropdownlist);
		spMOTHERUNITS.setAdapter(MOTHERUNITSadapter);
	}
	/**
	 * Reads the row with ID _varID and locks the batch-number field. It selects the spinner entry
	 * whose unit ID matches the stored MotherUnitName value, then fills the supplier, quantity and
	 * date fields. It sets neither the batch-number text nor _varRecevingDate.
	 */
	public void displayDataForUpdate()
	{
				
		DataBaseHelper placeData=new DataBaseHelper(this);
			SQLiteDatabase db=placeData.getReadableDatabase();
			
			Cursor cur=db.rawQuery("SELECT * FROM Batch_Creation where ID=?",new String[]{String.valueOf(_varID)});
			cur.getCount();
			if(cur.getCount()>0)
			{
				while(cur.moveToNext())
	            {
					etBatchNumber.setEnabled(false);
					spMOTHERUNITS.setSelection(getIndexPos(motherunitsList,cur.getString(cur.getColumnIndex("MotherUnitName"))));
					etSupplierName.setText(cur.getString(cur.getColumnIndex("SupplierName")));
					etQuantityReceived.setText(cur.getString(cur.getColumnIndex("QuantityReceived")));
					etRECEIVING_DATE.setText(cur.getString(cur.getColumnIndex("ReceivingDate")));
					
	            }
				
			}
			db.close();
		    cur.close();

	}
	/**
	 * Returns the 1-based spinner position of the last unit whose ID matches case-insensitively,
	 * or 0 (the placeholder) when none matches. With IDs ["4","7"], the argument "7" gives 2. The
	 * name array is built but only the index is returned.
	 */
	public int getIndexPos(ArrayList<motherunits> motherunitsList,String motherunitID)
	{
		String[] divNameArray=new String[motherunitsList.size()+1];
		divNameArray[0]="-Please Select-";
		int id=0;
		int i=1;
		for(motherunits mu:motherunitsList)
		{
			divNameArray[i]=mu.getMOTHERUNITS_Name() ;
			if(motherunitID.equalsIgnoreCase(mu.getMOTHERUNITS_ID()))
			{
				id=i;
			}
			i++;
		}
		return id;
	}
	/**
	 * In onCreate, only the calendar image registers this activity as its click listener, so a
	 * click opens dialog 0, the date picker.
	 */
	@Override
	public void onClick(View v)
	{
		showDialog(0);
	}
	/**
	 * The id is ignored. The picker starts at the date captured in onCreate, and its maximum date
	 * is the current time, so a future date cannot be picked.
	 */
	@SuppressWarnings("deprecation")
	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id)
	{
		DatePickerDialog dpd=new DatePickerDialog(this,datePickerListener, year, month,day);
		dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
		return dpd;
	}
	// the callback received when the user "sets" the date in the dialog
	private DatePickerDialog.OnDateSetListener datePickerListener =new DatePickerDialog.OnDateSetListener()
	{
		public void onDateSet(DatePicker view, int selectedYear,int selectedMonth, int selectedDay)
		{
			// DatePicker months are 0-based. Java evaluates selectedMonth + 1 as an int before
			// appending text, so 5 March 2021 (month 2) gives "3/5/2021".
			String ds=selectedMonth + 1+"/"+ selectedDay + "/" + selectedYear;
			Date d = new Date(ds);
			// The formatted string is kept in _varRecevingDate, which is what saveData and
			// updateData store, and is also shown in the field.
			_varRecevingDate=Utiilties.getFormatedDateString(d);
			etRECEIVING_DATE.setText(_varRecevingDate);
			Log.e("FormatedDate", _varRecevingDate);
			
		}
	};
	/**
	 * Derives the next batch number from the row with the highest Batch_ID for this PG by
	 * splitting it on "-" and adding one to the second part. "BATCH-12" becomes "BATCH-13". A
	 * value without a hyphen leaves newbatchNum as "", which clears the field. A non-numeric
	 * second part makes Integer.parseInt throw NumberFormatException.
	 */
	public void OnCLick_getBatchNum(View v) 
	{
		
		String newbatchNum="";
		DataBaseHelper placeData=new DataBaseHelper(this);
		SQLiteDatabase db=placeData.getReadableDatabase();
		// LIMIT 0,1 returns at most one row, so the loop below runs at most once.
		Cursor cur=db.rawQuery("SELECT Batch_ID,Batchnumber FROM Batch_Creation Where PGID=? ORDER BY Batch_ID DESC LIMIT 0,1",new String[]{String.valueOf(_varPGID)});
		if(cur.getCount()>0)
		{
			while(cur.moveToNext())
            {
				String oldbatchNum=cur.getString(1);	
				String [] sp=oldbatchNum.split("-");
				if(sp.length>1)
				{
					int nm=Integer.parseInt(sp[1])+1;
					newbatchNum=sp[0]+"-"+nm;
				}
				
				etBatchNumber.setText(newbatchNum);
            }
			db.close();
		    cur.close();
		}
		else
		{
			db.close();
			cur.close();
			// No rows exist yet for this PG in the local DB, so the last number is asked of the server.
			checkOnline();
		}
	}
	
	public void onClick_Home(View v) 
	{
		Intent ed=new Intent(getBaseContext(), UserHomeActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP returns to an existing UserHomeActivity in the task and drops
		// the activities above it.
		ed.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(ed);
	}
	/**
	 * Edit mode needs both the EDIT and ID extras. Only new records are checked for a duplicate
	 * batch number, since updateData never changes Batchnumber. Validation results are compared as
	 * the strings "yes" and "no".
	 */
	public void onClick_Save(View v)
	{
		if(validateRecordBeforeSaving().equalsIgnoreCase("yes"))
		{
			if(getIntent().hasExtra("EDIT") && getIntent().hasExtra("ID"))
			{
				
				updateData(getIntent().getStringExtra("ID"));
				
			}
			else if(isBatchNumExist().equalsIgnoreCase("yes"))
			{
				Toast.makeText(BATCH_CREATIONActivity.this, "This Batch Number already exist.", Toast.LENGTH_SHORT).show();
			}
			else
			{
				saveData();
				
			}
		}
	}
	/**
	 * Looks for an exact Batchnumber match across the whole local table, with no PGID filter, and
	 * returns "yes" or "no".
	 */
	public String isBatchNumExist()
	{
		String isexist="no";
		DataBaseHelper placeData=new DataBaseHelper(this);
		SQLiteDatabase db=placeData.getReadableDatabase();
		Cursor cur=db.rawQuery("SELECT Batchnumber FROM Batch_Creation Where Batchnumber=?",new String[]{etBatchNumber.getText().toString()});
		if(cur.getCount()>0)
		{
			isexist="yes";
		}
		cur.close();
		db.close();
		return isexist;
	}
	public void onClick_Edit(View v)
	{
		Intent ed=new Intent(getBaseContext(), BATCH_CREATION_LIST.class);
		startActivity(ed);	
	}
	public void onClick_Upload(View v)
	{
		UploadBatchCreationToServer(v);
	}
	/**
	 * Checks fields in form order and shows a toast for the failing one. isvalid only becomes
	 * "yes" in the spinner branch, so an absent spinner or selection yields "no" even when the
	 * other fields pass. Quantity must lie in 500..6000 inclusive: "499" and "6001" fail, "500"
	 * and "6000" pass.
	 */
	private String validateRecordBeforeSaving()
	 {
		 String isvalid="no";
		 if(etBatchNumber.getText().toString().trim().length()<=0)
		 {
			 Toast.makeText(BATCH_CREATIONActivity.this, "Please enter Batch Number.", Toast.LENGTH_SHORT).show();
			 etBatchNumber.requestFocus();	
			 isvalid="no";
		 }
		 else
		 {
				 if(spMOTHERUNITS!=null && spMOTHERUNITS.getSelectedItem()!=null)
				 {
						String motherUName=(String) spMOTHERUNITS.getSelectedItem();	
						// The == test holds because the adapter returns the same interned literal
						// that loadMOTHERUNITSpinnerdata placed at position 0.
						if(motherUName=="-Please Select-")
						{
							Toast.makeText(BATCH_CREATIONActivity.this, "Please select Mother Unit name", Toast.LENGTH_SHORT).show();
							spMOTHERUNITS.requestFocus();
							return "no";
						}
						else
						{
							isvalid="yes";
						}
				 }
				
				if(etSupplierName.getText().toString().trim().length()<=0)
				 {
					 Toast.makeText(BATCH_CREATIONActivity.this, "Please enter Supplier Name.", Toast.LENGTH_SHORT).show();
					 etSupplierName.requestFocus();	
					 isvalid="no";
				 }
				 else
				 {
					 if(etQuantityReceived.getText().toString().trim().length()<=0)
					 {
						 Toast.makeText(BATCH_CREATIONActivity.this, "Please enter Quantity Received.", Toast.LENGTH_SHORT).show();
						 etQuantityReceived.requestFocus();	 
						 isvalid="no";
					 }
					else if(Integer.parseInt(etQuantityReceived.getText().toString().trim())<500)
					{
						Toast.makeText(BATCH_CREATIONActivity.this, "Please enter valid quantity (in between 500-6000)",Toast.LENGTH_SHORT).show();
						etQuantityReceived.requestFocus();
						isvalid="no";
					}
					else if(Integer.parseInt(etQuantityReceived.getText().toString().trim())>6000)
					{
						Toast.makeText(BATCH_CREATIONActivity.this, "Please enter valid quantity (in between 500-6000)",Toast.LENGTH_SHORT).show();
						etQuantityReceived.requestFocus();
						isvalid="no";
					}
					else  if(etRECEIVING_DATE.getText().toString().trim().length()<=0)
					{
						Toast.makeText(BATCH_CREATIONActivity.this, "Please select Date of Receiving.", Toast.LENGTH_SHORT).show();
						etRECEIVING_DATE.requestFocus();
						ib.requestFocus();
						isvalid="no";
					}
				 }
			 
		 }
		 
		return  isvalid;
	 }

	/**
	 * Inserts a new row with IsUploaded "n", so sendPending will pick it up. Batch_ID is not set
	 * here; updateUploadingStatus fills it in with the server row ID after a successful upload. If
	 * insertOrThrow throws, only the "Record not saved" toast appears.
	 */
	public void saveData()
	{
		DataBaseHelper placeData=new DataBaseHelper(this);
		SQLiteDatabase db=placeData.getWritableDatabase();
		ContentValues values=new ContentValues();
		values.put("Batchnumber", etBatchNumber.getText().toString().trim());
		values.put("MotherUnitName",_varMOTHERUNITID);
		values.put("MaterialName",_varMaterialID);
		values.put("SupplierName", etSupplierName.getText().toString().trim());
		values.put("QuantityReceived", etQuantityReceived.getText().toString().trim());
		values.put("ReceivingDate", _varRecevingDate);
		values.put("CreatedBy", CommonPref.getUserDetails(getApplicationContext()).get_UserID());
		values.put("CreatedDate", Utiilties.getDateString());
		values.put("PGID", CommonPref.getUserDetails(getApplicationContext()).get_PGCode());
		values.put("IsUploaded", "n");
		try 
	     {
					db.insertOrThrow("Batch_Creation", null, values);
					db.close();
					AlertDialog.Builder ab=new AlertDialog.Builder(BATCH_CREATIONActivity.this);
					ab.setTitle("Batch Creation");
					ab.setMessage("Record saved successfully. To review the records click on edit button");
					ab.setPositiveButton("OK", new DialogInterface.OnClickListener() 
					{
	           			// Pressing OK clears the form for the next entry; the picker's
	           			// _varRecevingDate field keeps its last value.
	           			public void onClick(DialogInterface dialog, int whichButton) 
	           			{	
			           			etBatchNumber.setText("");
			           			spMOTHERUNITS.setSelection(0);
			           			etSupplierName.setText("");
			           			etQuantityReceived.setText("");
			           			etRECEIVING_DATE.setText("");
	           			}	
					});
					
					AlertDialog alert=ab.create();
					alert.getWindow().getAttributes().windowAnimations =R.style.alert_animation;
					alert.show();
	     }
	     catch(Exception ex)
	     {
	        ex.printStackTrace();
	        Toast.makeText(BATCH_CREATIONActivity.this, "Record not saved", Toast.LENGTH_SHORT).show();
	     }
	}
	/**
	 * Updates the row by local ID without touching Batchnumber. IsUploaded is reset to "n" so the
	 * edited row is sent again by the next upload.
	 */
	public void updateData(String id)
	{
		DataBaseHelper placeData=new DataBaseHelper(this);
		SQLiteDatabase db=placeData.getWritableDatabase();
		ContentValues values=new ContentValues();
		values.put("MotherUnitName",_varMOTHERUNITID);
		values.put("MaterialName",_varMaterialID);
		values.put("SupplierName", etSupplierName.getText().toString().trim());
		values.put("QuantityReceived", etQuantityReceived.getText().toString().trim());
		values.put("ReceivingDate", _varRecevingDate);
		values.put("UpdatedBy", CommonPref.getUserDetails(getApplicationContext()).get_UserID());
		values.put("UpdatedDate", Utiilties.getDateString());
		values.put("IsUploaded", "n");
		String whereArgs[] ={id};
		long updatedRows;
		try 
	     {
			updatedRows=db.update("Batch_Creation", values, "ID=?",  whereArgs);
			db.close();
			AlertDialog.Builder ab=new AlertDialog.Builder(BATCH_CREATIONActivity.this);
			ab.setTitle("Batch Creation");
			ab.setMessage("Record updated. Want to update more records?");
			ab.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
			{
       			// "Yes" returns to the batch list and finishes this screen.
       			public void onClick(DialogInterface dialog, int whichButton) 
       			{	
       					Intent ed=new Intent(getBaseContext(), BATCH_CREATION_LIST.class);
	           			startActivity(ed);
	           			finish();
       			}	
			});
			ab.setNegativeButton("No", new DialogInterface.OnClickListener() 
			{
       			public void onClick(DialogInterface dialog, int whichButton) 
       			{	
       					etBatchNumber.setText("");
		           		spMOTHERUNITS.setSelection(0);
		           		etSupplierName.setText("");
		           		etQuantityReceived.setText("");
		           		etRECEIVING_DATE.setText("");
		           		// from here on the form is a new entry, with a new batch number
		           		getIntent().removeExtra("EDIT");
		           		btnGetBNum.setEnabled(true);
       					dialog.dismiss();
       			}	
			});
			
			AlertDialog alert=ab.create();
			alert.getWindow().getAttributes().windowAnimations =R.style.alert_animation;
			alert.show();
	     }
	     catch(Exception ex)
	     {
	        ex.printStackTrace();
	        Toast.makeText(BATCH_CREATIONActivity.this, "Record not updated", Toast.LENGTH_SHORT).show();
	     }
	}
	/**
	 * Fills the form from the row with the given local ID. The MotherUnitName column is parsed as
	 * an int, so a non-numeric stored value throws NumberFormatException. The date field shows the
	 * result of Utiilties.splitDateSTR, while the raw stored string is kept in _varRecevingDate,
	 * so an unchanged date is written back as stored.
	 */
	public void showDataForUpdating(String id)
	{
		DataBaseHelper placeData=new DataBaseHelper(this);
		SQLiteDatabase db=placeData.getReadableDatabase();
		
		Cursor cur=db.rawQuery("SELECT * FROM Batch_Creation where ID=?",new String[]{id});
		cur.getCount();
		
		if(cur.getCount()>0)
		{
			while(cur.moveToNext())
            {
				etBatchNumber.setText(cur.getString(cur.getColumnIndex("Batchnumber")));
				spMOTHERUNITS.setSelection(getIndexPosition(Integer.parseInt(cur.getString(cur.getColumnIndex("MotherUnitName")))));
				_varMOTHERUNITID=cur.getString(cur.getColumnIndex("MotherUnitName"));
				etSupplierName.setText(cur.getString(cur.getColumnIndex("SupplierName")));
				etQuantityReceived.setText(cur.getString(cur.getColumnIndex("QuantityReceived")));
				etRECEIVING_DATE.setText(Utiilties.splitDateSTR(cur.getString(cur.getColumnIndex("ReceivingDate")), " "));
				_varRecevingDate=cur.getString(cur.getColumnIndex("ReceivingDate"));
				
            }
			
		}
		db.close();
	    cur.close();
	}
	
	/**
	 * Maps a unit ID to its 1-based spinner position by parsing each unit's ID as an int. With IDs
	 * [4,7], 7 gives 2. If no ID matches, the argument is returned unchanged, and the caller then
	 * uses it as a position.
	 */
	public int getIndexPosition(int thisid)
	{
		
		String[]spdata=new String[motherunitsList.size()+1];
		spdata[0] = "-Please Select-";	
		int i=1;
		
		for (motherunits cert : motherunitsList)
		{
			
			int cid=Integer.parseInt(cert.getMOTHERUNITS_ID());	
			if(cid==thisid)
			{
				thisid=i;
				break;
			}
			
			i++;
		}
		return thisid;
	}
	
	
	/**
	 * When offline, shows a dialog that can open the wireless settings. When online, fetches the
	 * last batch number from the server in the background.
	 */
	protected void checkOnline()
	{
		if (Utiilties.isOnline(BATCH_CREATIONActivity.this) == false)
		{
			AlertDialog.Builder ab=new AlertDialog.Builder(BATCH_CREATIONActivity.this);
			ab.setIcon(R.drawable.wifi);
			ab.setTitle("NO INTERNET");
			ab.setMessage("Batch number not found in your local DB.\r\n To get Batch number from remote data base\r\n net connection is required.\r\n" +
					"Please Turn ON Network Connection.");
			ab.setPositiveButton("Turn On Network Connection", new DialogInterface.OnClickListener() {
	           			public void onClick(DialogInterface dialog, int whichButton) 
	           			{	
	           				Intent I = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
	           			 	startActivity(I);	
	           			}	
			});
			ab.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	           			public void onClick(DialogInterface dialog, int whichButton) 
	           			{	
	           			 dialog.dismiss();	
	           			}	
			});
			
			AlertDialog alert=ab.create();
			alert.getWindow().getAttributes().windowAnimations =R.style.alert_animation;
			alert.show();
		}
		else
		{
			GetLastBatchCode obj=new GetLastBatchCode();
			obj.execute();
		}

	}
    /**
     * Handles only the offline case; when a connection exists it does nothing.
     */
    protected void checkOnlineForUpload()
	{
		if (Utiilties.isOnline(BATCH_CREATIONActivity.this) == false)
		{
			AlertDialog.Builder ab=new AlertDialog.Builder(BATCH_CREATIONActivity.this);
			ab.setIcon(R.drawable.wifi);
			ab.setTitle("NO INTERNET");
			ab.setMessage("Internet connection required to upload data to remote server.");
			ab.setPositiveButton("Turn On Network Connection", new DialogInterface.OnClickListener() 
			{
	           			public void onClick(DialogInterface dialog, int whichButton) 
	           			{	
	           				Intent I = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
	           			 	startActivity(I);	
	           			}	
			});
			ab.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
			{
	           			public void onClick(DialogInterface dialog, int whichButton) 
	           			{	
	           			 dialog.dismiss();	
	           			}	
			});
			
			AlertDialog alert=ab.create();
			alert.getWindow().getAttributes().windowAnimations =R.style.alert_animation;
			alert.show();
		}
	}
    /**
     * Asks for confirmation before uploading. The button roles are the reverse of their labels:
     * the negative button reads "Yes" and starts sendPending, and the positive button reads "No"
     * and only dismisses.
     */
    public void UploadBatchCreationToServer(final View view) 
    {
	 	if(Utiilties.isOnline(BATCH_CREATIONActivity.this) == true)
		{
			AlertDialog.Builder ab=new AlertDialog.Builder(BATCH_CREATIONActivity.this);
			ab.setIcon(R.drawable.uploadimgn);
			ab.setTitle("Upload");
			ab.setMessage("Are you sure, want to upload to server ?");
			ab.setPositiveButton("No", new DialogInterface.OnClickListener() 
			{
       			public void onClick(DialogInterface dialog, int whichButton) 
       			{	
       			 	dialog.dismiss();
       			}	
			});
			ab.setNegativeButton("Yes", new DialogInterface.OnClickListener() 
			{
       			public void onClick(DialogInterface dialog, int whichButton) 
       			{	
       				dialog.dismiss();	
       				sendPending(view);
       			}	
			});
			
			AlertDialog alert=ab.create();
			alert.getWindow().getAttributes().windowAnimations =R.style.alert_animation;
			alert.show();
		}
		else
		{
			checkOnlineForUpload();
		}
	}	
	
    /**
     * Reads pending rows through SQLiteHelper and starts one UploadBatchCreationTask per row. The
     * thirteen-element param array follows the fixed order that
     * WebServiceHelper.UploadBatchCreation reads. Index 10 carries the local ID, which the task
     * uses afterwards to mark the row.
     */
    public void sendPending(View view)
	{
		SQLiteHelper placeData=new SQLiteHelper(this);
		SQLiteDatabase db=placeData.getReadableDatabase();
		Cursor cursor=db.rawQuery("SELECT ID,Batch_ID,Batchnumber, MotherUnitName, MaterialName, SupplierName, QuantityReceived, ReceivingDate, CreatedBy, CreatedDate,UpdatedDate,UpdatedBy,RowID_At_RemoteServer, PGID FROM Batch_Creation WHERE IsUploaded='n'",null);
		if(cursor.getCount()>0)
		{
			while(cursor.moveToNext())
			{
				String[] param = new String[13];
				param[0]=cursor.getString(cursor.getColumnIndex("Batchnumber"));
				param[1]=cursor.getString(cursor.getColumnIndex("MotherUnitName"));
				param[2]=cursor.getString(cursor.getColumnIndex("MaterialName"));
				param[3]=cursor.getString(cursor.getColumnIndex("SupplierName"));
				param[4]=cursor.getString(cursor.getColumnIndex("QuantityReceived"));
				// Null dates become "". Only the first marker found is replaced, so "10:15:00
				// a.m." becomes "10:15:00 AM".
				String rdate=cursor.getString(cursor.getColumnIndex("ReceivingDate"))==null?"":cursor.getString(cursor.getColumnIndex("ReceivingDate"));
				if(rdate.contains("a.m."))
				{ 
				  rdate=	rdate.replace("a.m.","AM");
				}
				else if(rdate.contains("p.m."))
				{
					rdate=rdate.replace("p.m.","PM");
				}
				param[5]= rdate;  
				param[6]=cursor.getString(cursor.getColumnIndex("CreatedBy"));
				String cdate=cursor.getString(cursor.getColumnIndex("CreatedDate"))==null?"":cursor.getString(cursor.getColumnIndex("CreatedDate"));
				if(cdate.contains("a.m."))
				{ 
				  cdate=	cdate.replace("a.m.","AM");
				}
				else if(cdate.contains("p.m."))
				{
					cdate=	cdate.replace("p.m.","PM");
				}
				param[7]= cdate;
				
				String udate=cursor.getString(cursor.getColumnIndex("UpdatedDate"))==null?"":cursor.getString(cursor.getColumnIndex("UpdatedDate"));
				if(udate.contains("a.m."))
				{ 
				  udate=	udate.replace("a.m.","AM");
				}
				else if(udate.contains("p.m."))
				{
					udate=	udate.replace("p.m.","PM");
				}
				param[8]= udate;
				param[9]=cursor.getString(cursor.getColumnIndex("PGID"));
				param[10]=cursor.getString(cursor.getColumnIndex("ID"));
				param[11]=cursor.getString(cursor.getColumnIndex("UpdatedBy"));
				param[12]=cursor.getString(cursor.getColumnIndex("RowID_At_RemoteServer"));
				UploadBatchCreationTask task=new UploadBatchCreationTask();
				task.execute(param);
				}
		}
		else
		{
			Toast.makeText(this, "You have no upload pending !", Toast.LENGTH_SHORT).show();
		}
		cursor.close();
		db.close();
	}
    
    /**
     * bcid is set in doInBackground and read in onPostExecute to know which local row to mark. A
     * result that parses to a long greater than 0 is the server row ID. Non-numeric text is
     * treated as an error message, and null means the service gave no answer.
     */
    private class UploadBatchCreationTask extends AsyncTask<String, Void, String> 
	 {
		     private final ProgressDialog dialog = new ProgressDialog(BATCH_CREATIONActivity.this);
		     String bcid="-1";
		      @Override
		      protected void onPreExecute() 
		      {
		    	dialog.setCanceledOnTouchOutside(false);
				dialog.setMessage("Uploading...");
				dialog.show();
		      }
		      @Override
		      protected String doInBackground(String... param) 
		      {
		    	 bcid=param[10];
		    	 return WebServiceHelper.UploadBatchCreation(getApplicationContext(),param);
		      }

		      @Override
		      protected void onPostExecute(final String result) 
		      {
		    	if(dialog.isShowing()){dialog.dismiss(); }
		    		
		        if (result != null) 
		        {
		        	try
		        	{
		        		long rowid=Long.parseLong(result);
		        		if(rowid>0)
			        	{
		        			SQLiteHelper placeData=new SQLiteHelper(BATCH_CREATIONActivity.this);
				    		Toast.makeText(getApplicationContext(), "Uploaded successfully", Toast.LENGTH_SHORT).show();
				    		updateUploadingStatus(bcid, rowid);
				    		// The shared progressDialog is shown here and dismissed by
				    		// SyncBatchCreationRecords, whose local write only happens while it is
				    		// still showing.
				    		progressDialog.show();
				    		new SyncBatchCreationRecords("Batch Creation").execute();
			        	}
			        	else
			        	{
			        		Toast.makeText(getApplicationContext(), "Uploading failed !", Toast.LENGTH_SHORT).show();
			        	}
		        	}//end of try
		        	catch(NumberFormatException e)
		        	{
		        		// Error text that contains UnknownHostException gets its own
		        		// host-resolution message.
		        		if(result.contains("java.net.UnknownHostException"))
			        	{
			        		Toast.makeText(getApplicationContext(), "Unable to resolve host mobapp.....!", Toast.LENGTH_SHORT).show();
			        	}
			        	else
			        	{
			        		Toast.makeText(getApplicationContext(), "Uploading failed !", Toast.LENGTH_SHORT).show();
			        	}
		        	}
		        }//end of if
		        else
				{
					AlertDialog.Builder ab=new AlertDialog.Builder(BATCH_CREATIONActivity.this);
					ab.setTitle("SERVER UNREACHABLE");
					ab.setMessage("Server is busy or down. Please try later.");
					ab.setPositiveButton("OK", new DialogInterface.OnClickListener() 
					{
		       			public void onClick(DialogInterface dialog, int whichButton) 
		       			{	
		       				dialog.dismiss();	
		       			}	
					});
					ab.show();
				}
		      }
		    }
    /**
     * Marks the row as uploaded and stores the server row ID in both RowID_AT_RemoteServer and
     * Batch_ID. The later Batch_ID ordering in OnCLick_getBatchNum therefore follows server IDs
     * for uploaded rows. A failing update only shows a toast.
     */
    public void updateUploadingStatus(String id,long rowid)
	{
		DataBaseHelper placeData=new DataBaseHelper(this);
		SQLiteDatabase db=placeData.getWritableDatabase();
		ContentValues values=new ContentValues();
		values.put("IsUploaded", "y");
		values.put("RowID_AT_RemoteServer", rowid);
		values.put("Batch_ID", rowid);
		String whereArgs[] ={String.valueOf(id)};
		long updatedRows;
		try 
	     {
			updatedRows=db.update("Batch_Creation", values, "ID=?",  whereArgs);
			db.close();
	     }
	     catch(Exception ex)
	     {
	        ex.printStackTrace();
	        Toast.makeText(BATCH_CREATIONActivity.this, "Record not updated", Toast.LENGTH_SHORT).show();
	     }
	}
    /**
     * Downloads all batch records for the user's PG and passes them to
     * SQLiteHelper.updateBATCHCreation. The constructor argument is stored in table_name.
     */
    public class SyncBatchCreationRecords extends AsyncTask<Void, String, ArrayList<BATCHCREATION>>
	{
		private final AlertDialog alertDialog = new AlertDialog.Builder(BATCH_CREATIONActivity.this).create();
		String table_name;
		public SyncBatchCreationRecords(String tableFrom) 
		{
			table_name=tableFrom;
        }
		
		@Override
	    protected void onPreExecute() 
		{
			// Only changes the message; the caller is responsible for showing progressDialog
			// before execute.
			progressDialog.setMessage("Please wait updating data.");
	    }
		@Override
	    protected ArrayList<BATCHCREATION> doInBackground(Void... params)
		{		
			 return WebServiceHelper.loadALLBATCHCreation(CommonPref.getUserDetails(getApplicationContext()).get_PGCode());
		}
		@Override
		protected void onProgressUpdate(String... progress) {
			
		}
		@Override
		protected void onPostExecute(ArrayList<BATCHCREATION> result) 
		{
			// The local write happens only if the result is non-null and progressDialog is still
			// showing. A null result leaves the dialog open.
			if (result != null) 
			{
				SQLiteHelper placeData=new SQLiteHelper(BATCH_CREATIONActivity.this);
				if(progressDialog.isShowing()) 
				{
					   progressDialog.dismiss();
					   placeData.updateBATCHCreation(result); 
					  Toast.makeText(getApplicationContext(), "Updation completed.",Toast.LENGTH_SHORT).show();
				}
		    }
			
		}
	}
    /**
     * Fetches the last batch number for the PG from the server and computes the next one. The
     * result is used only if this task's own dialog is still showing when it finishes.
     */
    public class GetLastBatchCode extends AsyncTask<Void, Void, String>
	{
		private final ProgressDialog dialog = new ProgressDialog(BATCH_CREATIONActivity.this);
		private final AlertDialog alertDialog = new AlertDialog.Builder(BATCH_CREATIONActivity.this).create();
		  @Override
	      protected void onPreExecute() 
		  {
	    	dialog.setCanceledOnTouchOutside(false);
			dialog.setMessage("Retrieving batch number.\nPlease wait...");
			dialog.show();
	      }
	    @Override
	    protected String doInBackground(Void... params) 
	    {
	    	 return WebServiceHelper.getLastBatchNum(CommonPref.getUserDetails(getApplicationContext()).get_PGCode());
	    }
	    @Override
	    protected void onPostExecute(String result) 
	    {
	    	String newbatchNum="na";
	    	if(dialog.isShowing())
	    	{
	    		dialog.dismiss();
	    		// A reply of "0" yields "BATCH-1". Any other reply has its second hyphen part
	    		// incremented, so "BATCH-9" becomes "BATCH-10".
	    		if (result != null && !result.equalsIgnoreCase("0")) 
	            {
					String [] sp=result.split("-");
					if(sp.length>1)
					{
						int nm=Integer.parseInt(sp[1])+1;
						newbatchNum=sp[0]+"-"+nm;
					}
					// The new number is accepted only if it is longer than six characters.
					// "BATCH-10" (8 chars) is set, while "na" (no hyphen in the reply) leaves the
					// field unchanged.
					if(newbatchNum.length()>6)
					{
						etBatchNumber.setText(newbatchNum);
					}
	            }
	    		else if(result != null && result.equalsIgnoreCase("0"))
	    		{
	    			etBatchNumber.setText("BATCH-1");
	    		}
	    		else
	    		{
	    			// A null reply clears the field and asks the user to check the connection.
	    			etBatchNumber.setText("");
	    			Toast.makeText(getBaseContext(), "Failed to get batch number.\r\nPlease check your internet connection\r\nor try later." , Toast.LENGTH_SHORT).show();
	    		}
	    	}
	    }
	}
}
