/*
 * Lists the House_Hold_Batch rows stored on the device, pending ('n') or uploaded ('y'), with
 * member and SHG names taken from the Members and SHG tables. Each row's batch ID is turned into a
 * batch number through getBatchName, which opens a separate database query for each row. A long
 * press asks for confirmation, deletes the row by ID, then reloads the current view and refreshes
 * the counters. Tapping a row opens HOUSEHOLD_BATCHActivity in edit mode.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.in.nic.bih.epoultryfarm.R;
import app.in.nic.bih.epoultryfarm.db.DataBaseHelper;
import app.in.nic.bih.epoultryfarm.entity.HouseholdBatchListAdapter;
import app.in.nic.bih.epoultryfarm.entity.HouseholdBatchProperty;

import java.util.ArrayList;

public class HOUSEHOLD_BATCH_LIST extends Activity
{
    public static String UserPhoto;
    private static String imei;

    TextView lblmsg;
    ListView list;
    HouseholdBatchListAdapter adapter;
    long i;
    String firstTime="0";

    ConnectivityManager cm;
    DataBaseHelper helper;
    TelephonyManager tm;

    DataBaseHelper localDBHelper;
    Button btnprec,btnurec;

    String _ID="";

    public HOUSEHOLD_BATCH_LIST HouseholeBatchListView = null;
    /**
     * The current view type, 'n' or 'y', which the delete handler reuses to reload the same
     * records.
     */
    String _varRecType="n";
    public ArrayList<HouseholdBatchProperty> HouseholeBatchViewValuesArr = new ArrayList<HouseholdBatchProperty>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_household_batch_list);

        // Assigned before the first load, because each new adapter receives it as its activity.
        HouseholeBatchListView = this;
        lblmsg=(TextView)findViewById(R.id.txtlbl);
        list=(ListView)findViewById(R.id.listHouseholdBatch);

        lblmsg.setText("House Hold Batch Pending Records");
        loadHouseholeBatchLIST("n");

        btnprec=(Button)findViewById(R.id.btnPRec);
        btnurec=(Button)findViewById(R.id.btnURec);

        localDBHelper = new   DataBaseHelper(this);

        // Called after localDBHelper is created above, since showRecord reads it.
        showRecord();
    }
    public void showRecord()
    {
        // Counts come from DataBaseHelper by table name, and they are refreshed again after each
        // delete.
        btnprec.setText("Pending - "+localDBHelper.getPendingRecords("House_Hold_Batch"));
        btnurec.setText("Uploaded - "+localDBHelper.getUploadedRecords("House_Hold_Batch"));
    }

    public void loadHouseholeBatchLIST(String rectype)
    {
        // Cleared so that each load, including the reload after a delete, starts from an empty
        // list.
        HouseholeBatchViewValuesArr.clear();
        Resources res = getResources();
        setHouseholeBatchData(rectype);
        adapter = new HouseholdBatchListAdapter( HouseholeBatchListView, HouseholeBatchViewValuesArr, res );
        list.setAdapter( adapter );
    }

    public void setHouseholeBatchData(String rectype)
    {
        DataBaseHelper placeData = new DataBaseHelper(this);
        SQLiteDatabase db = placeData.getReadableDatabase();

        // This is an inner join, so a House_Hold_Batch row appears only if its NameofMember
        // matches a Member_ID and its NameOfSHG matches an SHG_ID. The ID columns are replaced by
        // names through aliases, and BatchNumber comes back as BatchName, newest CreatedDate
        // first.
        Cursor cur = db.rawQuery("Select h.ID,m.Member_Name as NameofMember,s.SHG_NAME as NameOfSHG ,h.QuantityReceived,h.BatchNumber as BatchName " +
                "FROM House_Hold_Batch h, SHG s, Members m WHERE h.IsUploaded='"+rectype+"' AND m.Member_ID=h.NameofMember AND s.SHG_ID=h.NameOfSHG  ORDER BY h.CreatedDate DESC", null);
        long count = cur.getCount();

        // With no matching rows the adapter is still reset, now over an empty list.
        if(cur.getCount()>0){
            while (cur.moveToNext()) {

                HouseholdBatchProperty sched = new HouseholdBatchProperty();
                sched.setID(cur.getString(cur.getColumnIndex("ID")));
                sched.setNameOfSHG(cur.getString(cur.getColumnIndex("NameOfSHG")));
                sched.setNameOfMember(cur.getString(cur.getColumnIndex("NameofMember")));
                sched.setQuantityReceived(cur.getString(cur.getColumnIndex("QuantityReceived")));
                // BatchName still holds a batch ID here, and getBatchName turns it into the batch
                // number text.
                sched.setBatchName(getBatchName(cur.getString(cur.getColumnIndex("BatchName"))));
                HouseholeBatchViewValuesArr.add(sched);
            }
        }
        cur.close();
        db.close();
    }

    /**
     * Falls back to "B" when no Batch_Creation row has this Batch_ID, including when bid is null,
     * since Batch_ID=null matches nothing. The ID is appended unquoted, e.g. bid "12" gives WHERE
     * Batch_ID=12.
     */
    public String getBatchName(String bid){
        String bName="B";
        DataBaseHelper placeData = new DataBaseHelper(getBaseContext());
        SQLiteDatabase db = placeData.getReadableDatabase();
        Cursor cur = db.rawQuery("SELECT * FROM Batch_Creation WHERE Batch_ID="+bid, null);
        if(cur.getCount()>0){
            // When several rows match, the last one read is returned.
            while (cur.moveToNext()) {
                bName =  cur.getString(cur.getColumnIndex("Batchnumber"));
            }
        }
        db.close();
        cur.close();
        placeData.getReadableDatabase().close();
        return bName;
    }

    public void OnClick_GoHome(View v)
    {
        Intent h=new Intent(getBaseContext(),UserHomeActivity.class);
        startActivity(h);
        finish();
    }
    public void OnClick_ViewUploadedRecords(View v){
        lblmsg.setText("House Hold Batch Uploaded Records");
        _varRecType="y";
        loadHouseholeBatchLIST("y");
    }
    public void OnClick_ViewUnUploadedRecords(View v){
        lblmsg.setText("House Hold Batch Pending Records");
        _varRecType="n";
        loadHouseholeBatchLIST("n");
    }

    public void onItemClick(int mPosition){

        // mPosition must be a valid index into the list from the latest load.
        HouseholdBatchProperty tempValues = HouseholeBatchViewValuesArr.get( mPosition );
        _ID =tempValues.getID();

        Intent cPannel=new Intent(getApplicationContext(),HOUSEHOLD_BATCHActivity.class);
        cPannel.putExtra("ID", _ID);
        cPannel.putExtra("EDIT","edit");
        startActivity(cPannel);
    }
    public void onItemLongClick(int mPosition) {

        HouseholdBatchProperty tempValues = HouseholeBatchViewValuesArr.get( mPosition );
        // Kept in a field so the Yes listener can delete this row after the dialog is answered.
        _ID =tempValues.getID();

        AlertDialog.Builder ab=new AlertDialog.Builder(this);
        ab.setIcon(R.drawable.deleten);
        ab.setTitle("DELETE ?");
        ab.setMessage("Are you sure ? Want to delete this record.");

        ab.setPositiveButton("Yes", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int whichButton)
            {
                DataBaseHelper placeData = new DataBaseHelper(getBaseContext());

                // Deletes by ID from House_Hold_Batch, and a count above zero means the delete
                // succeeded.
                if(placeData.deleteRecords(_ID,"House_Hold_Batch")>0)
                {	Toast.makeText(getBaseContext(), "Record deleted", Toast.LENGTH_SHORT).show();
                    // Reloads using the view type the user last chose, so the screen shows the
                    // same kind of records.
                    loadHouseholeBatchLIST(_varRecType);
                    // The counters change after a delete, so the button captions are rebuilt.
                    showRecord();
                }
                else Toast.makeText(getBaseContext(),"Failed to delete record.", Toast.LENGTH_SHORT).show();
            }
        });

        ab.setNegativeButton("No", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int whichButton)
            {
                dialog.dismiss();
            }
        });

        AlertDialog al=ab.create();
        // Sets the window animation after create and before show.
        al.getWindow().getAttributes().windowAnimations=R.style.alert_animation;
        al.show();
    }

    public void onClickShowHowTO(View v)
    {

        AlertDialog.Builder ab=new AlertDialog.Builder(this);
        ab.setIcon(R.drawable.wifi);
        ab.setTitle("How To");
        ab.setMessage(Html.fromHtml("To edit the record, click on the relevent list which are listed below."));

        // Close only dismisses the dialog and does not change the list.
        ab.setNegativeButton("Close", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int whichButton)
            {
                dialog.dismiss();
            }
        });

        AlertDialog al=ab.create();
        al.getWindow().getAttributes().windowAnimations=R.style.alert_animation;
        al.show();

    }

}
