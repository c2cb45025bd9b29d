/*
 * Robolectric test of MultiplePhotoActivity filling a PendingUpload row with a photo and a GPS
 * fix, then uploading it. The test inserts a row, opens the activity on its ID, and follows the
 * photo click into CameraActivity1. It answers the camera capture by hand and passes the camera's
 * result back to the first activity itself, because Robolectric does not route results between
 * activities. It then checks the stored columns and the preview image, and checks that uploading
 * deletes the row.
 */
package app.in.nic.bih.epoultryfarm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.in.nic.bih.epoultryfarm.AppTest;
import app.in.nic.bih.epoultryfarm.R;
import app.in.nic.bih.epoultryfarm.db.SQLiteHelper;

public class MultiplePhotoActivityTest extends AppTest {

    /**
     * Joins the first column of every row, each followed by ';', and returns "" when there are no
     * rows.
     */
    private static String rows(String sql) {
        SQLiteDatabase db = new SQLiteHelper(app()).getReadableDatabase();
        Cursor c = db.rawQuery(sql, null);
        StringBuilder sb = new StringBuilder();
        while (c.moveToNext()) {
            sb.append(c.getString(0)).append(';');
        }
        c.close();
        db.close();
        return sb.toString();
    }

    @Test
    public void photoFromTheCameraWithItsFixIsUploadedAndTheRowDeleted() {
        login("pg01", "101");
        SQLiteDatabase db = new SQLiteHelper(app()).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("DistID", "201");
        values.put("BlockID", "2011");
        // The row starts with only district and block set; its generated id reaches the activity
        // as a string extra.
        long id = db.insert("PendingUpload", null, values);
        db.close();

        MultiplePhotoActivity activity = Robolectric.buildActivity(MultiplePhotoActivity.class,
                new Intent(app(), MultiplePhotoActivity.class).putExtra("ID", String.valueOf(id))).setup().get();
        // imgPhoto2 is the second photo slot, so only Photo2 should be filled.
        activity.findViewById(R.id.imgPhoto2).performClick();
        Intent toCamera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity1.class.getName(), toCamera.getComponent().getClassName());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(25.5);
        fix.setLongitude(85.25);
        // The fix is set before the camera activity is built, so that activity can return it.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        CameraActivity1 camera = Robolectric.buildActivity(CameraActivity1.class, toCamera).setup().get();
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        assertTrue(camera.isFinishing());

        // Passes the camera's result code and intent straight back to the first activity as its
        // activity result.
        shadowOf(activity).receiveResult(toCamera, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // One row in the table gives four values in order: Photo1 empty (0), Photo2 filled (1),
        // then the latitude and longitude taken from the fix.
        assertEquals("0;1;25.5;85.25;", rows("SELECT Photo1 IS NOT NULL FROM PendingUpload UNION ALL SELECT Photo2 IS NOT NULL FROM PendingUpload"
                + " UNION ALL SELECT Latitude FROM PendingUpload UNION ALL SELECT Longitude FROM PendingUpload"));

        assertTrue(((ImageView) activity.findViewById(R.id.imgPhoto2)).getDrawable() instanceof BitmapDrawable);
        activity.findViewById(R.id.btnUpload).performClick();
        // Upload runs asynchronously, and the activity finishes when it is done.
        await(activity::isFinishing);
        assertEquals("Uploaded successfully", ShadowToast.getTextOfLatestToast());
        // After a successful upload the row is removed.
        assertEquals("", rows("SELECT id FROM PendingUpload"));
    }
}
