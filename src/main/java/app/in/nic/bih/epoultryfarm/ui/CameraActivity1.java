package app.in.nic.bih.epoultryfarm.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;

/**
 * Takes one photo through the device's camera app and hands it back with the last GPS fix.
 * "KEY_PIC" comes in as a String and goes back as an int, so the caller knows which photo it is.
 */
public class CameraActivity1 extends Activity {

	private static final int CAMERA_PIC = 99;

	int keyPic = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		keyPic = Integer.parseInt(getIntent().getStringExtra("KEY_PIC"));

		// The camera is started only once; a re-created activity waits for its result.
		if (savedInstanceState == null) {
			Intent iCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(iCamera, CAMERA_PIC);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == CAMERA_PIC) {
			if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null
					&& data.getExtras().get("data") != null) {
				// Without an output uri the camera app returns a thumbnail under "data".
				Bitmap bmp = (Bitmap) data.getExtras().get("data");
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);

				String lat = "";
				String lng = "";
				Location location = getLastLocation();
				if (location != null) {
					lat = String.valueOf(location.getLatitude());
					lng = String.valueOf(location.getLongitude());
				}

				Intent result = new Intent();
				result.putExtra("CapturedImage", stream.toByteArray());
				result.putExtra("Lat", lat);
				result.putExtra("Lng", lng);
				result.putExtra("KEY_PIC", keyPic);
				setResult(RESULT_OK, result);
			} else {
				setResult(RESULT_CANCELED);
			}
			finish();
		}
	}

	private Location getLastLocation() {
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		try {
			return manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		} catch (SecurityException ex) {
			return null;
		}
	}
}
