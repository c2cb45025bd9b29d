/*
 * Drives the mother-unit batch monitoring screen: choosing a batch and vaccine, picking dates,
 * saving to Batch_Monitoring_Unit, editing and uploading. Before each test, user pg03 of PG 103
 * has three local batches. BATCH-1 and BATCH-2 carry service IDs 11 and 12 and are marked
 * uploaded; BATCH-3 has neither, so the batch spinner shows a prompt and only the first two. The
 * date checks are measured against the chosen batch's receiving date, and ROW renders every saved
 * record for comparison.
 */
package app.in.nic.bih.epoultryfarm.ui;

import static org.junit.Assert.assertEquals;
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

public class BATCH_MONITORING_AT_MUActivityTest extends AppTest {

    /**
     * Joins all rows in ID order with " / ". ifnull turns unset vaccine and date columns into
     * empty text, so a record without them still shows its separators. BatchNumber holds the
     * batch's Batch_ID, not its number.
     */
    private static final String ROW = "SELECT group_concat(BatchNumber||'|'||NumberofMortality||'|'||InspectionDate||'|'||VaccineID||'|'"
            + "||ifnull(VaccineGiven,'')||'|'||ifnull(VaccinationDate,'')||'|'||ifnull(DistributionDate,'')||'|'||NumberofChicksDistributed||'|'||IsUploaded, ' / ')"
            + " FROM (SELECT * FROM Batch_Monitoring_Unit ORDER BY ID)";

    @Before
    public void uploadedBatches() {
        login("pg03", "103");
        insert("Batch_Creation", "Batch_ID", "11", "Batchnumber", "BATCH-1", "ReceivingDate", "March 05, 2024", "QuantityReceived", "1000", "PGID", "103", "IsUploaded", "y");
        insert("Batch_Creation", "Batch_ID", "12", "Batchnumber", "BATCH-2", "ReceivingDate", "April 10, 2024", "QuantityReceived", "600", "PGID", "103", "IsUploaded", "y");
        // This batch has no Batch_ID and is not uploaded; the spinner count of 3 shows it is left
        // out.
        insert("Batch_Creation", "Batchnumber", "BATCH-3", "ReceivingDate", "May 01, 2024", "QuantityReceived", "700", "PGID", "103");
    }

    /**
     * Takes column names and values in turns; an odd count throws on the missing value.
     */
    private static long insert(String table, String... pairs) {
        ContentValues v = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            v.put(pairs[i], pairs[i + 1]);
        }
        try (SQLiteDatabase db = new DataBaseHelper(app()).getWritableDatabase()) {
            return db.insert(table, null, v);
        }
    }

    /**
     * Returns the first column of the first row and closes the database afterwards.
     */
    private static String query(String sql) {
        try (SQLiteDatabase db = new DataBaseHelper(app()).getReadableDatabase()) {
            return DatabaseUtils.stringForQuery(db, sql, null);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void select(BATCH_MONITORING_AT_MUActivity a, int spinner, int position) {
        ((Spinner) a.findViewById(spinner)).setSelection(position);
        idle();
    }

    private static void type(BATCH_MONITORING_AT_MUActivity a, int field, String value) {
        ((EditText) a.findViewById(field)).setText(value);
    }

    /**
     * Opens the picker behind a date icon and confirms a date. Months are zero-based, so (2024, 3,
     * 15) becomes "April 15, 2024".
     */
    private static void pick(BATCH_MONITORING_AT_MUActivity a, int button, int year, int month, int day) {
        a.findViewById(button).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Clicks a button of the newest alert, then runs the posted work it triggers.
     */
    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void monitoringOfUploadedBatchesIsSavedAndUploaded() {
        BATCH_MONITORING_AT_MUActivity a = Robolectric.buildActivity(BATCH_MONITORING_AT_MUActivity.class).setup().get();
        // The three entries are the prompt plus the two batches that have service IDs.
        assertEquals(3, ((Spinner) a.findViewById(R.id.spinnerBatchNumber)).getCount());
        // Position 2 is BATCH-2, stored as 12.
        select(a, R.id.spinnerBatchNumber, 2);
        type(a, R.id.txtNumberofMortality, "5");
        pick(a, R.id.imageView1, 2024, 3, 15);
        // Vaccine position 2 saves VaccineID 2 together with the vaccine's name.
        select(a, R.id.spinnerVaccineGiven, 2);
        pick(a, R.id.imageView2, 2024, 3, 12);
        pick(a, R.id.imageView3, 2024, 3, 20);
        type(a, R.id.txtNumberofChicksDistributed, "550");
        a.findViewById(R.id.imgsave).performClick();
        // The positive answer leaves the screen ready for another record, as the next save shows.
        answer(DialogInterface.BUTTON_POSITIVE);

        select(a, R.id.spinnerBatchNumber, 1);
        type(a, R.id.txtNumberofMortality, "3");
        pick(a, R.id.imageView1, 2024, 2, 6);
        // With no vaccine chosen, the record gets VaccineID 0 and no vaccine, vaccination or
        // distribution data.
        a.findViewById(R.id.imgsave).performClick();
        assertEquals("12|5|April 15, 2024|2|Ranikhet (F1/Lasota)|April 12, 2024|April 20, 2024|550|n"
                + " / 11|3|March 06, 2024|0|||||n", query(ROW));

        a.onClick_Upload(null);
        answer(DialogInterface.BUTTON_NEGATIVE);
        // The wait is on the table itself: uploaded records also get a positive server row ID.
        await(() -> query("SELECT count(*) FROM Batch_Monitoring_Unit WHERE IsUploaded='y' AND RowID_At_RemoteServer>0").equals("2"));
    }

    @Test
    public void editShowsTheStoredRecordAndUpdatesIt() {
        // BATCH-2 was edited after its upload: pending again, its Batch_ID kept
        try (SQLiteDatabase db = new DataBaseHelper(app()).getWritableDatabase()) {
            db.execSQL("UPDATE Batch_Creation SET IsUploaded='n', QuantityReceived='650' WHERE Batch_ID='12'");
        }
        // An uploaded record with server row 7, vaccine 3 and no distribution date.
        long id = insert("Batch_Monitoring_Unit", "BatchNumber", "12", "NumberofMortality", "4", "InspectionDate", "April 15, 2024",
                "VaccineID", "3", "VaccineGiven", "Gumboro (IBD)", "VaccinationDate", "April 12, 2024", "NumberofChicksDistributed", "",
                "PGID", "103", "RowID_At_RemoteServer", "7", "IsUploaded", "y");
        Intent edit = new Intent(app(), BATCH_MONITORING_AT_MUActivity.class).putExtra("ID", String.valueOf(id)).putExtra("EDIT", "edit");
        BATCH_MONITORING_AT_MUActivity a = Robolectric.buildActivity(BATCH_MONITORING_AT_MUActivity.class, edit).setup().get();
        idle();
        // The batch is found from the stored Batch_ID 12, even though the batch is now pending.
        assertEquals("BATCH-2", ((Spinner) a.findViewById(R.id.spinnerBatchNumber)).getSelectedItem());
        assertEquals("Gumboro (IBD)", ((Spinner) a.findViewById(R.id.spinnerVaccineGiven)).getSelectedItem());
        assertEquals("April 15, 2024", ((EditText) a.findViewById(R.id.txtInspectionDate)).getText().toString());

        type(a, R.id.txtNumberofMortality, "6");
        a.findViewById(R.id.imgsave).performClick();
        // Updated in place and back to pending; fields left untouched, such as the vaccine, keep
        // their stored values.
        assertEquals("12|6|April 15, 2024|3|Gumboro (IBD)|April 12, 2024|||n", query(ROW));
        // "No" clears the form for a new record, saved beside the updated one without its vaccine
        answer(DialogInterface.BUTTON_NEGATIVE);
        // Position 2 still lists BATCH-2, whose Batch_ID was kept.
        select(a, R.id.spinnerBatchNumber, 2);
        type(a, R.id.txtNumberofMortality, "6");
        pick(a, R.id.imageView1, 2024, 3, 16);
        a.findViewById(R.id.imgsave).performClick();
        assertEquals("12|6|April 15, 2024|3|Gumboro (IBD)|April 12, 2024|||n / 12|6|April 16, 2024|0|||||n", query(ROW));

        // Unreachable service: the row stays pending.
        whileServiceDown(() -> {
            a.onClick_Upload(null);
            answer(DialogInterface.BUTTON_NEGATIVE);
            await(() -> "Uploading failed !".equals(ShadowToast.getTextOfLatestToast()));
        });
        // Reads the first record: the failed upload left it pending.
        assertEquals("n", query("SELECT IsUploaded FROM Batch_Monitoring_Unit"));
    }

    @Test
    public void saveAndDatePickersRefuseWhatTheChecksForbid() {
        BATCH_MONITORING_AT_MUActivity a = Robolectric.buildActivity(BATCH_MONITORING_AT_MUActivity.class).setup().get();
        // The date icon refuses before any batch is chosen.
        a.findViewById(R.id.imageView1).performClick();
        assertEquals("Please select batch number", ShadowToast.getTextOfLatestToast());
        refused(a, "Please select Batch Number");
        select(a, R.id.spinnerBatchNumber, 2);
        a.findViewById(R.id.imageView2).performClick();
        assertEquals("Please select Vaccination Name", ShadowToast.getTextOfLatestToast());
        refused(a, "Please enter number of mortality.");
        type(a, R.id.txtNumberofMortality, "601");
        // 600 equals BATCH-2's chicks received and is accepted; only a higher count is refused.
        refused(a, "Error:Number of mortality should be less then no of chicks received.");
        type(a, R.id.txtNumberofMortality, "600");
        String early = "Date should be greater then Batch Creation date 'April 10, 2024'";
        // With no inspection date at all, the date check already fails.
        refused(a, early);
        pick(a, R.id.imageView1, 2024, 3, 10);
        // A date on the creation day itself fails too: it must be later.
        refused(a, early);
        pick(a, R.id.imageView1, 2024, 3, 11);
        select(a, R.id.spinnerVaccineGiven, 1);
        refused(a, "Please select vaccination date");
        pick(a, R.id.imageView2, 2024, 3, 10);
        refused(a, early);
        pick(a, R.id.imageView2, 2024, 3, 11);
        pick(a, R.id.imageView3, 2024, 3, 10);
        // The chick count is checked before the distribution date.
        refused(a, "Please enter number of chicks distributed.");
        type(a, R.id.txtNumberofChicksDistributed, "600");
        refused(a, early);
        pick(a, R.id.imageView3, 2024, 3, 11);
        type(a, R.id.txtNumberofChicksDistributed, "601");
        // 601 exceeds the 600 chicks received.
        refused(a, "Error:Number of chicks distributed is grater then number of chicks received.");
    }

    @Test
    public void datePickersFollowTheChosenBatchAndVaccine() {
        // Vaccines 7 to 10 lengthen the list, so position 10 exists.
        for (int v = 7; v <= 10; v++) insert("Vaccine", "VaccineID", "" + v, "VaccineName", "Vaccine " + v);
        BATCH_MONITORING_AT_MUActivity a = Robolectric.buildActivity(BATCH_MONITORING_AT_MUActivity.class).setup().get();
        select(a, R.id.spinnerBatchNumber, 2);
        select(a, R.id.spinnerVaccineGiven, 10);
        pick(a, R.id.imageView2, 2024, 3, 12);
        assertEquals("April 12, 2024", ((EditText) a.findViewById(R.id.txtVaccinationDate)).getText().toString());
        pick(a, R.id.imageView1, 2024, 3, 15);

        // another batch: the pickers start at its creation date; no vaccine: no vaccination date
        select(a, R.id.spinnerBatchNumber, 1);
        a.findViewById(R.id.imageView1).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's lowest date is BATCH-1's receiving date, March 5 2024, at midnight in the
        // default time zone.
        assertEquals(new GregorianCalendar(2024, 2, 5).getTimeInMillis(), picker.getDatePicker().getMinDate());
        select(a, R.id.spinnerVaccineGiven, 0);
        a.findViewById(R.id.imageView2).performClick();
        // Back at the prompt, the vaccination picker refuses again.
        assertEquals("Please select Vaccination Name", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Saves, expects the message, and checks that the table is still empty.
     */
    private static void refused(BATCH_MONITORING_AT_MUActivity a, String message) {
        a.findViewById(R.id.imgsave).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals("0", query("SELECT count(*) FROM Batch_Monitoring_Unit"));
    }
}
