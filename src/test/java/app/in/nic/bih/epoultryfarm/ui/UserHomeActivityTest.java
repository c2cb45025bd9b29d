/*
 * Drives UserHomeActivity against a local database seeded through DataBaseHelper and the test
 * service behind WebServiceHelper. One test fills the four record tables with two pending rows
 * each for user pg01. It then waits for the home screen's background upload to mark them uploaded
 * and reads the same records back from the service. Others check that rows stay pending while the
 * service is down and that logout finishes the activity. The static helpers each open and close
 * their own connection, so they can run between activity steps without holding the database.
 */
package app.in.nic.bih.epoultryfarm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.in.nic.bih.epoultryfarm.AppTest;
import app.in.nic.bih.epoultryfarm.R;
import app.in.nic.bih.epoultryfarm.db.DataBaseHelper;
import app.in.nic.bih.epoultryfarm.db.WebServiceHelper;
import app.in.nic.bih.epoultryfarm.entity.BATCHCREATION;
import app.in.nic.bih.epoultryfarm.entity.UserInfo;
import app.in.nic.bih.epoultryfarm.util.CommonPref;
import app.in.nic.bih.epoultryfarm.util.GlobalVariables;

public class UserHomeActivityTest extends AppTest {

    /**
     * The four tables whose rows the home screen uploads; each must end with both pg01 rows marked
     * 'y'.
     */
    private static final String[] TABLES = {"Batch_Creation", "Batch_Monitoring_Unit", "House_Hold_Batch", "Poultry_House_Hold_Production"};

    /**
     * Every row starts with PGID 101, then takes name/value pairs from the varargs: insert("T",
     * "A", "1") writes PGID=101 and A=1. An odd count throws ArrayIndexOutOfBoundsException on the
     * missing value.
     */
    private static void insert(String table, String... namesAndValues) {
        ContentValues values = new ContentValues();
        values.put("PGID", "101");
        for (int i = 0; i < namesAndValues.length; i += 2) {
            values.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        SQLiteDatabase db = new DataBaseHelper(app()).getWritableDatabase();
        db.insert(table, null, values);
        db.close();
    }

    /**
     * Joins the first column of every result row, each followed by ';': two 'y' rows give "y;y;",
     * no rows give "". A NULL cell gives "null;", since getString returns null for it.
     */
    private static String query(String sql) {
        SQLiteDatabase db = new DataBaseHelper(app()).getReadableDatabase();
        Cursor c = db.rawQuery(sql, null);
        StringBuilder sb = new StringBuilder();
        while (c.moveToNext()) {
            sb.append(c.getString(0)).append(';');
        }
        c.close();
        db.close();
        return sb.toString();
    }

    private static String label(UserHomeActivity home, int id) {
        return ((Button) home.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheUserAndUploadsEveryPendingRowOnce() {
        // PG name is set and the user is saved before the activity is built, because the home
        // screen shows it on creation.
        UserInfo user = login("pg01", "101");
        user.set_PGName("Rampur Poultry Group");
        CommonPref.setUserDetails(app(), user);
        GlobalVariables.Last_Visited = "05-Mar-2020 10:30 AM";
        // Two rows per table, all by pg01, so each upload button should end at "U-2" uploaded and
        // "P-0" pending.
        for (int i = 1; i <= 2; i++) {
            insert("Batch_Creation", "Batchnumber", "HOME-" + i, "MotherUnitName", "301", "MaterialName", "1",
                    "SupplierName", "Supplier " + i, "QuantityReceived", "100" + i, "ReceivingDate", "March 0" + i + ", 2020",
                    "CreatedBy", "pg01", "CreatedDate", "05-Mar-2020 10:30 a.m.");
            insert("Batch_Monitoring_Unit", "BatchNumber", "7", "NumberofMortality", "" + i, "InspectionDate", "March 10, 2020",
                    "VaccinationDate", "March 11, 2020", "VaccineID", "2", "VaccineGiven", "Ranikhet (F1/Lasota)",
                    "DistributionDate", "March 12, 2020", "NumberofChicksDistributed", "50", "CreatedBy", "pg01");
            insert("House_Hold_Batch", "NameOfSHG", "1001", "NameofMember", "500" + i, "BatchNumber", "7", "MaterialName", "1",
                    "QuantityReceived", "20", "MembershipContributionReceipt", "R-" + i, "ReceivingDate", "March 13, 2020", "CreatedBy", "pg01");
            insert("Poultry_House_Hold_Production", "BatchNumber", "7", "NameofSHG", "1001", "NameofMember", "500" + i,
                    "NumberofMaleBirdSold", "3", "NumberofFemaleBirdSold", "4", "IncomefromBirdSold", "700", "AverageEggProduction", "9",
                    "IncomefromEggSold", "90", "InspectionDate", "March 14, 2020", "CreatedBy", "pg01", "Latitude", "25.6", "Longitude", "85.1");
        }
        // A row by a user that is not logged in, which must not be uploaded.
        insert("Poultry_House_Hold_Production", "CreatedBy", "not a user");

        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class).setup().get();
        assertEquals("User ID: pg01", ((TextView) home.findViewById(R.id.textName)).getText().toString());
        assertEquals("PG Name: Rampur Poultry Group", ((TextView) home.findViewById(R.id.textDesig)).getText().toString());
        assertEquals("Last Visited : 05-Mar-2020 10:30 AM", ((TextView) home.findViewById(R.id.textLastVisit)).getText().toString());

        int[] buttons = {R.id.btnBatch_CreationRec, R.id.btnBatchMonitoringatMURec, R.id.btnHOUSEHOLD_BATCHRec, R.id.btnPOULTRY_PRODUCTIONRec};
        // The upload runs off the main thread, so the test polls until every button reads two
        // uploaded and none pending.
        await(() -> {
            for (int b : buttons) {
                if (!"U-2\nP-0".equals(label(home, b))) return false;
            }
            return true;
        });
        for (String table : TABLES) {
            // Each pg01 row must be both flagged 'y' and carry a positive server row ID.
            assertEquals(table, "y;y;", query("SELECT IsUploaded FROM " + table + " WHERE CreatedBy='pg01' AND RowID_At_RemoteServer > 0"));
        }
        // The other user's row stays 'n', so only the logged-in user's rows are sent.
        assertEquals("n;", query("SELECT IsUploaded FROM Poultry_House_Hold_Production WHERE CreatedBy='not a user'"));
        // IS NOT compares NULLs as values, so a NULL on only one side also counts as a mismatch;
        // the result must be empty.
        assertEquals("", query("SELECT ID FROM Batch_Creation WHERE Batch_ID IS NOT RowID_At_RemoteServer"));

        StringBuilder remote = new StringBuilder();
        // Compares the server's batch IDs for PG 101, in the order returned, with the local
        // Batch_IDs sorted ascending.
        for (BATCHCREATION b : WebServiceHelper.loadALLBATCHCreation("101")) {
            remote.append(b.getRowId_AT_RemoteServer()).append(';');
        }
        assertEquals(query("SELECT Batch_ID FROM Batch_Creation ORDER BY Batch_ID"), remote.toString());
        // Exactly two of each record type on the server shows that each pending row was sent once,
        // not repeated.
        assertEquals(2, WebServiceHelper.loadBATCHMonitoring("101").size());
        assertEquals(2, WebServiceHelper.loadHOUSEHOLDBatch("101").size());
        assertEquals(2, WebServiceHelper.loadPOULTRYProduction("101").size());
    }

    @Test
    public void pendingRowsStayPendingWhileTheServiceIsDown() {
        login("pg02", "102");
        insert("Batch_Creation", "Batchnumber", "DOWN-1", "QuantityReceived", "1000", "CreatedBy", "pg02");
        whileServiceDown(() -> {
            UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class).setup().get();
            // The failure toast signals that the upload attempt has ended, so the row can be
            // checked while the service is down.
            await(() -> "Uploading failed !".equals(ShadowToast.getTextOfLatestToast()));
        });
        assertEquals("n;", query("SELECT IsUploaded FROM Batch_Creation"));
    }

    @Test
    public void logoutClosesTheApp() {
        login("pg01", "101");
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class).setup().get();
        // The handler is called directly with a null view; the dialog's positive button confirms
        // the close.
        home.OnClick_Logout(null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This will close the application", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }
}
