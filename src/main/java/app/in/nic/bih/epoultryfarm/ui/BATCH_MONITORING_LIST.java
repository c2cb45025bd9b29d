/*
 * Lists the Batch_Monitoring_Unit rows stored on the device, pending ('n') or uploaded ('y'), and
 * lets the user delete a row with a long press. Each row's BatchNumber column holds a batch ID.
 * getBatchName resolves it against Batch_Creation, opening its own database for each row. After a
 * confirmed delete the list is reloaded with _varRecType, so the same pending or uploaded view
 * stays on screen, and the counters are refreshed. Tapping a row opens
 * BATCH_MONITORING_AT_MUActivity in edit mode.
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
import app.in.nic.bih.epoultryfarm.entity.BatchMonitoringProperty;
import app.in.nic.bih.epoultryfarm.entity.BatchmonitoringListAdapter;

import java.util.ArrayList;

public class BATCH_MONITORING_LIST extends Activity
{
    public static String UserPhoto;
    private static String imei;

    TextView lblmsg;
    ListView list;
    BatchmonitoringListAdapter adapter;
    long i;
    String firstTime="0";

    ConnectivityManager cm;
    DataBaseHelper helper;
    TelephonyManager tm;

    DataBaseHelper localDBHelper;
    Button btnprec,btnurec;

    String _ID="";

    /**
     * Set to this activity in onCreate and passed to each new adapter.
     */
    public BATCH_MONITORING_LIST BatchMonitoringListView = null;
    public ArrayList<BatchMonitoringProperty> BatchMonitoringViewValuesArr = new ArrayList<BatchMonitoringProperty>();

    /**
     * Read by the delete handler so the reload after a delete keeps the view the user had chosen.
     */
    String _varRecType="n";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_batch_monitoring_list);

        lblmsg=(TextView)findViewById(R.id.txtlbl);

        // Assigned before the first load, because loadBatch_MonitoringLIST passes it to the
        // adapter.
        BatchMonitoringListView = this;
        list=(ListView)findViewById(R.id.listBatchMonitoring);

        lblmsg.setText("Batch Monitoring Unite Pending Records");
        loadBatch_MonitoringLIST("n");

        btnprec=(Button)findViewById(R.id.btnPRec);
        btnurec=(Button)findViewById(R.id.btnURec);

        localDBHelper = new   DataBaseHelper(this);

        // localDBHelper is assigned just above, which showRecord needs.
        showRecord();
    }

    public void showRecord()
    {
        btnprec.setText("Pending - "+localDBHelper.getPendingRecords("Batch_Monitoring_Unit"));
        btnurec.setText("Uploaded - "+localDBHelper.getUploadedRecords("Batch_Monitoring_Unit"));
    }

    public void loadBatch_MonitoringLIST(String rectype)
    {
        // Emptying the list first keeps reloads, including the reload after a delete, from
        // duplicating rows.
        BatchMonitoringViewValuesArr.clear();
        Resources res = getResources();
        setBatchMonitoringData(rectype);
        adapter = new BatchmonitoringListAdapter( BatchMonitoringListView, BatchMonitoringViewValuesArr, res );
        list.setAdapter( adapter );
    }

    public void setBatchMonitoringData(String rectype)
    {
        DataBaseHelper placeData = new DataBaseHelper(this);
        SQLiteDatabase db = placeData.getReadableDatabase();

        // Only rows whose IsUploaded equals rectype are returned, newest CreatedDate first.
        Cursor cur = db.rawQuery("SELECT * FROM Batch_Monitoring_Unit WHERE IsUploaded='"+rectype+"'  ORDER BY CreatedDate DESC", null);
        long count = cur.getCount();
        if(cur.getCount()>0){
            while (cur.moveToNext()) {

                BatchMonitoringProperty sched = new BatchMonitoringProperty();
                sched.setID(cur.getString(cur.getColumnIndex("ID")));
                // The stored value is a batch ID, and it is swapped for the batch number text from
                // Batch_Creation before display.
                sched.setBatchNum(getBatchName(cur.getString(cur.getColumnIndex("BatchNumber"))));
                sched.setNumberOfMortality(cur.getString(cur.getColumnIndex("NumberofMortality")));
                sched.setInspectionDate(cur.getString(cur.getColumnIndex("InspectionDate")));
                BatchMonitoringViewValuesArr.add(sched);
            }
        }
        cur.close();
        db.close();
        placeData.getReadableDatabase().close();
    }

    /**
     * Returns "B" when no Batch_Creation row matches. For example, bid "7" builds WHERE
     * Batch_ID=7. The ID is appended without quotes, so it is compared as given, and a null bid
     * yields Batch_ID=null, which matches nothing.
     */
    public String getBatchName(String bid){
        String bName="B";
        DataBaseHelper placeData = new DataBaseHelper(getBaseContext());
        SQLiteDatabase db = placeData.getReadableDatabase();
        Cursor cur = db.rawQuery("SELECT * FROM Batch_Creation WHERE Batch_ID="+bid, null);
        if(cur.getCount()>0){
            // If several rows share the ID, the last one read wins.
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
        lblmsg.setText("Batch Monitoring Unite Uploaded Records");
        _varRecType="y";
        loadBatch_MonitoringLIST("y");
    }
    public void OnClick_ViewUnUploadedRecords(View v){
        lblmsg.setText("Batch Monitoring Unite Pending Records");
        _varRecType="n";
        loadBatch_MonitoringLIST("n");
    }

    public void onItemClick(int mPosition){

        // mPosition must index the list built by the most recent load.
        BatchMonitoringProperty tempValues = BatchMonitoringViewValuesArr.get( mPosition );

        _ID =tempValues.getID();

        Intent cPannel=new Intent(getApplicationContext(),BATCH_MONITORING_AT_MUActivity.class);
        cPannel.putExtra("ID", _ID);
        cPannel.putExtra("EDIT","edit");
        startActivity(cPannel);
    }
    public void onItemLongClick(int mPosition) {

        BatchMonitoringProperty tempValues = BatchMonitoringViewValuesArr.get( mPosition );
        // Stored in a field because the dialog's Yes listener reads it later, after this method
        // has returned.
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

                // deleteRecords returns a count, and anything above zero is treated as success.
                if(placeData.deleteRecords(_ID,"Batch_Monitoring_Unit")>0)
                {	Toast.makeText(getBaseContext(), "Record deleted", Toast.LENGTH_SHORT).show();
                    // Reloads with the remembered type rather than a fixed one, so an uploaded
                    // view stays uploaded.
                    loadBatch_MonitoringLIST(_varRecType);
                    // The counters are recomputed, since the pending or uploaded total has
                    // changed.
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
        al.getWindow().getAttributes().windowAnimations=R.style.alert_animation;
        al.show();
    }

    public void onClickShowHowTO(View v)
    {

        AlertDialog.Builder ab=new AlertDialog.Builder(this);
        ab.setIcon(R.drawable.wifi);
        ab.setTitle("How To");
        ab.setMessage(Html.fromHtml("To edit the record, click on the relevent list which are listed below."));

        // The only button is Close, which just dismisses the dialog.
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
