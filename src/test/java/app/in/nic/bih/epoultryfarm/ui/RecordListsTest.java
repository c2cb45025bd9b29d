/*
 * Checks the four record-list screens against a shared seed. For each screen it checks the
 * "Pending - n" and "Uploaded - n" counts, the switch between pending and uploaded views, and that
 * tapping a row opens its edit screen with the row's ID. It also checks the long press, which
 * deletes a household row but is refused on batch creation. setUp runs the household test's seed
 * and then adds rows whose IsUploaded values set those counts, so changing any insert here changes
 * the expected numbers.
 */
package app.in.nic.bih.epoultryfarm.ui;

import static app.in.nic.bih.epoultryfarm.ui.HOUSEHOLD_BATCHActivityTest.exec;
import static app.in.nic.bih.epoultryfarm.ui.HOUSEHOLD_BATCHActivityTest.value;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.in.nic.bih.epoultryfarm.AppTest;
import app.in.nic.bih.epoultryfarm.R;

public class RecordListsTest extends AppTest {

    @Before
    public void setUp() {
        // Uses the other test's seed for the base data, including names that the list rows show;
        // the inserts below only add rows on top of it.
        HOUSEHOLD_BATCHActivityTest.seed();
        exec("INSERT INTO Batch_Creation (Batchnumber, QuantityReceived, PGID) VALUES ('BATCH-3','900','104')");
        exec("INSERT INTO Batch_Monitoring_Unit (BatchNumber, NumberofMortality, PGID, CreatedDate) VALUES ('12','4','104','x'),('11','2','104','y')");
        // Two 'n' rows and one 'y' row give the household list's "Pending - 2" and "Uploaded - 1".
        exec("INSERT INTO House_Hold_Batch (NameOfSHG, NameofMember, BatchNumber, QuantityReceived, CreatedDate, IsUploaded) VALUES"
                + " ('1005','5007','11','30','1','n'),('1005','5008','11','20','2','n'),('1006','5009','11','25','3','y')");
        // The 'n' row is created by an unknown user, and the production list is later expected to
        // show "Pending - 0", so that row is not counted as pending.
        exec("INSERT INTO Poultry_House_Hold_Production (BatchNumber, NameofSHG, NameofMember, CreatedBy, IsUploaded) VALUES"
                + " ('11','1006','5009','pg04','y'),('11',NULL,NULL,'not a user','n')");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The row's view as the list shows it. */
    private static android.view.View row(Activity a, int list, int position) {
        // getView with a null convertView builds a fresh row view from the adapter, so clicks can
        // be fired on it without laying out the ListView.
        ListView view = a.findViewById(list);
        return view.getAdapter().getView(position, null, view);
    }

    /** Taps the first row: the edit screen opens with the row's ID; answers that ID. */
    private static String tap(Activity a, int list, Class<?> editScreen) {
        // Robolectric records started activities instead of launching them; getNextStartedActivity
        // takes the intent the row click produced.
        row(a, list, 0).performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(editScreen.getName(), edit.getComponent().getClassName());
        assertEquals("edit", edit.getStringExtra("EDIT"));
        // The ID extra is returned as a String, so callers compare it with strings such as "2".
        return edit.getStringExtra("ID");
    }

    @Test
    public void householdListShowsPendingAndUploadedOpensAndDeletes() {
        HOUSEHOLD_BATCH_LIST a = Robolectric.buildActivity(HOUSEHOLD_BATCH_LIST.class).setup().get();
        assertEquals("House Hold Batch Pending Records", text(a, R.id.txtlbl));
        assertEquals("Pending - 2", text(a, R.id.btnPRec));
        assertEquals("Uploaded - 1", text(a, R.id.btnURec));
        // Only the two pending rows are shown at first; the uploaded row stays hidden until the
        // other button is pressed.
        assertEquals(2, ((ListView) a.findViewById(R.id.listHouseholdBatch)).getCount());
        assertEquals("Savita Devi (Ganga SHG)", ((TextView) row(a, R.id.listHouseholdBatch, 0).findViewById(R.id.recordTitle)).getText());

        // Pressing "Uploaded" swaps both the heading and the list contents; pressing "Pending"
        // afterwards restores the pending view for the tap and delete below.
        a.findViewById(R.id.btnURec).performClick();
        assertEquals("House Hold Batch Uploaded Records", text(a, R.id.txtlbl));
        assertEquals(1, ((ListView) a.findViewById(R.id.listHouseholdBatch)).getCount());
        assertEquals("Batch: BATCH-1, Quantity: 25", ((TextView) row(a, R.id.listHouseholdBatch, 0).findViewById(R.id.recordDetails)).getText());
        a.findViewById(R.id.btnPRec).performClick();

        // The first pending row carries ID 2, and the long press below deletes that same row.
        assertEquals("2", tap(a, R.id.listHouseholdBatch, HOUSEHOLD_BATCHActivity.class));

        row(a, R.id.listHouseholdBatch, 0).performLongClick();
        // Here the positive button confirms the delete; idling lets the toast and the list refresh
        // happen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Record deleted", ShadowToast.getTextOfLatestToast());
        assertEquals("Pending - 1", text(a, R.id.btnPRec));
        assertEquals(1, ((ListView) a.findViewById(R.id.listHouseholdBatch)).getCount());
        // The row is removed from House_Hold_Batch itself, not just hidden from the list.
        assertEquals("0", value("SELECT COUNT(*) FROM House_Hold_Batch WHERE ID=2"));
    }

    @Test
    public void theOtherListsCountTheirRowsAndOpenTheirEditScreens() {
        BATCH_CREATION_LIST bc = Robolectric.buildActivity(BATCH_CREATION_LIST.class).setup().get();
        assertEquals("Pending - 1", text(bc, R.id.btnPRec));
        assertEquals("Uploaded - 2", text(bc, R.id.btnURec));
        // The tap opens BATCH_CREATIONActivity for ID 3.
        assertEquals("3", tap(bc, R.id.listBatchCreation, BATCH_CREATIONActivity.class));
        row(bc, R.id.listBatchCreation, 0).performLongClick();
        // Batch creation refuses long clicks with a toast, and the table still holds all three
        // rows afterwards.
        assertEquals("Sorry! long click is not allowed.", ShadowToast.getTextOfLatestToast());
        assertEquals("3", value("SELECT COUNT(*) FROM Batch_Creation"));

        BATCH_MONITORING_LIST bm = Robolectric.buildActivity(BATCH_MONITORING_LIST.class).setup().get();
        assertEquals("Pending - 2", text(bm, R.id.btnPRec));
        assertEquals("Uploaded - 1", text(bm, R.id.btnURec));
        // Batch monitoring has two pending rows, the two inserted in setUp, and its first row
        // opens with ID 3.
        assertEquals("3", tap(bm, R.id.listBatchMonitoring, BATCH_MONITORING_AT_MUActivity.class));

        POULTRYT_PRODUCTION_LIST pp = Robolectric.buildActivity(POULTRYT_PRODUCTION_LIST.class).setup().get();
        assertEquals("Pending - 0", text(pp, R.id.btnPRec));
        assertEquals("Uploaded - 1", text(pp, R.id.btnURec));
        // Production has no pending rows, so the list is switched to uploaded before the tap; that
        // row opens with ID 1.
        pp.findViewById(R.id.btnURec).performClick();
        assertEquals("Poultry Production Uploaded Records", text(pp, R.id.txtlbl));
        assertEquals("1", tap(pp, R.id.listPoultryProduction, POULTRY_PRODUCTIONActivity.class));
    }
}
