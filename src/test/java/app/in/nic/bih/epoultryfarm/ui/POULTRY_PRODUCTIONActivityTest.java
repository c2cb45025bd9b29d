/*
 * Robolectric tests for POULTRY_PRODUCTIONActivity, which records a member's bird and egg sales,
 * with an optional photo and GPS fix, in Poultry_House_Hold_Production and uploads them. Each test
 * starts from HOUSEHOLD_BATCHActivityTest's seed plus three uploaded household-batch rows for
 * batch 11, and uses that class's helpers. Opening the form creates a row whose CreatedBy is 'not
 * a user'; the first save is written into it, and a later row of that kind stays pending and is
 * left out of uploads. The tests cover saving with a photo, editing, uploading and checking the
 * server copy, then the order of the save checks.
 */
package app.in.nic.bih.epoultryfarm.ui;

import static app.in.nic.bih.epoultryfarm.ui.HOUSEHOLD_BATCHActivityTest.exec;
import static app.in.nic.bih.epoultryfarm.ui.HOUSEHOLD_BATCHActivityTest.pick;
import static app.in.nic.bih.epoultryfarm.ui.HOUSEHOLD_BATCHActivityTest.pickDate;
import static app.in.nic.bih.epoultryfarm.ui.HOUSEHOLD_BATCHActivityTest.type;
import static app.in.nic.bih.epoultryfarm.ui.HOUSEHOLD_BATCHActivityTest.upload;
import static app.in.nic.bih.epoultryfarm.ui.HOUSEHOLD_BATCHActivityTest.value;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.Spinner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.in.nic.bih.epoultryfarm.AppTest;
import app.in.nic.bih.epoultryfarm.R;
import app.in.nic.bih.epoultryfarm.db.WebServiceHelper;
import app.in.nic.bih.epoultryfarm.entity.POULTRYPRODUCTION;

public class POULTRY_PRODUCTIONActivityTest extends AppTest {

    @Before
    public void setUp() {
        HOUSEHOLD_BATCHActivityTest.seed();
        // All three rows belong to batch 11 and cover both SHGs, so batch 12 has no distribution
        // rows and the SHG spinner offers two SHGs.
        exec("INSERT INTO House_Hold_Batch (NameOfSHG, NameofMember, BatchNumber, QuantityReceived, CreatedBy, PGID, IsUploaded)"
                + " VALUES ('1005','5007','11','30','pg04','104','y'),('1005','5008','11','20','pg04','104','y'),('1006','5009','11','25','pg04','104','y')");
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is reported as enabled before any activity in this class is built.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private POULTRY_PRODUCTIONActivity open(Intent intent) {
        return Robolectric.buildActivity(POULTRY_PRODUCTIONActivity.class, intent).setup().get();
    }

    private void fill(Activity a, int batch, int shg, int member, String male, String female, String income, String eggs, String eggIncome) {
        pick(a, R.id.spinnerBatchNumber, batch);
        pick(a, R.id.spinnerNameofSHG, shg);
        pick(a, R.id.spinnerNameofMember, member);
        type(a, R.id.txtNumberofMaleBirdSold, male);
        type(a, R.id.txtNumberofFemaleBirdSold, female);
        type(a, R.id.txtIncomefromBirdSold, income);
        type(a, R.id.txtAverageEggProduction, eggs);
        type(a, R.id.txtIncomefromEggSold, eggIncome);
    }

    private static POULTRYPRODUCTION onServer(String rowId) {
        for (POULTRYPRODUCTION p : WebServiceHelper.loadPOULTRYProduction("104")) {
            if (p.getRowID_At_RemoteServer().equals(rowId)) return p;
        }
        throw new AssertionError("not on the server: " + rowId);
    }

    @Test
    public void savesWithPhotoEditsAndUploadsProductionFromHome() throws Exception {
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class).setup().get();
        home.OnClick_AddNewPOULTRY_PRODUCTION(null);
        POULTRY_PRODUCTIONActivity a = open(shadowOf(home).getNextStartedActivity());
        // The row created on open; its ID is read before any save.
        String id = value("SELECT ID FROM Poultry_House_Hold_Production WHERE CreatedBy='not a user'");

        // Batch 11, Ganga SHG and Savita Devi (5008), with 5 male and 3 female birds sold.
        fill(a, 1, 1, 2, "5", "3", "2000", "20", "300");
        // The prompt plus the two SHGs that have rows in batch 11.
        assertEquals(3, ((Spinner) a.findViewById(R.id.spinnerNameofSHG)).getCount());
        // The photo button starts CameraActivity1 for a result with KEY_PIC "1".
        a.findViewById(R.id.imgPoultryIGM).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CameraActivity1.class.getName(), camera.intent.getComponent().getClassName());
        assertEquals("1", camera.intent.getStringExtra("KEY_PIC"));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Real JPEG bytes, kept so the image stored on the server can be compared byte for byte.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        // Stands in for CameraActivity1's reply, using the same extras that test shows it returns:
        // the bytes, Lat and Lng as text, and KEY_PIC as an int.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("CapturedImage", jpeg.toByteArray())
                .putExtra("Lat", "25.41").putExtra("Lng", "86.13").putExtra("KEY_PIC", 1));
        pickDate(a, 2024, 2, 10);
        a.findViewById(R.id.imgsave).performClick();
        AlertDialog saved = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Record saved successfully. To review the records click on edit button", shadowOf(saved).getMessage());
        saved.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fill(a, 1, 2, 1, "0", "4", "800", "10", "100");
        pickDate(a, 2024, 2, 12);
        a.findViewById(R.id.imgsave).performClick();
        // Only the first record has a fix and an image (flag 1); ifnull turns the missing
        // coordinates into empty fields, so the second record ends in "||0".
        assertEquals("11|1005|5008|5|3|2000|20|300|March 10, 2024|pg04|25.41|86.13|1\n11|1006|5009|0|4|800|10|100|March 12, 2024|pg04|||0",
                value("SELECT group_concat(BatchNumber||'|'||NameofSHG||'|'||NameofMember||'|'||NumberofMaleBirdSold||'|'||NumberofFemaleBirdSold"
                        + "||'|'||IncomefromBirdSold||'|'||AverageEggProduction||'|'||IncomefromEggSold||'|'||InspectionDate||'|'||CreatedBy"
                        + "||'|'||ifnull(Latitude,'')||'|'||ifnull(Longitude,'')||'|'||(PoultryImg IS NOT NULL), char(10))"
                        + " FROM (SELECT * FROM Poultry_House_Hold_Production WHERE CreatedBy!='not a user' ORDER BY ID)"));
        // The smallest ID is still the one read on open, so the first record was saved into that
        // row rather than into a new one.
        assertEquals(id, value("SELECT MIN(ID) FROM Poultry_House_Hold_Production"));
        // Confirming leaves exactly one new 'not a user' row, which the check after the upload
        // relies on.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        a.onClick_Upload(null);
        upload("Poultry_House_Hold_Production");
        String rowId = value("SELECT RowID_At_RemoteServer FROM Poultry_House_Hold_Production WHERE ID=?", id);
        POULTRYPRODUCTION sent = onServer(rowId);
        assertEquals("5008", sent.getMEMBER_ID());
        // The service returns a relative image path; prefixed with the image URL property, it
        // yields bytes identical to the JPEG that was sent.
        try (InputStream in = new URL(System.getProperty("epoultryfarm.image.url") + sent.getPoultryImgURL()).openStream()) {
            assertArrayEquals(jpeg.toByteArray(), in.readAllBytes());
        }
        // A single 'n' means one 'not a user' row exists and the upload left it pending.
        assertEquals("n", value("SELECT group_concat(IsUploaded) FROM Poultry_House_Hold_Production WHERE CreatedBy='not a user'"));

        // the list opens the first record for editing; saved again it is pending, uploaded it updates its server row
        POULTRY_PRODUCTIONActivity e = open(new Intent(app(), POULTRY_PRODUCTIONActivity.class).putExtra("ID", id).putExtra("EDIT", "edit"));
        shadowOf(Looper.getMainLooper()).idle();
        // The SHG and member are restored from the stored ids 1005 and 5008.
        assertEquals("Ganga SHG", ((Spinner) e.findViewById(R.id.spinnerNameofSHG)).getSelectedItem());
        assertEquals("Savita Devi", ((Spinner) e.findViewById(R.id.spinnerNameofMember)).getSelectedItem());
        type(e, R.id.txtNumberofMaleBirdSold, "7");
        e.findViewById(R.id.imgsave).performClick();
        // The edit keeps the row's SHG and member and puts the row back to pending.
        assertEquals("7|n|1005|5008", value("SELECT NumberofMaleBirdSold||'|'||IsUploaded||'|'||NameofSHG||'|'||NameofMember"
                + " FROM Poultry_House_Hold_Production WHERE ID=?", id));
        // "No" clears the form; the next entry is saved as a new record, not over the edited one
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fill(e, 1, 2, 1, "2", "0", "500", "5", "50");
        pickDate(e, 2024, 2, 14);
        e.findViewById(R.id.imgsave).performClick();
        // The edited row and the newest saved row are different records: 7 birds for 1005, and 2
        // for 1006.
        assertEquals("7|1005\n2|1006", value("SELECT group_concat(NumberofMaleBirdSold||'|'||NameofSHG, char(10)) FROM"
                + " (SELECT * FROM Poultry_House_Hold_Production WHERE ID=? OR ID=(SELECT MAX(ID) FROM Poultry_House_Hold_Production WHERE CreatedBy!='not a user') ORDER BY ID)", id));
        e.onClick_Upload(null);
        upload("Poultry_House_Hold_Production");
        // The remote row id is unchanged, so the upload updated the server row.
        assertEquals(rowId, value("SELECT RowID_At_RemoteServer FROM Poultry_House_Hold_Production WHERE ID=?", id));
        assertEquals("7", onServer(rowId).getNO_MALE_BIRD_SOLD());
    }

    @Test
    public void saveChecksStopAtTheFirstFault() {
        POULTRY_PRODUCTIONActivity a = open(new Intent(app(), POULTRY_PRODUCTIONActivity.class));
        // The order differs from the household form: the batch's distribution check runs before
        // the SHG check, since the batch 12 case also has no SHG. Sales checks need either male or
        // female birds above zero, and income is required once birds are sold.
        String[][] cases = {
                // batch, shg, member, male, female, income, eggs, egg income, date: the toast
                {"0", "1", "1", "5", "3", "2000", "20", "300", "March 10, 2024", "Please select batch number."},
                {"2", "0", "0", "5", "3", "2000", "20", "300", "March 10, 2024", "No records available in Poultry Distribution for Selected Batch Number"},
                {"1", "0", "0", "5", "3", "2000", "20", "300", "March 10, 2024", "Please select Name of SHG"},
                {"1", "1", "0", "5", "3", "2000", "20", "300", "March 10, 2024", "Please select name of Member."},
                {"1", "1", "1", "0", "", "2000", "20", "300", "March 10, 2024", "Either Male Bird Sell or Female bird sell should be more than Zero(0)"},
                {"1", "1", "1", "5", "3", "", "20", "300", "March 10, 2024", "Income can not be zero if either male or female birds were sold"},
                {"1", "1", "1", "5", "3", "2000", "", "300", "March 10, 2024", "Please enter average egg production."},
                {"1", "1", "1", "5", "3", "2000", "20", "", "March 10, 2024", "Please enter income from egg sold."},
                {"1", "1", "1", "5", "3", "2000", "20", "300", "", "Please select date of inspection."},
                {"1", "1", "1", "5", "3", "2000", "20", "300", "January 05, 2024", "Date should be greater then Batch Creation date 'January 05, 2024'"},
        };
        for (String[] c : cases) {
            fill(a, Integer.parseInt(c[0]), Integer.parseInt(c[1]), Integer.parseInt(c[2]), c[3], c[4], c[5], c[6], c[7]);
            // The inspection date is typed straight into the field, so an empty date and a date
            // equal to the batch date can be tried.
            type(a, R.id.txtInspectionDate, c[8]);
            a.findViewById(R.id.imgsave).performClick();
            assertEquals(c[9], ShadowToast.getTextOfLatestToast());
        }
        // Excludes the row created on open; nothing else was saved.
        assertEquals("0", value("SELECT COUNT(*) FROM Poultry_House_Hold_Production WHERE CreatedBy!='not a user'"));
    }
}
