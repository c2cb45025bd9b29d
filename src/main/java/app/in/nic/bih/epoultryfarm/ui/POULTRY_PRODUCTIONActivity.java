/*
 * Captures, edits and uploads poultry production records (birds and eggs sold, income, inspection
 * date, and a photo with GPS coordinates) for a chosen batch, SHG and member, kept in the local
 * Poultry_House_Hold_Production table. A new entry first gets a placeholder row marked CreatedBy
 * 'not a user', so the camera result can be written to that row's ID before the form is saved;
 * saving then fills the same row with the form values and the user's ID. The three spinners
 * cascade: choosing a batch loads its SHGs and sets the creation date that bounds the inspection
 * date, and choosing an SHG loads its members. Opening with intent extras EDIT and ID refills the
 * form from an existing row instead. Upload sends every non-placeholder row with IsUploaded 'n' to
 * the server, one background task per row, and marks each accepted row with the server's row ID.
 */
package app.in.nic.bih.epoultryfarm.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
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
import java.util.Iterator;
import java.util.TimeZone;

public class POULTRY_PRODUCTIONActivity extends Activity implements android.view.View.OnClickListener{

	 /**
	  * Each adapter is rebuilt by its load method from an array whose position 0 is "-Please
	  * Select-", so a spinner position p maps to list index p - 1.
	  */
	 ArrayAdapter<String> MEMBERSadapter;
	 ArrayAdapter<String> SHGadapter;
	 ArrayAdapter<String> BATCHNUMBERadapter;
	
	 /**
	  * Current spinner selections; the IDs start as "0" until a listener or showDataForUpdating
	  * sets them, and these IDs, not the spinner text, are what saveData and updateData store.
	  */
	 String _varSHGName="";
	 String _varSHGID="0";
	 String _varMEMBERSName="";
	 String _varMEMBERSID="0";
	 String _varBATCHNUMBERID="0";
	 String _varBATCHNUMBERName="";
	Spinner spSHG,spMembers,spBatchNumber;
	private  EditText  tvInspectionDate;
	private EditText  etNumberofMaleBirdSold,etNumberofFemaleBirdSold,etIncomefromBirdSold,etIncomefromEggSold,etAverageEggProduction;
	
	/**
	 * Local ID of the row being edited or of the placeholder row; the camera result, saveData and
	 * isImageTaken all act on this row.
	 */
	String _varID;
	
	DataBaseHelper localDBHelper;
	private ImageView ib;
	/**
	 * Backing lists for the spinners, in the same order as the spinner entries after the
	 * placeholder.
	 */
	ArrayList<SHG> SHGList=new ArrayList<>();
	ArrayList<MEMBERS> MEMBERSList = new ArrayList<>();
	ArrayList<BATCHNUMBER> BATCHNUMBERList = new ArrayList<>();
	/**
	 * Today's date, captured in onCreate; the date picker opens on it.
	 */
	private  int year;
	private  int month;
	private  int day;

	private Calendar cal;

	/**
	 * Request code that onActivityResult matches to recognise the camera result.
	 */
	private static final int CAMERA_PIC = 99;	
	ImageView  btnSave,img1;
	
	/**
	 * Thumbnail edge in pixels; showImage and onActivityResult set it to 510 before drawing.
	 */
	int ThumbnailSize = 350;
	TextView tvMsg;
	
	/**
	 * _varBATCHCREATIONDATE stays null until a batch is picked; the date picker and isvalidDate
	 * refuse to work without it and parse it with the pattern "MMMM dd, yyyy".
	 */
	String _varPGID,_varBATCHCREATIONDATE;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poultry_production);
		// initialiseControl must run before btnSave, tvMsg or any spinner is used, because it
		// looks those views up.
		localDBHelper=new DataBaseHelper(this);
		initialiseControl();
		_varPGID=CommonPref.getUserDetails(getApplicationContext()).get_PGCode();
		ib=(ImageView) findViewById(R.id.imageView1);
		// get the current date
		 cal = Calendar.getInstance();
		 day = cal.get(Calendar.DAY_OF_MONTH);
		 month = cal.get(Calendar.MONTH);
		 year = cal.get(Calendar.YEAR);
		 tvInspectionDate=(EditText) findViewById(R.id.txtInspectionDate);
		 ib.setOnClickListener(this);
		
		// The batch list is loaded before the EDIT branch, because showDataForUpdating maps the
		// stored batch ID to a position in BATCHNUMBERList.
		loadBatchSpinnerData();
		btnSave.setBackground(getResources().getDrawable(R.drawable.saveimgs));
		
		tvMsg.setText("Poultry Production-New Entery");
		
		if(getIntent().hasExtra("EDIT"))
		{
			btnSave.setBackground(getResources().getDrawable(R.drawable.update));
			tvMsg.setText("House Hold or Poultry Production");
			_varID=getIntent().getStringExtra("ID");
			// The record is only shown if its BatchNumber joins to a Batch_Creation row; otherwise
			// the form stays unfilled and only a toast appears.
			if(isBatchNumExist(_varID).equalsIgnoreCase("yes"))
			{
				showDataForUpdating(_varID);
				showImage(_varID);
			}
			else
				Toast.makeText(getBaseContext(), "Sorry! you can't view this record as this \nbatch number is not existing in Batch Creation DB", Toast.LENGTH_SHORT).show();
			
		}
		else
		{
			// New entry: reuse an existing placeholder row or create one; the value is "0" when
			// creation failed.
			_varID=""+createEmptyRowAndGetRowID();
		}
		
		spBatchNumber.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The placeholder entry is ignored, so the previous batch values stay in force.
				if (position > 0) {
					BATCHNUMBER mu = BATCHNUMBERList.get(position - 1);
					_varBATCHNUMBERID = mu.getBATCHNUMBER_ID();
					_varBATCHNUMBERName = mu.getBATCHNUMBER_NAME();
					_varBATCHCREATIONDATE=mu.getBATCH_CREATION_DATE();
					// Replaces SHGList and rebuilds the SHG spinner for this batch.
					loadSHGSpinnerData(_varBATCHNUMBERID);

					
					// Only a warning here; validateRecordBeforeSaving repeats this count and
					// blocks saving when it is zero.
					int rec=isExistBatchID(_varBATCHNUMBERID,CommonPref.getUserDetails(getApplicationContext()).get_PGCode());
					if(rec <=0)
						Toast.makeText(getBaseContext(), "No records available for Poultry Distribution for Selected Batch Number", Toast.LENGTH_SHORT).show();
					
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

	
	
		spSHG.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (position != 0) 
				{
					SHG mu = SHGList.get(position-1);
					_varSHGID=mu.getSHGID();
					_varSHGName = mu.getSHGName();
					// Members are fetched for this SHG, then the member spinner is rebuilt and
					// selects the entry whose ID equals _varMEMBERSID.
					MEMBERSList=localDBHelper.getDistributed_MEMBERS(_varSHGID);
					loadMembersSpinnerData();	
			
				}	
				else if(position == 0)
				{
					// Choosing the SHG placeholder moves the member spinner to its placeholder but
					// leaves _varMEMBERSID unchanged.
					spMembers.setSelection(0);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
			
		
		spMembers.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					// The member placeholder leaves the previous _varMEMBERSID in place.
					if (position != 0) {
						MEMBERS mu = MEMBERSList.get(position-1);
						_varMEMBERSID=mu.getMEMBER_ID();
						_varMEMBERSName = mu.getMEMBER_Name();
					}			
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
	
	}
	
	
/**
 * Inspection date as formatted by the picker or as read from the stored row; this value, not the
 * text field, is written on save.
 */
String _varInspectionDate;
/**
 * Returns "yes" only when the selected date is strictly later than the batch creation date, both
 * parsed as "MMMM dd, yyyy" in UTC. A date on the same day gives equal milliseconds and so "no";
 * unparseable text raises a ParseException that is caught, leaving "no"; with no batch chosen it
 * shows a toast and returns "no".
 */
public String isvalidDate(String SelectedDate)
{
	String _strIsvalid="no";
	try {
		if(_varBATCHCREATIONDATE !=null){
			SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy");
	        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
	        
	        //Selected Date
	        Date d1 = sdf.parse(SelectedDate);
	        long s=d1.getTime();
	        
	        //Batch Created Date
	        Date d2 = sdf.parse(_varBATCHCREATIONDATE);
	        long b =d2.getTime();
	        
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
		else{
			Toast.makeText(this, "Please select batch number", Toast.LENGTH_SHORT).show();
			spBatchNumber.requestFocus();
		}
	} 
	catch (Exception e) {
		e.printStackTrace();
	}
	return _strIsvalid;
}
	
	/**
	 * Draws the stored photo of row id as a thumbnail, or the camera icon when the image column is
	 * null; both branches make the photo clickable again. When no row has this id nothing changes.
	 */
	public void showImage(String id)
	{
		//Gets the stored Image from the Database
		
		ThumbnailSize=510;
		
		SQLiteHelper placeData = new SQLiteHelper(this);
		SQLiteDatabase db = placeData.getReadableDatabase();
		
		Cursor cursor = db.rawQuery("SELECT PoultryImg FROM Poultry_House_Hold_Production where ID=?", new String[]{String.valueOf(id)});
		if (cursor.moveToNext()) 
		{
			if(!cursor.isNull(0))
			{
					byte[] imgData = cursor.getBlob(0);
					Bitmap bmp = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
					img1.setScaleType(ScaleType.FIT_XY);
					img1.setImageBitmap(Utiilties.GenerateThumbnail(bmp, ThumbnailSize, ThumbnailSize));
					img1.setOnClickListener(this);

			}
			else{
				img1.setScaleType(ScaleType.FIT_XY);
				img1.setImageResource(R.drawable.cameranew);
				img1.setOnClickListener(this);
			}
		}
		cursor.close();
		db.close();
	}
	/**
	 * The GPS alert appears on any click while GPS is off, and the camera opens only when GPS is
	 * on, so every photo is taken with location available.
	 */
	public void onClick(View v) 
	{
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE );
		if(!manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
		{
			buildAlertMessageNoGps();
		}
		if(v.equals(img1))
		{
			if(manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
			{
				// CameraActivity1 is expected to return the image bytes as CapturedImage plus Lat
				// and Lng extras.
				Intent iCamera = new Intent(getApplicationContext(), CameraActivity1.class);
				
				if(v.equals(img1))
				{
					// The request sends KEY_PIC as a string, while onActivityResult reads KEY_PIC
					// from the returned intent as an int and acts only on 1.
					iCamera.putExtra("KEY_PIC", "1");
				}
				startActivityForResult(iCamera, CAMERA_PIC);
			}
		}
		else 
		{
			// Any click other than on the photo opens the date picker, which uses dialog id 0. It is
			// built anew each time, so the selected batch's creation date is its minimum.
			removeDialog(0);
			showDialog(0);
		}
	}
	
	/**
	 * Stores a returned photo and its coordinates in row _varID, then shows it as a 510-pixel
	 * thumbnail.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		ThumbnailSize=510;
		switch (requestCode)
		{
		case CAMERA_PIC:
			if (resultCode == Activity.RESULT_OK) 
			{
				byte[] imgData = data.getByteArrayExtra("CapturedImage");

				SQLiteHelper placeData = new SQLiteHelper(this);
				SQLiteDatabase db = placeData.getWritableDatabase();

				ContentValues values = new ContentValues();

				switch (data.getIntExtra("KEY_PIC", 0))
				{
				case 1:
					values.put("PoultryImg", imgData); //Setting the image in the column
					values.put("Latitude", String.valueOf(data.getStringExtra("Lat")));
					values.put("Longitude", String.valueOf(data.getStringExtra("Lng")));
					String[] whereArgs = new String[] { String.valueOf(_varID) };
					// Update first; when no row has _varID the same values are inserted as a new
					// row.
					long before = db.update("Poultry_House_Hold_Production", values, "ID=?", whereArgs);
					if (before <= 0)
					{
						long after = db.insert("Poultry_House_Hold_Production", null, values);
					}

					Bitmap bmp = BitmapFactory.decodeByteArray(imgData, 0,imgData.length);
					img1.setScaleType(ScaleType.FIT_XY);
					img1.setImageBitmap(Utiilties.GenerateThumbnail(bmp, ThumbnailSize, ThumbnailSize));
					// After a photo is stored the image stops reacting to clicks until showImage
					// runs again, as it does after a save or on an edit load.
					img1.setOnClickListener(null);
					break;
				default:
				}
				db.close();
			}
			
			break;

		default:
			break;
		}
	}
	
	/**
	 * Looks up the form views; the date icon and date field are looked up in onCreate instead.
	 */
	public void initialiseControl()
	{
		img1=(ImageView)findViewById(R.id.imgPoultryIGM);
		img1.setOnClickListener(this);
		spSHG= (Spinner) findViewById(R.id.spinnerNameofSHG);
		spMembers=(Spinner) findViewById(R.id.spinnerNameofMember);
		spBatchNumber=(Spinner) findViewById(R.id.spinnerBatchNumber);
		etNumberofMaleBirdSold=(EditText) findViewById(R.id.txtNumberofMaleBirdSold);
		etNumberofFemaleBirdSold=(EditText) findViewById(R.id.txtNumberofFemaleBirdSold);
		etIncomefromBirdSold=(EditText) findViewById(R.id.txtIncomefromBirdSold);
		etAverageEggProduction=(EditText) findViewById(R.id.txtAverageEggProduction);
		etIncomefromEggSold=(EditText) findViewById(R.id.txtIncomefromEggSold);
		tvMsg=(TextView) findViewById(R.id.txtheader);
		btnSave=(ImageView) findViewById(R.id.imgsave);
	}
	
	
	/**
	 * Rebuilds the SHG spinner for batch bid. Example: SHG IDs "4","9" with _varSHGID "9" match at
	 * position 2, so setID is 2 and _varSHGID briefly holds the position "2" until the SHG
	 * listener writes the real ID when the selection is reported.
	 */
	public void loadSHGSpinnerData(String bid) {

		 SHGList=localDBHelper.getDistributed_SHGForBatch(bid);	
		String[] divNameArray = new String[SHGList.size() + 1];
		int i = 1, setID = 0;
		SHG mu;
		divNameArray[0] = "-Please Select-";
		for (Iterator<SHG> iterator = SHGList.iterator(); iterator.hasNext();) 
		{
			 mu = iterator.next();
			divNameArray[i] = mu.getSHGName();
			if(_varSHGID.equalsIgnoreCase(mu.getSHGID()))
			{
				_varSHGID=""+i;
				setID=i;
			}
			i++;
		
		}

		SHGadapter = new ArrayAdapter<String>(this,R.layout.dropdownlist, divNameArray);
		SHGadapter.setDropDownViewResource(R.layout.dropdownlist);
		spSHG.setAdapter(SHGadapter);
		
		// The matched SHG (the record's, when editing) is selected, else the last one; with an
		// empty list the placeholder.
		if(_varSHGID !=null)
		{
			// Without a match the last SHG (i-1) is selected; with an empty list i-1 is 0, the
			// placeholder.
			spSHG.setSelection(setID > 0 ? setID : (i-1));
		}	
	
		
	}
	
	/**
	 * Rebuilds the member spinner from MEMBERSList and selects _varMEMBERSID. IDs are compared as
	 * ints, so "07" matches "7", and a non-numeric ID throws NumberFormatException; when nothing
	 * matches, setID stays 0 and the placeholder is selected.
	 */
	public void loadMembersSpinnerData()
	{
		String[] MEMBERSNameArray = new String[MEMBERSList.size() + 1];
		int i = 1;
		int setID = 0;
		MEMBERSNameArray[0] = "-Please Select-";
		
		for (Iterator<MEMBERS> iterator = MEMBERSList.iterator(); iterator
				.hasNext();) 
		{
			MEMBERS cert = iterator.next();
			// Embedded CR-LF pairs are removed so names display on one line.
			MEMBERSNameArray[i] = cert.getMEMBER_Name().replace("\r\n", "");
			Log.e(MEMBERSNameArray[i], "i="+i+" Code="+cert.getMEMBER_ID());
			int cid = Integer.parseInt(cert.getMEMBER_ID());
			int vid = Integer.parseInt(_varMEMBERSID);
			
			if (cid == vid)
			{
				setID = i;
			}			
			i++;
		}
		
		MEMBERSadapter = new ArrayAdapter<String>(this, R.layout.dropdownlist,MEMBERSNameArray);
		MEMBERSadapter.setDropDownViewResource(R.layout.dropdownlist);
		if(spMembers !=null)
		{
			spMembers.setAdapter(MEMBERSadapter);		
		}
		// The null check above guards only setAdapter; this call runs in either case.
		spMembers.setSelection(setID);		
	
	}
	
	/**
	 * Rebuilds the batch spinner without selecting anything, so it shows the placeholder until the
	 * user picks a batch or showDataForUpdating selects one. A matching _varBATCHNUMBERID is
	 * replaced by its position string.
	 */
	public void loadBatchSpinnerData() {

		 BATCHNUMBERList=localDBHelper.getUpdatedBATCHNUMBER();	
		String[] divNameArray = new String[BATCHNUMBERList.size() + 1];
		int i = 1;
		BATCHNUMBER mu;
		divNameArray[0] = "-Please Select-";
		for (Iterator<BATCHNUMBER> iterator = BATCHNUMBERList.iterator(); iterator.hasNext();) 
		{
			 mu = iterator.next();
			divNameArray[i] = mu.getBATCHNUMBER_NAME();
			if(_varBATCHNUMBERID.equalsIgnoreCase(mu.getBATCHNUMBER_ID()))
			{
				_varBATCHNUMBERID=""+i;
			}
			i++;
		
		}

		BATCHNUMBERadapter = new ArrayAdapter<String>(this,R.layout.dropdownlist, divNameArray);
		BATCHNUMBERadapter.setDropDownViewResource(R.layout.dropdownlist);
		spBatchNumber.setAdapter(BATCHNUMBERadapter);
		
	}
	
	
	
	/*Function  for editing the  Data */
	
	public void showDataForUpdating(String id)
	{
		// The order of steps matters: the batch is selected, then _varSHGID is set before
		// loadSHGSpinnerData and _varMEMBERSID before loadMembersSpinnerData, so each rebuilt
		// spinner selects the stored value.
		DataBaseHelper placeData = new DataBaseHelper(this);
		SQLiteDatabase db = placeData.getReadableDatabase();
		Cursor cur=db.rawQuery("SELECT * FROM Poultry_House_Hold_Production where ID=?", new String[]{id});
		
		int n=cur.getCount();
		if(cur.getCount() > 0)
		{
			while(cur.moveToNext())
			{
				// The stored batch ID is converted to a spinner position; if no batch matches, the
				// ID string itself is parsed and used as the position.
				spBatchNumber.setSelection(Integer.parseInt(getIndexPositionBatch(cur.getString(cur.getColumnIndex("BatchNumber")))));
				_varBATCHNUMBERID = cur.getString(cur.getColumnIndex("BatchNumber"));
				// set first, so that loadSHGSpinnerData selects the record's SHG
				_varSHGID=cur.getString(cur.getColumnIndex("NameofSHG"));
				loadSHGSpinnerData(_varBATCHNUMBERID);
				
				_varSHGID=cur.getString(cur.getColumnIndex("NameofSHG"));
				MEMBERSList=localDBHelper.getDistributed_MEMBERS(cur.getString(cur.getColumnIndex("NameofSHG")));
				_varMEMBERSID=cur.getString(cur.getColumnIndex("NameofMember"));
				loadMembersSpinnerData();

				etNumberofMaleBirdSold.setText(cur.getString(cur.getColumnIndex("NumberofMaleBirdSold")));
				etNumberofFemaleBirdSold.setText(cur.getString(cur.getColumnIndex("NumberofFemaleBirdSold")));
				etIncomefromBirdSold.setText(cur.getString(cur.getColumnIndex("IncomefromBirdSold")));			
				etAverageEggProduction.setText(cur.getString(cur.getColumnIndex("AverageEggProduction")));
				etIncomefromEggSold.setText(cur.getString(cur.getColumnIndex("IncomefromEggSold")));			
				tvInspectionDate.setText(Utiilties.splitDateSTR(cur.getString(cur.getColumnIndex("InspectionDate")), " "));
				// Keeping the raw stored date means an update without re-picking a date writes the
				// same value back.
				_varInspectionDate=cur.getString(cur.getColumnIndex("InspectionDate"));
			}
		}
		cur.close();
		db.close();
		placeData.getWritableDatabase().close();
	}
	
	//Getting Position of SHG From DBID
	public int getIndexPositionSHG(int thisid) {
		String[] divNameArray = new String[SHGList.size() + 1];

		int i = 1;
		divNameArray[0] = "-Please Select-";
		for (Iterator<SHG> iterator = SHGList.iterator(); iterator.hasNext();) {
			SHG cert = iterator.next();
			int cid = Integer.parseInt(cert.getSHGID());
			if (cid == thisid) {
				thisid = i;
			}
			i++;
		}
		return thisid;
	}
	
	//Getting Position of Batch From DBID
		public String getIndexPositionBatch(String thisid) {
			String[] divNameArray = new String[BATCHNUMBERList.size() + 1];

			int i = 1;
			divNameArray[0] = "-Please Select-";
			for (Iterator<BATCHNUMBER> iterator = BATCHNUMBERList.iterator(); iterator.hasNext();) {
				BATCHNUMBER cert = iterator.next();
				String cid = cert.getBATCHNUMBER_ID();
				if (cid.equalsIgnoreCase(thisid)) {
					thisid =""+i;
				}
				i++;
			}
			return thisid;
		}
	
	
	
	/***********************DATE PICKER*****************************/
	
	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id) 
	{
		DatePickerDialog dateDialog=new DatePickerDialog(this, datePickerListener, year, month,day);	
		Date today = new Date();
		if(_varBATCHCREATIONDATE !=null)
		{
			SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy");	    
	        try {
	            Date _batchCreatedDate = sdf.parse(_varBATCHCREATIONDATE);								
	            long _minDate=_batchCreatedDate.getTime();
	            dateDialog.getDatePicker().setMinDate(_minDate); //set minimum date to the batch creation date
	            dateDialog.getDatePicker().setMaxDate(new Date().getTime()); //set maximum date to today date
	            return dateDialog;
			} catch (ParseException e) 
			{
	            e.printStackTrace();
			}
		}
		else{
			Toast.makeText(this, "Please select batch number", Toast.LENGTH_SHORT).show();
			spBatchNumber.requestFocus();
		}
		return null;
	}

	/**
	 * Month indices from the picker start at 0, so 1 is added: index 0 becomes month "1" in the
	 * "M/d/yyyy" string. That string goes through the deprecated Date(String) parser in local
	 * time, and Utiilties formats the result for both the field and _varInspectionDate.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() 
	{
		public void onDateSet(DatePicker view, int selectedYear,  int selectedMonth, int selectedDay) 
		{
	    	String ds = (selectedMonth+1)+"/"+selectedDay+"/"+selectedYear;
	    	Date d= new Date(ds);
			_varInspectionDate=Utiilties.getFormatedDateString(d);
			Log.e("FormatedDate",_varInspectionDate);
	    	tvInspectionDate.setText(_varInspectionDate);
		}
	};
	
	
	//****************************
	//          BUTTONS
	//***************************
	
	public void onClick_Home(View v)
	{
		Intent ed = new Intent (getBaseContext(),UserHomeActivity.class);
		ed.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(ed);
	}
	
	/**
	 * Saving needs both EDIT and ID to take the update path; otherwise the form is written into
	 * the placeholder row _varID. After the No choice in updateData removes EDIT, later saves take
	 * the saveData path.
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
				saveData(_varID);
		}
	}
	
	public void onClick_Edit(View v)
	{
		// This activity is not finished, so back returns to the form.
		Intent ed = new Intent (getBaseContext(),POULTRYT_PRODUCTION_LIST.class);
		startActivity(ed);
	}
	
	public void onClick_Upload(View v)
	{
		UploadHousehold_PoultryPorductionToServer(v);
	}
	
	/**
	 * Returns "yes" or "no" and stops at the first failed check with a toast. The placeholder test
	 * uses ==, which compares references and holds because each spinner's first entry is the same
	 * "-Please Select-" literal; a spinner with no selected item skips its check.
	 */
	private String validateRecordBeforeSaving()
	{
		String isvalid = "no";
		if(spBatchNumber !=null && spBatchNumber.getSelectedItem() != null)
		{
			if((String)spBatchNumber.getSelectedItem() == "-Please Select-")
			{
				Toast.makeText(this, "Please select batch number.", Toast.LENGTH_SHORT).show();
				spBatchNumber.requestFocus();
				return "no";
			}
			else
			{
				// Counts House_Hold_Batch rows for this batch and PG code; zero blocks saving.
				int rec=isExistBatchID(_varBATCHNUMBERID,CommonPref.getUserDetails(getApplicationContext()).get_PGCode());
				if(rec <=0){
					Toast.makeText(getBaseContext(), "No records available in Poultry Distribution for Selected Batch Number", Toast.LENGTH_SHORT).show();
				return "no";
				}
				else
					isvalid="yes";
			}
		}
		if(spSHG != null && spSHG.getSelectedItem() != null)
		{
			if((String)spSHG.getSelectedItem() == "-Please Select-")
			{
				Toast.makeText(this, "Please select Name of SHG", Toast.LENGTH_SHORT).show();
				spSHG.requestFocus();
				return "no";
			}
			else
			{
				isvalid="yes";
			}
		}
		if(spMembers != null && spMembers.getSelectedItem() != null)
		{
			if((String)spMembers.getSelectedItem() == "-Please Select-")
			{
				Toast.makeText(this, "Please select name of Member.", Toast.LENGTH_SHORT).show();
				spMembers.requestFocus();
				return "no";
			}
			else
			{
		isvalid="yes";
			}
		}
		
		// At least one of male or female birds sold must be non-empty and not "0". Example: male
		// "0", female "" is rejected with the zero message; male "0", female "3" goes on to the
		// income check.
		if((etNumberofMaleBirdSold.getText().toString().trim().length()>=1 && !etNumberofMaleBirdSold.getText().toString().trim().equals("") && !etNumberofMaleBirdSold.getText().toString().trim().equals("0")) || (etNumberofFemaleBirdSold.getText().toString().trim().length()>=1 && !etNumberofFemaleBirdSold.getText().toString().trim().equals("") && !etNumberofFemaleBirdSold.getText().toString().trim().equals("0")))
		{
		// The empty if-body means a valid income needs no action; an empty or "0" income falls to
		// the else branch and is rejected.
		if(etIncomefromBirdSold.getText().toString().trim().length()>=1 && !etIncomefromBirdSold.getText().toString().trim().equals("") && !etIncomefromBirdSold.getText().toString().trim().equals("0"));
	
		else
		{
			Toast.makeText(this, "Income can not be zero if either male or female birds were sold", Toast.LENGTH_SHORT).show();
			return "no";
		}
		
		
		
		
			// The egg fields only need to be non-empty, so "0" is accepted here.
			if(etAverageEggProduction.getText().toString().trim().length() > 0)
			{
			}
			else
			{
				Toast.makeText(this, "Please enter average egg production.", Toast.LENGTH_SHORT).show();
				etAverageEggProduction.requestFocus();
				return "no";
			}
			if(etIncomefromEggSold.getText().toString().trim().length() > 0)
			{
			}
			else
			{
				Toast.makeText(this, "Please enter income from egg sold.", Toast.LENGTH_SHORT).show();
				etIncomefromEggSold.requestFocus();
				return "no";
			}
			
			if(tvInspectionDate.getText().toString().trim().length() > 0)
			{
					// The field text is checked through isvalidDate, so a date on the batch
					// creation day, or text that does not parse, gets this message.
					if(isvalidDate(tvInspectionDate.getText().toString()).contains("no"))
		        	{
						Toast.makeText(this, "Date should be greater then Batch Creation date '"+_varBATCHCREATIONDATE+"'", Toast.LENGTH_LONG).show();
						return "no";
		        	}
			}
			else
			{
				Toast.makeText(this, "Please select date of inspection.", Toast.LENGTH_SHORT).show();
				tvInspectionDate.requestFocus();
				ib.requestFocus();
				return "no";
			}
		}
		else
		{
			Toast.makeText(this, "Either Male Bird Sell or Female bird sell should be more than Zero(0)", Toast.LENGTH_SHORT).show();
			etNumberofMaleBirdSold.requestFocus();
			return "no";	
		}
		
		// isvalid becomes "yes" only through a spinner branch; if no spinner had a selected item
		// it stays "no" even though every other check passed.
		return isvalid;
	}
	
	//METHOD FOR CREATING EMPTY ROW TO GENERATE ROW ID
		public long createEmptyRowAndGetRowID()
		{
			long rowid = getLastEmptyRowID();

			if (rowid > 0)
			{
				Log.e("NO EMPTY ROW id: ", "" + rowid);
			} 
			else
			{
				DataBaseHelper placeData = new DataBaseHelper(this);
				SQLiteDatabase db = placeData.getWritableDatabase();

				ContentValues values = new ContentValues();
				values.put("PGID", CommonPref.getUserDetails(
						getApplicationContext()).get_PGCode());
				// The literal "not a user" marks placeholder rows: getLastEmptyRowID searches for
				// it, sendPending skips it, and saveData replaces it with the user ID.
				values.put("CreatedBy", "not a user");

				try 
				{
					long c = db.insert("Poultry_House_Hold_Production", null,
							values);
					db.close();
					placeData.getWritableDatabase().close();
					if (c > 0)
					{
						// The new row's ID is found by searching again, which only works if its
						// IsUploaded is 'n', since that column is not set here.
						rowid = getLastEmptyRowID();
					} 
					else
					{
						Toast.makeText(this, "Failed to create empty row for image.", Toast.LENGTH_SHORT).show();
					}
				} 
				catch (Exception ex)
				{
					ex.printStackTrace();
					Toast.makeText(this, "Record not saved", Toast.LENGTH_SHORT).show();
				}
			}

			return rowid;
		}

		public long getLastEmptyRowID() 
		{
			long rowid = 0;

			SQLiteHelper placeData = new SQLiteHelper(this);
			SQLiteDatabase db = placeData.getReadableDatabase();

			Cursor cursor = db.rawQuery("SELECT ID FROM Poultry_House_Hold_Production WHERE IsUploaded='n' AND CreatedBy LIKE 'not a user'", null);			
			if (cursor.getCount() > 0) 
			{
				while (cursor.moveToNext()) 
				{
					rowid = Integer.parseInt(cursor.getString(cursor
							.getColumnIndex("ID")));
				}
			}

			cursor.close();
			db.close();
			placeData.getReadableDatabase().close();
			Log.e("CREATED EMPTY ROW id: ", "" + rowid);

			return rowid;
		}
	
	
	
	
	
	
	//CHECK IF BATCH ID EXIST IN POULTRY DISTRIBUTION TRANSACTION TABLE
	public int isExistBatchID(String batchID,String pgid)
	{
		DataBaseHelper placeData = new DataBaseHelper(this);
		SQLiteDatabase db = placeData.getReadableDatabase();
		Cursor cur=db.rawQuery("SELECT * FROM House_Hold_Batch Where BatchNumber=? AND PGID=?", new String[]{String.valueOf(batchID), String.valueOf(pgid)});
		int n=cur.getCount();
		db.close();
		cur.close();
		placeData.getReadableDatabase().close();
		
		return n;
	}
	
	/**
	 * "yes" when row id's BatchNumber equals some Batch_Creation Batch_ID, "no" otherwise,
	 * including when no row has this id.
	 */
	public String isBatchNumExist(String id)
	{
		
		String isexist = "no";
		SQLiteHelper placeData= new SQLiteHelper(this);
		SQLiteDatabase db = placeData.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT b.BatchNumber FROM Batch_Creation b,Poultry_House_Hold_Production h WHERE b.Batch_ID=h.BatchNumber AND h.ID=?", new String[]{String.valueOf(id)});
		if(cursor.getCount() > 0)
		{
			isexist="yes";
		}
		cursor.close();
		db.close();
		
		return isexist;
		
	}
	
	/**
	 * "yes" when row _varID holds a non-null photo.
	 */
	public String isImageTaken()
	{
		String isexist = "no";
		SQLiteHelper placeData = new SQLiteHelper(this);
		SQLiteDatabase db = placeData.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM Poultry_House_Hold_Production WHERE ID=? AND PoultryImg IS NOT NULL", new String[]{String.valueOf(_varID)});
		if(cursor.getCount() > 0)
		{
			isexist = "yes";
		}		
		cursor.close();
		db.close();
		return isexist;	
	}
	
	//***************************************
	//  SAVE FUNCTION FOR POULTRY PRODUCTION
	//**************************************
	
	public void saveData(String id)
	{
		// Only updates row id and never inserts. Setting CreatedBy to the user ID turns a
		// placeholder into a real record: sendPending then includes it, and getLastEmptyRowID no
		// longer returns it.
		DataBaseHelper placeData = new DataBaseHelper(this);
		SQLiteDatabase db = placeData.getWritableDatabase();
		ContentValues values = new ContentValues();
	
		
		values.put("NameOfSHG",_varSHGID);
		values.put("NameofMember",_varMEMBERSID);
		values.put("BatchNumber",_varBATCHNUMBERID);
		values.put("NumberofMaleBirdSold",etNumberofMaleBirdSold.getText().toString().trim());
		values.put("NumberofFemaleBirdSold",etNumberofFemaleBirdSold.getText().toString().trim());
		values.put("IncomefromBirdSold",etIncomefromBirdSold.getText().toString().trim());
		values.put("AverageEggProduction",etAverageEggProduction.getText().toString().trim());
		values.put("IncomefromEggSold",etIncomefromEggSold.getText().toString().trim());
		values.put("InspectionDate",_varInspectionDate);
		values.put("CreatedBy",CommonPref.getUserDetails(getApplicationContext()).get_UserID());
		values.put("CreatedDate",Utiilties.getDateString());
		values.put("PGID", CommonPref.getUserDetails(getApplicationContext()).get_PGCode());
		String[] whereArgs = new String[] { id };
		
		try
		{
			long before = db.update("Poultry_House_Hold_Production", values, "ID=?",whereArgs);
			db.close();
			placeData.getWritableDatabase().close();
			
			AlertDialog.Builder ab=new AlertDialog.Builder(this);
			ab.setTitle("Poultry Production");
			ab.setMessage("Record saved successfully. To review the records click on edit button");
			ab.setPositiveButton("OK", new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int whichButton) 
				{

					// After OK the form is cleared and a new placeholder is created, and showImage
					// draws its empty photo area and makes it clickable again.
					spBatchNumber.setSelection(0);
					spSHG.setSelection(0);
					etNumberofMaleBirdSold.setText("");
					etNumberofFemaleBirdSold.setText("");
					etIncomefromBirdSold.setText("");
					etAverageEggProduction.setText("");
					etIncomefromEggSold.setText("");
					tvInspectionDate.setText("");
					_varID=""+createEmptyRowAndGetRowID();
					showImage(_varID);

				}});
			AlertDialog alert = ab.create();
			alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
			alert.show();
			
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			Toast.makeText(this, "Record not saved", Toast.LENGTH_SHORT).show();
		}
		
	}
	
	//***************************************
	//  UPDATE FUNCTION FOR POULTRY PRODUCTION
	//**************************************
	
	
	//UpdateData method
	public void updateData(String id)
	{
		// CreatedBy, CreatedDate and PGID are left as they were; setting IsUploaded to 'n' queues
		// the row for upload again, and its existing RowID_At_RemoteServer is sent with it.
		DataBaseHelper placeData = new DataBaseHelper(this);
		SQLiteDatabase db = placeData.getWritableDatabase();
		ContentValues values = new ContentValues();
			
	
		values.put("NameOfSHG",_varSHGID);
		values.put("NameofMember",_varMEMBERSID);
		values.put("BatchNumber",_varBATCHNUMBERID);
		values.put("NumberofMaleBirdSold",etNumberofMaleBirdSold.getText().toString().trim());
		values.put("NumberofFemaleBirdSold",etNumberofFemaleBirdSold.getText().toString().trim());
		values.put("IncomefromBirdSold",etIncomefromBirdSold.getText().toString().trim());
		values.put("AverageEggProduction",etAverageEggProduction.getText().toString().trim());
		values.put("IncomefromEggSold",etIncomefromEggSold.getText().toString().trim());
		values.put("InspectionDate",_varInspectionDate);
		values.put("UpdatedDate",Utiilties.getDateString());
		values.put("UpdatedBy",CommonPref.getUserDetails(getApplicationContext()).get_UserID());
		values.put("IsUploaded","n");
		
		String[] whereArgs = new String[] { id };
		
		try
		{
			long before = db.update("Poultry_House_Hold_Production", values, "ID=?",whereArgs);
			db.close();
			placeData.getWritableDatabase().close();
			
			AlertDialog.Builder ab=new AlertDialog.Builder(this);
			ab.setTitle("Poultry Production");
			ab.setMessage("Record updated. Want to update more records?");
			ab.setPositiveButton("Yes", new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int whichButton) 
				{
					// Yes returns to the record list and finishes this form.
					Intent ed = new Intent (getBaseContext(),POULTRYT_PRODUCTION_LIST.class);
					startActivity(ed);
					finish();
				}});
			ab.setNegativeButton("No", new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int whichButton) 
				{
					spBatchNumber.setSelection(0);
					spSHG.setSelection(0);
					etNumberofMaleBirdSold.setText("");
					etNumberofFemaleBirdSold.setText("");
					etIncomefromBirdSold.setText("");
					etAverageEggProduction.setText("");
					etIncomefromEggSold.setText("");
					tvInspectionDate.setText("");
					// from here on the form is a new entry, saved into the new placeholder
					getIntent().removeExtra("EDIT");
					_varID=""+createEmptyRowAndGetRowID();
					showImage(_varID);
					dialog.dismiss();
				}});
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
	
	//*****************************************
	//  UPLOADING OF POULTRY PRODUCTION TO SERVER
	//************************************************
	
public void UploadHousehold_PoultryPorductionToServer(final View view) {
		
		if (Utiilties.isOnline(POULTRY_PRODUCTIONActivity.this)) 
		{
			AlertDialog.Builder ab = new AlertDialog.Builder(this);
			ab.setIcon(R.drawable.uploadimgn);
			ab.setTitle("Upload");
			ab.setMessage("Are you sure, want to upload to server ?");
			ab.setPositiveButton("No",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.dismiss();
						}
					});
			ab.setNegativeButton("Yes",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.dismiss();
							 sendPending(view);
						}
					});
			
			AlertDialog alert = ab.create();
			alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
			alert.show();
		} else {
			checkOnlineForUpload();
		}

	}
	
	protected void checkOnlineForUpload() {
		if (!Utiilties.isOnline(POULTRY_PRODUCTIONActivity.this))
		{
			AlertDialog.Builder ab = new AlertDialog.Builder(this);
			ab.setIcon(R.drawable.wifi);
			ab.setMessage(Html
					.fromHtml("For uploading data to server internet connection is required.\r\nPlease Turn ON Network Connection."));
			ab.setPositiveButton("Turn On Internet Connection",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog,int whichButton) 
						{
							// The flag is cleared before the wireless settings screen opens.
							GlobalVariables.isOffline = false;
							Intent I = new Intent(
									android.provider.Settings.ACTION_WIRELESS_SETTINGS);
							startActivity(I);
						}
					});

			ab.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						@Override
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
	 * Sends every row with IsUploaded 'n' that is not a placeholder, starting one
	 * UploadHouseHold_PoultryProductionTask per row; the toast appears only when nothing is
	 * pending.
	 */
	public void sendPending(View view)
	{		
		SQLiteHelper placeData = new SQLiteHelper(this);
		SQLiteDatabase db = placeData.getReadableDatabase();
		Cursor cursor = db
				.rawQuery("SELECT ID,BatchNumber, NameofSHG, NameofMember, NumberofMaleBirdSold,NumberofFemaleBirdSold, IncomefromBirdSold, AverageEggProduction, IncomefromEggSold, InspectionDate, CreatedBy, CreatedDate,UpdatedDate,UpdatedBy,PGID,PoultryImg,RowID_At_RemoteServer,Latitude,Longitude  FROM Poultry_House_Hold_Production WHERE IsUploaded='n' AND CreatedBy != 'not a user' ",
						null);
		
		if (cursor.getCount() > 0)
		{
			while (cursor.moveToNext()) 
			{
				// 21 slots are allocated and slots 0 to 18 are filled, so the last two stay null.
				String[] param = new String[21];

				param[0] = cursor.getString(cursor.getColumnIndex("BatchNumber"));
				param[1] = cursor.getString(cursor.getColumnIndex("NameofSHG"));
				param[2] = cursor.getString(cursor.getColumnIndex("NameofMember"));
				param[3] = cursor.getString(cursor.getColumnIndex("NumberofMaleBirdSold"));
				param[4] = cursor.getString(cursor.getColumnIndex("NumberofFemaleBirdSold"));
				param[5] = cursor.getString(cursor.getColumnIndex("IncomefromBirdSold"));
				param[6] = cursor.getString(cursor.getColumnIndex("AverageEggProduction"));
				param[7] = cursor.getString(cursor.getColumnIndex("IncomefromEggSold"));
				
				String idate="";
				if(cursor.getString(cursor.getColumnIndex("InspectionDate"))==null)
					idate="";
				else
					idate=cursor.getString(cursor.getColumnIndex("InspectionDate"));
				
				// Only one replacement is made: a value containing "a.m." is not checked for
				// "p.m." as well.
				if(idate.contains("a.m."))
					idate=idate.replace("a.m.", "AM");
				else if(idate.contains("p.m."))
					idate=idate.replace("p.m.", "PM");
				
				
				
				param[8] =idate;
				
				param[9] = cursor.getString(cursor.getColumnIndex("CreatedBy"));
				
				String cdate="";
				if(cursor.getString(cursor.getColumnIndex("CreatedDate"))==null)
					cdate="";
				else
					cdate=cursor.getString(cursor.getColumnIndex("CreatedDate"));
				
				if(cdate.contains("a.m."))
					cdate=cdate.replace("a.m.", "AM");
				else if(cdate.contains("p.m."))
					cdate=cdate.replace("p.m.", "PM");
				
String udate="";
				
				if(cursor.getString(cursor.getColumnIndex("UpdatedDate"))==null)
					udate="";
				else
					udate=cursor.getString(cursor.getColumnIndex("UpdatedDate"));
				
				if(udate.contains("a.m."))
					udate=udate.replace("a.m.", "AM");
				else if(udate.contains("p.m."))
					udate=udate.replace("p.m.", "PM");
				
				
				param[10] = cdate;
				param[11] = udate;
				param[12] = cursor.getString(cursor.getColumnIndex("PGID"));
				// The local row ID rides along so the task can mark this row as uploaded.
				param[13] =cursor.getString(cursor.getColumnIndex("ID"));
				param[14] = cursor.getString(cursor.getColumnIndex("UpdatedBy"));
				// The photo is sent as Base64 without line breaks, or as an empty string when the
				// row has none.
				param[15] = (!cursor.isNull(cursor.getColumnIndex("PoultryImg"))) ? Base64.encodeToString(cursor.getBlob(cursor.getColumnIndex("PoultryImg")), Base64.NO_WRAP): "";
				param[16] = cursor.getString(cursor.getColumnIndex("RowID_At_RemoteServer"));
				param[17] = cursor.getString(cursor.getColumnIndex("Latitude"));
				param[18] = cursor.getString(cursor.getColumnIndex("Longitude"));
				

				new UploadHouseHold_PoultryProductionTask().execute(param);
			}

		}
		else
		{
			Toast.makeText(POULTRY_PRODUCTIONActivity.this,
					"You have no upload pending !", Toast.LENGTH_SHORT)
					.show();
		}

		cursor.close();
		db.close();
		placeData.getReadableDatabase().close();
	}
	
	private class UploadHouseHold_PoultryProductionTask extends AsyncTask<String, Void, String> {

		/**
		 * Each task owns its own progress dialog, which a touch outside cannot dismiss.
		 */
		private final ProgressDialog dialog = new ProgressDialog(
				POULTRY_PRODUCTIONActivity.this);
		String bcid="-1";
		@Override
		protected void onPreExecute() {
			
			dialog.setCanceledOnTouchOutside(false);
			dialog.setMessage("Uploading...");
			dialog.show();
		}

		@Override
		protected String doInBackground(String... param) {
			// The local row ID is kept for onPostExecute, because the result carries only the
			// server's row ID.
			bcid=param[13];
			return WebServiceHelper.UploadHouseHold_PoultryProduction(getApplicationContext(),param);
		}

		@Override
		protected void onPostExecute(String result) {

			if (dialog.isShowing()) {
				dialog.dismiss();
			}

			// A null result means the server could not be reached; a positive number is the
			// server's row ID; zero, a negative number or non-numeric text counts as failure and
			// leaves the row with IsUploaded 'n' for the next upload.
			if (result!=null)
			{
				try{
				long rowid = Long.parseLong(result);
				if (rowid > 0)
				{
					SQLiteHelper localSQLite=new SQLiteHelper(POULTRY_PRODUCTIONActivity.this);
					updateUploadingStatus(bcid,rowid);
					Toast.makeText(getApplicationContext(),
							"Uploaded successfully", Toast.LENGTH_SHORT)
							.show();
				
				} 
				else 
				{
					Toast.makeText(getApplicationContext(),
							"Uploading failed !", Toast.LENGTH_SHORT).show();
				}
				}
					catch (NumberFormatException e) 
					{
						Toast.makeText(getApplicationContext(),
								"Uploading failed !", Toast.LENGTH_SHORT).show();					
					}
			} else {
				AlertDialog.Builder ab = new AlertDialog.Builder(
						POULTRY_PRODUCTIONActivity.this);
				ab.setTitle("SERVER UNREACHABLE");
				ab.setMessage("Server is busy or down. Please try later.");
				ab.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {

							@Override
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
	 * Sets IsUploaded to 'y' so sendPending skips the row, and stores the server's row ID; a later
	 * updateData sets the row back to 'n'.
	 */
	public void updateUploadingStatus(String id,long rowid)
	{
		DataBaseHelper placeData = new DataBaseHelper(this);
		SQLiteDatabase db = placeData.getWritableDatabase();
		ContentValues values = new ContentValues();
			
	
		values.put("IsUploaded","y");
		values.put("RowID_AT_RemoteServer",rowid);		
		String[] whereArgs = new String[] { String.valueOf(id) };
		
		try
		{
			long before = db.update("Poultry_House_Hold_Production", values, "ID=?",whereArgs);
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
 * The alert cannot be dismissed with back and offers the location settings screen. The click that
 * raised it still goes on, so a click other than the photo also opens the date picker.
 */
private void buildAlertMessageNoGps() {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("GPS");
		builder.setMessage("GPS is turned OFF...\nDo U Want Turn On GPS..").setCancelable(
				false).setPositiveButton("Turn on GPS",new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int id) {
						startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int id) {
						dialog.cancel();
					}
				});
		final AlertDialog alert = builder.create();
		alert.show();
	}
}
