/*
 * Loads the page named by the "url" extra into the layout's WebView with JavaScript on, and titles
 * the screen from the "respondido" extra; the up arrow closes the screen.
 */
package com.belvidex.Oxigenio;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows an inquiry page: the member's answers (respondido 1) or the survey to fill in (0)
 */
public class VirtualGymAnswerInquiryActivity extends AppCompatActivity {

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.answer_inquiry);
		// A missing "respondido" extra counts as 0, so any value other than exactly 1 gives the
		// title for a survey still to answer.
		getSupportActionBar().setTitle(getIntent().getIntExtra("respondido", 0) == 1 ? R.string.inquiry_answers : R.string.inquiry_answer);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		WebView webView = findViewById(R.id.webViewInquiry);
		webView.getSettings().setJavaScriptEnabled(true);
		// With a plain WebViewClient set, links followed inside the page stay in this WebView
		// instead of going to another app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
