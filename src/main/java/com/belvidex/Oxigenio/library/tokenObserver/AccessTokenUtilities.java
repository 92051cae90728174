/*
 * Gets a fresh access token. generateAccessToken posts the stored member number and password as
 * JSON; a reply whose successLoginUserClient is 1 has its accessToken saved and reports 1, while
 * any other reply, parse error or network failure reports 0. notifyObservers dismisses the
 * caller's progress dialog, calls every registered observer once and then forgets them. The static
 * maxRequest counts requests between resets, which callers make by setting it to 0.
 */
package com.belvidex.Oxigenio.library.tokenObserver;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.belvidex.Oxigenio.library.Constants;
import com.belvidex.Oxigenio.library.RestClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

/**
 * Asks the gym's server for a new access token with the member number and password kept in the
 * preferences, stores it as "accessToken" and tells each registered observer once.
 */
public class AccessTokenUtilities implements Subject {
	/* Token requests since it was last set to 0; past MAX_REQUEST the request fails unasked */
	public static int maxRequest = 0;
	private static final int MAX_REQUEST = 3;
	private static AccessTokenUtilities instance;
	/**
	 * A set, so an observer registered twice is called once; the linked order makes them hear the
	 * result in the order they registered.
	 */
	private final LinkedHashSet<TokenObserver> observers = new LinkedHashSet<>();

	public static synchronized AccessTokenUtilities getInstance() {
		if (instance == null)
			instance = new AccessTokenUtilities();
		return instance;
	}

	@Override
	public void registerObserver(TokenObserver observer) {
		observers.add(observer);
	}

	public void generateAccessToken(Activity activity, Context context, final ProgressDialog progressDialog) {
		// Pre-increment counts this request before the check: from 0, requests one to three go
		// out, and the fourth makes it 4 > 3 and reports 0 at once, before returning.
		if (++maxRequest > MAX_REQUEST) {
			notifyObservers(0, progressDialog);
			return;
		}
		// A missing member number or password is sent as an empty string.
		final SharedPreferences prefs = context.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
		JSONObject jsonInput = new JSONObject();
		try {
			jsonInput.put("numSocio", prefs.getString("numSocio", ""));
			jsonInput.put("password", prefs.getString("password", ""));
		} catch (Exception e) {
			e.printStackTrace();
		}
		RestClient.postJson(context, Constants.BASE_URL, Constants.LOGIN_URL_CLIENT, new StringEntity(jsonInput.toString(), "UTF-8"), new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				// Starts at 0, so a flag other than 1, a missing field or a body that fails to
				// parse all report failure.
				int res = 0;
				try {
					JSONObject jsonResponse = new JSONObject(new String(response, "UTF-8"));
					if (jsonResponse.getInt("successLoginUserClient") == 1) {
						prefs.edit().putString("accessToken", jsonResponse.getString("accessToken")).apply();
						res = 1;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				notifyObservers(res, progressDialog);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
				// Network errors and non-success HTTP statuses also report 0.
				notifyObservers(0, progressDialog);
			}
		});
	}

	/* Each observer hears a result once: it must register again to hear the next one */
	private void notifyObservers(int res, ProgressDialog progressDialog) {
		if (progressDialog != null)
			progressDialog.dismiss();
		// Copied and cleared before calling, so an observer that registers again inside
		// onTokenChange lands in the fresh set for the next result and the loop never changes the
		// set it walks.
		ArrayList<TokenObserver> toNotify = new ArrayList<>(observers);
		observers.clear();
		for (TokenObserver observer : toNotify)
			observer.onTokenChange(res);
	}
}
