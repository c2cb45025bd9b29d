/*
 * Gives the screens the lookup lists, the upload counts and a delete by ID from the shared
 * database. Creating and upgrading the tables is left to SQLiteHelper, while createTables runs the
 * schema asset one statement at a time. Every public query opens the database, turns the cursor
 * rows into entity objects (inline or through readSHG and readMEMBERS), and closes the cursor and
 * the database before it returns, so no connection stays open between calls.
 */
package app.in.nic.bih.epoultryfarm.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.in.nic.bih.epoultryfarm.entity.BATCHNUMBER;
import app.in.nic.bih.epoultryfarm.entity.MEMBERS;
import app.in.nic.bih.epoultryfarm.entity.SHG;
import app.in.nic.bih.epoultryfarm.entity.VACCINEGIVEN;
import app.in.nic.bih.epoultryfarm.entity.motherunits;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Opens the same database file as SQLiteHelper, so rows written through one are read through the
 * other. The tables are created from the asset epoultryfarm.sql, by whichever helper opens the
 * file first.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    /**
     * Kept so that onCreate and onUpgrade can build a SQLiteHelper on the same context.
     */
    Context context;

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "epoultryfarm";

    // Schema file in assets, statements separated by ';'
    private static final String SCHEMA_FILE = "epoultryfarm.sql";

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    // SQLiteHelper.onCreate makes PendingUpload and then the tables of the schema file
    @Override
    public void onCreate(SQLiteDatabase db) {
        new SQLiteHelper(context).onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading through this helper runs SQLiteHelper's upgrade, so the file is upgraded the
        // same way whichever helper opens it.
        new SQLiteHelper(context).onUpgrade(db, oldVersion, newVersion);
    }

    public static void createTables(Context context, SQLiteDatabase db) {
        // The whole asset is read into one buffer first, with a newline after each line, because a
        // statement may span several lines.
        StringBuilder sql = new StringBuilder();
        try {
            InputStream in = context.getAssets().open(SCHEMA_FILE);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                sql.append(line).append("\n");
            }
            reader.close();
        } catch (IOException ex) {
            // A read failure is rethrown as the unchecked SQLException before any statement runs,
            // so no table of the file is created.
            throw new SQLException("Cannot read " + SCHEMA_FILE, ex);
        }

        // The split on ';' is plain, so the file must not hold a semicolon inside a literal or a
        // trigger body. The trim check skips empty pieces: for "CREATE TABLE A(x);\nCREATE TABLE
        // B(y);\n" the pieces are two statements and a lone newline, and only the two statements
        // run.
        for (String statement : sql.toString().split(";")) {
            if (statement.trim().length() > 0) {
                db.execSQL(statement.trim());
            }
        }
    }

    // Label of the home screen buttons: uploaded and pending counts of the table
    public String getRecords(String tableName) {
        // With 3 uploaded and 2 pending rows the label reads "U-3" and "P-2" on two lines; each
        // count opens and closes the database on its own.
        return "U-" + getUploadedRecords(tableName) + "\nP-" + getPendingRecords(tableName);
    }

    public long getPendingRecords(String tableName) {
        return countRecords(tableName, "n");
    }

    public long getUploadedRecords(String tableName) {
        return countRecords(tableName, "y");
    }

    // The production screen's photo placeholder rows (CreatedBy 'not a user') are not records
    private long countRecords(String tableName, String isUploaded) {
        // The IS NULL branch is needed because CreatedBy!=? is unknown rather than true when
        // CreatedBy is NULL, and such rows would otherwise drop out of both counts. The table must
        // have IsUploaded and CreatedBy columns.
        SQLiteDatabase db = this.getReadableDatabase();
        long x = DatabaseUtils.queryNumEntries(db, tableName,
                "IsUploaded=? AND (CreatedBy IS NULL OR CreatedBy!=?)", new String[]{isUploaded, "not a user"});
        db.close();
        return x;
    }

    public ArrayList<motherunits> getMOTHERUNITS() {
        ArrayList<motherunits> motherunitsList = new ArrayList<motherunits>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = db.rawQuery("Select MotherUnitID, MotherUnitName from Mother_Unit", null);
        while (cur.moveToNext()) {
            motherunits mu = new motherunits();
            mu.setMOTHERUNITS_ID(cur.getString(cur.getColumnIndex("MotherUnitID")));
            mu.setMOTHERUNITS_Name(cur.getString(cur.getColumnIndex("MotherUnitName")));
            motherunitsList.add(mu);
        }
        cur.close();
        db.close();
        return motherunitsList;
    }

    // Batches the server has numbered, edited or not: Batch_ID is what the other tables keep as BatchNumber
    public ArrayList<BATCHNUMBER> getUpdatedBATCHNUMBER() {
        ArrayList<BATCHNUMBER> batchList = new ArrayList<BATCHNUMBER>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Rows with a NULL Batch_ID are filtered out, so every entry carries an id the other
        // tables can match.
        Cursor cur = db.rawQuery("Select Batch_ID, Batchnumber, ReceivingDate from Batch_Creation WHERE Batch_ID IS NOT NULL ORDER BY Batch_ID", null);
        while (cur.moveToNext()) {
            BATCHNUMBER bn = new BATCHNUMBER();
            bn.setBATCHNUMBER_ID(cur.getString(cur.getColumnIndex("Batch_ID")));
            bn.setBATCHNUMBER_NAME(cur.getString(cur.getColumnIndex("Batchnumber")));
            bn.setBATCH_CREATION_DATE(cur.getString(cur.getColumnIndex("ReceivingDate")));
            batchList.add(bn);
        }
        cur.close();
        db.close();
        return batchList;
    }

    // Ids run 1..n in list order; the monitoring screen uses the id as the spinner position
    public ArrayList<VACCINEGIVEN> getVACCINEGIVEN() {
        ArrayList<VACCINEGIVEN> vaccineList = new ArrayList<VACCINEGIVEN>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = db.rawQuery("Select VaccineID, VaccineName from Vaccine ORDER BY VaccineID", null);
        while (cur.moveToNext()) {
            VACCINEGIVEN vc = new VACCINEGIVEN();
            vc.setVACCINEGIVEN_ID(cur.getString(cur.getColumnIndex("VaccineID")));
            vc.setVACCINEGIVEN_Name(cur.getString(cur.getColumnIndex("VaccineName")));
            vaccineList.add(vc);
        }
        cur.close();
        db.close();
        return vaccineList;
    }

    /**
     * pgCode is bound as a parameter and must not be null, since Android refuses a null bind
     * argument; an unknown code gives an empty list.
     */
    public ArrayList<SHG> getSHG(String pgCode) {
        ArrayList<SHG> shgList = new ArrayList<SHG>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = db.rawQuery("Select SHG_ID, SHG_NAME, Village_Name, PG_ID from SHG WHERE PG_ID=?",
                new String[]{pgCode});
        while (cur.moveToNext()) {
            shgList.add(readSHG(cur));
        }
        cur.close();
        db.close();
        return shgList;
    }

    public ArrayList<MEMBERS> getMEMBERS(String shgId) {
        ArrayList<MEMBERS> membersList = new ArrayList<MEMBERS>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = db.rawQuery("Select Member_ID, Member_Name, SHG_NAME, SHG_ID, Husband_Name, PG_ID from Members WHERE SHG_ID=?",
                new String[]{shgId});
        while (cur.moveToNext()) {
            membersList.add(readMEMBERS(cur));
        }
        cur.close();
        db.close();
        return membersList;
    }

    // SHGs that received chicks of this batch (House_Hold_Batch)
    public ArrayList<SHG> getDistributed_SHGForBatch(String batchId) {
        ArrayList<SHG> shgList = new ArrayList<SHG>();
        SQLiteDatabase db = this.getReadableDatabase();
        // The join pairs each SHG with its House_Hold_Batch rows, and DISTINCT reduces an SHG that
        // supplied several households to the batch to one entry. The s. prefixes do not appear in
        // the result column names, so readSHG still finds SHG_ID and the rest.
        Cursor cur = db.rawQuery("Select DISTINCT s.SHG_ID, s.SHG_NAME, s.Village_Name, s.PG_ID from SHG s, House_Hold_Batch h"
                + " WHERE s.SHG_ID=h.NameOfSHG AND h.BatchNumber=?", new String[]{batchId});
        while (cur.moveToNext()) {
            shgList.add(readSHG(cur));
        }
        cur.close();
        db.close();
        return shgList;
    }

    // Members of this SHG that received chicks (House_Hold_Batch)
    public ArrayList<MEMBERS> getDistributed_MEMBERS(String shgId) {
        ArrayList<MEMBERS> membersList = new ArrayList<MEMBERS>();
        SQLiteDatabase db = this.getReadableDatabase();
        // A member is returned only when both its Member_ID and its SHG_ID match a
        // House_Hold_Batch row of this SHG. No batch is filtered here, so members from any batch
        // come back, each once through DISTINCT.
        Cursor cur = db.rawQuery("Select DISTINCT m.Member_ID, m.Member_Name, m.SHG_NAME, m.SHG_ID, m.Husband_Name, m.PG_ID from Members m, House_Hold_Batch h"
                + " WHERE m.Member_ID=h.NameofMember AND m.SHG_ID=h.NameOfSHG AND h.NameOfSHG=?", new String[]{shgId});
        while (cur.moveToNext()) {
            membersList.add(readMEMBERS(cur));
        }
        cur.close();
        db.close();
        return membersList;
    }

    /**
     * tableName must name a table with an ID column; the return is the number of rows removed, 0
     * when no row has this id.
     */
    public int deleteRecords(String id, String tableName) {
        SQLiteDatabase db = this.getWritableDatabase();
        int c = db.delete(tableName, "ID=?", new String[]{id});
        db.close();
        return c;
    }

    /**
     * Shared by getSHG and getDistributed_SHGForBatch. The caller's query must select all four
     * columns under these names, or getColumnIndex returns -1 and the read fails.
     */
    private SHG readSHG(Cursor cur) {
        SHG shg = new SHG();
        shg.setSHGID(cur.getString(cur.getColumnIndex("SHG_ID")));
        shg.setSHGName(cur.getString(cur.getColumnIndex("SHG_NAME")));
        shg.setVILLAGEName(cur.getString(cur.getColumnIndex("Village_Name")));
        shg.setPGID(cur.getString(cur.getColumnIndex("PG_ID")));
        return shg;
    }

    /**
     * Shared by getMEMBERS and getDistributed_MEMBERS, which both select the six columns read
     * here.
     */
    private MEMBERS readMEMBERS(Cursor cur) {
        MEMBERS member = new MEMBERS();
        member.setMEMBER_ID(cur.getString(cur.getColumnIndex("Member_ID")));
        member.setMEMBER_Name(cur.getString(cur.getColumnIndex("Member_Name")));
        member.setSHGName(cur.getString(cur.getColumnIndex("SHG_NAME")));
        member.setSHGID(cur.getString(cur.getColumnIndex("SHG_ID")));
        member.setHUSBAND_Name(cur.getString(cur.getColumnIndex("Husband_Name")));
        member.setPGID(cur.getString(cur.getColumnIndex("PG_ID")));
        return member;
    }
}
