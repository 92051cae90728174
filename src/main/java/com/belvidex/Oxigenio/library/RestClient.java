/*
 * Sends the app's HTTP requests through one static loopj client, putting a bearer header built
 * from the static currentToken on the client right before each request.
 */
package com.belvidex.Oxigenio.library;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.entity.StringEntity;

/**
 * Client of the gym's web API. Every request carries "Authorization: Bearer currentToken".
 */
public class RestClient {
	public static String currentToken;
	/**
	 * One client for all requests, so a header set on it applies to every later request too.
	 */
	private static final AsyncHttpClient client = new AsyncHttpClient();

	public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		// Set at each call so the token current at that moment is sent; a null currentToken is
		// concatenated as the text "null".
		client.addHeader("Authorization", "Bearer " + currentToken);
		// get always prefixes Constants.BASE_URL, while postJson takes its base from the caller.
		client.get(Constants.BASE_URL + url, params, responseHandler);
	}

	public static void postJson(Context context, String baseUrl, String url, StringEntity entity, AsyncHttpResponseHandler responseHandler) {
		client.addHeader("Authorization", "Bearer " + currentToken);
		client.post(context, baseUrl + url, entity, Constants.CONTENT_TYPE_JSON, responseHandler);
	}
}
