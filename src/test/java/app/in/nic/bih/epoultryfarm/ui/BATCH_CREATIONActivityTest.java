/*
 * Drives the batch creation screen under Robolectric: numbering, saving to the local
 * Batch_Creation table, editing, validating and uploading. Every test runs as user pg03 of PG 103
 * with one mother unit, ID 304, so the unit spinner shows a prompt at position 0 and that unit at
 * 1. The helpers click real views and the date picker, then read the table back with SQL, so each
 * assertion checks what a save actually stored. Idling the main looper lets posted work, such as
 * selection callbacks, run.
 */
package app.in.nic.bih.epoultryfarm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.in.nic.bih.epoultryfarm.AppTest;
import app.in.nic.bih.epoultryfarm.R;
import app.in.nic.bih.epoultryfarm.db.DataBaseHelper;
import app.in.nic.bih.epoultryfarm.db.SQLiteHelper;
import app.in.nic.bih.epoultryfarm.db.WebServiceHelper;
import app.in.nic.bih.epoultryfarm.entity.MOTHERUNIT;

public class BATCH_CREATIONActivityTest extends AppTest {

    @Before
    public void motherUnitDownloaded() {
        login("pg03", "103");
        // Written straight into the local mother unit list for PG 103, the PG that the login above
        // sets, so the screen finds it there.
        MOTHERUNIT mu = new MOTHERUNIT();
        mu.setMOTHERUNIT_ID("304");
        mu.setMOTHERUNIT_NAME("Hajipur Mother Unit");
        ArrayList<MOTHERUNIT> list = new ArrayList<MOTHERUNIT>();
        list.add(mu);
        new SQLiteHelper(app()).insertMotherUnitList(list, "103");
    }

    /**
     * Opens a fresh helper on each call and returns the first column of the first row, so every
     * check sees what has been committed by then.
     */
    private static String query(String sql, String... args) {
        try (SQLiteDatabase db = new DataBaseHelper(app()).getReadableDatabase()) {
            return DatabaseUtils.stringForQuery(db, sql, args);
        }
    }

    private static EditText text(BATCH_CREATIONActivity a, int id) {
        return (EditText) a.findViewById(id);
    }

    /**
     * Fills a valid form. The month is zero-based, as DatePickerDialog takes it, so (2024, 2, 5)
     * is stored as "March 05, 2024".
     */
    private static void fill(BATCH_CREATIONActivity a, int unit, String supplier, String quantity, int year, int month, int day) {
        ((Spinner) a.findViewById(R.id.spinnerMotherUnitName)).setSelection(unit);
        // Runs the posted work so the selection is handled before the text fields are set.
        idle();
        text(a, R.id.txtSupplierName).setText(supplier);
        text(a, R.id.txtQuantityReceived).setText(quantity);
        a.findViewById(R.id.imageView1).performClick();
        // The click on the calendar icon shows the picker, which is then the latest dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void save(BATCH_CREATIONActivity a) {
        a.findViewById(R.id.imgsave).performClick();
    }

    @Test
    public void batchIsNumberedSavedAndUploadedOnce() {
        // setup() runs create, start and resume, so the screen is live while PG 103 has no local
        // batch.
        BATCH_CREATIONActivity a = Robolectric.buildActivity(BATCH_CREATIONActivity.class).setup().get();
        EditText number = text(a, R.id.txtBatchNumber);
        // No local batch: the number is asked of the service; unreachable, the field stays empty.
        whileServiceDown(() -> {
            // The number request runs off the main thread, so the failure toast is awaited rather
            // than read at once.
            a.findViewById(R.id.btnGetBNum).performClick();
            await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Failed to get batch number"));
        });
        assertEquals("", number.getText().toString());
        // The fresh service holds no batch of the PG.
        a.findViewById(R.id.btnGetBNum).performClick();
        // The answer comes back through an AsyncTask, so the field is awaited.
        await(() -> number.getText().toString().equals("BATCH-1"));
        // 500 is the lowest quantity the save accepts.
        fill(a, 1, "Agro Hatchery", "500", 2024, 2, 5);
        save(a);
        // MotherUnitName stores the unit's ID rather than its name, and a new row waits with
        // IsUploaded 'n'.
        assertEquals("BATCH-1|304|Agro Hatchery|500|March 05, 2024|n", query(
                "SELECT Batchnumber||'|'||MotherUnitName||'|'||SupplierName||'|'||QuantityReceived||'|'||ReceivingDate||'|'||IsUploaded FROM Batch_Creation"));
        // Answering the post-save prompt with its positive button leaves the screen open for
        // another batch.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // A local batch of the PG: the next number.
        a.findViewById(R.id.btnGetBNum).performClick();
        // Read without waiting: with a local batch present, the number comes from the table at
        // once.
        assertEquals("BATCH-2", number.getText().toString());
        // 6000 is the highest quantity accepted; month 3 is April.
        fill(a, 1, "Agro Hatchery", "6000", 2024, 3, 10);
        save(a);

        // The upload prompt's negative button is what starts the transfer.
        a.onClick_Upload(null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Both the toast and the flags are awaited, since rows are marked only after the service
        // answers.
        await(() -> "Updation completed.".equals(ShadowToast.getTextOfLatestToast())
                && query("SELECT count(*) FROM Batch_Creation WHERE IsUploaded='y'").equals("2"));
        // The IDs the service gives, 1 and 2, land in Batch_ID in the order the batches were
        // saved.
        assertEquals("1 BATCH-1 304 March 05, 2024,2 BATCH-2 304 April 10, 2024", query(
                "SELECT group_concat(Batch_ID||' '||Batchnumber||' '||MotherUnitName||' '||ReceivingDate) FROM (SELECT * FROM Batch_Creation ORDER BY ID)"));
        // The service now reports BATCH-2 as the PG's last number.
        assertEquals("BATCH-2", WebServiceHelper.getLastBatchNum("103"));

        // With no local batch again, the service's last number is followed.
        try (SQLiteDatabase db = new DataBaseHelper(app()).getWritableDatabase()) {
            db.delete("Batch_Creation", null, null);
        }
        a.findViewById(R.id.btnGetBNum).performClick();
        // This path asks the service, so it is awaited; the result is BATCH-2 plus one.
        await(() -> number.getText().toString().equals("BATCH-3"));
    }

    @Test
    public void nextNumberFollowsTheHighestBatchOfThePG() {
        // PG 103's local batches end at 9, while PG 101 has 40, so the next number is BATCH-10
        // rather than BATCH-41.
        insert("BATCH-4", "4", "103");
        insert("BATCH-9", "9", "103");
        insert("BATCH-40", "40", "101");
        BATCH_CREATIONActivity a = Robolectric.buildActivity(BATCH_CREATIONActivity.class).setup().get();
        // Answered from the table, so no wait is needed.
        a.findViewById(R.id.btnGetBNum).performClick();
        assertEquals("BATCH-10", text(a, R.id.txtBatchNumber).getText().toString());
    }

    /**
     * Writes an already uploaded batch straight into the table, with batchId serving as both
     * Batch_ID and server row ID. Returns the new row ID, which the edit intent passes as its ID
     * extra, or -1 if the insert fails.
     */
    private static long insert(String number, String batchId, String pg) {
        ContentValues v = new ContentValues();
        v.put("Batchnumber", number);
        v.put("Batch_ID", batchId);
        v.put("RowID_At_RemoteServer", batchId);
        v.put("MotherUnitName", "304");
        v.put("SupplierName", "Agro Hatchery");
        v.put("QuantityReceived", "800");
        v.put("ReceivingDate", "March 05, 2024");
        v.put("PGID", pg);
        v.put("IsUploaded", "y");
        try (SQLiteDatabase db = new DataBaseHelper(app()).getWritableDatabase()) {
            return db.insert("Batch_Creation", null, v);
        }
    }

    @Test
    public void editShowsTheStoredBatchAndUpdatesIt() {
        // A later unit whose ID equals the stored unit's position must not take its place.
        MOTHERUNIT other = new MOTHERUNIT();
        other.setMOTHERUNIT_ID("1");
        other.setMOTHERUNIT_NAME("Patna Mother Unit");
        new SQLiteHelper(app()).insertMotherUnitList(new ArrayList<MOTHERUNIT>(Collections.singletonList(other)), "103");
        long id = insert("BATCH-4", "4", "103");
        // The edit intent carries the row ID as text, with "edit" under the EDIT key.
        Intent edit = new Intent(app(), BATCH_CREATIONActivity.class).putExtra("ID", String.valueOf(id)).putExtra("EDIT", "edit");
        BATCH_CREATIONActivity a = Robolectric.buildActivity(BATCH_CREATIONActivity.class, edit).setup().get();
        idle();
        assertEquals("BATCH-4", text(a, R.id.txtBatchNumber).getText().toString());
        // Position 1 is unit 304, matched by the stored ID rather than by the unit whose ID is
        // "1".
        assertEquals(1, ((Spinner) a.findViewById(R.id.spinnerMotherUnitName)).getSelectedItemPosition());
        assertEquals("800", text(a, R.id.txtQuantityReceived).getText().toString());
        assertEquals("March 05, 2024", text(a, R.id.txtRECEIVING_DATE).getText().toString());
        // A stored batch keeps its number, so the number request is disabled.
        assertFalse(a.findViewById(R.id.btnGetBNum).isEnabled());

        text(a, R.id.txtQuantityReceived).setText("900");
        save(a);
        // Still one row: the save updated it in place, set UpdatedBy to the logged-in user, and
        // put it back to pending.
        assertEquals("1|BATCH-4|304|900|March 05, 2024|pg03|n", query(
                "SELECT count(*)||'|'||Batchnumber||'|'||MotherUnitName||'|'||QuantityReceived||'|'||ReceivingDate||'|'||UpdatedBy||'|'||IsUploaded FROM Batch_Creation"));
        // "No" clears the form for a new batch, saved beside the updated one
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // After the form is cleared, the next number follows the local BATCH-4.
        a.findViewById(R.id.btnGetBNum).performClick();
        fill(a, 1, "Agro Hatchery", "700", 2024, 3, 10);
        save(a);
        // In ID order, the edited row keeps its place and the new batch follows it.
        assertEquals("BATCH-4 900,BATCH-5 700", query("SELECT group_concat(Batchnumber||' '||QuantityReceived) FROM (SELECT * FROM Batch_Creation ORDER BY ID)"));

        // Unreachable service: the row stays pending.
        whileServiceDown(() -> {
            a.onClick_Upload(null);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            await(() -> "Uploading failed !".equals(ShadowToast.getTextOfLatestToast()));
        });
        // Reads the first row: the failed upload left its flag unchanged.
        assertEquals("n", query("SELECT IsUploaded FROM Batch_Creation"));
    }

    @Test
    public void saveRefusesEachMissingOrOutOfRangeField() {
        insert("BATCH-4", "4", "103");
        BATCH_CREATIONActivity a = Robolectric.buildActivity(BATCH_CREATIONActivity.class).setup().get();
        text(a, R.id.txtBatchNumber).setText("BATCH-5");
        fill(a, 1, "Agro Hatchery", "800", 2024, 2, 5);
        refused(a, R.id.txtBatchNumber, "", "Please enter Batch Number.");
        refused(a, R.id.txtSupplierName, "", "Please enter Supplier Name.");
        refused(a, R.id.txtQuantityReceived, "", "Please enter Quantity Received.");
        // 499 and 6001 lie just outside the range, while 500 and 6000 pass in the first test.
        refused(a, R.id.txtQuantityReceived, "499", "Please enter valid quantity (in between 500-6000)");
        refused(a, R.id.txtQuantityReceived, "6001", "Please enter valid quantity (in between 500-6000)");
        refused(a, R.id.txtRECEIVING_DATE, "", "Please select Date of Receiving.");
        // This number matches the row inserted above.
        refused(a, R.id.txtBatchNumber, "BATCH-4", "This Batch Number already exist.");
        ((Spinner) a.findViewById(R.id.spinnerMotherUnitName)).setSelection(0);
        refused(a, R.id.txtBatchNumber, "BATCH-5", "Please select Mother Unit name");
    }

    /**
     * Saves with one field changed, expects the toast, and checks that no row was added beyond the
     * one inserted first.
     */
    private static void refused(BATCH_CREATIONActivity a, int field, String value, String message) {
        String good = text(a, field).getText().toString();
        text(a, field).setText(value);
        save(a);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals("1", query("SELECT count(*) FROM Batch_Creation"));
        text(a, field).setText(good);
    }
}
