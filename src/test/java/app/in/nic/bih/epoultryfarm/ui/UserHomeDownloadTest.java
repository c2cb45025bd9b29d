/*
 * Checks the home screen's download and sync actions against the test service for PG 102.
 * Downloads fill the SHG, Members and Mother_Unit tables. A repeat mother-unit download asks first
 * and then overwrites the local row. Sync replaces local records with the server's rows, photos
 * included. Other tests cover the service being down and a sync without SHGs. Every action runs in
 * the background, so each test calls an action, answers its dialog with answerYes and polls with
 * await until a toast, dialog or row shows it finished.
 */
package app.in.nic.bih.epoultryfarm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.in.nic.bih.epoultryfarm.AppTest;
import app.in.nic.bih.epoultryfarm.db.SQLiteHelper;
import app.in.nic.bih.epoultryfarm.db.WebServiceHelper;

/**
 * Native graphics make Bitmap compress and decode work on real pixels, which the photo round trip
 * relies on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserHomeDownloadTest extends AppTest {

    /**
     * Logs in as pg02 of PG 102 before building the activity, since the downloads and sync act for
     * the logged-in user's PG.
     */
    private UserHomeActivity home() {
        login("pg02", "102");
        return Robolectric.buildActivity(UserHomeActivity.class).setup().get();
    }

    private static SQLiteDatabase db() {
        return new SQLiteHelper(app()).getWritableDatabase();
    }

    private static long count(String table) {
        return DatabaseUtils.queryNumEntries(db(), table);
    }

    private static long count(String table, String where, String... args) {
        return DatabaseUtils.queryNumEntries(db(), table, where, args);
    }

    /**
     * Returns the first column of the first row; stringForQuery throws SQLiteDoneException when
     * there is no row.
     */
    private static String value(String sql, String... args) {
        return DatabaseUtils.stringForQuery(db(), sql, args);
    }

    private static AlertDialog answerYes(String title) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        // These dialogs put "Yes" on the negative button
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The click's handler starts work through the main looper, so it is drained before the
        // caller's await.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void downloadsShgsMembersAndMotherUnitsAndAsksBeforeDownloadingAgain() {
        UserHomeActivity home = home();

        home.onClickSHG(null);
        await(() -> "Download Completed".equals(ShadowToast.getTextOfLatestToast()));
        // The SHG row gets its village and the logged-in user's PG ID.
        assertEquals("Saraswati SHG|Sitapur|102", value("SELECT SHG_NAME||'|'||Village_Name||'|'||PG_ID FROM SHG WHERE SHG_ID='1003'"));
        assertEquals(1, count("SHG"));

        // The members download ends with the same toast text, so the old toast is cleared to make
        // the await wait for the new one.
        ShadowToast.reset();
        home.onClickMEMBERS(null);
        await(() -> "Download Completed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Pushpa Devi|1003|Rajesh Singh", value("SELECT Member_Name||'|'||SHG_ID||'|'||Husband_Name FROM Members WHERE Member_ID='5005'"));
        assertEquals(1, count("Members"));

        // No reset is needed here because this toast's text differs from the previous one.
        home.onClickMotherUnit(null);
        await(() -> "Mother Units Downloaded.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Sitapur Mother Unit", value("SELECT MotherUnitName FROM Mother_Unit WHERE MotherUnitID='303'"));

        // A second download asks first; its "Yes" downloads again over the local row
        db().execSQL("UPDATE Mother_Unit SET MotherUnitName='old'");
        ShadowToast.reset();
        home.onClickMotherUnit(null);
        // A repeat download asks under the title "Update-Mother_Unit" before it proceeds.
        answerYes("Update-Mother_Unit");
        await(() -> "Mother Units Downloaded.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Sitapur Mother Unit", value("SELECT MotherUnitName FROM Mother_Unit WHERE MotherUnitID='303'"));
        // The name is restored and the count stays 1, so the row is replaced rather than
        // duplicated.
        assertEquals(1, count("Mother_Unit"));
    }

    @Test
    public void syncReplacesLocalRecordsWithTheServersRowsOfThePG() {
        // The server's rows for PG 102, sent as the home screen's sendPending* send them
        String batch = WebServiceHelper.UploadBatchCreation(app(), "BATCH-21", "303", "1", "Sitapur Hatchery", "1200",
                "March 05, 2020", "pg02", "March 06, 2020 02:07:45 PM", "", "102", "1", "", "");
        String monitoring = WebServiceHelper.UploadBatchMonitoring(app(), batch, "4", "March 07, 2020", "March 08, 2020",
                "Ranikhet", "", "", "pg02", "March 07, 2020 10:00:00 AM", "", "102", "1", "", "1", "");
        String household = WebServiceHelper.UploadHousehold_Batch(app(), "1003", "5005", batch, "1", "40", "R-7",
                "March 09, 2020", "pg02", "March 09, 2020 11:00:00 AM", "", "102", "1", "", "");
        // A 4x3 red bitmap compressed to JPEG and Base64-encoded becomes the production record's
        // photo.
        Bitmap photo = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        String withPhoto = WebServiceHelper.UploadHouseHold_PoultryProduction(app(), batch, "1003", "5005", "3", "5",
                "1600", "20", "300", "March 10, 2020", "pg02", "March 10, 2020 09:00:00 AM", "", "102", "1", "",
                Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP), "", "25.6", "85.1", null, null);
        // The same production with an empty photo string, which sync stores with a NULL
        // PoultryImg.
        String noPhoto = WebServiceHelper.UploadHouseHold_PoultryProduction(app(), batch, "1003", "5005", "1", "2",
                "700", "15", "200", "March 11, 2020", "pg02", "March 11, 2020 09:00:00 AM", "", "102", "2", "",
                "", "", "25.6", "85.1", null, null);

        UserHomeActivity home = home();
        SQLiteDatabase db = db();
        // Local SHG, member and mother-unit rows let sync run; without an SHG it stops and asks
        // for one, as the last test shows.
        ContentValues row = new ContentValues();
        row.put("SHG_ID", "1003");
        db.insert("SHG", null, row);
        row = new ContentValues();
        row.put("Member_ID", "5005");
        db.insert("Members", null, row);
        row = new ContentValues();
        row.put("MotherUnitID", "303");
        db.insert("Mother_Unit", null, row);
        row = new ContentValues();
        // A local batch that is not on the server, which sync must delete.
        row.put("Batchnumber", "LOCAL-1");
        db.insert("Batch_Creation", null, row);

        home.onClick_Sync(null);
        answerYes("SYNC RECORDS ?");
        // Waits until the photo row has its image, since the checks below read that row and its
        // blob.
        await(() -> count("Poultry_House_Hold_Production",
                "PoultryImg IS NOT NULL AND RowID_At_RemoteServer=?", withPhoto) == 1);

        assertEquals(0, count("Batch_Creation", "Batchnumber=?", "LOCAL-1"));
        // The expected string shows service dates in the "March 05, 2020" form, the created date
        // cut to its date, Batch_ID equal to the server ID, and the row flagged 'y'.
        assertEquals("BATCH-21|" + batch + "|303|1|1200|March 05, 2020|March 06, 2020|y",
                value("SELECT Batchnumber||'|'||Batch_ID||'|'||MotherUnitName||'|'||MaterialName||'|'||QuantityReceived||'|'"
                        + "||ReceivingDate||'|'||CreatedDate||'|'||IsUploaded FROM Batch_Creation WHERE RowID_At_RemoteServer=?", batch));
        // The empty DistributionDate arrives as an empty field between the two bars.
        assertEquals(batch + "|4|March 07, 2020|March 08, 2020||Ranikhet|March 07, 2020",
                value("SELECT BatchNumber||'|'||NumberofMortality||'|'||InspectionDate||'|'||VaccinationDate||'|'||DistributionDate"
                        + "||'|'||VaccineGiven||'|'||CreatedDate FROM Batch_Monitoring_Unit WHERE RowID_At_RemoteServer=?", monitoring));
        assertEquals("1003|5005|" + batch + "|1|40|R-7|March 09, 2020",
                value("SELECT NameOfSHG||'|'||NameofMember||'|'||BatchNumber||'|'||MaterialName||'|'||QuantityReceived||'|'"
                        + "||MembershipContributionReceipt||'|'||ReceivingDate FROM House_Hold_Batch WHERE RowID_At_RemoteServer=?", household));
        assertEquals("March 10, 2020|3|5", value("SELECT InspectionDate||'|'||NumberofMaleBirdSold||'|'||NumberofFemaleBirdSold"
                + " FROM Poultry_House_Hold_Production WHERE RowID_At_RemoteServer=?", withPhoto));
        assertEquals("March 11, 2020", value("SELECT InspectionDate FROM Poultry_House_Hold_Production"
                + " WHERE PoultryImg IS NULL AND RowID_At_RemoteServer=?", noPhoto));
        try (Cursor c = db.rawQuery("SELECT PoultryImg FROM Poultry_House_Hold_Production WHERE RowID_At_RemoteServer=?",
                new String[] {withPhoto})) {
            c.moveToFirst();
            byte[] blob = c.getBlob(0);
            // The stored blob must decode back to an image, and a width of 4 shows it is the
            // uploaded 4x3 photo.
            Bitmap stored = BitmapFactory.decodeByteArray(blob, 0, blob.length);
            assertNotNull(stored);
            assertEquals(4, stored.getWidth());
        }
        // Only the PG's own rows remain after sync.
        assertEquals(0, count("Batch_Creation", "PGID!=?", "102"));

        // A photo that can't be fetched leaves its row without the photo
        String images = System.getProperty("epoultryfarm.image.url");
        // The system property holds the base URL for photos; adding "missing/" makes the fetch
        // fail, and the finally block restores it for later tests.
        System.setProperty("epoultryfarm.image.url", images + "missing/");
        try {
            home.onClick_Sync(null);
            answerYes("SYNC RECORDS ?");
            // The second sync replaces the row again, and it is kept with a NULL photo.
            await(() -> count("Poultry_House_Hold_Production", "PoultryImg IS NULL AND RowID_At_RemoteServer=?", withPhoto) == 1);
        } finally {
            System.setProperty("epoultryfarm.image.url", images);
        }
    }

    private static void awaitServerUnreachable() {
        // The progress dialog is an AlertDialog too
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "SERVER UNREACHABLE".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        assertFalse(UserHomeActivity.progressDialog.isShowing());
        // Clears the recorded dialogs so the next wait cannot match this one.
        ShadowAlertDialog.reset();
    }

    @Test
    public void eachDownloadWhileTheServiceIsDownShowsItsDialogAndFreesTheScreen() {
        UserHomeActivity home = home();
        whileServiceDown(() -> {
            home.onClickSHG(null);
            awaitServerUnreachable();
            home.onClickMotherUnit(null);
            awaitServerUnreachable();
            // Local SHG, member and mother-unit rows are inserted before the members download and
            // the sync, as the sync in the earlier test had.
            db().execSQL("INSERT INTO SHG (SHG_ID) VALUES ('1003')");
            home.onClickMEMBERS(null);
            awaitServerUnreachable();
            db().execSQL("INSERT INTO Members (Member_ID) VALUES ('5005')");
            db().execSQL("INSERT INTO Mother_Unit (MotherUnitID) VALUES ('303')");
            home.onClick_Sync(null);
            answerYes("SYNC RECORDS ?");
            awaitServerUnreachable();
        });
    }

    @Test
    public void syncWithoutShgsAsksForThemAndKeepsLocalRecords() {
        UserHomeActivity home = home();
        ContentValues row = new ContentValues();
        row.put("Batchnumber", "LOCAL-1");
        db().insert("Batch_Creation", null, row);

        home.onClick_Sync(null);
        answerYes("SYNC RECORDS ?");

        // The sync stops with this message before any local record is touched, so LOCAL-1 is still
        // the only batch.
        assertEquals("Please download SHG Data before syncing records.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(1, count("Batch_Creation"));
    }
}
