/*
 * Logs a member in. The typed member number and password go into preferences, then the shared
 * AccessTokenUtilities asks the server for a token and answers through onTokenChange. A result of
 * 1 opens MainActivity and closes this screen; any other result shows a toast and leaves the
 * fields for another try.
 */
package com.belvidex.Oxigenio;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.belvidex.Oxigenio.library.tokenObserver.AccessTokenUtilities;
import com.belvidex.Oxigenio.library.tokenObserver.TokenObserver;
import com.belvidex.Oxigenio.navigationdrawer.MainActivity;

/**
 * The app's start: the member logs in with member number and password
 */
public class VirtualGymMainLoginActivity extends AppCompatActivity implements TokenObserver {

	private EditText editTextNumSocio;
	private EditText editTextPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		editTextNumSocio = findViewById(R.id.editTextNumSocio);
		editTextPassword = findViewById(R.id.editTextPassword);
	}

	/* Login button */
	public void login(View view) {
		// Saved first because generateAccessToken reads the credentials from preferences, not from
		// these fields.
		getSharedPreferences("com.virtualgym", Context.MODE_PRIVATE).edit()
				.putString("numSocio", editTextNumSocio.getText().toString())
				.putString("password", editTextPassword.getText().toString()).apply();
		ProgressDialog progressDialog = ProgressDialog.show(this, "", getString(R.string.login_progress));
		// Resets the shared request counter so each press gets a full allowance; without it, the
		// fourth press since the last reset would push the counter to 4 > 3 and fail without
		// asking the server.
		AccessTokenUtilities.maxRequest = 0;
		AccessTokenUtilities accessTokenUtilities = AccessTokenUtilities.getInstance();
		// Registering must come before the request: each notification empties the observer set,
		// and a refused request notifies at once.
		accessTokenUtilities.registerObserver(this);
		accessTokenUtilities.generateAccessToken(this, getApplicationContext(), progressDialog);
	}

	@Override
	public void onTokenChange(Integer res) {
		if (res == 1) {
			startActivity(new Intent(this, MainActivity.class));
			// Finishing here keeps the back button from returning to the login after success.
			finish();
		} else {
			Toast.makeText(this, R.string.login_failed, Toast.LENGTH_LONG).show();
		}
	}
}
