/*
 * Drives the launcher activity through a login and then reads the main activity's list. If the
 * login activity is not finishing afterwards, the run prints the latest toast's text and stops.
 * Otherwise it opens the next started activity and waits until the list has an adapter or an alert
 * dialog appears. It prints the dialog's message or, for an empty list, the description view's
 * text, and then one line of visible texts per row.
 */
package com.belvidex.Oxigenio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start, with Robolectric as its Android host and the stand-in in stubs/ as the gym's
 * web API: opens the manifest's LAUNCHER activity, logs in as -DnumSocio with -Dpassword and
 * prints what the screen then shows. Not a test: mvn test -Dtest=StartApp -DnumSocio=… -Dpassword=…
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Rule
    public GymApi api = new GymApi("stubs/gym-data.tsv");

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Missing -D properties become empty strings, so a run without them still attempts a login
        // rather than failing on null.
        Activity login = GymApi.logIn(launch, System.getProperty("numSocio", ""), System.getProperty("password", ""));
        // A login activity that has not started finishing is taken as a refused login, and the
        // latest toast is the only output.
        if (!login.isFinishing()) {
            System.out.println(ShadowToast.getTextOfLatestToast());
            return;
        }
        Activity main = GymApi.open(shadowOf(login).getNextStartedActivity());
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Either outcome ends the wait, so the adapter is checked again below to tell which one
        // happened.
        GymApi.waitUntil(() -> list.getAdapter() != null || ShadowAlertDialog.getLatestAlertDialog() != null);
        if (list.getAdapter() == null) {
            System.out.println(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        } else if (list.getAdapter().getItemCount() == 0) {
            // An empty list prints the description text, and the row loop below still runs.
            System.out.println(((TextView) main.findViewById(R.id.textViewDescricao)).getText());
        }
        for (View row : GymApi.rows(list)) {
            // substring(3) strips the leading " | " of the first text, which assumes every row
            // shows at least one visible TextView.
            System.out.println(texts(row).substring(3));
        }
    }

    /* The visible texts of a row */
    private static String texts(View view) {
        // A view that is not VISIBLE adds nothing, and neither does its subtree.
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return " | " + ((TextView) view).getText();
        StringBuilder all = new StringBuilder();
        // The instanceof test in the condition makes a view that is neither text nor group yield
        // "". For example, visible TextViews "A" and "B" give " | A | B", which prints as "A | B".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }
}
