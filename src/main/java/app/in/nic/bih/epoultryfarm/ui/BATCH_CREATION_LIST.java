/*
 * Lists the Batch_Creation rows stored on the device, showing either pending rows (IsUploaded 'n')
 * or uploaded rows ('y'). onCreate binds the views, loads the pending rows, then fills the two
 * counter buttons. Each load empties the shared BatchCreationViewValuesArr, refills it from SQLite
 * and sets a new adapter over it. onItemClick and onItemLongClick take a position into that same
 * list, so the list and the displayed rows must stay in step. Tapping a row opens
 * BATCH_CREATIONActivity in edit mode for that row's ID.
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
import app.in.nic.bih.epoultryfarm.entity.BatchCreationListAdapter;
import app.in.nic.bih.epoultryfarm.entity.BatchCreationProperty;

import java.util.ArrayList;

public class BATCH_CREATION_LIST extends Activity
{
    public static String UserPhoto;
    private static String imei;

    TextView lblmsg;
    ListView list;
    BatchCreationListAdapter adapter;
    long i;
    String firstTime="0";

    ConnectivityManager cm;
    DataBaseHelper helper;
    TelephonyManager tm;

    DataBaseHelper localDBHelper;
    Button btnprec,btnurec;

    String _ID="";

    /**
     * Set to this activity in onCreate and passed to each new adapter as its activity.
     */
    public BATCH_CREATION_LIST BatchCreationListView = null;
    /**
     * Backs the adapter and is indexed by onItemClick, so it must hold exactly the rows currently
     * shown.
     */
    public ArrayList<BatchCreationProperty> BatchCreationViewValuesArr = new ArrayList<BatchCreationProperty>();

    /**
     * Holds the view currently shown, 'n' or 'y', matching the IsUploaded values used in the
     * query.
     */
    String _varRecType="n";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_batch_creation_list);

        lblmsg=(TextView)findViewById(R.id.txtlbl);

        BatchCreationListView = this;
        list=(ListView)findViewById(R.id.listBatchCreation);

        lblmsg.setText("Batch Creation Pending Records");
        // The list is loaded before localDBHelper exists because loading opens its own helper;
        // only showRecord needs localDBHelper.
        loadBatch_CreationLIST("n");

        btnprec=(Button)findViewById(R.id.btnPRec);
        btnurec=(Button)findViewById(R.id.btnURec);

        localDBHelper = new   DataBaseHelper(this);

        // Must run after localDBHelper is assigned on the line above, or showRecord would
        // dereference null.
        showRecord();
    }

    public void showRecord()
    {
        // Both counts come from DataBaseHelper by table name and are rebuilt into the button
        // captions, e.g. "Pending - 3".
        btnprec.setText("Pending - "+localDBHelper.getPendingRecords("Batch_Creation"));
        btnurec.setText("Uploaded - "+localDBHelper.getUploadedRecords("Batch_Creation"));
    }

    public void loadBatch_CreationLIST(String rectype)
    {
        // Clearing first keeps a reload from appending the same rows a second time.
        BatchCreationViewValuesArr.clear();
        Resources res = getResources();
        setBatchCreationData(rectype);
        adapter = new BatchCreationListAdapter( BatchCreationListView, BatchCreationViewValuesArr, res );
        list.setAdapter( adapter );
    }

    public void setBatchCreationData(String rectype)
    {
        DataBaseHelper placeData = new DataBaseHelper(this);
        SQLiteDatabase db = placeData.getReadableDatabase();

        // rectype is placed inside the quotes, so "n" gives WHERE IsUploaded='n'. Rows are ordered
        // by RowID_At_RemoteServer, highest first.
        Cursor cur = db.rawQuery("SELECT *,date('now','-3 month') as BackDate FROM Batch_Creation WHERE IsUploaded='"+rectype+"'  ORDER BY RowID_At_RemoteServer DESC", null);
        long count = cur.getCount();
        // With zero rows the list stays empty, and an empty adapter is still set.
        if(cur.getCount()>0){
            while (cur.moveToNext()) {

                // Each row becomes one property object whose fields are all read as strings by
                // column name.
                BatchCreationProperty sched = new BatchCreationProperty();
                sched.setID(cur.getString(cur.getColumnIndex("ID")));
                sched.setBatchNum(cur.getString(cur.getColumnIndex("Batchnumber")));
                sched.setSupplierName(cur.getString(cur.getColumnIndex("SupplierName")));
                sched.setQuantityReceived(cur.getString(cur.getColumnIndex("QuantityReceived")));
                sched.setReceivingDate(cur.getString(cur.getColumnIndex("ReceivingDate")));
                BatchCreationViewValuesArr.add(sched);
            }
        }
        cur.close();
        db.close();
    }

    public void OnClick_GoHome(View v)
    {
        Intent h=new Intent(getBaseContext(),UserHomeActivity.class);
        startActivity(h);
        // Finishing removes this screen, so Back from home does not return here.
        finish();
    }
    public void OnClick_ViewUploadedRecords(View v){
        lblmsg.setText("Batch Creation Uploaded Records");
        _varRecType="y";
        loadBatch_CreationLIST("y");
    }
    public void OnClick_ViewUnUploadedRecords(View v){
        lblmsg.setText("Batch Creation Pending Records");
        _varRecType="n";
        loadBatch_CreationLIST("n");
    }

    public void onItemClick(int mPosition){

        // mPosition indexes the list that was built by the last load, so it must be below its
        // size.
        BatchCreationProperty tempValues = BatchCreationViewValuesArr.get( mPosition );

        _ID =tempValues.getID();

        Intent cPannel=new Intent(getApplicationContext(),BATCH_CREATIONActivity.class);
        cPannel.putExtra("ID", _ID);
        // The EDIT extra together with the row ID tells the opened screen which record to edit.
        cPannel.putExtra("EDIT","edit");
        startActivity(cPannel);
    }
    public void onItemLongClick(int mPosition) {
        // Here a long press only shows a message; no record is deleted from this list.
        Toast.makeText(getBaseContext(),"Sorry! long click is not allowed.", Toast.LENGTH_SHORT).show();
    }

    public void onClickShowHowTO(View v)
    {

        AlertDialog.Builder ab=new AlertDialog.Builder(this);
        ab.setIcon(R.drawable.wifi);
        ab.setTitle("How To");
        ab.setMessage(Html.fromHtml("To edit the record, click on the relevent row which are listed below."));

        ab.setPositiveButton("Close", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        AlertDialog al=ab.create();
        // The animation is set on the dialog window after create and before show.
        al.getWindow().getAttributes().windowAnimations=R.style.alert_animation;
        al.show();

    }

}
