package app.in.nic.bih.epoultryfarm.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.in.nic.bih.epoultryfarm.R;
import app.in.nic.bih.epoultryfarm.db.SQLiteHelper;
import app.in.nic.bih.epoultryfarm.db.WebServiceHelper;
import app.in.nic.bih.epoultryfarm.entity.UserInfo;
import app.in.nic.bih.epoultryfarm.util.CommonPref;
import app.in.nic.bih.epoultryfarm.util.GlobalVariables;
import app.in.nic.bih.epoultryfarm.util.Utiilties;

/**
 * Launcher screen. Online the user is checked by the web service and stored locally; offline the
 * stored user details are checked instead.
 */
public class LoginActivity extends Activity {

	EditText etUserID, etPassword;
	String _varUserID = "";
	String _varPassword = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		etUserID = (EditText) findViewById(R.id.txtUserID);
		etPassword = (EditText) findViewById(R.id.txtPassword);
	}

	public void onClick_Login(View v) {
		_varUserID = etUserID.getText().toString().trim();
		_varPassword = etPassword.getText().toString();

		if (_varUserID.length() == 0) {
			Toast.makeText(this, "Please enter user ID", Toast.LENGTH_SHORT).show();
			etUserID.requestFocus();
			return;
		}
		if (_varPassword.length() == 0) {
			Toast.makeText(this, "Please enter password", Toast.LENGTH_SHORT).show();
			etPassword.requestFocus();
			return;
		}

		if (Utiilties.isOnline(this)) {
			new LoginTask().execute(_varUserID, _varPassword);
		} else {
			// Offline, only a user who has logged in online on this device before can get in.
			UserInfo user = new SQLiteHelper(this).getUserDetails(_varUserID, _varPassword);
			if (user != null) {
				start(user);
			} else {
				Toast.makeText(this, "Invalid user ID or password", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Keeps the user for the other screens and opens the home screen.
	 */
	private void start(UserInfo user) {
		CommonPref.setUserDetails(this, user);
		GlobalVariables.LoggedUser = user;
		GlobalVariables.Last_Visited = new SQLiteHelper(this).getCurrentDate();

		Intent iUserHome = new Intent(this, UserHomeActivity.class);
		startActivity(iUserHome);
		finish();
	}

	private class LoginTask extends AsyncTask<String, Void, UserInfo> {

		private final ProgressDialog dialog = new ProgressDialog(LoginActivity.this);
		String pass = "";

		@Override
		protected void onPreExecute() {
			dialog.setCanceledOnTouchOutside(false);
			dialog.setMessage("Authenticating...");
			dialog.show();
		}

		@Override
		protected UserInfo doInBackground(String... param) {
			pass = param[1];
			return WebServiceHelper.Login(param[0], param[1]);
		}

		@Override
		protected void onPostExecute(UserInfo result) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}

			// A null result means no answer from the server.
			if (result != null) {
				if (result.get_isAuthenticated()) {
					// The service does not send the password back; the typed one is stored so
					// that an offline login works later.
					result.set_Password(pass);
					new SQLiteHelper(LoginActivity.this).insertUserDetails(result);
					start(result);
				} else {
					Toast.makeText(getApplicationContext(), "Invalid user ID or password", Toast.LENGTH_SHORT).show();
				}
			} else {
				AlertDialog.Builder ab = new AlertDialog.Builder(LoginActivity.this);
				ab.setTitle("SERVER UNREACHABLE");
				ab.setMessage("Server is busy or down. Please try later.");
				ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				});
				ab.show();
			}
		}
	}
}
