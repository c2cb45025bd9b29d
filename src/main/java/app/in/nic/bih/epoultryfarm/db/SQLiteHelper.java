/*
 * Local SQLite store for the poultry app. It opens the "epoultryfarm" database, creates its first
 * table itself and hands the rest of the schema to DataBaseHelper. Most methods follow one
 * pattern: open a readable or writable handle, copy the fields of entity lists fetched elsewhere
 * into ContentValues or map cursor rows back into entities, then close the handle. Exceptions are
 * caught inside each method, so callers get default results (null, 0, -1 or an empty list) instead
 * of errors. Production rows that have a photo are inserted later, from Volley callbacks that also
 * dismiss UserHomeActivity's progress dialog.
 */
package app.in.nic.bih.epoultryfarm.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import app.in.nic.bih.epoultryfarm.entity.BATCHCREATION;
import app.in.nic.bih.epoultryfarm.entity.BATCHMONITORING;
import app.in.nic.bih.epoultryfarm.entity.HOUSEHOLDBATCH;
import app.in.nic.bih.epoultryfarm.entity.MEMBERS;
import app.in.nic.bih.epoultryfarm.entity.MOTHERUNIT;
import app.in.nic.bih.epoultryfarm.entity.PG;
import app.in.nic.bih.epoultryfarm.entity.POULTRYPRODUCTION;
import app.in.nic.bih.epoultryfarm.entity.SHG;
import app.in.nic.bih.epoultryfarm.entity.UserInfo;
import app.in.nic.bih.epoultryfarm.ui.MySingleton;
import app.in.nic.bih.epoultryfarm.ui.UserHomeActivity;
import app.in.nic.bih.epoultryfarm.util.Utiilties;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;

import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SQLiteHelper extends SQLiteOpenHelper {

    /**
     * Used for the database path lookup, Toasts, the Volley request queue and the DataBaseHelper
     * schema call, including from callbacks that run after the calling method has returned.
     */
    Context context;

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "epoultryfarm";

    /**
     * A null CursorFactory means the default cursor factory is used. The database file is only
     * created or opened on the first getReadableDatabase or getWritableDatabase call, not here.
     */
    public SQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // PendingUpload holds up to four photos as BLOBs, each with its own date column, plus
        // location and block fields; SQLite assigns id.
        String CREATE_PendingUpload_TABLE = "CREATE TABLE [PendingUpload] (id INTEGER PRIMARY KEY AUTOINCREMENT,  "
                + "DistID TEXT, BlockID TEXT, SubBlockID TEXT, Latitude TEXT NULL,Longitude TEXT NULL,"
                + "Photo1 BLOB,PhotoDate1 TEXT, Photo2 BLOB,PhotoDate2 TEXT,Photo3 BLOB,PhotoDate3 TEXT,"
                + "Photo4 BLOB,PhotoDate4 TEXT, Entry_Date TEXT,BlkType TEXT,BlkTypeName TEXT,BlkTypeID TEXT)";

        db.execSQL(CREATE_PendingUpload_TABLE);
        // Runs on the same handle that SQLiteOpenHelper passed to onCreate, so the tables the
        // methods below read and write have to come from this call.
        DataBaseHelper.createTables(context, db);
    }

    /**
     * Tries to open the named file read-only; success means a database file exists and can be
     * opened. Any failure, including a missing file, is swallowed and reported as false.
     */
    public boolean checkDataBase(String databaseName) {
        SQLiteDatabase checkDB = null;
        try {
            // OPEN_READONLY keeps the probe from creating an empty database file when none exists.
            checkDB = SQLiteDatabase.openDatabase(context.getDatabasePath(databaseName).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            // database doesn't exist yet.
        } catch (Exception e) {
            // database doesn't exist yet.
        }
        // The probe handle is closed at once, so the check leaves no connection open.
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null ? true : false;
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        /******* Update Tables When Table Changed or New Version Available **********/
        if (oldVersion < newVersion) {
            // With DATABASE_VERSION at 1, SQLiteOpenHelper calls this only after the constant is
            // raised above the stored version. The handler then calls ClearAllTable and reruns
            // onCreate on the same handle.
            ClearAllTable(db);
            onCreate(db);
            if (oldVersion == 1) {
                Log.d("New Version", "Data can be upgraded");
            }
            Log.d("Sample Data", "onUpgrade\t: " + newVersion);
        }

    }

    public void ClearAllTable(SQLiteDatabase db) {
    }

    /**
     * Deletes the rows of the four batch and production tables that the insert methods below fill
     * from server data. User, SHG, PG, member and unit rows are kept, and the tables themselves
     * stay in place.
     */
    public void ClearRecordsFromTables(SQLiteDatabase db) {

        db.execSQL("Delete  from Batch_Creation");
        db.execSQL("Delete  from Batch_Monitoring_Unit");
        db.execSQL("Delete  from House_Hold_Batch");
        db.execSQL("Delete  from Poultry_House_Hold_Production");
    }

    /**
     * insertBATCHCreation appends rows without checking for existing ones, so downloading the same
     * batches again without this delete would store them twice.
     */
    public void ClearRecordsFromBatchCreation(SQLiteDatabase db) {

        db.execSQL("Delete  from Batch_Creation");
    }

    /**
     * Looks up a stored login by trimmed user ID and exact password. Returns null when no row
     * matches or any exception occurs. If several rows match, the last one read wins. A found user
     * is marked authenticated because the local match itself is the check.
     */
    public UserInfo getUserDetails(String userId, String pass) {
        UserInfo user = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String[] params = {userId.trim(), pass};
            // Both values are bound as ? parameters rather than concatenated into the SQL text.
            Cursor cur = db.rawQuery("Select * from UserDetail WHERE UserID=? and Password=?", params);

            cur.getCount();
            while (cur.moveToNext()) {

                user = new UserInfo();
                user.set_UserID(cur.getString(cur.getColumnIndex("UserID")));
                user.set_UserName(cur.getString(cur.getColumnIndex("UserName")));
                user.set_Password(cur.getString(cur.getColumnIndex("Password")));
                user.set_DistCode(cur.getString(cur.getColumnIndex("DistrictCode")));
                user.set_DistName(cur.getString(cur.getColumnIndex("DistrictName")));
                user.set_BlockCode(cur.getString(cur.getColumnIndex("BlockCode")));
                user.set_BlockName(cur.getString(cur.getColumnIndex("BlockName")));
                user.set_PGCode(cur.getString(cur.getColumnIndex("PGCode")));
                user.set_PGName(cur.getString(cur.getColumnIndex("PGName")));
                user.set_isAuthenticated(true);

            }
            cur.close();
            db.close();
            this.getReadableDatabase().close();
        } catch (Exception ex) {
            // Any failure while reading, such as a missing column, discards a partly filled user
            // so the caller sees no login.
            user = null;
        }

        return user;
    }

    /**
     * Counts rows by building a cursor over the whole UserDetail table. Returns 0 if the query
     * fails. Right after insertUserDetails the count is 1, since that method empties the table
     * first.
     */
    public long getUserCount() {
        long x = 0;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cur = db.rawQuery("Select * from UserDetail", null);
            x = cur.getCount();
            cur.close();
            db.close();
            this.getReadableDatabase().close();
            return x;
        } catch (Exception e) {

        }
        return x;
    }

    /**
     * Replaces the stored login. Every UserDetail row is deleted, then this one user is inserted.
     * Returns the new row id, -1 if SQLite rejects the insert, or 0 if an exception is thrown
     * before the insert completes.
     */
    public long insertUserDetails(UserInfo result) {
        long c = 0;
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            db.execSQL("Delete from UserDetail");
            ContentValues values = new ContentValues();
            values.put("UserID", result.get_UserID());
            values.put("UserName", result.get_UserName());
            values.put("Password", result.get_Password());
            values.put("DistrictCode", result.get_DistCode());
            values.put("DistrictName", result.get_DistName());
            values.put("BlockCode", result.get_BlockCode());
            values.put("BlockName", result.get_BlockName());
            values.put("PGName", result.get_PGName());
            values.put("PGCode", result.get_PGCode());
            c = db.insert("UserDetail", null, values);
            db.close();
            this.getWritableDatabase().close();
        } catch (Exception ex) {
            ex.getStackTrace();
        }
        return c;
    }

    /**
     * Resets Mother_Unit to a single row built from the user's PG name and code.
     * insertMotherUnitList can add further units afterwards through its update-or-insert loop.
     */
    public void insertMotherUnits_OR_PG(UserInfo result) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            db.execSQL("Delete from Mother_Unit");
            ContentValues values = new ContentValues();
            values.put("MotherUnitName", result.get_PGName());
            values.put("MotherUnitID", result.get_PGCode());
            db.insert("Mother_Unit", null, values);
            Log.e("MotherUnit", "Data Inserted");
            db.close();
            this.getWritableDatabase().close();
        } catch (Exception ex) {
            ex.getStackTrace();
        }
    }

    /**
     * Formats the current time as two-digit day, abbreviated month name and four-digit year, then
     * a 12-hour hour:minute with an AM/PM marker. It uses the default locale and time zone.
     */
    public String getCurrentDate() {
        DateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
        long milliSeconds = System.currentTimeMillis();
        return formatter.format(milliSeconds);
    }

    /**
     * Update-or-insert keyed by SHG_ID. update returns the number of rows changed, and only when
     * that is 0 is a new row inserted, so downloading the same list again does not create
     * duplicates. Every row is tied to the caller's pgCode. A null field throws on trim, and the
     * silent catch then skips the rest of the list while keeping the rows already written.
     */
    public void insertSHGList(ArrayList<SHG> result, String pgCode) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            for (SHG SHGType : result) {
                ContentValues values = new ContentValues();

                values.put("SHG_ID", SHGType.getSHGID().trim());
                values.put("SHG_NAME", SHGType.getSHGName().trim());
                values.put("Village_Name", SHGType.getVILLAGEName().trim());
                values.put("PG_ID", pgCode);

                String where = "SHG_ID" + "=?";
                String[] whereArgs = {SHGType.getSHGID()};
                long c = db.update("SHG", values, where, whereArgs);
                // c counts the rows that matched; it is never negative for a successful update, so
                // <= 0 means no existing SHG.
                if (c <= 0) {
                    db.insert("SHG", null, values);
                }

            }
            db.close();
            this.getWritableDatabase().close();
        } catch (Exception ex) {
        }

    }

    /**
     * Same update-then-insert pattern keyed by Member_ID. SHG_ID comes from the caller's shgcode
     * rather than from the member object, and PG_ID is stored without trimming.
     */
    public void insertMEMBERSList(ArrayList<MEMBERS> result, String shgcode) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            for (MEMBERS MEMBERSType : result) {
                ContentValues values = new ContentValues();

                values.put("Member_ID", MEMBERSType.getMEMBER_ID().trim());
                values.put("Member_Name", MEMBERSType.getMEMBER_Name().trim());
                values.put("SHG_NAME", MEMBERSType.getSHGName().trim());
                values.put("SHG_ID", shgcode);
                values.put("Husband_Name", MEMBERSType.getHUSBAND_Name().trim());
                values.put("PG_ID", MEMBERSType.getPGID());

                String where = "Member_ID" + "=?";
                String[] whereArgs = {MEMBERSType.getMEMBER_ID()};
                long c = db.update("Members", values, where, whereArgs);
                if (c <= 0) {
                    db.insert("Members", null, values);
                }

            }
            db.close();
            this.getWritableDatabase().close();
        } catch (Exception ex) {
        }

    }

    /**
     * Same update-then-insert pattern keyed by MotherUnitID; only the ID and name columns are
     * written.
     */
    public void insertMotherUnitList(ArrayList<MOTHERUNIT> result, String pgCode) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            for (MOTHERUNIT MOTHERUNITType : result) {
                ContentValues values = new ContentValues();

                values.put("MotherUnitID", MOTHERUNITType.getMOTHERUNIT_ID().trim());
                values.put("MotherUnitName", MOTHERUNITType.getMOTHERUNIT_NAME().trim());

                String where = "MotherUnitID" + "=?";
                String[] whereArgs = {MOTHERUNITType.getMOTHERUNIT_ID()};
                long c = db.update("Mother_Unit", values, where, whereArgs);
                if (c <= 0) {
                    db.insert("Mother_Unit", null, values);
                }
            }
            db.close();
            this.getWritableDatabase().close();
        } catch (Exception ex) {
        }

    }

    /**
     * Appends each server batch without checking for existing rows. Batch_ID and
     * RowID_At_RemoteServer both take the server row id, and IsUploaded is "y" for every row.
     * Dates pass through Utiilties.getFormatedDateStringAdv. A null date throws, and the catch
     * ends the loop, keeping the rows already inserted.
     */
    public void insertBATCHCreation(ArrayList<BATCHCREATION> result, String shgcode) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            for (BATCHCREATION BATCHCREATIONType : result) {
                ContentValues values = new ContentValues();

                values.put("Batch_ID", BATCHCREATIONType.getRowId_AT_RemoteServer());
                values.put("Batchnumber", BATCHCREATIONType.getBATCH_NAME());
                values.put("MotherUnitName", BATCHCREATIONType.getSHELTER_UNIT_ID());
                values.put("MaterialName", BATCHCREATIONType.getMATERIAL_ID());
                values.put("SupplierName", BATCHCREATIONType.getSUPPLIER_NAMEd());
                values.put("QuantityReceived", BATCHCREATIONType.getQUANTITY_RECEIVED());
                values.put("ReceivingDate", Utiilties.getFormatedDateStringAdv(BATCHCREATIONType.getRECEIVING_DATE().toString()));
                values.put("CreatedBy", BATCHCREATIONType.getCREATED_BY());
                values.put("CreatedDate", Utiilties.getFormatedDateStringAdv(BATCHCREATIONType.getCREATED_ON().toString()));
                values.put("UpdatedBy", BATCHCREATIONType.getUPDATED_BY());
                values.put("UpdatedDate", Utiilties.getFormatedDateStringAdv(BATCHCREATIONType.getUPDATED_ON().toString()));
                values.put("PGID", BATCHCREATIONType.getPG_ID());
                values.put("RowID_At_RemoteServer", BATCHCREATIONType.getRowId_AT_RemoteServer());
                values.put("IsUploaded", "y");

                long c = db.insert("Batch_Creation", null, values);
                // insert returns -1 on failure, so only rows actually stored are logged.
                if (c > 0) {

                    Log.e("Inserted", BATCHCREATIONType.getBATCH_NAME().toString());
                }
            }
            db.close();
            this.getWritableDatabase().close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Rewrites every column of batches that are already stored. Batches with no local row are
     * skipped, because no insert follows a zero update count, so new batches need
     * insertBATCHCreation.
     */
    public void updateBATCHCreation(ArrayList<BATCHCREATION> result) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            for (BATCHCREATION BATCHCREATIONType : result) {
                ContentValues values = new ContentValues();

                values.put("Batch_ID", BATCHCREATIONType.getRowId_AT_RemoteServer());
                values.put("Batchnumber", BATCHCREATIONType.getBATCH_NAME());
                values.put("MotherUnitName", BATCHCREATIONType.getSHELTER_UNIT_ID());
                values.put("MaterialName", BATCHCREATIONType.getMATERIAL_ID());
                values.put("SupplierName", BATCHCREATIONType.getSUPPLIER_NAMEd());
                values.put("QuantityReceived", BATCHCREATIONType.getQUANTITY_RECEIVED());
                values.put("ReceivingDate", Utiilties.getFormatedDateStringAdv(BATCHCREATIONType.getRECEIVING_DATE().toString()));
                values.put("CreatedBy", BATCHCREATIONType.getCREATED_BY());
                values.put("CreatedDate", Utiilties.getFormatedDateStringAdv(BATCHCREATIONType.getCREATED_ON().toString()));
                values.put("UpdatedBy", BATCHCREATIONType.getUPDATED_BY());
                values.put("UpdatedDate", Utiilties.getFormatedDateStringAdv(BATCHCREATIONType.getUPDATED_ON().toString()));
                values.put("PGID", BATCHCREATIONType.getPG_ID());
                values.put("RowID_At_RemoteServer", BATCHCREATIONType.getRowId_AT_RemoteServer());
                values.put("IsUploaded", "y");

                // The batch number is not used as a key on its own. Rows with the same number
                // under a different PGID are left untouched.
                String where = "Batchnumber" + "=?" + " AND " + "PGID" + "=?";
                String[] whereArgs = {BATCHCREATIONType.getBATCH_NAME().toString(), BATCHCREATIONType.getPG_ID().toString()};
                long c = db.update("Batch_Creation", values, where, whereArgs);
                if (c > 0) {

                    Log.e("Updated", BATCHCREATIONType.getBATCH_NAME().toString());
                }
            }
            db.close();
            this.getWritableDatabase().close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Appends monitoring rows. Each optional field that arrives as the literal text "anyType{}" is
     * stored as an empty string. Other values are stored as given, with dates passed through
     * Utiilties.getFormatedDateStringAdv.
     */
    public void insertBATCHMonitoring(ArrayList<BATCHMONITORING> result, String shgcode) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            for (BATCHMONITORING BATCHMONITORINGType : result) {
                ContentValues values = new ContentValues();

                values.put("BatchNumber", BATCHMONITORINGType.getBATCH_NAME());
                values.put("NumberofMortality", BATCHMONITORINGType.getNUMBER_OF_MORTALITY());

                // For InspectionDate the marker test is applied to the formatted value, while the
                // other date fields below are tested on the raw value before formatting.
                if (Utiilties.getFormatedDateStringAdv(BATCHMONITORINGType.getINSPECTION_DATE().toString()).equals("anyType{}"))
                {
                    values.put("InspectionDate", "");
                }
                else{
                    values.put("InspectionDate", Utiilties.getFormatedDateStringAdv(BATCHMONITORINGType.getINSPECTION_DATE().toString()));
                }

                // A vaccination date equal to the marker is never handed to the formatter; only
                // real values are converted.
                if (BATCHMONITORINGType.getVACCINATION_DATE().toString().equals("anyType{}"))
                {
                    values.put("VaccinationDate", "");
                }
                else{
                    values.put("VaccinationDate", Utiilties.getFormatedDateStringAdv(BATCHMONITORINGType.getVACCINATION_DATE().toString()));
                }

                values.put("VaccineID", BATCHMONITORINGType.getVACCINATION_ID());

                values.put("PGID", BATCHMONITORINGType.getPG_ID());

                // The vaccine name, chick count and user fields are compared directly with equals,
                // without toString, so a null in any of them throws and stops the loop.
                if (BATCHMONITORINGType.getVACCINATION_NAME().equals("anyType{}"))
                {
                    values.put("VaccineGiven", "");
                }
                else{
                    values.put("VaccineGiven", BATCHMONITORINGType.getVACCINATION_NAME());
                }

                if (BATCHMONITORINGType.getDISTRIBUTION_DATE().toString().equals("anyType{}"))
                {
                    values.put("DistributionDate", "");
                }
                else{
                    values.put("DistributionDate", Utiilties.getFormatedDateStringAdv(BATCHMONITORINGType.getDISTRIBUTION_DATE().toString()));
                }

                if(BATCHMONITORINGType.getNO_OF_CHICKS_DISTRIBUTED().equals("anyType{}")){
                    values.put("NumberofChicksDistributed", "");
                }
                else{
                    values.put("NumberofChicksDistributed", BATCHMONITORINGType.getNO_OF_CHICKS_DISTRIBUTED());
                }

                if(BATCHMONITORINGType.getCREATED_BY().equals("anyType{}")){
                    values.put("CreatedBy", "");
                }
                else{
                    values.put("CreatedBy", BATCHMONITORINGType.getCREATED_BY());
                }
                if(BATCHMONITORINGType.getCREATED_ON().toString().equals("anyType{}")){
                    values.put("CreatedDate", "");
                }
                else{
                    values.put("CreatedDate", Utiilties.getFormatedDateStringAdv(BATCHMONITORINGType.getCREATED_ON().toString()));
                }

                if(BATCHMONITORINGType.getUPDATED_BY().equals("anyType{}")){
                    values.put("UpdatedBy", "");
                }
                else{
                    values.put("UpdatedBy", BATCHMONITORINGType.getUPDATED_BY());
                }

                if(BATCHMONITORINGType.getUPDATED_ON().toString().equals("anyType{}")){
                    values.put("UpdatedDate", "");
                }
                else{
                    values.put("UpdatedDate", Utiilties.getFormatedDateStringAdv(BATCHMONITORINGType.getUPDATED_ON().toString()));
                }

                values.put("RowID_At_RemoteServer", BATCHMONITORINGType.getRowId_AT_RemoteServer());
                values.put("IsUploaded", "y");

                // The insert result is not checked, so a row SQLite rejects is skipped silently
                // and the loop continues.
                db.insert("Batch_Monitoring_Unit", null, values);
            }
            db.close();
            this.getWritableDatabase().close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Appends household batch rows with no duplicate check. Exceptions are swallowed without
     * logging, so a failure part way through leaves earlier rows stored and later ones missing.
     */
    public void insertHOUSEHOLDBatch(ArrayList<HOUSEHOLDBATCH> result, String shgcode) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            for (HOUSEHOLDBATCH HOUSEHOLDBATCHType : result) {
                ContentValues values = new ContentValues();

                values.put("NameOfSHG", HOUSEHOLDBATCHType.getSHG_ID());
                values.put("NameofMember", HOUSEHOLDBATCHType.getMEMBER_ID());
                values.put("BatchNumber", HOUSEHOLDBATCHType.getBATCH_LOT_NUMBER());
                values.put("MaterialName", HOUSEHOLDBATCHType.getMATERIAL_ID());
                values.put("QuantityReceived", HOUSEHOLDBATCHType.getRECEIVING_QUANTITY());
                values.put("MembershipContributionReceipt", HOUSEHOLDBATCHType.getMEM_CONTRI_RECEIPT());
                values.put("ReceivingDate", Utiilties.getFormatedDateStringAdv(HOUSEHOLDBATCHType.getRECEIVING_DATE().toString()));
                values.put("CreatedBy", HOUSEHOLDBATCHType.getCREATED_BY());
                values.put("CreatedDate", Utiilties.getFormatedDateStringAdv(HOUSEHOLDBATCHType.getCREATED_ON().toString()));
                values.put("UpdatedBy", HOUSEHOLDBATCHType.getUPDATED_BY());
                values.put("UpdatedDate", Utiilties.getFormatedDateStringAdv(HOUSEHOLDBATCHType.getUPDATED_ON().toString()));
                values.put("PGID", HOUSEHOLDBATCHType.getPG_ID());

                values.put("RowID_At_RemoteServer", HOUSEHOLDBATCHType.getRowId_AT_RemoteServer());
                values.put("IsUploaded", "y");


                db.insert("House_Hold_Batch", null, values);
            }
            db.close();
            this.getWritableDatabase().close();
        } catch (Exception ex) {
        }

    }

    /**
     * For each production record, builds the row and then either stores it at once or defers the
     * insert to an image download. The database is not closed here, because deferred inserts write
     * after this loop through the handle taken in getImageAndInsert.
     */
    public void insertPOULTRYProduction(ArrayList<POULTRYPRODUCTION> result, String shgcode) {
        try {
            for (POULTRYPRODUCTION POULTRYPRODUCTIONType : result) {
                ContentValues values = new ContentValues();

                values.put("BatchNumber", POULTRYPRODUCTIONType.getBATCH_NAME());
                values.put("NameofSHG", POULTRYPRODUCTIONType.getSHG_ID());
                values.put("NameofMember", POULTRYPRODUCTIONType.getMEMBER_ID());
                values.put("NumberofMaleBirdSold", POULTRYPRODUCTIONType.getNO_MALE_BIRD_SOLD());
                values.put("NumberofFemaleBirdSold", POULTRYPRODUCTIONType.getNO_FEMALE_BIRD_SOLD());
                values.put("IncomefromBirdSold", POULTRYPRODUCTIONType.getINCOME_BIRD_SOLD());
                values.put("AverageEggProduction", POULTRYPRODUCTIONType.getAVG_EGG_PRODUCTION_WEEKLY());
                values.put("IncomefromEggSold", POULTRYPRODUCTIONType.getINCOME_EGG_SOLD());
                values.put("InspectionDate", Utiilties.getFormatedDateStringAdv(POULTRYPRODUCTIONType.getINSPECTION_DATE().toString()));
                values.put("CreatedBy", POULTRYPRODUCTIONType.getCREATED_BY());
                values.put("CreatedDate", Utiilties.getFormatedDateStringAdv(POULTRYPRODUCTIONType.getCREATED_ON().toString()));
                values.put("UpdatedBy", POULTRYPRODUCTIONType.getUPDATED_BY());
                values.put("UpdatedDate", Utiilties.getFormatedDateStringAdv(POULTRYPRODUCTIONType.getUPDATED_ON().toString()));
                values.put("PGID", POULTRYPRODUCTIONType.getPG_ID());
                values.put("RowID_At_RemoteServer", POULTRYPRODUCTIONType.getRowID_At_RemoteServer());
                values.put("IsUploaded", "y");

                // Rows with an image are inserted asynchronously once the image has been downloaded
                String url = System.getProperty("epoultryfarm.image.url", "https://app-server.example/") + POULTRYPRODUCTIONType.getPoultryImgURL().toString();
                // The image path is appended to a base URL read from a system property, with a
                // built-in default. When the path is the "anyType{}" marker, the whole URL
                // contains it and no request is made.
                if (!url.contains("anyType{}")) {
                    getImageAndInsert(url, values);
                } else {
                    String img = null;
                    // PoultryImg is set explicitly to null, so the column holds NULL instead of an
                    // image.
                    values.put("PoultryImg", img);
                    long rowId = this.getWritableDatabase().insert("Poultry_House_Hold_Production", null, values);

                    // The first successful insert while the dialog is showing dismisses it; later
                    // rows see isShowing() false and skip it. If UserHomeActivity.progressDialog
                    // is null, the exception is swallowed and the remaining records are not
                    // stored.
                    if (rowId > 0 && UserHomeActivity.progressDialog.isShowing()) {
                        UserHomeActivity.progressDialog.dismiss();
                        Toast.makeText(context, "Download Completed." +
                                "Reload this page to refresh records information", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        } catch (Exception ex) {
        }

    }

    /**
     * Queues a Volley ImageRequest and inserts the row from its callbacks: on success with the
     * image as PNG bytes, on error without PoultryImg. The one-element array lets the anonymous
     * listeners write a result, since captured locals must be effectively final. Volley delivers
     * responses asynchronously, so the method returns whatever c[0] holds when the request is
     * queued.
     */
    public long getImageAndInsert(String url, final ContentValues values) {
        // Starts at -1, the same value SQLite's insert returns for failure.
        long c[] = {-1};
        final SQLiteDatabase db = this.getWritableDatabase();
        // A width and height of 0 tell Volley to decode the bitmap without downscaling; the null
        // argument is the bitmap decode config.
        final ImageRequest request = new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 100 does not change the stored bytes.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();
                // Each record has its own ContentValues from the caller's loop, so overlapping
                // downloads do not overwrite each other's fields.
                values.put("PoultryImg", byteArray);
                c[0] = db.insert("Poultry_House_Hold_Production", null, values);

                // Same dismissal rule as the immediate path in insertPOULTRYProduction: only the
                // first successful insert while the dialog shows closes it and shows the Toast.
                if (c[0] > 0 && UserHomeActivity.progressDialog.isShowing()) {
                    UserHomeActivity.progressDialog.dismiss();
                    Toast.makeText(context, "Download Completed." +
                            "Reload this page to refresh records information", Toast.LENGTH_SHORT).show();
                }
            }
        }, 0, 0, null, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The row is kept without its photo
                c[0] = db.insert("Poultry_House_Hold_Production", null, values);
            }
        });
        MySingleton.getInstance(context).addToRequestQueue(request);
        return c[0];
    }

    /**
     * Reads SHGCODE and SHGNAME pairs into SHG objects in query order. Returns an empty list if
     * the table is empty or the query fails.
     */
    public ArrayList<SHG> getSHG() {
        ArrayList<SHG> shgArrayList = new ArrayList<SHG>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // Reads the SHGCODE and SHGNAME columns, which are the ones insertSHG writes, not the
            // SHG_ID and SHG_NAME columns written by insertSHGList.
            Cursor cur = db.rawQuery("Select SHGCODE, SHGNAME from SHG", null);

            cur.getCount();
            while (cur.moveToNext()) {

                SHG shg = new SHG();
                shg.setSHGID(cur.getString(cur.getColumnIndex("SHGCODE")));
                shg.setSHGName(cur.getString(cur.getColumnIndex("SHGNAME")));
                shgArrayList.add(shg);

            }
            cur.close();
            db.close();
            this.getReadableDatabase().close();

        } catch (Exception ex) {

        }

        return shgArrayList;
    }

    /**
     * Update-or-insert keyed by SHGCODE, storing the trimmed code and name. On failure the loop
     * stops at the failing record, three error lines are logged, and the rows already written are
     * kept.
     */
    public void insertSHG(ArrayList<SHG> result) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            for (SHG shg : result) {
                ContentValues values = new ContentValues();

                values.put("SHGCODE", shg.getSHGID().trim());
                values.put("SHGNAME", shg.getSHGName().trim());

                String where = "SHGCODE" + "=?";
                String[] whereArgs = {shg.getSHGID()};
                long c = db.update("SHG", values, where, whereArgs);
                if (c <= 0) {
                    db.insert("SHG", null, values);
                }
            }

            db.close();
            this.getWritableDatabase().close();

        } catch (Exception ex) {
            Log.e("ERROR 1", ex.getLocalizedMessage());
            Log.e("ERROR 2", ex.getMessage());
            Log.e("ERROR 3", " WRITING DATA in LOCAL DB for SHG");

        }
    }

    /**
     * Same mapping as getSHG, applied to PGCODE and PGNAME rows of the PG table; returns an empty
     * list on failure.
     */
    public ArrayList<PG> getPG() {
        ArrayList<PG> pgArrayList = new ArrayList<PG>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cur = db.rawQuery("Select PGCODE, PGNAME from PG", null);

            cur.getCount();
            while (cur.moveToNext()) {

                PG pg = new PG();
                pg.setPGID(cur.getString(cur.getColumnIndex("PGCODE")));
                pg.setPGName(cur.getString(cur.getColumnIndex("PGNAME")));
                pgArrayList.add(pg);

            }
            cur.close();
            db.close();
            this.getReadableDatabase().close();

        } catch (Exception ex) {

        }

        return pgArrayList;
    }


    /**
     * Same update-then-insert pattern as insertSHG, keyed by PGCODE, with the same logging and
     * partial-write behaviour on failure.
     */
    public void insertPG(ArrayList<PG> result) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            for (PG pg : result) {
                ContentValues values = new ContentValues();

                values.put("PGCODE", pg.getPGID().trim());
                values.put("PGNAME", pg.getPGName().trim());

                String where = "PGCODE" + "=?";
                String[] whereArgs = {pg.getPGID()};
                long c = db.update("PG", values, where, whereArgs);
                if (c <= 0) {
                    db.insert("PG", null, values);
                }
            }

            db.close();
            this.getWritableDatabase().close();

        } catch (Exception ex) {
            Log.e("ERROR 1", ex.getLocalizedMessage());
            Log.e("ERROR 2", ex.getMessage());
            Log.e("ERROR 3", " WRITING DATA in LOCAL DB for PG");

        }
    }
}
