/*
 * Records, edits and uploads household batch entries for the logged-in producer group, using a
 * local SQLite table named House_Hold_Batch. onCreate fills the SHG and batch spinners from the
 * local database; picking an SHG reloads the member spinner, and picking a batch stores its
 * creation date, which then bounds the receiving-date picker and the date check. Save runs
 * validateRecordBeforeSaving, then either inserts a new row or, when the intent carries "EDIT" and
 * "ID", updates the row that showDataForUpdating loaded into the form. Upload sends each row still
 * marked IsUploaded='n' through its own AsyncTask, and a positive server row id marks that row
 * uploaded. The current selections live in the _var fields, which all of these methods read and
 * write.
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
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import app.in.nic.bih.epoultryfarm.entity.BATCHNUMBER;
import app.in.nic.bih.epoultryfarm.entity.MEMBERS;
import app.in.nic.bih.epoultryfarm.entity.SHG;
import app.in.nic.bih.epoultryfarm.util.CommonPref;
import app.in.nic.bih.epoultryfarm.util.GlobalVariables;
import app.in.nic.bih.epoultryfarm.util.Utiilties;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Single-screen form whose spinner listeners, date dialog and save/upload handlers all share state
 * through the instance fields below.
 */
public class HOUSEHOLD_BATCHActivity extends Activity  implements View.OnClickListener {	
	Spinner spSHG,spMembers,spBatchNumber;
    ArrayAdapter <String> SHGadapter, MEMBERSadapter, BATCHNUMBERadapter ;
	/**
	 * tvReceivingDate is an EditText despite its prefix; it is looked up in onCreate rather than
	 * in initialiseControl.
	 */
	private EditText etMaterialName,etQuantityReceived,etMemConReceipt,tvReceivingDate;
	ImageView btnSave;
	 private ImageView ib;
	/**
	 * year, month and day hold today's date, read once in onCreate, and are the picker's starting
	 * date; month is 0-based as Calendar returns it.
	 */
	private int year;
	private int month;
	private int day;
	TextView tvMsg;
	private Calendar cal;
	DataBaseHelper localDBHelper;

	//======================================= Materials ===================================================
	String _varMaterialID=CommonPref.getMateridID();
    ArrayList<SHG> SHGList= new ArrayList<SHG>();
	/**
	 * _varSHGID starts as "0", meaning nothing is selected; _varReceivingDate holds the date
	 * string that is saved; _varID is the ID of the row being edited.
	 */
	String _varSHGName="",_varSHGID="0",_varPGID,_varReceivingDate,_varID;
	
	//======================================= MEMBERS For Spinner =======================================
	ArrayList<MEMBERS>MEMBERSList= new ArrayList<MEMBERS>();
	/**
	 * _varMEMBERSID must stay numeric, because loadMembersSpinnerData parses it with
	 * Integer.parseInt on every member.
	 */
	String _varMEMBERSName="",_varMEMBERSID="0";
	
	//======================================= BATCHNUMBER For Spinner =======================================
	ArrayList<BATCHNUMBER>BATCHNUMBERList= new ArrayList<BATCHNUMBER>();
	/**
	 * _varBATCHCREATIONDATE stays null until a batch is picked, and both the date dialog and
	 * isvalidDate refuse to proceed while it is null.
	 */
	String _varBATCHNUMBERName="",_varBATCHNUMBERID="0",_varBATCHCREATIONDATE;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_household__batch);
		
		localDBHelper = new DataBaseHelper(this);
		// Views must be bound before anything below touches a spinner or text field.
		initialiseControl();
		// The producer-group code has to be set before loadSHGSpinnerData, which uses it to filter
		// the SHG list.
		_varPGID=CommonPref.getUserDetails(getApplicationContext()).get_PGCode();
		ib =(ImageView) findViewById(R.id.imageView1);
        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);
		tvReceivingDate=(EditText)findViewById(R.id.txtRECEIVING_DATE);
		ib.setOnClickListener(this);
		// Both lists are loaded before showDataForUpdating runs, because its position lookups scan
		// SHGList and BATCHNUMBERList.
		loadSHGSpinnerData();
        loadBatchSpinnerData();
		btnSave.setBackground(getResources().getDrawable(R.drawable.saveimgs));
		tvMsg.setText("House Hold Batch-New Entery");
		
		// Edit mode switches the header and button image and prefills the form from the stored row
		// whose ID came in the intent.
		if(getIntent().hasExtra("EDIT"))
          {
			btnSave.setBackground(getResources().getDrawable(R.drawable.update));
			tvMsg.setText("House Hold Batch-Updation");
			_varID=getIntent().getStringExtra("ID"); 
			showDataForUpdating(_varID);
          }
				
		spBatchNumber.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the "-Please Select-" placeholder, so list index = position - 1;
				// for example, position 3 maps to BATCHNUMBERList.get(2).
				if(position > 0){
						BATCHNUMBER mu = BATCHNUMBERList.get(position - 1);
	                    _varBATCHNUMBERID = mu.getBATCHNUMBER_ID();
	                    _varBATCHNUMBERName = mu.getBATCHNUMBER_NAME();
	                    _varBATCHCREATIONDATE = mu.getBATCH_CREATION_DATE();
	                    // Only warns when the batch has no Batch_Monitoring_Unit row for this
	                    // producer group; the selection is kept, and validateRecordBeforeSaving
	                    // repeats the check as a hard stop.
	                    int rec=isExistBatchID(_varBATCHNUMBERID,CommonPref.getUserDetails(getApplicationContext()).get_PGCode());
	    					if(rec <=0)
	    					{ 															
	    						Toast.makeText(getBaseContext(),"No records available for Batch Monitoring for Selected Batch Number",Toast.LENGTH_SHORT).show();
	    					 }
					  }	
					}
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
        spSHG.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// A real SHG reloads that SHG's members from the local database and rebuilds the
				// member spinner; the placeholder resets the member spinner to its placeholder.
				if(position != 0){
						SHG mu  = SHGList.get(position - 1);
	                    _varSHGID = mu.getSHGID();
	                    _varSHGName = mu.getSHGName();
						MEMBERSList=localDBHelper.getMEMBERS(_varSHGID);
						loadMembersSpinnerData();
				}
				else
				if(position == 0)
				{
					spMembers.setSelection(0);	
				}	
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
        
        spMembers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// Only a real member updates the ID and name; choosing the placeholder leaves
					// the previous values in the fields.
					if(position != 0){
							MEMBERS mu  = MEMBERSList.get(position - 1);
		                    _varMEMBERSID = mu.getMEMBER_ID();
		                    _varMEMBERSName = mu.getMEMBER_Name();
					}
			}
			
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});	
	}
	/**
	 * Binds the spinners, text fields, header and save image; onCreate calls it before any other
	 * setup.
	 */
	public void initialiseControl()
	{
		spSHG=(Spinner)findViewById(R.id.spinnerNameofSHG);
        spMembers=(Spinner)findViewById(R.id.spinnerNameofMember);
        spBatchNumber=(Spinner)findViewById(R.id.spinnerBatchNumber);
        
		etMaterialName=(EditText)findViewById(R.id.txtMaterialName);
		etQuantityReceived=(EditText)findViewById(R.id.txtQuantityReceived);
		etMemConReceipt=(EditText)findViewById(R.id.txtMembershipContributionReceipt);
		tvMsg=(TextView)findViewById(R.id.txtheader);
		btnSave=(ImageView)findViewById(R.id.imgsave);
	}

	/**
	 * Returns "yes" only when the chosen date is strictly after the batch creation date, with both
	 * strings parsed as "MMMM dd, yyyy" in UTC. For example, the same day gives equal millisecond
	 * values and so "no", while the next day is 86,400,000 ms later and gives "yes". A null
	 * creation date shows a toast and returns "no", and a parse failure is caught and also returns
	 * "no".
	 */
	public String isvalidDate(String SelectedDate)
	{
		String _strIsvalid="no";
		try 
        {
            
            if(_varBATCHCREATIONDATE !=null)
            {
	            SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date d1 = sdf.parse(SelectedDate);
                long s=d1.getTime();
              
                Date d2 = sdf.parse(_varBATCHCREATIONDATE);
                long b=d2.getTime();
                
                if(s>b)
                {
                	Log.e("Is valid", "Yes");
                	_strIsvalid="yes";
                }
                else
                {
                	Log.e("Is valid", "No");
                	_strIsvalid="no";
                }
            }
            else
            {
            	 Toast.makeText(this, "Please select batch number", Toast.LENGTH_SHORT).show();
            	 spBatchNumber.requestFocus();
            }
        }
        catch (Exception e) {
            
            e.printStackTrace();
        }
		return _strIsvalid;
	}
	
	//=================================== S.H.G. For Spinner =================================================
	public void loadSHGSpinnerData()
	{
		SHGList= localDBHelper.getSHG(_varPGID);
		String[] divNameArray = new String[SHGList.size() + 1];
		divNameArray[0] = "-Please Select-";
		int i =1;
		for(SHG mu : SHGList)
		{
			divNameArray[i] = mu.getSHGName();
			if(_varSHGID.equalsIgnoreCase(mu.getSHGID()))
				_varSHGID=""+i;
			++i;
		}

		SHGadapter = new ArrayAdapter <String> (this,R.layout.dropdownlist, divNameArray);
		SHGadapter.setDropDownViewResource(R.layout.dropdownlist);
		spSHG.setAdapter(SHGadapter);
	} 
	//=================================== MEMBERS For Spinner =================================================
	public void loadMembersSpinnerData()
	{
		int setID = 0;
		
		// True only for an empty list; the placeholder-only spinner is still built so the form
		// stays usable.
		if(MEMBERSList.size()+1<=1)
		{
			Toast.makeText(getBaseContext(),"No Member found for SHG name '"+_varSHGName,Toast.LENGTH_SHORT).show();
		}
		
		String[] MEMBERSNameArray = new String[MEMBERSList.size() + 1];
		MEMBERSNameArray[0] = "-Please Select-";
		int i =1;
		int vid=0,cid=0;
		for(MEMBERS cert : MEMBERSList)
		{
			// Line breaks are stripped from names so each spinner row shows on one line.
			MEMBERSNameArray[i] = cert.getMEMBER_Name().replace("\r\n","");
			Log.e(MEMBERSNameArray[i],"i="+i+" Code="+cert.getMEMBER_ID());
			cid = Integer.parseInt(cert.getMEMBER_ID());
			vid = Integer.parseInt(_varMEMBERSID);
			if(cid==vid)
				setID=i;
			++i;
		}

		MEMBERSadapter = new ArrayAdapter <String> (this,R.layout.dropdownlist, MEMBERSNameArray);
		MEMBERSadapter.setDropDownViewResource(R.layout.dropdownlist);
		if(spMembers!=null)
			spMembers.setAdapter(MEMBERSadapter);
		
		spMembers.setSelection(setID);
	}
	//=================================== BATCHNUMBER For Spinner =================================================
	public void loadBatchSpinnerData()
	{
		BATCHNUMBERList= localDBHelper.getUpdatedBATCHNUMBER();
		String[] divNameArray = new String[BATCHNUMBERList.size() + 1];
		divNameArray[0] = "-Please Select-";
		int i =1;
		for(BATCHNUMBER mu : BATCHNUMBERList)
		{
			divNameArray[i] = mu.getBATCHNUMBER_NAME();
			if(_varBATCHNUMBERID.equalsIgnoreCase(mu.getBATCHNUMBER_ID()))
				_varBATCHNUMBERID=""+i;
			++i;
		}

		BATCHNUMBERadapter = new ArrayAdapter <String> (this,R.layout.dropdownlist, divNameArray);
		BATCHNUMBERadapter.setDropDownViewResource(R.layout.dropdownlist);
		spBatchNumber.setAdapter(BATCHNUMBERadapter);
	}
	
	/**
	 * Counts Batch_Monitoring_Unit rows for the batch and producer group through a parameterised
	 * query and returns that count, where 0 means none. It opens its own helper and closes the
	 * database and cursor before returning.
	 */
	public int isExistBatchID(String batchID, String pgid) 
	{
		DataBaseHelper placeData=new DataBaseHelper(this);
        SQLiteDatabase db=placeData.getReadableDatabase();
        Cursor cur=db.rawQuery("SELECT * FROM "+"Batch_Monitoring_Unit"+" Where BatchNumber=? AND PGID=?",new String[]{String.valueOf(batchID), String.valueOf(pgid)}); 
        int n = cur.getCount();
        db.close();
        cur.close();
        placeData.getReadableDatabase().close();
        return n;
	}
	/**
	 * Wired only to the calendar image. removeDialog(0) drops the cached dialog, so onCreateDialog
	 * runs again and picks up the currently selected batch's date limits.
	 */
	@Override
	public void onClick(View v) 
	{
		removeDialog(0);
		showDialog(0); //Date Picker		
	}
	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id) {
        DatePickerDialog  dialog  = new DatePickerDialog (this, datePickerListener, year, month, day);
        java.util.Date _varTodayDate = new java.util.Date();
        
        if(_varBATCHCREATIONDATE !=null)
        {
        	SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy");
        	try {
				java.util.Date _batchCreatedDate = sdf.parse(_varBATCHCREATIONDATE);
				dialog.getDatePicker().setMinDate(_batchCreatedDate.getTime());
	        	dialog.getDatePicker().setMaxDate(_varTodayDate.getTime());
				return dialog;
				
			} catch (ParseException e) {
				e.printStackTrace();
			}
                
        }
        else
        {
        	
			 Toast.makeText(this, "Please select batch number", Toast.LENGTH_SHORT).show();
			 spBatchNumber.requestFocus();
        } 
        return null;
    }
  
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
      
        // when a date is set in the dialog, below method will be called.
        public void onDateSet(DatePicker view, int selectedYear,
                int selectedMonth, int selectedDay) {
        	
        	// DatePicker months are 0-based, so 1 is added; for example, selectedMonth 0 with day
        	// 5 and year 2000 gives "1/5/2000", which the deprecated Date(String) constructor
        	// parses as month/day/year.
        	String date = (selectedMonth + 1) + "/" + selectedDay + "/"
                    + selectedYear;
            
            java.util.Date date2 = new java.util.Date (date);
            _varReceivingDate = Utiilties.getFormatedDateString(date2)  ;
            Log.e("FormatedDate",""+_varReceivingDate);
            // The text shown here is what validateRecordBeforeSaving later passes to isvalidDate.
            tvReceivingDate.setText(_varReceivingDate);
                    
        }
    };
    /**
     * FLAG_ACTIVITY_CLEAR_TOP returns to an existing home instance and removes the activities
     * above it in the task.
     */
    public void onClick_Home(View v)
    {
    	Intent ed=new Intent(getBaseContext(),UserHomeActivity.class);	
		ed.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
  		startActivity(ed);
    }
	/**
	 * Saves only after validation passes. The update branch needs both the "EDIT" and "ID" extras;
	 * once updateData's "No" button removes "EDIT", later saves insert new rows instead.
	 */
	public void onClick_Save(View v)
	{
		if(validateRecordBeforeSaving().equalsIgnoreCase("yes"))
		{
		 if(getIntent().hasExtra("EDIT") && getIntent().hasExtra("ID"))
            {
		    updateData(getIntent().getStringExtra("ID"));
            }
	     else
	    	 saveData();
		}
	}

	public void onClick_Edit(View v)
	{
		Intent ed=new Intent(getBaseContext(),HOUSEHOLD_BATCH_LIST.class);
		startActivity(ed);
		
	}
	public void onClick_Upload(View v)
	{
		UploadHouseholdBatchToServer(v);
	}
	/**
	 * Checks run in a fixed order. Each spinner failure returns "no" at once, while the text
	 * fields form a single else-if chain, so only the first failing field gets a toast and focus.
	 * The batch check also requires at least one Batch_Monitoring_Unit row for the selected batch
	 * and producer group.
	 */
	private String validateRecordBeforeSaving()
	{
		String isvalid="no";
		if (spSHG != null && spSHG.getSelectedItem()!=null) 
		{
			if (((String) spSHG.getSelectedItem()) == "-Please Select-") 
			{
				Toast.makeText(this, "Please select Name of SHG",
						Toast.LENGTH_SHORT).show();
				spSHG.requestFocus();
				return "no";
			}
			else
			{
				isvalid = "yes";
			}
		}
		
		if (spMembers != null && spMembers.getSelectedItem()!=null) 
		{
			if (((String) spMembers.getSelectedItem()) == "-Please Select-") 
			{
				Toast.makeText(this, "Please select name of Member.",
						Toast.LENGTH_SHORT).show();
				spMembers.requestFocus();
				return "no";
			}
			else
			{
				isvalid = "yes";
			}
		}
		
		
		if (spBatchNumber != null && spBatchNumber.getSelectedItem()!=null) 
		{
			if (((String) spBatchNumber.getSelectedItem()) == "-Please Select-") 
			{
				Toast.makeText(this, "Please select batch number.",Toast.LENGTH_SHORT).show();
				spBatchNumber.requestFocus();
				return "no";
			}
			else
			{
				
				int rec=isExistBatchID(_varBATCHNUMBERID ,CommonPref.getUserDetails(getApplicationContext()).get_PGCode());
					if(rec <=0)
					{
						Toast.makeText(getBaseContext(),"No records available in Batch Monitoring for Selected Batch Number",Toast.LENGTH_SHORT).show();
						return "no";
					}
				isvalid = "yes";
			}
		}
		// Quantity and membership contribution must each be non-empty and parse to an integer
		// above zero; for example, "0" is rejected with the "more than zero" message.
		if (etQuantityReceived.getText().toString().trim().length() <= 0) 
		   {
			   Toast.makeText(this,
					"Please enter quantity received.",
					Toast.LENGTH_SHORT).show();
			   etQuantityReceived.requestFocus();
			   isvalid = "no";
		   }
		else
			if(Integer.parseInt(etQuantityReceived.getText().toString())<= 0)
		   	{ 
				Toast.makeText(this,"Received quantity should be more than zero.", Toast.LENGTH_SHORT).show();
				etQuantityReceived.requestFocus();
				isvalid = "no";
		   	}
		else	
		if (etMemConReceipt.getText().toString().trim().length() <= 0) 
		   {
			   Toast.makeText(this,
					"Please enter membership contribution received.",
					Toast.LENGTH_SHORT).show();
			   etMemConReceipt.requestFocus();
			   isvalid = "no";
		   }
		else
			if(Integer.parseInt(etMemConReceipt.getText().toString())<= 0)
		   	{ 
				Toast.makeText(this,"membership contribution should be more than zero.", Toast.LENGTH_SHORT).show();
				etMemConReceipt.requestFocus();
				isvalid = "no";
		   	}
		else if (tvReceivingDate.getText().toString().trim().length() <= 0)
		{
			 Toast.makeText(this, "Please select receiving date", Toast.LENGTH_SHORT).show();
			 tvReceivingDate.requestFocus();
			 isvalid = "no";
		}
		else if(isvalidDate(tvReceivingDate.getText().toString()).contains("no"))
		{
			Toast.makeText(this, "Date should be greater then Batch Creation date '"+_varBATCHCREATIONDATE+"'", Toast.LENGTH_LONG).show();
			isvalid = "no";
		}
							
		return isvalid;
	}
	
	/**
	 * Inserts a row built from the selected IDs, the trimmed text fields, the formatted receiving
	 * date, and the creating user and producer group from CommonPref.
	 */
	public void saveData()
	{
		DataBaseHelper  placeData=new DataBaseHelper(this);
        SQLiteDatabase db=placeData.getWritableDatabase();
        ContentValues values=new ContentValues();
        
        
        values.put("NameOfSHG", _varSHGID);
        values.put("NameofMember", _varMEMBERSID);
        values.put("BatchNumber", _varBATCHNUMBERID);
        values.put("MaterialName", _varMaterialID);
        
		values.put("QuantityReceived", etQuantityReceived.getText().toString().trim());
		values.put("MembershipContributionReceipt", etMemConReceipt.getText().toString().trim());
		values.put("ReceivingDate", _varReceivingDate);
		
		
		values.put("CreatedBy", CommonPref.getUserDetails(getApplicationContext()).get_UserID());
		values.put("CreatedDate",Utiilties.getDateString());
		values.put("PGID",CommonPref.getUserDetails(getApplicationContext()).get_PGCode());
		
		try
		{
			// SQLiteDatabase.insert returns -1 on failure, so only a positive row ID counts as
			// saved.
			long c=db.insert("House_Hold_Batch",null,values); 
			db.close();
			placeData.getWritableDatabase().close();
			if (c > 0)
			{
				AlertDialog.Builder ab = new AlertDialog.Builder(this);
				ab.setTitle("House Hold Batch");
				
				ab.setMessage("Record saved successfully. To review the records click on edit button");
				ab.setPositiveButton("OK",new DialogInterface.OnClickListener() 
				{
					// Clears the SHG and batch spinners and the text fields for the next entry;
					// selecting SHG position 0 also resets the member spinner through the SHG
					// listener.
					public void onClick(DialogInterface dialog, int whichButton) 
					{
						spSHG.setSelection(0);
						spBatchNumber.setSelection(0);
						
						etQuantityReceived.setText("");
						etMemConReceipt.setText("");
						tvReceivingDate.setText("");
					}
				});
				
				AlertDialog alert = ab.create();
				alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
				alert.show();		
			}
			else
				Toast.makeText(this, "Record not saved", Toast.LENGTH_SHORT).show();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			Toast.makeText(this, "Record not saved", Toast.LENGTH_SHORT).show();
		}
	}
	
    /**
     * Loads the row with the given ID into the form. _varMEMBERSID is set before the SHG spinner
     * is moved, so that when the SHG listener rebuilds the member list, loadMembersSpinnerData
     * preselects the stored member.
     */
    public void showDataForUpdating(String id)
    {
    	DataBaseHelper placeData = new DataBaseHelper(this);
  	  	SQLiteDatabase db=placeData.getReadableDatabase();
		Cursor cur=db.rawQuery("SELECT * FROM "+"House_Hold_Batch"+ " where ID=?",new String[]{id});
		cur.getCount();
		String _tempBatchID="",_tempSHGID="",_tempMembersID="";
		if(cur.getCount()>0) 
		{ 	
			while(cur.moveToNext())
            {
				_tempMembersID=cur.getString(cur.getColumnIndex("NameofMember"));
				_varMEMBERSID=_tempMembersID;
           				
				_tempSHGID = cur.getString(cur.getColumnIndex("NameOfSHG"));
				spSHG.setSelection(getIndexPositionSHG(Integer.parseInt(_tempSHGID)));
				_varSHGID=_tempSHGID;
				
				_tempBatchID = cur.getString(cur.getColumnIndex("BatchNumber"));
				// getIndexPositionBatch returns the position as a string, which is parsed back
				// here; "0" selects the placeholder.
				spBatchNumber.setSelection(Integer.parseInt(getIndexPositionBatch(_tempBatchID)));
				_varBATCHNUMBERID = _tempBatchID;
				
				etQuantityReceived.setText(cur.getString(cur.getColumnIndex("QuantityReceived")));
				etMemConReceipt.setText(cur.getString(cur.getColumnIndex("MembershipContributionReceipt")));

				// The form shows the date after Utiilties.splitDateSTR with a space separator,
				// while the raw stored value is kept in _varReceivingDate, so an unchanged date is
				// saved back as it was stored.
				tvReceivingDate.setText(Utiilties.splitDateSTR(cur.getString(cur.getColumnIndex("ReceivingDate")), " "));
				_varReceivingDate=cur.getString(cur.getColumnIndex("ReceivingDate"));

			}
		}
		cur.close();
		db.close();
	}
	// Returns the spinner position of the given SHG id, or 0 (the placeholder) when it is not in the list
	public int getIndexPositionSHG(int thisid)
	{
		String[] MEMBERSNameArray = new String[SHGList.size() + 1];
		MEMBERSNameArray[0] = "-Please Select-";
		int i =1;
		int cid=0;
		for(SHG cert : SHGList)
		{
			// IDs are compared as integers, so for example "07" and "7" match the same SHG.
			cid = Integer.parseInt(cert.getSHGID());
			if(cid==thisid)
				return i;
			++i;
		}
		return 0;
	}
	// Returns the spinner position of the given batch id, or "0" (the placeholder) when it is not in the list
	public String getIndexPositionBatch(String thisid)
	{
		String[] MEMBERSNameArray = new String[BATCHNUMBERList.size() + 1];
		MEMBERSNameArray[0] = "-Please Select-";
		int i =1;
		String cid="";
		for(BATCHNUMBER cert : BATCHNUMBERList)
		{
			cid = cert.getBATCHNUMBER_ID();
			// Unlike the SHG lookup, batch IDs are compared as text, ignoring case.
			if(cid.equalsIgnoreCase(thisid))
				return ""+i;
			++i;
		}
		return "0";
	}
	/**
	 * Rewrites the row's fields from the current form and records the updating user and date.
	 */
	public void updateData(String id)
	{
		DataBaseHelper placeData = new DataBaseHelper(this);
  	  	SQLiteDatabase db=placeData.getWritableDatabase();
        ContentValues values=new ContentValues();
        
        values.put("NameOfSHG", _varSHGID);
        values.put("NameofMember", _varMEMBERSID);
        values.put("BatchNumber", _varBATCHNUMBERID);
        values.put("MaterialName", _varMaterialID);
        
        values.put("QuantityReceived", etQuantityReceived.getText().toString().trim());
        values.put("MembershipContributionReceipt", etMemConReceipt.getText().toString().trim());
	    	values.put("ReceivingDate", _varReceivingDate);	
	    	
		values.put("UpdatedBy", CommonPref.getUserDetails(getApplicationContext()).get_UserID());
		values.put("PGID",CommonPref.getUserDetails(getApplicationContext()).get_PGCode());
		values.put("UpdatedDate",Utiilties.getDateString());
		// Resetting the flag to 'n' puts the edited row back into the set that sendPending
		// uploads.
		values.put("IsUploaded","n");
		
		String []whereArgs={id};
		try
		{	
			long l=db.update("House_Hold_Batch",values,"ID=?",whereArgs);
			db.close();
			placeData.getWritableDatabase().close();
			// The confirmation is shown whatever row count update returned; only an exception
			// leads to the "not updated" toast.
			AlertDialog.Builder ab=new AlertDialog.Builder(this);
  			ab.setTitle("House Hold Batch");
  			ab.setMessage("Record updated. Want to update more records?");
  			// "Yes" goes back to the record list and closes this screen.
  			ab.setPositiveButton("Yes",new DialogInterface.OnClickListener() 
  			{
  				public void onClick(DialogInterface dialog, int whichButton) 
  				{	
  					Intent ed=new Intent(getBaseContext(),HOUSEHOLD_BATCH_LIST.class);
  					startActivity(ed);
  					finish();
  				}
  			});
  			ab.setNegativeButton("No",new DialogInterface.OnClickListener()
  			{
  				public void onClick(DialogInterface dialog, int whichButton) 
  				{   
  					spSHG.setSelection(0);
					spBatchNumber.setSelection(0);
					etQuantityReceived.setText("");
					etMemConReceipt.setText("");
					tvReceivingDate.setText("");
					// from here on the form is a new entry, not the updated record
					getIntent().removeExtra("EDIT");
  				 	dialog.dismiss();
  				}
  			});
  			AlertDialog alert = ab.create();
  			alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
  			alert.show();			
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			Toast.makeText(this, "Record not updated", Toast.LENGTH_SHORT).show();	
		}
	}
	/**
	 * Does nothing when online; offline, it offers to open the system wireless settings.
	 */
	protected void checkOnlineForUpload()
	{
			if(!Utiilties.isOnline(this)) 
			{ 
				AlertDialog.Builder ab = new AlertDialog.Builder(this);
				ab.setIcon(R.drawable.wifi);
				ab.setMessage(Html.fromHtml("For uploading data to server internet connection is required.\r\nPlease Turn ON Network Connection."));

				ab.setPositiveButton("Turn On Internet Connection",new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int whichButton) 
					{
						GlobalVariables.isOffline  = false;
						Intent I = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
						startActivity(I);
					}
				});
				ab.setNegativeButton("Cancel",new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton) 
					{   
						dialog.dismiss();
					}
				});
				AlertDialog alert = ab.create();
				alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
				alert.show();
			}
   }
	/**
	 * Asks for confirmation before uploading. The labels are swapped onto the buttons: the
	 * positive button reads "No" and only dismisses, while the negative button reads "Yes" and
	 * starts sendPending.
	 */
	public void UploadHouseholdBatchToServer(final View view)
	{
		 if(Utiilties.isOnline(this)) 
		   {	
			   final AlertDialog.Builder ab=new AlertDialog.Builder(this);
				ab.setIcon(R.drawable.uploadimgn);
				ab.setTitle("Upload");
				ab.setMessage("Are you sure, want to upload to server ?");
				ab.setPositiveButton("No",new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int whichButton) 
					{	
						dialog.dismiss();
					}
				});
				ab.setNegativeButton("Yes",new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int whichButton) 
					{
						dialog.dismiss();
						sendPending(view);
					}
				});										
				AlertDialog alert = ab.create();
				alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
				alert.show();												
		   }
		   else
			{
			   checkOnlineForUpload();
			}		
	 }
	 
	/**
	 * Selects every row not yet uploaded that has both a batch and an SHG, and starts one
	 * UploadHouseholdBatchTask per row. Execute queues the tasks on AsyncTask's default serial
	 * executor, and each task shows its own progress dialog.
	 */
	public void sendPending(View view) 
	{
		 SQLiteHelper placeData=new SQLiteHelper(this);
		 SQLiteDatabase db=placeData.getReadableDatabase();
		 Cursor cursor=db.rawQuery("SELECT ID,NameOfSHG, NameofMember, BatchNumber, MaterialName, QuantityReceived, MembershipContributionReceipt, ReceivingDate, CreatedBy, CreatedDate,UpdatedDate,UpdatedBy,PGID,RowID_At_RemoteServer FROM House_Hold_Batch WHERE IsUploaded='n' AND BatchNumber IS NOT NULL AND NameOfSHG IS NOT NULL",null);
		 if(cursor.getCount()>0)
		 {
			 while(cursor.moveToNext())
			 {
				 // The position of each value in param is the order the web service call receives.
				 // Index 11 carries the local ID, which the task keeps in order to mark the row
				 // afterwards.
				 String[] param=new String[14];
				 param[0]=cursor.getString(cursor.getColumnIndex("NameOfSHG"));
				 param[1]=cursor.getString(cursor.getColumnIndex("NameofMember"));
				 param[2]=cursor.getString(cursor.getColumnIndex("BatchNumber"));
				 param[3]=cursor.getString(cursor.getColumnIndex("MaterialName"));
				 param[4]=cursor.getString(cursor.getColumnIndex("QuantityReceived"));
				 param[5]=cursor.getString(cursor.getColumnIndex("MembershipContributionReceipt"));
				 
					 String rdate="";
				 if (cursor.getString(cursor.getColumnIndex("ReceivingDate")) == null) 
				  {rdate = ""; }
				 else
					 rdate=cursor.getString(cursor.getColumnIndex("ReceivingDate"));
				 
				 // Localised "a.m."/"p.m." markers become "AM"/"PM"; for example, "10:15:00 a.m."
				 // becomes "10:15:00 AM". Each string is checked for a.m. first, and p.m. only
				 // when there is no a.m.
				 if (rdate.contains("a.m.")) 
			  	  {
					 rdate = rdate.replace("a.m.",  "AM");
			  	  }
			  else if (rdate.contains("p.m.")) 
				  {
					 rdate = rdate.replace("p.m.", "PM");
				  }
				 param[6] = rdate;
				 param[7]=cursor.getString(cursor.getColumnIndex("CreatedBy"));
				 
					 String cdate="";
				 if (cursor.getString(cursor.getColumnIndex("CreatedDate")) == null) 
				  {cdate = ""; }
				 else
					 cdate=cursor.getString(cursor.getColumnIndex("CreatedDate"));
				 
				 if (cdate.contains("a.m.")) 
			  	  {
					 cdate = cdate.replace("a.m.",  "AM");
			  	  }
				 else if (cdate.contains("p.m.")) 
				  {
					  cdate = cdate.replace("p.m.", "PM");
				  }
					 String udate="";
				 if (cursor.getString(cursor.getColumnIndex("UpdatedDate")) == null) 
				  {udate = ""; }
				 else
					 udate=cursor.getString(cursor.getColumnIndex("UpdatedDate"));
				 
				 if (udate.contains("a.m.")) 
			  	  {
					 udate = udate.replace("a.m.",  "AM");
			  	  }
			  else if (udate.contains("p.m.")) 
				  {
				  udate = udate.replace("p.m.", "PM");
				  }
				 param[8]=cdate;
				 param[9]=udate;
				 param[10]=cursor.getString(cursor.getColumnIndex("PGID"));
				 param[11]=cursor.getString(cursor.getColumnIndex("ID"));
				 param[12]=cursor.getString(cursor.getColumnIndex("UpdatedBy"));
				 param[13]=cursor.getString(cursor.getColumnIndex("RowID_At_RemoteServer"));
				 UploadHouseholdBatchTask task = new UploadHouseholdBatchTask();
				 task.execute(param);
			 }
		 }
		 else
		 {
			 // Shown when no row is waiting for upload.
			 Toast.makeText(this, "You have no upload pending !", Toast.LENGTH_SHORT).show();  
		 }
		 cursor.close();
		 db.close();
		 placeData.getReadableDatabase().close();
	}
	/**
	 * Marks the local row as uploaded and stores the server's row ID. SQLite matches column names
	 * case-insensitively, so "RowID_AT_RemoteServer" is the same column that sendPending reads as
	 * "RowID_At_RemoteServer".
	 */
	public void updateUploadingStatus(String id, long rowid)
    {
  	  DataBaseHelper placeData=new DataBaseHelper(this);
  	  SQLiteDatabase db=placeData.getWritableDatabase();
  	  ContentValues values=new ContentValues();
  	  values.put("IsUploaded","y");
  	  values.put("RowID_AT_RemoteServer", rowid);
  	  
  	  String []whereArgs={String.valueOf(id)};
  	try
  	{
  		long l=db.update("House_Hold_Batch", values, "ID=?", whereArgs);
  		db.close();
  		placeData.getWritableDatabase().close();
  	}
  	catch(Exception ex)
  	{
  		ex.printStackTrace();
  		Toast.makeText(this, "Record not updated", Toast.LENGTH_SHORT).show();   		
  	}
    }
	 
	 /**
	  * Uploads one row off the UI thread. bcid keeps the local row ID from doInBackground until
	  * onPostExecute, and starts at "-1".
	  */
	 private class UploadHouseholdBatchTask extends AsyncTask<String, Void, String> 
		{
			private final ProgressDialog dialog = new ProgressDialog(HOUSEHOLD_BATCHActivity.this);
			String bcid= "-1";

		     // can use UI thread here
			protected void onPreExecute() 
	        {
				this.dialog.setCanceledOnTouchOutside(false);
				this.dialog.setMessage("Uploading...");
				this.dialog.show();
	        }
	        // automatically done on worker thread (separate from UI thread)
	        protected String doInBackground(String... param) 
	        {
	        	bcid=param[11];
	           	return WebServiceHelper.UploadHousehold_Batch(getApplicationContext(),param);
	        }
	        // can use UI thread here
	        protected void onPostExecute(final String result)
	        {
	            if (this.dialog.isShowing())
	            {
	                this.dialog.dismiss();
	            }
	            
	            // A null result means the server call gave no reply, which shows the unreachable
	            // dialog. A numeric result above 0 marks the row uploaded. Zero, a negative value
	            // or non-numeric text gives a failure toast and leaves the row at 'n', so the next
	            // upload sends it again.
	            if(result != null)
	   		    {
	            	try
	    			{	
	            	
	    				long rowid = Long.parseLong(result);
	    				if(rowid > 0)
	   		    		{	
	    					SQLiteHelper ph= new SQLiteHelper(HOUSEHOLD_BATCHActivity.this);	
	    					updateUploadingStatus(bcid,rowid);
	    					Toast.makeText(getApplicationContext(), "Uploaded successfully", Toast.LENGTH_SHORT).show();
	   		    		}
	    				else
	    				{	
	    					Toast.makeText(getApplicationContext(), "Uploading failed !", Toast.LENGTH_SHORT).show();      		     
	    				}
	    			}
	    			catch(NumberFormatException ex)
	    			{	
	    				Toast.makeText(getApplicationContext(), "Uploading failed !", Toast.LENGTH_SHORT).show();      		    				
	    			}	
	            }
	   		    else
	   		    {	
	   		    	AlertDialog.Builder ab = new AlertDialog.Builder(HOUSEHOLD_BATCHActivity.this);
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
	
}
