/*
 * Lets the user pick a zone, facility type and facility centre from three spinners, saves the
 * choice as a row in the local PendingUpload table, then moves on to the photo screen. onCreate
 * binds the spinners, fills each one from its list with a prompt at position 0, and wires the Save
 * button. On Save, both the facility type and the facility centre must be moved off their prompt.
 * The selected names and today's date are then copied into curEntityInfo and inserted, and the new
 * row id goes to MultiplePhotoActivity as the string extra "ID". onResume checks connectivity
 * again on every return and stores the user's online or offline choice in
 * GlobalVariables.isOffline.
 */
package app.in.nic.bih.epoultryfarm.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.in.nic.bih.epoultryfarm.R;
import app.in.nic.bih.epoultryfarm.db.SQLiteHelper;
import app.in.nic.bih.epoultryfarm.entity.EntityInfo;
import app.in.nic.bih.epoultryfarm.entity.FacilityCentre;
import app.in.nic.bih.epoultryfarm.entity.FacilityType;
import app.in.nic.bih.epoultryfarm.entity.Zone;
import app.in.nic.bih.epoultryfarm.util.GlobalVariables;
import app.in.nic.bih.epoultryfarm.util.Utiilties;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends Activity {

    Button btnSave;

    RadioGroup rgpubstatus;
    RadioButton rbyes, rbno;

    TextView tvblockname;

    public EntityInfo[] entityInfos;
    /**
     * Holds the selection being saved; onCreate creates one instance, and each Save overwrites its
     * fields before inserting it.
     */
    public EntityInfo curEntityInfo;

    ArrayList<Zone> ZoneList = new ArrayList<>();
    ArrayList<FacilityType> FacilityTypeList = new ArrayList<>();
    ArrayList<FacilityCentre> FacilityCentreList = new ArrayList<>();

    private ArrayAdapter<String> zoneadapter, facilitytypeadapter, facilitycentreadapter;

    Spinner spZone, spFacilityTypes, spFacilityCentres, spfinyear;

    SQLiteHelper dbHelper = new SQLiteHelper(this);

    public String districtId = "0", blockname = "", zoneId = "0", facilitytypeid = "0", facilitycetntreid= "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        curEntityInfo = new EntityInfo();

        //var Initialization
        InitViewVars();

        // This one-entry adapter is replaced almost at once, because loadFacilityTypesSpinnerData
        // sets its own adapter on the same spinner.
        String[] blankSpValue = new String[]{"--Select Block--"};
        facilitytypeadapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, blankSpValue);
        spFacilityTypes.setAdapter(facilitytypeadapter);



        // InitViewVars must run before these loaders: each one skips setAdapter while its spinner
        // field is still null, which would leave that spinner empty.
        loadZoneSpinnerData();
        loadFacilityTypesSpinnerData();
        loadFacilityCentreSpinnerData();


        btnSave = (Button) findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // ArrayAdapter reports an item's position as its id, so id 0 means the prompt
                // entry at index 0 is still selected.
                if (((spFacilityTypes.getSelectedItemId() != 0)) && ((spFacilityCentres.getSelectedItemId() != 0))) {

                    SaveValuesToClassVar(curEntityInfo);
                    insertEntity(curEntityInfo);
                } else {
                    Toast.makeText(MainActivity.this, "Please fill all data properly", Toast.LENGTH_LONG).show();
                    return;
                }
            }


        });
    }

    /**
     * Copies the displayed text of each selected spinner entry and stamps the entry date in
     * month/day/year order, for example a two-digit month, then a two-digit day, then a four-digit
     * year.
     */
    private void SaveValuesToClassVar(EntityInfo einfo) {
        //Save the selected values into the entity
        einfo.setZoneName(spZone.getSelectedItem().toString());
        einfo.setFacilityTypeName(spFacilityTypes.getSelectedItem().toString());
        einfo.setFacilityCentreName(spFacilityCentres.getSelectedItem().toString());

        einfo.setEntryDate(getToDayDate("MM/dd/yyyy"));


    }

    private void InitViewVars() {
        spZone = (Spinner) findViewById(R.id.spZones);
        spFacilityTypes= (Spinner) findViewById(R.id.spFacilityTypes);
        spFacilityCentres = (Spinner) findViewById(R.id.spFacilityCentres);


    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the wireless settings screen opened below
        // checks the connection again. It then sets isOffline to false if the connection now
        // works, or shows the dialog again.
        checkOnline();
    }

    protected void checkOnline() {
        if (!(Utiilties.isOnline(this))) {
            AlertDialog.Builder ab = new AlertDialog.Builder(this);
            ab.setMessage(Html.fromHtml("<font color=#000000>Internet Connection is not avaliable..Please Turn ON Network Connection OR Continue With Off-line Mode..\nTo Turn ON Network Connection Press Yes Button else To Continue With Off-Line Mode Press No Button..</font>"));
            ab.setPositiveButton("Turn On Network Connection", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    GlobalVariables.isOffline = false;
                    Intent I = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(I);
                }
            });
            ab.setNegativeButton("Continue Offline", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {

                    GlobalVariables.isOffline = true;
                }
            });

            AlertDialog alertOnline =ab.create();
            // The animation style goes into the dialog window's layout params before show, so it
            // applies when the dialog first appears.
            WindowManager.LayoutParams wmlpOnline = alertOnline.getWindow().getAttributes();
            wmlpOnline.windowAnimations=R.style.alert_animation;
            alertOnline.show();
        } else {
            GlobalVariables.isOffline = false;
        }
    }




    private void loadZoneSpinnerData() {

        // The array has one slot more than the list, so the prompt sits at index 0 and entry k of
        // ZoneList lands at index k+1; an empty list gives a one-element array holding only the
        // prompt.
        String[] zoneNameArray = new String[ZoneList.size() + 1];
        zoneNameArray[0] = "-Select Zone-";
        int i = 1;
        for (app.in.nic.bih.epoultryfarm.entity.Zone zone : ZoneList) {
            zoneNameArray[i] = zone.getZoneName();
            i++;
        }

        zoneadapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item,
                zoneNameArray);

        if (spZone != null) {
            spZone.setAdapter(zoneadapter);
        }
    }

    private void loadFacilityTypesSpinnerData() {
        String[] facilityTypeNameArray;
        // A null list is handled by sizing the array for the prompt alone, so the spinner still
        // shows one entry instead of failing on size().
        if (FacilityTypeList != null) {
            facilityTypeNameArray = new String[FacilityTypeList.size() + 1];
        } else {
            facilityTypeNameArray = new String[1];
        }
        facilityTypeNameArray[0] = "-Select Facility Type-";
        int i = 1;
        if (FacilityTypeList != null) {
            for (FacilityType facilityType : FacilityTypeList) {
                facilityTypeNameArray[i] = facilityType.getFacTypeName();
                i++;
            }
        }

        facilitytypeadapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item,
                facilityTypeNameArray);

        if (spFacilityTypes != null) {
            spFacilityTypes.setAdapter(facilitytypeadapter);
        }
    }
    private void loadFacilityCentreSpinnerData() {
        String[] facilityCentreNameArray;
        if (FacilityCentreList != null) {
            facilityCentreNameArray = new String[FacilityCentreList.size() + 1];
        } else {
            facilityCentreNameArray = new String[1];
        }
        facilityCentreNameArray[0] = "-Select Facility Centre-";
        int i = 1;
        if (FacilityCentreList != null) {
            for (FacilityCentre facilityCentre : FacilityCentreList) {
                facilityCentreNameArray[i] = facilityCentre.getFacilityCentreName();
                i++;
            }
        }

        facilitycentreadapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item,
                facilityCentreNameArray);

        if (spFacilityCentres != null) {
            spFacilityCentres.setAdapter(facilitycentreadapter);
            facilitycentreadapter.notifyDataSetChanged();

        }


    }

    public long id;

    public void insertEntity(EntityInfo entityInfo)


    {

        // If building the values or inserting throws, the empty catch ends the method and the
        // photo screen is not opened.
        try {
            //you can use ContentValues class to store values

            ContentValues values = new ContentValues();
            values.put("ZONECODE", entityInfo.getZoneCode());
            values.put("ZONENAME", entityInfo.getZoneName());
            values.put("FACILITYTYPECODE", entityInfo.getFacilityTypeID());
            values.put("FACILITYTYPENAME", entityInfo.getFacilityTypeName());
            values.put("FACILITYCENTRECODE", entityInfo.getFacilityCentreID());
            values.put("FACILITYCENTRENAME", entityInfo.getFacilityCentreName());




            values.put("Entry_Date", entityInfo.getEntryDate());


            SQLiteHelper placeData = new SQLiteHelper(this);
            SQLiteDatabase db = placeData.getWritableDatabase();


            // insert returns the new row's id, or -1 if SQLite refused the row; the value is
            // passed on as a string either way.
            id = db.insert("PendingUpload", null, values);
            db.close();
            Intent iMultiplePhotoActivityIntent = new Intent(this, MultiplePhotoActivity.class);
            // If MultiplePhotoActivity is already in this task, CLEAR_TOP closes the activities
            // above it rather than stacking another copy.
            iMultiplePhotoActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            iMultiplePhotoActivityIntent.putExtra("ID", Long.toString(id));
            startActivity(iMultiplePhotoActivityIntent);
        } catch (Exception ex) {

        }

    }
    /**
     * Formats the current device time with the given pattern; Locale.ENGLISH keeps digits and
     * month names in English whatever the device locale is.
     */
    public String getToDayDate(String format) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);
        return sdf.format(date);
    }
}
