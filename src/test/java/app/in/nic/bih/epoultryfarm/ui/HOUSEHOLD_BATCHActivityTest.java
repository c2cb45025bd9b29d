/*
 * Robolectric tests for HOUSEHOLD_BATCHActivity, which records what quantity an SHG member
 * received from a batch in House_Hold_Batch and uploads pending rows to the web service. seed()
 * runs before each test and gives PG 104 its SHGs, members and two uploaded batches, only one of
 * which has a monitoring row. The static helpers read and write the app database, set spinners and
 * fields, pick dates and answer the upload prompt, and POULTRY_PRODUCTIONActivityTest reuses them.
 * The tests cover saving from home, editing and re-uploading, the order of save checks, the date
 * limit set by the chosen batch, and an upload while the service is down.
 */
package app.in.nic.bih.epoultryfarm.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.in.nic.bih.epoultryfarm.AppTest;
import app.in.nic.bih.epoultryfarm.R;
import app.in.nic.bih.epoultryfarm.db.DataBaseHelper;
import app.in.nic.bih.epoultryfarm.db.WebServiceHelper;
import app.in.nic.bih.epoultryfarm.entity.HOUSEHOLDBATCH;

public class HOUSEHOLD_BATCHActivityTest extends AppTest {

    /** PG 104's SHGs and members, two uploaded batches (11 with a monitoring row, 12 without). */
    static void seed() {
        // Every seeded row uses PGID '104', the PG code of this login.
        login("pg04", "104");
        exec("INSERT INTO SHG VALUES ('1005','Ganga SHG','Barauni','104'),('1006','Yamuna SHG','Barauni','104')");
        exec("INSERT INTO Members VALUES ('5007','Meena Devi','Ganga SHG','1005','Vijay Ram','104'),"
                + "('5008','Savita Devi','Ganga SHG','1005','Anil Sah','104'),('5009','Usha Devi','Yamuna SHG','1006','Manoj Sah','104')");
        // Both batches get the same creation date, January 05, 2024, which the save checks and the
        // date picker use as their lower bound.
        exec("INSERT INTO Batch_Creation (Batch_ID, Batchnumber, ReceivingDate, PGID, IsUploaded)"
                + " VALUES (11,'BATCH-1','January 05, 2024','104','y'),(12,'BATCH-2','January 05, 2024','104','y')");
        // Only batch 11 has a monitoring row, so picking batch 12 (spinner position 2) trips the
        // "No records available in Batch Monitoring" check.
        exec("INSERT INTO Batch_Monitoring_Unit (BatchNumber, PGID, IsUploaded) VALUES ('11','104','y')");
    }

    /**
     * Each call opens a new helper; exec and value close the database with try-with-resources once
     * their single statement is done.
     */
    static SQLiteDatabase db() {
        return new DataBaseHelper(app()).getWritableDatabase();
    }

    static void exec(String sql) {
        try (SQLiteDatabase db = db()) {
            db.execSQL(sql);
        }
    }

    /**
     * stringForQuery returns the first column of the first row, and args bind in order to the ?
     * placeholders.
     */
    static String value(String sql, String... args) {
        try (SQLiteDatabase db = db()) {
            return DatabaseUtils.stringForQuery(db, sql, args);
        }
    }

    static void pick(Activity a, int spinner, int position) {
        ((Spinner) a.findViewById(spinner)).setSelection(position);
        // Idling the main looper lets selection listeners run before the next pick, for example
        // the SHG choice refilling the member spinner.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only sets the text; no looper idle is needed because no listener has to run.
     */
    static void type(Activity a, int field, String text) {
        ((EditText) a.findViewById(field)).setText(text);
    }

    /** Opens the date picker through the calendar image and sets the date. */
    static void pickDate(Activity a, int year, int month, int day) {
        a.findViewById(R.id.imageView1).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so (2024, 2, 10) is stored as "March 10, 2024".
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the upload prompt with "Yes" (its negative button) and waits for the rows to be marked. */
    static void upload(String table) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Polls until no row is pending. Rows created by 'not a user' are excluded because they
        // stay pending after an upload, and rows with a NULL CreatedBy also drop out because SQL's
        // != is not true against NULL.
        await(() -> "0".equals(value("SELECT COUNT(*) FROM " + table + " WHERE IsUploaded='n' AND CreatedBy!='not a user'")));
    }

    /**
     * Reads PG 104's rows back from the service and matches them by remote row id; it fails the
     * test if that id is not there.
     */
    static HOUSEHOLDBATCH onServer(String rowId) {
        for (HOUSEHOLDBATCH h : WebServiceHelper.loadHOUSEHOLDBatch("104")) {
            if (h.getRowId_AT_RemoteServer().equals(rowId)) return h;
        }
        throw new AssertionError("not on the server: " + rowId);
    }

    private HOUSEHOLD_BATCHActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume, so its spinners are already
        // filled.
        return Robolectric.buildActivity(HOUSEHOLD_BATCHActivity.class, intent).setup().get();
    }

    /**
     * Positions are spinner positions, and 0 is the prompt entry, as the save checks show.
     */
    private void fill(HOUSEHOLD_BATCHActivity a, int batch, int shg, int member, String qty, String receipt) {
        pick(a, R.id.spinnerBatchNumber, batch);
        pick(a, R.id.spinnerNameofSHG, shg);
        pick(a, R.id.spinnerNameofMember, member);
        type(a, R.id.txtQuantityReceived, qty);
        type(a, R.id.txtMembershipContributionReceipt, receipt);
    }

    @Before
    public void setUp() {
        seed();
    }

    @Test
    public void savesEditsAndUploadsHouseholdBatchesFromHome() {
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class).setup().get();
        home.OnClick_AddNewHOUSEHOLD_BATCH(null);
        HOUSEHOLD_BATCHActivity a = open(shadowOf(home).getNextStartedActivity());
        // Three entries: the prompt plus batches 11 and 12.
        assertEquals(3, ((Spinner) a.findViewById(R.id.spinnerBatchNumber)).getCount());

        // Batch 11, Ganga SHG (1005) and its second member, Savita Devi (5008), which is why the
        // first stored row reads 1005|5008|11.
        fill(a, 1, 1, 2, "120", "50");
        pickDate(a, 2024, 2, 10);
        a.findViewById(R.id.imgsave).performClick();
        AlertDialog saved = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Record saved successfully. To review the records click on edit button", shadowOf(saved).getMessage());
        // After the confirmation, the same activity takes a second record.
        saved.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Yamuna SHG (1006) has one member, Usha Devi (5009).
        fill(a, 1, 2, 1, "80", "40");
        pickDate(a, 2024, 2, 12);
        a.findViewById(R.id.imgsave).performClick();
        // Rows store ids rather than names, the date as written in the field, the login's user and
        // PG, and 'n' for pending. The inner ORDER BY ID fixes the order in which group_concat
        // joins the rows with newlines.
        assertEquals("1005|5008|11|120|50|March 10, 2024|pg04|104|n\n1006|5009|11|80|40|March 12, 2024|pg04|104|n",
                value("SELECT group_concat(NameOfSHG||'|'||NameofMember||'|'||BatchNumber||'|'||QuantityReceived||'|'"
                        + "||MembershipContributionReceipt||'|'||ReceivingDate||'|'||CreatedBy||'|'||PGID||'|'||IsUploaded, char(10))"
                        + " FROM (SELECT * FROM House_Hold_Batch ORDER BY ID)"));

        // Upload first shows a prompt, which upload() answers before waiting.
        a.onClick_Upload(null);
        upload("House_Hold_Batch");
        // The remote row id is written back to the local row on upload, and it is the key used to
        // find that row on the server.
        String rowId = value("SELECT RowID_At_RemoteServer FROM House_Hold_Batch WHERE ID=1");
        assertEquals("120", onServer(rowId).getRECEIVING_QUANTITY());
        assertEquals("5009", onServer(value("SELECT RowID_At_RemoteServer FROM House_Hold_Batch WHERE ID=2")).getMEMBER_ID());

        // the list opens the first record for editing; saved again it is pending, uploaded it updates its server row
        HOUSEHOLD_BATCHActivity e = open(new Intent(app(), HOUSEHOLD_BATCHActivity.class).putExtra("ID", "1").putExtra("EDIT", "edit"));
        // Idling lets the stored record's SHG fill the member spinner before the member selection
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Savita Devi", ((Spinner) e.findViewById(R.id.spinnerNameofMember)).getSelectedItem());
        assertEquals("March 10, 2024", ((EditText) e.findViewById(R.id.txtRECEIVING_DATE)).getText().toString());
        type(e, R.id.txtQuantityReceived, "150");
        e.findViewById(R.id.imgsave).performClick();
        // Saving an edited record puts it back to pending and records the editing user in
        // UpdatedBy.
        assertEquals("150|n|pg04", value("SELECT QuantityReceived||'|'||IsUploaded||'|'||UpdatedBy FROM House_Hold_Batch WHERE ID=1"));
        // "No" clears the form for a new record, saved beside the updated one
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fill(e, 1, 2, 1, "60", "30");
        pickDate(e, 2024, 2, 14);
        e.findViewById(R.id.imgsave).performClick();
        // ID 3 is the new record, so the edit with ID 1 kept its 150 rather than being
        // overwritten.
        assertEquals("150|60", value("SELECT group_concat(QuantityReceived, '|') FROM (SELECT * FROM House_Hold_Batch WHERE ID IN (1, 3) ORDER BY ID)"));
        e.onClick_Upload(null);
        upload("House_Hold_Batch");
        // The remote row id did not change, so the second upload updated the existing server row
        // instead of adding one.
        assertEquals(rowId, value("SELECT RowID_At_RemoteServer FROM House_Hold_Batch WHERE ID=1"));
        assertEquals("150", onServer(rowId).getRECEIVING_QUANTITY());
    }

    @Test
    public void saveChecksStopAtTheFirstFault() {
        HOUSEHOLD_BATCHActivity a = open(new Intent(app(), HOUSEHOLD_BATCHActivity.class));
        // One activity runs every case, and each row is meant to fail one check. When several
        // fields are bad, as with SHG and member both at 0, only the first check's toast appears,
        // which pins down the order of the checks.
        String[][] cases = {
                // batch, shg, member, quantity, receipt, date: the toast
                {"0", "1", "1", "10", "5", "March 10, 2024", "Please select batch number."},
                {"1", "0", "0", "10", "5", "March 10, 2024", "Please select Name of SHG"},
                {"1", "1", "0", "10", "5", "March 10, 2024", "Please select name of Member."},
                {"2", "1", "1", "10", "5", "March 10, 2024", "No records available in Batch Monitoring for Selected Batch Number"},
                {"1", "1", "1", "", "5", "March 10, 2024", "Please enter quantity received."},
                {"1", "1", "1", "0", "5", "March 10, 2024", "Received quantity should be more than zero."},
                {"1", "1", "1", "10", "", "March 10, 2024", "Please enter membership contribution received."},
                {"1", "1", "1", "10", "0", "March 10, 2024", "membership contribution should be more than zero."},
                {"1", "1", "1", "10", "5", "", "Please select receiving date"},
                {"1", "1", "1", "10", "5", "January 05, 2024", "Date should be greater then Batch Creation date 'January 05, 2024'"},
        };
        for (String[] c : cases) {
            fill(a, Integer.parseInt(c[0]), Integer.parseInt(c[1]), Integer.parseInt(c[2]), c[3], c[4]);
            // The date is typed straight into the field so that an empty date and a date equal to
            // the batch date can be tried without the picker.
            type(a, R.id.txtRECEIVING_DATE, c[5]);
            a.findViewById(R.id.imgsave).performClick();
            assertEquals(c[6], ShadowToast.getTextOfLatestToast());
        }
        // No case got past the checks, so nothing was saved.
        assertEquals("0", value("SELECT COUNT(*) FROM House_Hold_Batch"));
    }

    @Test
    public void pickerAndEditFollowTheChosenBatchAndTheStoredShg() {
        // Batch 12 now has a different creation date from batch 11, so the picker's limit shows
        // which batch it follows.
        exec("UPDATE Batch_Creation SET ReceivingDate='February 01, 2024' WHERE Batch_ID=12");
        HOUSEHOLD_BATCHActivity a = open(new Intent(app(), HOUSEHOLD_BATCHActivity.class));
        pick(a, R.id.spinnerBatchNumber, 2);
        pickDate(a, 2024, 2, 10);
        // Switching back to batch 11 after a date was picked under batch 12 must reset the
        // picker's lower limit.
        pick(a, R.id.spinnerBatchNumber, 1);
        a.findViewById(R.id.imageView1).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 is January; the minimum is batch 11's January 05, 2024 at local midnight, not
        // batch 12's date.
        assertEquals(new GregorianCalendar(2024, 0, 5).getTimeInMillis(), picker.getDatePicker().getMinDate());

        // the third SHG's id is 2, the list position of the record's SHG
        exec("INSERT INTO SHG VALUES ('2','Kosi SHG','Barauni','104')");
        // The table is empty in this test, so this row gets ID 1.
        exec("INSERT INTO House_Hold_Batch (NameOfSHG, NameofMember, BatchNumber, QuantityReceived, PGID) VALUES ('1006','5009','11','30','104')");
        HOUSEHOLD_BATCHActivity e = open(new Intent(app(), HOUSEHOLD_BATCHActivity.class).putExtra("ID", "1").putExtra("EDIT", "edit"));
        shadowOf(Looper.getMainLooper()).idle();
        // The Kosi SHG's id equals Yamuna's list position, so Yamuna is selected only if the
        // stored id 1006 is matched against SHG ids.
        assertEquals("Yamuna SHG", ((Spinner) e.findViewById(R.id.spinnerNameofSHG)).getSelectedItem());
        assertEquals("Usha Devi", ((Spinner) e.findViewById(R.id.spinnerNameofMember)).getSelectedItem());
    }

    @Test
    public void anUnreachableServiceLeavesTheRowPending() {
        // A pending row saved by pg04, so upload() will wait for it.
        exec("INSERT INTO House_Hold_Batch (NameOfSHG, NameofMember, BatchNumber, QuantityReceived, CreatedBy, PGID)"
                + " VALUES ('1005','5007','11','30','pg04','104')");
        HOUSEHOLD_BATCHActivity a = open(new Intent(app(), HOUSEHOLD_BATCHActivity.class));
        a.onClick_Upload(null);
        whileServiceDown(() -> {
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            // The failure shows up as a toast; the await keeps the service down until the upload
            // has run.
            await(() -> "Uploading failed !".equals(ShadowToast.getTextOfLatestToast()));
        });
        // A failed upload leaves the row pending.
        assertEquals("n", value("SELECT IsUploaded FROM House_Hold_Batch"));
        a.onClick_Upload(null);
        // Once the service is back, the same pending row uploads.
        upload("House_Hold_Batch");
    }
}
