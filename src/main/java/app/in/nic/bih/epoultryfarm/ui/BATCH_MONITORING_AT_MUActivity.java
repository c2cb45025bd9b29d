/*
 * Records per-batch monitoring entries for a poultry unit and keeps them in the local
 * Batch_Monitoring_Unit table: mortality count, inspection, vaccination and distribution dates,
 * vaccine given and chicks distributed. onCreate fills the batch and vaccine spinners from
 * DataBaseHelper and, when started with an EDIT extra, loads an existing row into the form. Date
 * icons open pickers bounded by the selected batch's creation date and today. onClick_Save runs
 * validateRecordBeforeSaving, then inserts a row or updates the row named by the ID extra.
 * onClick_Upload reads every row still marked IsUploaded='n', starts one UploadBatchMonitoringTask
 * per row, and marks a row uploaded with the server's row id when the server answers with a
 * positive number.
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
import app.in.nic.bih.epoultryfarm.entity.VACCINEGIVEN;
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
 * Form state is held twice: the views show what the user sees, while the _var fields hold the
 * values that saveData and updateData write. For dates the two can differ, because edit mode shows
 * a date through Utiilties.splitDateSTR but keeps the stored string in the field.
 */
public class BATCH_MONITORING_AT_MUActivity extends Activity implements View.OnClickListener {
	
	/**
	 * In both spinners position 0 is the "-Please Select-" entry, so list index = spinner position
	 * - 1.
	 */
	Spinner spBatchNumber; 
	Spinner spVaccineGiven; 
	DataBaseHelper localDBHelper;
	ArrayAdapter<String> BATCHNUMBERadapter;
	ImageView btnSave;
	ArrayAdapter<String> VACCINEGIVENadapter;
	TextView tvMsg;
	ArrayList<BATCHNUMBER> BATCHNUMBERList = new ArrayList<BATCHNUMBER>();
	String _varBATCHNUMBERName="";
	/**
	 * Holds the selected batch's ID; it is written by the batch spinner listener and by
	 * showDataForUpdating, and it is the batch key used for saving and for the chicks-received
	 * lookup.
	 */
	String _varBATCHNUMBERID ="";
	ArrayList<VACCINEGIVEN> VACCINEGIVENList = new ArrayList<VACCINEGIVEN>();
	String _varVACCINEGIVENName="";
	/**
	 * "0" stands for no vaccine chosen; onCreateDialog refuses to open the vaccination date picker
	 * while it is "0".
	 */
	String _varVACCINEGIVENID ="0";
	/**
	 * Today's date, captured once in onCreate; every date picker opens on it.
	 */
	private Calendar cal;
	private int day;
	private int month;
	private int year;
	private EditText etNumberofMortality;
	private EditText etNumberofChicksDistributed;
	private EditText tvInspectionDate, tvVaccinationDate, tvDistributionDate;
	/**
	 * Formatted picker dates that are written to the database; the clear icons set them to null,
	 * which is then stored as is.
	 */
	String _varInspectionDate="",_varVaccinationDate="",_varDistribtionDate="";
	/**
	 * ibID, ibVD and ibDD open the inspection, vaccination and distribution pickers; ibDID, ibDVD
	 * and ibDDD clear the matching date.
	 */
	private ImageView ibID,ibVD,ibDD,ibDID,ibDVD,ibDDD;
	String _varID;
	/**
	 * Creation date of the selected batch, parsed with the pattern "MMMM dd, yyyy"; it stays null
	 * until a batch is picked, and isvalidDate and onCreateDialog both refuse to proceed while it
	 * is null.
	 */
	String _varBATCHCREATIONDATE;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_batch_monitoring_at_mu);
		
		// Views must be looked up before loadSpinnerData sets adapters on them, and localDBHelper
		// must exist before loadSpinnerData queries it.
		initialiseControl();
		localDBHelper = new DataBaseHelper(this); 
		loadSpinnerData();
		
		ibID=(ImageView) findViewById(R.id.imageView1);
		ibVD=(ImageView) findViewById(R.id.imageView2);
		ibDD=(ImageView) findViewById(R.id.imageView3);
		
		ibDID=(ImageView) findViewById(R.id.imageViewd1);
		ibDVD=(ImageView) findViewById(R.id.imageViewd2);
		ibDDD=(ImageView) findViewById(R.id.imageViewd3);
		
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		
		tvInspectionDate=(EditText) findViewById(R.id.txtInspectionDate);
		tvVaccinationDate=(EditText) findViewById(R.id.txtVaccinationDate);
		tvDistributionDate=(EditText) findViewById(R.id.txtDistributionDate);
		
		ibID.setOnClickListener(this);
		ibVD.setOnClickListener(this);
		ibDD.setOnClickListener(this);
		
		ibDID.setOnClickListener(this);
		ibDVD.setOnClickListener(this);
		ibDDD.setOnClickListener(this);
		
		btnSave.setBackground(getResources().getDrawable(R.drawable.saveimgs));
		
		// Edit mode: the row is loaded after loadSpinnerData so that getIndexPosition can search
		// the already-filled BATCHNUMBERList.
		if(getIntent().hasExtra("EDIT")) {
			btnSave.setBackground(getResources().getDrawable(R.drawable.update));
			tvMsg.setText("Batch Monitoring At MU-Updation");
			
			_varID = getIntent().getStringExtra("ID");
			showDataForUpdating(_varID);
		}
		
		spBatchNumber.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Position 0 leaves the previously chosen batch in the fields. Example: position 3
				// picks BATCHNUMBERList.get(2) and copies its ID, name and creation date.
				if(arg2 > 0) {
					BATCHNUMBER mu = BATCHNUMBERList.get(arg2 - 1);
					_varBATCHNUMBERID = mu.getBATCHNUMBER_ID();
					_varBATCHNUMBERName = mu.getBATCHNUMBER_NAME();
					_varBATCHCREATIONDATE=mu.getBATCH_CREATION_DATE();
					 
					// In a new entry, changing the batch empties the shown inspection date, whose
					// valid range depends on the batch creation date; in edit mode the loaded date
					// stays.
					if(!getIntent().hasExtra("EDIT"))
					{
						tvInspectionDate.setText("");
					}
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}			
		});
		
		spVaccineGiven.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				if(arg2 > 0) {
					VACCINEGIVEN mu = VACCINEGIVENList.get(arg2-1);
					_varVACCINEGIVENID = mu.getVACCINEGIVEN_ID();
					_varVACCINEGIVENName= mu.getVACCINEGIVEN_Name();
				}
				
				else if(arg2==0)
				{
					_varVACCINEGIVENID="0";
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}			
		});
		
		
	} 
	
		
		/**
		 * Must run after setContentView, since every lookup is into the inflated layout.
		 */
		public void initialiseControl() {
			spBatchNumber = (Spinner) findViewById(R.id.spinnerBatchNumber);
			spVaccineGiven = (Spinner) findViewById(R.id.spinnerVaccineGiven);
			etNumberofMortality = (EditText) findViewById(R.id.txtNumberofMortality);
			etNumberofChicksDistributed = (EditText) findViewById(R.id.txtNumberofChicksDistributed);
			tvMsg = (TextView) findViewById(R.id.txtheader);
			btnSave = (ImageView) findViewById(R.id.imgsave);
		}
		
		/**
		 * Builds each spinner's label array as the placeholder followed by the database rows in
		 * their order, so the label at position i belongs to list element i - 1.
		 */
		public void loadSpinnerData() {
	  		BATCHNUMBERList= localDBHelper.getUpdatedBATCHNUMBER();
	  		
	  		// Spinner Drop down elements 
		    String[] divNameArray = new String[BATCHNUMBERList.size() + 1];
		    divNameArray[0] = "-Please Select-";
		    int i=1;
		    for (BATCHNUMBER mu : BATCHNUMBERList) {
		    	divNameArray[i] = mu.getBATCHNUMBER_NAME();
		    	// When the current _varBATCHNUMBERID equals a row's ID it is replaced by that
		    	// row's 1-based position as text; e.g. an ID matching the third row becomes "3".
		    	if(_varBATCHNUMBERID.equalsIgnoreCase(mu.getBATCHNUMBER_ID())) {
		    		_varBATCHNUMBERID = i + "";
		    	}
		    	i++;
		    }
		    // Creating adapter for spinner 
		    BATCHNUMBERadapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, divNameArray);
	 
		    BATCHNUMBERadapter.setDropDownViewResource(R.layout.dropdownlist);
	 
	        // attaching data adapter to spinner 
	        spBatchNumber.setAdapter(BATCHNUMBERadapter);
	      
	        
	        // Vaccine list, built the same way; a matching _varVACCINEGIVENID is likewise replaced
	        // by its position.
	        VACCINEGIVENList= localDBHelper.getVACCINEGIVEN();
	  		
	  		// Spinner Drop down elements 
		    String[] vacNameArray = new String[VACCINEGIVENList.size() + 1];
		    vacNameArray[0] = "-Please Select-";
		    int n = 1;
		    for (VACCINEGIVEN vc : VACCINEGIVENList) {
		    	vacNameArray[n] = vc.getVACCINEGIVEN_Name();
		    	if(_varVACCINEGIVENID.equalsIgnoreCase(vc.getVACCINEGIVEN_ID())) {
		    		_varVACCINEGIVENID = n + "";
		    	}
		    	n++;
		    }
		    // Creating adapter for spinner 
		    VACCINEGIVENadapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, vacNameArray);
	 
		    VACCINEGIVENadapter.setDropDownViewResource(R.layout.dropdownlist);
	 
	        // attaching data adapter to spinner 
	        spVaccineGiven.setAdapter(VACCINEGIVENadapter);
	        
	  	}
		
		/**
		 * Returns "yes" only when SelectedDate and the batch creation date both parse with "MMMM
		 * dd, yyyy" in UTC and the selected date is strictly later; the same day gives "no" (s ==
		 * b). A parse failure, such as empty text, is caught and leaves "no". With no batch chosen
		 * it shows a toast and returns "no". Callers test the result with contains("no").
		 */
		public String isvalidDate(String SelectedDate)
		{
			String _strIsvalid="no";
			try {
				if(_varBATCHCREATIONDATE!=null)
				{
				SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy");
				sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
				Date d1 = sdf.parse(SelectedDate);
				long s = d1.getTime();
					Date d2 = sdf.parse(_varBATCHCREATIONDATE);
					long b = d2.getTime();
						if (s > b)
						{
							Log.e("Is valid", "Yes");
							
							_strIsvalid="yes";
						}
						else
						{
							Log.e("Is valid","No");
							_strIsvalid="no";
						}
				}
				else
				{
					Toast.makeText(this,"Please select batch number" , Toast.LENGTH_SHORT).show();
					spBatchNumber.requestFocus();
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		
	
             return _strIsvalid;
		}
		/**
		 * removeDialog before showDialog drops the Activity's cached managed dialog, so
		 * onCreateDialog runs again and uses the current batch creation date and vaccine choice
		 * instead of those from the first opening.
		 */
		@Override
		public void onClick(View v) {
			if (v == ibID) {
				removeDialog(0);
				showDialog(0);
			}
			if (v == ibVD) {
				removeDialog(1);
				showDialog(1);
			}
			if (v == ibDD) {
				removeDialog(2);
				showDialog(2);
			}
			// Clearing a date empties both the shown text and the stored field.
			if (v == ibDID) {
				tvInspectionDate.setText("");
				_varInspectionDate=null;
			}
			if (v == ibDVD) {
				tvVaccinationDate.setText("");
				_varVaccinationDate=null;
			}
			if (v == ibDDD) {
				tvDistributionDate.setText("");
				_varDistribtionDate=null;
			}
		}
	/**
	 * The picker's month is 0-based, hence +1: picking 2020, month index 2, day 5 builds
	 * "3/5/2020", which the Date(String) constructor parses before Utiilties formats it for
	 * display and storage.
	 */
	private DatePickerDialog.OnDateSetListener datePickerIListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int selectedYear,int selectedMonth, int selectedDay) {
			String dateValue = (selectedMonth + 1) + "/" + selectedDay + "/" + selectedYear; 
			Date d1;
			
				d1 = new Date(dateValue);
				 _varInspectionDate=Utiilties.getFormatedDateString(d1);
				
				
					Log.e("InspectionDate",dateValue );
					tvInspectionDate.setText(_varInspectionDate);
					dialog = null;
		}
	};
	
	private DatePickerDialog.OnDateSetListener datePickerVListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			String dateValue = (selectedMonth + 1) + "/" + selectedDay + "/" + selectedYear; 
			Date d1;
				d1 = new Date(dateValue);
				_varVaccinationDate=Utiilties.getFormatedDateString(d1);
				Log.e("VaccinationDate",_varVaccinationDate);
				tvVaccinationDate.setText(_varVaccinationDate);		
		}
	};
	
	private DatePickerDialog.OnDateSetListener datePickerDListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			String dateValue = (selectedMonth + 1) + "/" + selectedDay + "/" + selectedYear; 
			Date d1;
				d1 = new Date(dateValue);
				_varDistribtionDate=Utiilties.getFormatedDateString(d1);
				Log.e("DistributionDate",_varDistribtionDate);
				tvDistributionDate.setText(_varDistribtionDate); 
		}
	};
	
	
		DatePickerDialog dialog;
		@Override
		@Deprecated
		protected Dialog onCreateDialog(int id) {
			Date _batchCreatedDate = new Date();
			if(_varBATCHCREATIONDATE!=null)
			{
				DatePickerDialog dialog;
				// If the creation date fails to parse, the inspection picker (id 0) is not shown and
				// the method ends by returning null; the other two open with today as their minimum.
				if (id == 0) {
					 // year, month and day from onCreate set the date the picker opens on;
					 // setMinDate and setMaxDate then bound it.
					 dialog = new DatePickerDialog(this,datePickerIListener,year,month,day);
						SimpleDateFormat sdf=new SimpleDateFormat("MMMM dd, yyyy");
						try{
							 _batchCreatedDate=sdf.parse(_varBATCHCREATIONDATE);
							dialog.getDatePicker().setMinDate(_batchCreatedDate.getTime());
							dialog.getDatePicker().setMaxDate(new Date().getTime());
							return dialog;
						}
						catch(ParseException e) {
							e.printStackTrace();
						}  					
				}
				if (id == 1) {
				 // A vaccination date only makes sense for a chosen vaccine, so the picker is
				 // withheld and focus moves to the vaccine spinner.
				 if(!_varVACCINEGIVENID.equals("0"))
					{
						SimpleDateFormat sdf=new SimpleDateFormat("MMMM dd, yyyy");
						try{
							 _batchCreatedDate=sdf.parse(_varBATCHCREATIONDATE);
						}
						catch(ParseException e) {
							e.printStackTrace();
						}  
						dialog = new DatePickerDialog(this,datePickerVListener,year,month,day);
						dialog.getDatePicker().setMinDate(_batchCreatedDate.getTime());
						dialog.getDatePicker().setMaxDate(new Date().getTime());
					return dialog;
					}
					else
					{
						Toast.makeText(this, "Please select Vaccination Name", Toast.LENGTH_SHORT).show();
						spVaccineGiven.requestFocus();
					}
				}
				if (id == 2) {
					SimpleDateFormat sdf=new SimpleDateFormat("MMMM dd, yyyy");
					try{
						 _batchCreatedDate=sdf.parse(_varBATCHCREATIONDATE);
					}
					catch(ParseException e) {
						e.printStackTrace();
					}  
					dialog=new DatePickerDialog(this, datePickerDListener, year, month, day);
					dialog.getDatePicker().setMinDate(_batchCreatedDate.getTime());
					dialog.getDatePicker().setMaxDate(new Date().getTime());
					 
				 return dialog;
				}
			}
			else
			{
				Toast.makeText(this, "Please select batch number", Toast.LENGTH_SHORT).show();
				spBatchNumber.requestFocus();
			}
			return null;
		}
		
		
		/**
		 * Layout click handler; FLAG_ACTIVITY_CLEAR_TOP brings back an existing UserHomeActivity
		 * instance and finishes activities above it in the task.
		 */
		public void onClick_Home(View v)
		{
			Intent ed = new Intent(getBaseContext(),UserHomeActivity.class);
			ed.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(ed);
		}
			
		/**
		 * Update is chosen only when both the EDIT and ID extras are present; once the update
		 * dialog's "No" removes EDIT, the next save inserts a new row.
		 */
		public void onClick_Save(View v) {
			if(validateRecordBeforeSaving().equalsIgnoreCase("yes")){
				if (getIntent().hasExtra("EDIT") && getIntent().hasExtra("ID")) {
					updateData(getIntent().getStringExtra("ID"));
				}
				else {
					saveData();
				}
			}  
		}
		
		/**
		 * Opens the list screen from which a saved record can be picked for editing.
		 */
		public void onClick_Edit(View v) {
			
			Intent ed = new Intent(getBaseContext(),BATCH_MONITORING_LIST.class);
			startActivity(ed);
			
		}
		
		public void onClick_Upload(View v) {
	  			UploadBatchMonitoringToServer(v);
		}
		
		        
		/**
		 * Checks run in order, and the first failing one shows a toast and yields "no": batch
		 * chosen; mortality entered and not above chicks received; inspection date after batch
		 * creation; vaccination date present and valid when a vaccine is chosen; distribution date
		 * and chicks-distributed count consistent with each other; distribution date after
		 * creation; chicks distributed not above chicks received. isvalid becomes "yes" only at
		 * the batch check, so a null or empty batch spinner makes the method return "no".
		 */
		private String validateRecordBeforeSaving() {
			String isvalid="no";
	  		if (spBatchNumber != null && spBatchNumber.getSelectedItem() != null) {
	  			if(((String)spBatchNumber.getSelectedItem())=="-Please Select-") {
				  Toast.makeText(this, "Please select Batch Number", Toast.LENGTH_LONG).show();
				  spBatchNumber.requestFocus();
				  return "no";
			  	}else
			  	{
			  		isvalid="yes";
			  	}
	  		}
	  		
	  		if(etNumberofMortality.getText().toString().trim().length() <= 0) {
		   	  Toast.makeText(this, "Please enter number of mortality.", Toast.LENGTH_LONG).show();
		   	  etNumberofMortality.requestFocus();
		   	  isvalid= "no";
		    }
		    else if(etNumberofMortality.getText().toString().trim().length()>0 && getTotalNumOfChicksReceived(CommonPref.getUserDetails(getApplicationContext()).get_PGCode(),_varBATCHNUMBERID)<Integer.parseInt(etNumberofMortality.getText().toString().trim()))
			{
					Toast.makeText(this, "Error:Number of mortality should be less then no of chicks received.", Toast.LENGTH_LONG).show();
					  etNumberofMortality.requestFocus();
					  isvalid= "no";
			}
		    else if(isvalidDate(tvInspectionDate.getText().toString()).contains("no"))
			{
				Toast.makeText(this, "Date should be greater then Batch Creation date '"+_varBATCHCREATIONDATE+"'", Toast.LENGTH_LONG).show();
				isvalid="no";
			}
			else
			{
				if (spVaccineGiven != null && spVaccineGiven.getSelectedItem() != null) {
					if(((String)spVaccineGiven.getSelectedItem())!="-Please Select-") {
						if(tvVaccinationDate.getText().toString().trim().length() <= 0) {
					   	  Toast.makeText(this, "Please select vaccination date", Toast.LENGTH_LONG).show();
					   	  spVaccineGiven.requestFocus();
					   	  return "no";
					    }
						 else if(isvalidDate(tvVaccinationDate.getText().toString()).contains("no"))
						{
							Toast.makeText(this, "Date should be greater then Batch Creation date '"+_varBATCHCREATIONDATE+"'", Toast.LENGTH_LONG).show();
							return "no";
						}
					}
				}
				
				
				// The text "NA" is treated as no distribution. Otherwise text longer than 6
				// characters counts as a chosen date and then requires a chicks-distributed count.
				if(!tvDistributionDate.getText().toString().equals("NA"))
				{
				 if (tvDistributionDate.getText().toString().trim().length() > 6 && (etNumberofChicksDistributed.getText().toString().trim().length() <= 0 || etNumberofChicksDistributed.equals("NA"))) {
				   	  Toast.makeText(this, "Please enter number of chicks distributed.", Toast.LENGTH_LONG).show();
				   	  etNumberofChicksDistributed.requestFocus();
				   	  return "no";
				 }
				}
				else
				{
					// With "NA" as the distribution date, any entered chicks-distributed count is
					// refused.
					if(etNumberofChicksDistributed.getText().toString().trim().length() > 0)
					{
						Toast.makeText(this, "Please select distribution date.", Toast.LENGTH_LONG).show();
					   	  etNumberofChicksDistributed.requestFocus();
					   	  return "no";
					}
					else
					{
						if(tvInspectionDate.getText().toString().trim().length()<=0)
						{
							Toast.makeText(this, "Please select Insepection date.", Toast.LENGTH_LONG).show();
						   	 return "no";	
						}
					}
				}
				
				// The distribution date, when present, must also fall after the batch creation
				// date.
				if(!tvDistributionDate.getText().toString().equals("NA") && tvDistributionDate.getText().toString().trim().length()>6 && isvalidDate(tvDistributionDate.getText().toString()).contains("no"))
				{
					Toast.makeText(this, "Date should be greater then Batch Creation date '"+_varBATCHCREATIONDATE+"'", Toast.LENGTH_LONG).show();
					isvalid="no";
				}
				else   
				{
					// Example: 500 received and 600 entered as distributed fails; an empty count
					// passes this step.
					if(!etNumberofChicksDistributed.getText().toString().equals("NA"))
					{
						if(etNumberofChicksDistributed.getText().toString().trim().length() > 0){
							int numberofchicks=0;
							numberofchicks=Integer.parseInt(etNumberofChicksDistributed.getText().toString().trim());
							int numberofchicksReceived=getTotalNumOfChicksReceived(CommonPref.getUserDetails(getApplicationContext()).get_PGCode(),_varBATCHNUMBERID);
							if(numberofchicksReceived<numberofchicks)
							{
								Toast.makeText(this, "Error:Number of chicks distributed is grater then number of chicks received.", Toast.LENGTH_LONG).show();
								etNumberofChicksDistributed.requestFocus();
								isvalid="no";
							}
						}
					}
					else
					{
						Toast.makeText(this, "Please enter number of chicks distributed.", Toast.LENGTH_LONG).show();
				   		isvalid="no";
					}
				}
			}
			
	  		
			return isvalid;
		}
		
		/**
		 * Returns QuantityReceived for the given PG code and batch ID. With several matching rows
		 * the last one read wins, and with none the result is 0. The query uses bound arguments,
		 * so the IDs are not spliced into the SQL.
		 */
		public int getTotalNumOfChicksReceived(String pgid,String batchnum)
  	  	{
  	  		int t = 0;
  	  		DataBaseHelper placeData = new DataBaseHelper(this);
  	  		SQLiteDatabase db= placeData.getReadableDatabase();
  	  		String sql="SELECT QuantityReceived FROM Batch_Creation Where PGID=? AND Batch_ID=?";
  	  		Cursor cur= db.rawQuery(sql, new String[] { String.valueOf(pgid), String.valueOf(batchnum) });
  	  		
  	  		cur.getCount();
  	  		if(cur.getCount()>0){
  	  			while(cur.moveToNext()){
  	  				
  	  				t = Integer.parseInt(cur.getString(cur.getColumnIndex("QuantityReceived")));
  	  				
  	  				
  	  			}
  	  		}
  	  		cur.close();
  	  		db.close();
  	  		return t;
  	  	}
			  
		  	/**
		  	 * Inserts a new row from the _var fields and the two count texts, with the creator and
		  	 * PG code taken from CommonPref and the current date string from Utiilties.
		  	 */
		  	public void saveData() {
			  	DataBaseHelper placeData = new DataBaseHelper(this);
			  	SQLiteDatabase db = placeData.getWritableDatabase();
			  	ContentValues values = new ContentValues();
				values.put("Batchnumber", _varBATCHNUMBERID);
				values.put("NumberofMortality", etNumberofMortality.getText().toString().trim());
				values.put("InspectionDate",_varInspectionDate);
				values.put("VaccinationDate",_varVaccinationDate);
				values.put("VaccineID", _varVACCINEGIVENID);
				values.put("VaccineGiven", _varVACCINEGIVENName);
				values.put("DistributionDate", _varDistribtionDate);
				values.put("NumberofChicksDistributed", etNumberofChicksDistributed.getText().toString().trim());
				values.put("CreatedBy", CommonPref.getUserDetails(getApplicationContext()).get_UserID()); 
				values.put("CreatedDate", Utiilties.getDateString());
				values.put("PGID",CommonPref.getUserDetails(getApplicationContext()).get_PGCode());
			  	
			  	try {
			  		db.insert("Batch_Monitoring_Unit", null, values);
			  		db.close();
			  		placeData.getWritableDatabase().close();
				 
			  		// After a successful insert, OK clears the form for the next entry, with the
			  		// optional dates and vaccine name that saveData stores from their _var fields.
			  		AlertDialog.Builder ab = new AlertDialog.Builder(this);
			  		ab.setTitle("Batch Monitoring");
			  		ab.setMessage("Record saved successfully. To review the records click on edit button");
			  		ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			  			public void onClick(DialogInterface dialog, int whichButton) { 	
			  				spBatchNumber.setSelection(0);
			  				etNumberofMortality.setText("");
			  				tvInspectionDate.setText("");
			  				spVaccineGiven.setSelection(0);
			  				tvVaccinationDate.setText("");
			  				tvDistributionDate.setText("");
			  				etNumberofChicksDistributed.setText("");
			  				_varVaccinationDate=_varDistribtionDate=_varVACCINEGIVENName="";
				 	 }
				 });
				  AlertDialog alert = ab.create();
				  alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
				  alert.show();
			  	} catch (Exception ex) {
			  		ex.printStackTrace();
			  		Toast.makeText(this, "Record not saved", Toast.LENGTH_LONG).show();
			  	}
		  	}
	  		
		  	/**
		  	 * Writes the same fields as saveData to the row with this ID, records who updated it
		  	 * and when, and sets IsUploaded to "n" so that sendPending sends the edited row again.
		  	 * "Yes" returns to the list and finishes this screen; "No" clears the form.
		  	 */
		  	public void updateData(String id)
		  	{
		  		DataBaseHelper placeData = new DataBaseHelper(this);
			    SQLiteDatabase db = placeData.getWritableDatabase();
			    ContentValues values = new ContentValues();
			    values.put("Batchnumber", _varBATCHNUMBERID);
			    values.put("NumberofMortality", etNumberofMortality.getText().toString().trim());
				values.put("InspectionDate",_varInspectionDate);
				values.put("VaccinationDate",_varVaccinationDate);
				values.put("VaccineID", _varVACCINEGIVENID);
				values.put("VaccineGiven", _varVACCINEGIVENName);
				values.put("DistributionDate", _varDistribtionDate);
				values.put("NumberofChicksDistributed", etNumberofChicksDistributed.getText().toString().trim());
				values.put("UpdatedBy", CommonPref.getUserDetails(getApplicationContext()).get_UserID());
				values.put("UpdatedDate", Utiilties.getDateString());
			    values.put("IsUploaded", "n");
	  		
			    String[] whereArgs={id};
			    
			    try {
			    	long i = db.update("Batch_Monitoring_Unit", values, "ID=?",whereArgs);
			    	db.close();
			    	placeData.getWritableDatabase().close();
				  
			    	AlertDialog.Builder ab = new AlertDialog.Builder(this);
			    	ab.setTitle("Batch Monitoring");
			    	ab.setMessage("Record updated. Want to update more records?");
			    	ab.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			    		public void onClick(DialogInterface dialog, int whichButton) { 	
				  			Intent ed = new Intent(getBaseContext(),BATCH_MONITORING_LIST.class);
					  		startActivity(ed);
				  			finish();
					 	}
					});
					ab.setNegativeButton("No", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) { 	
				  			spBatchNumber.setSelection(0);
			  				etNumberofMortality.setText("");
			  				tvInspectionDate.setText("");
			  				spVaccineGiven.setSelection(0);
			  				tvVaccinationDate.setText("");
			  				tvDistributionDate.setText("");
			  				etNumberofChicksDistributed.setText("");
			  				_varVaccinationDate=_varDistribtionDate=_varVACCINEGIVENName="";
			  				// from here on the form is a new entry, not the updated record
			  				getIntent().removeExtra("EDIT");
				  			dialog.dismiss();
					 	}
				 	});   
				
			    	AlertDialog alert = ab.create();
			    	alert.getWindow().getAttributes().windowAnimations=R.style.alert_animation;
			    	alert.show(); 
			  } catch (Exception ex) {
				  ex.printStackTrace();
				  Toast.makeText(this, "Record not updated", Toast.LENGTH_LONG).show();
			  }    
		  	}
		  	
		  	
		  	
		  //Show data for updating
		      
			   public void showDataForUpdating(String id)
			   {
			      	DataBaseHelper placeData = new DataBaseHelper(this);
			      	SQLiteDatabase db = placeData.getReadableDatabase();
			      	
			      	String sql ="SELECT * FROM Batch_Monitoring_Unit where ID=?";
			      	Cursor cur= db.rawQuery(sql, new String[] { id });
			      	
			      	cur.getCount();
			      	if(cur.getCount()>0){
			      		while(cur.moveToNext()){
			      			
			      			// The stored batch ID is turned into its 1-based spinner position. If
			      			// no batch in the list matches, getIndexPosition returns "0", the
			      			// "-Please Select-" entry.
			      			spBatchNumber.setSelection(Integer.parseInt(getIndexPosition(cur.getString(cur.getColumnIndex("BatchNumber")))));
			      			_varBATCHNUMBERID=cur.getString(cur.getColumnIndex("BatchNumber"));
			      			etNumberofMortality.setText(cur.getString(cur.getColumnIndex("NumberofMortality")));
			      			tvInspectionDate.setText(Utiilties.splitDateSTR(cur.getString(cur.getColumnIndex("InspectionDate")), " "));
			      			_varInspectionDate=cur.getString(cur.getColumnIndex("InspectionDate"));
			      			// The stored VaccineID goes through getIndexPositionVG, which returns
			      			// it unchanged, so it becomes the spinner position; e.g. VaccineID 2
			      			// selects position 2, the second vaccine in the list.
			      			spVaccineGiven.setSelection(getIndexPositionVG(Integer.parseInt(cur.getString(cur.getColumnIndex("VaccineID")))));
			      			_varVACCINEGIVENID=cur.getString(cur.getColumnIndex("VaccineID"));
			      			tvVaccinationDate.setText(Utiilties.splitDateSTR(cur.getString(cur.getColumnIndex("VaccinationDate")), " "));
			      			_varVaccinationDate=cur.getString(cur.getColumnIndex("VaccinationDate"));
			      			tvDistributionDate.setText(Utiilties.splitDateSTR(cur.getString(cur.getColumnIndex("DistributionDate")), " "));
			      			_varDistribtionDate=cur.getString(cur.getColumnIndex("DistributionDate"));
			      			etNumberofChicksDistributed.setText(cur.getString(cur.getColumnIndex("NumberofChicksDistributed")));
			      		}
			      	}	
			      	db.close();
			      	cur.close();
			      	placeData.getReadableDatabase().close();
				}
		  
		  	/**
		  	 * Returns the 1-based spinner position of the batch with this ID as a string, or "0"
		  	 * when none matches.
		  	 */
		  	public String getIndexPosition(String thisid) {
		    	// Spinner Drop down elements 
			    String[] divNameArray = new String[BATCHNUMBERList.size()+ 1];
			    divNameArray[0] ="-Please Select-";
			    int i=1;
			    for (BATCHNUMBER cert : BATCHNUMBERList) {
			    	String cid = cert.getBATCHNUMBER_ID();
			    	
			    	if(cid.equalsIgnoreCase(thisid)) {
			    		return i + "";
			    	}
			    	i++;
			    }
			    return "0";
			}
		  
		  	/**
		  	 * Returns its argument as is.
		  	 */
		  	public int getIndexPositionVG(int thisid) {
		    	return thisid;
			}
		  
		  	/**
		  	 * Asks for confirmation only when online; otherwise checkOnline shows the network
		  	 * prompt. The labels are swapped relative to the builder slots: "No" is the positive
		  	 * button and "Yes", the negative one, starts sendPending.
		  	 */
		  	public void UploadBatchMonitoringToServer(final View view) {
		  		if(Utiilties.isOnline(this)) {
		  			AlertDialog.Builder ab = new AlertDialog.Builder(this);
		  			ab.setIcon(R.drawable.uploadimgn);
		  			ab.setTitle("Upload");
		  			ab.setMessage("Are you sure, want to upload to server ?");
		  			ab.setPositiveButton("No", new DialogInterface.OnClickListener() {
		  				public void onClick(DialogInterface dialog, int whichButton) { 	
		  					dialog.dismiss();
		  				}
		  			});
		  			ab.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
		  				public void onClick(DialogInterface dialog, int whichButton) { 	
		  					dialog.dismiss();
		  					sendPending(view);
		  				}
		  			});
		  			AlertDialog alert = ab.create();
		  			alert.getWindow().getAttributes().windowAnimations=R.style.alert_animation;
		  			alert.show();
		  		} else {
		  			checkOnline();
		  		}    		
		  	}  
		  	
		  	/**
		  	 * Offers the wireless settings screen and sets GlobalVariables.isOffline to false;
		  	 * Cancel finishes this activity.
		  	 */
		  	protected void checkOnline() {
		  		if(!Utiilties.isOnline(this)) {
		  			AlertDialog.Builder ab = new AlertDialog.Builder(this);
		  			ab.setIcon(R.drawable.wifi);
		  			ab.setMessage(Html.fromHtml("Internet connection is required." + "\r\n" + "Please Turn ON Network Connection."));
		  			ab.setPositiveButton("Turn On Network Connection", new DialogInterface.OnClickListener() {
		  				public void onClick(DialogInterface dialog, int whichButton) { 	
		  					GlobalVariables.isOffline = false;
		  					Intent I = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
		  					startActivity(I);
		  				}
		  			});
		  			ab.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		  				public void onClick(DialogInterface dialog, int whichButton) { 	
		  					finish();
		  				}
		  			});
		  			AlertDialog alert = ab.create();
		  			alert.getWindow().getAttributes().windowAnimations=R.style.alert_animation;
		  			alert.show();
		  		}
		  	}
		  
		  	/**
		  	 * Reads pending rows through SQLiteHelper instead of DataBaseHelper and starts one
		  	 * upload task per row, each with its own progress dialog; when nothing is pending it
		  	 * only shows a toast.
		  	 */
		  	public void sendPending(View view){
		  		SQLiteHelper placeData = new SQLiteHelper(this);
		  		SQLiteDatabase db = placeData.getReadableDatabase();    	
		    	
		  		String sql = "SELECT ID,BatchNumber, NumberofMortality, InspectionDate, VaccinationDate, VaccineGiven,VaccineID, DistributionDate,NumberofChicksDistributed, CreatedBy, CreatedDate,UpdatedDate,UpdatedBy,RowID_At_RemoteServer,PGID FROM Batch_Monitoring_Unit WHERE IsUploaded='n'";

		  		Cursor cursor = db.rawQuery(sql, null);
		    	if(cursor.getCount()>0){
		    		while(cursor.moveToNext()){
		    			// Parameter order: 0 batch, 1 mortality, 2 inspection date, 3 vaccination
		    			// date, 4 vaccine name, 5 distribution date, 6 chicks distributed, 7
		    			// created by, 8 created date, 9 updated date, 10 PG code, 11 local ID, 12
		    			// updated by, 13 vaccine ID, 14 remote row ID. The task reads index 11 to
		    			// mark the row afterwards.
		    			String[] param = new String[15];
		    			param[0]=cursor.getString(cursor.getColumnIndex("BatchNumber"));
		    			param[1]=cursor.getString(cursor.getColumnIndex("NumberofMortality"));
		    			
		    			String idate;
		    			if(cursor.getString(cursor.getColumnIndex("InspectionDate")) == null){
		    				idate="";
		    			} else {
		    				idate = cursor.getString(cursor.getColumnIndex("InspectionDate"));
		    			}
		    			// A null date is sent as "", and the first kind of marker found is
		    			// rewritten; e.g. "10:15 a.m." becomes "10:15 AM".
		    			if (idate.contains("a.m.")){
		    				idate = idate.replace("a.m.", "AM");
		    			} else if (idate.contains("p.m.")){
		    				idate = idate.replace("p.m.", "PM");
		    			}
		    			
		    			String vdate;
		    			if(cursor.getString(cursor.getColumnIndex("VaccinationDate")) == null){
		    				vdate="";
		    			} else {
		    				vdate = cursor.getString(cursor.getColumnIndex("VaccinationDate"));
		    			}
		    			if (vdate.contains("a.m.")){
		    				vdate = vdate.replace("a.m.", "AM");
		    			} else if (vdate.contains("p.m.")){
		    				vdate = vdate.replace("p.m.", "PM");
		    			}
		    			param[2]=idate;
		    			param[3]=vdate;
		    			
		    			param[4]=cursor.getString(cursor.getColumnIndex("VaccineGiven"));
		    			
		    			String ddate;
		    			if(cursor.getString(cursor.getColumnIndex("DistributionDate")) == null){
		    				ddate="";
		    			} else {
		    				ddate = cursor.getString(cursor.getColumnIndex("DistributionDate"));
		    			}
		    			if (ddate.contains("a.m.")){
		    				ddate = ddate.replace("a.m.", "AM");
		    			} else if (ddate.contains("p.m.")){
		    				ddate = ddate.replace("p.m.", "PM");
		    			}
		    			param[5]=ddate;
		    			
		    			param[6]=cursor.getString(cursor.getColumnIndex("NumberofChicksDistributed"));
		    			param[7]=cursor.getString(cursor.getColumnIndex("CreatedBy"));
		    			
		    			String cdate;
		    			if(cursor.getString(cursor.getColumnIndex("CreatedDate")) == null){
		    				cdate="";
		    			} else {
		    				cdate = cursor.getString(cursor.getColumnIndex("CreatedDate"));
		    			}
		    			if (cdate.contains("a.m.")){
		    				cdate = cdate.replace("a.m.", "AM");
		    			} else if (cdate.contains("p.m.")){
		    				cdate = cdate.replace("p.m.", "PM");
		    			}
		    			
		    			String udate;
		    			if(cursor.getString(cursor.getColumnIndex("UpdatedDate")) == null){
		    				udate="";
		    			} else {
		    				udate = cursor.getString(cursor.getColumnIndex("UpdatedDate"));
		    			}
		    			if (udate.contains("a.m.")){
		    				udate = udate.replace("a.m.", "AM");
		    			} else if (udate.contains("p.m.")){
		    				udate = udate.replace("p.m.", "PM");
		    			}
		    			param[8]=cdate;
		    			param[9]=udate;
		    			param[10]=cursor.getString(cursor.getColumnIndex("PGID"));
		    			param[11]=cursor.getString(cursor.getColumnIndex("ID"));
		    			param[12]=cursor.getString(cursor.getColumnIndex("UpdatedBy"));
		    			param[13]=cursor.getString(cursor.getColumnIndex("VaccineID"));
		    			param[14]=cursor.getString(cursor.getColumnIndex("RowID_At_RemoteServer"));
		    			new UploadBatchMonitoringTask().execute(param);
		    		}
		    	}else{
		    		Toast.makeText(this, "You have no upload pending !", Toast.LENGTH_SHORT).show();
		    	}
		  		cursor.close();
		  		db.close();
		  	}
		  	
		  	/**
		  	 * Marks the local row as uploaded and keeps the server's row id, so the pending query
		  	 * no longer selects it.
		  	 */
		  	public void updateUploadingStatus(String id,long rowid) {
		  		DataBaseHelper placeData = new DataBaseHelper(this);
		  		SQLiteDatabase db = placeData.getWritableDatabase();
		  		ContentValues values = new ContentValues();
		  		values.put("IsUploaded", "y");
		  		values.put("RowID_AT_RemoteServer", rowid);

		  		String[] whereArgs={String.valueOf(id)};

		  		try {
		  			long i = db.update("Batch_Monitoring_Unit", values, "ID=?",whereArgs);
		  			db.close();
		  			placeData.getWritableDatabase().close();
		  		} catch (Exception ex) {
		  			ex.printStackTrace();
		  			Toast.makeText(this, "Record not updated", Toast.LENGTH_LONG).show();
		  		}
		  	}
		  	
		  	/**
		  	 * Sends one row: shows a progress dialog, calls WebServiceHelper.UploadBatchMonitoring
		  	 * on the worker thread, then handles the reply on the UI thread.
		  	 */
		  	private class UploadBatchMonitoringTask extends AsyncTask<String, Void, String> {

		  		private final ProgressDialog dialog = new ProgressDialog(BATCH_MONITORING_AT_MUActivity.this);
		  		/**
		  		 * Local row ID taken from param[11] in doInBackground and read in onPostExecute to
		  		 * mark that row; it starts as "-1".
		  		 */
		  		String bcid = "-1";

		  		// can use UI thread here
		  		@Override
		  		protected void onPreExecute() {
		  			this.dialog.setCanceledOnTouchOutside(false);
		  			this.dialog.setMessage("Uploading...");
		  			this.dialog.show();
		  		}

		  		// automatically done on worker thread (separate from UI thread)
		  		@Override
		  		protected String doInBackground(final String... param) {
		  			bcid = param[11];
		  			return WebServiceHelper.UploadBatchMonitoring(getApplicationContext(),param);
		  		}


		  		@Override
		  		protected void onPostExecute(final String result) {
		  			
		  			if (dialog.isShowing()) {
		  				dialog.dismiss();
		  			}
		  			// A positive number marks the row uploaded. Zero, a negative number or
		  			// non-numeric text gives a failure toast and leaves the row at 'n', so the
		  			// next upload sends it again. A null result shows the server-busy alert.
		  			if(result != null){
		  				try {
		  					long rowid = Long.parseLong(result);	    				
		  					if (rowid > 0) {
		  						new SQLiteHelper(BATCH_MONITORING_AT_MUActivity.this);
		  						updateUploadingStatus(bcid, rowid);
		  						Toast.makeText(getApplicationContext(), "Uploaded successfully", Toast.LENGTH_SHORT).show();
		  					 } else {
		  						Toast.makeText(getApplicationContext(), "Uploading failed !", Toast.LENGTH_SHORT).show();
		  					 }
		  				} catch (NumberFormatException e) {
		  					//status failed
		  					Toast.makeText(getApplicationContext(), "Uploading failed !", Toast.LENGTH_SHORT).show();
		  				}
		  			} else {
		  				AlertDialog.Builder ab = new AlertDialog.Builder(BATCH_MONITORING_AT_MUActivity.this);
		  				ab.setTitle("Alert");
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
