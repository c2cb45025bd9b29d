/*
 * Robolectric tests that drive CameraActivity1 through one camera round trip. start() builds the
 * activity with KEY_PIC "1", and setup() runs it far enough that an ACTION_IMAGE_CAPTURE request
 * is already recorded. The success test answers that request with a small bitmap and checks the
 * result the activity hands back: image bytes, the last known GPS fix as text, and the picture
 * key. The cancel test checks that a cancelled capture only finishes with RESULT_CANCELED.
 */
package app.in.nic.bih.epoultryfarm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.provider.MediaStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import app.in.nic.bih.epoultryfarm.AppTest;

public class CameraActivity1Test extends AppTest {

    private CameraActivity1 start() {
        // KEY_PIC goes in as the string "1" but comes back as the int 1, so the activity converts
        // it on the way through.
        Intent intent = new Intent(app(), CameraActivity1.class).putExtra("KEY_PIC", "1");
        return Robolectric.buildActivity(CameraActivity1.class, intent).setup().get();
    }

    @Test
    public void returnsThePhotoWithTheGpsFix() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(25.41);
        fix.setLongitude(86.13);
        // The fix is registered before the activity is built, so it is already the last known GPS
        // location whenever the activity reads it.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        CameraActivity1 camera = start();
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // "data" is the extra that carries the camera thumbnail; an 8x8 ARGB bitmap is enough to
        // produce a non-empty byte array.
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));

        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Intent result = shadowOf(camera).getResultIntent();
        assertTrue(result.getByteArrayExtra("CapturedImage").length > 0);
        assertEquals("25.41", result.getStringExtra("Lat"));
        assertEquals("86.13", result.getStringExtra("Lng"));
        assertEquals(1, result.getIntExtra("KEY_PIC", 0));
    }

    @Test
    public void aCancelledCaptureReturnsNothing() {
        CameraActivity1 camera = start();
        // A cancelled capture is answered with a null data intent, so the activity must not read
        // extras from it.
        shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
    }
}
