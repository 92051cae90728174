/*
 * Opens the main screen and places the inquiry history fragment in its content frame. logout is
 * the shared way out: it empties the cached plan and the saved session preferences and returns to
 * the login screen.
 */
package com.belvidex.Oxigenio.navigationdrawer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.belvidex.Oxigenio.R;
import com.belvidex.Oxigenio.VirtualGymInquiryHistory;
import com.belvidex.Oxigenio.VirtualGymMainLoginActivity;
import com.belvidex.Oxigenio.library.ConstantsNew;
import com.belvidex.Oxigenio.library.ListaPlanoTreino;
import com.facebook.FacebookSdk;

/**
 * The app's main screen. Only the inquiry history is in this code, so it shows that alone.
 */
public class MainActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* The inquiry history asks the SDK for the application context */
		FacebookSdk.sdkInitialize(getApplicationContext());
		setContentView(R.layout.activity_main);
		// Only on first creation; after recreation the fragment manager restores the fragment
		// itself, and replacing it again would reset it.
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new VirtualGymInquiryHistory()).commit();
	}

	/* Clears the cached plan and the stored password and returns to the login */
	public void logout() {
		// The next getSingletonInstance starts with an empty plan, so no previous plan survives.
		ListaPlanoTreino.removeSingletonInstance();
		SharedPreferences sp = getSharedPreferences("com.virtualgym", Context.MODE_PRIVATE);
		// The member number is kept; only the password and "mTitle" go.
		sp.edit().remove("password").remove("mTitle").apply();
		ConstantsNew.firstTimeMenu = true;
		Intent i = new Intent(getApplicationContext(), VirtualGymMainLoginActivity.class);
		// CLEAR_TOP drops any activities above an existing login screen in the back stack.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		finish();
		startActivity(i);
	}
}
