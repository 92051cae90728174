/*
 * Drives the inquiry history inside MainActivity against the test server. Each test logs in
 * through the real login screen, then opens MainActivity and checks the rows, the empty view, the
 * error dialogs, token renewal or logout, and the screens a row opens. The list arrives from
 * asynchronous requests whose callbacks run on the main looper, so every check waits through
 * GymApi.waitUntil, and rows are read after a forced phone-sized layout.
 */
package com.belvidex.Oxigenio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvidex.Oxigenio.navigationdrawer.MainActivity;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InquiryHistoryTest {
    @Rule
    public GymApi api = new GymApi("src/test/resources/gym-test-data.tsv");

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("com.virtualgym", Context.MODE_PRIVATE);

    private void logIn(String numSocio, String password) throws Exception {
        // Asserts success: the login screen finishes only when a token was stored.
        assertTrue(GymApi.logIn(new Intent(context, VirtualGymMainLoginActivity.class), numSocio, password).isFinishing());
    }

    /* Opens MainActivity and waits until the inquiry list or a dialog is shown */
    private ActivityController<MainActivity> main() throws Exception {
        // Waits for any of three ends: an adapter on the list, an error dialog, or the activity
        // finishing after a logout.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        GymApi.waitUntil(() -> list.getAdapter() != null || alert() != null || controller.get().isFinishing());
        return controller;
    }

    private static AlertDialog alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // ProgressDialog is a kind of AlertDialog, so without this check the loading dialog would
        // count as an error dialog.
        return dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog) ? dialog : null;
    }

    private static List<View> rows(ActivityController<MainActivity> main) {
        return GymApi.rows(main.get().findViewById(R.id.recyclerView));
    }

    private static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    private void assertAlert(String title, String message) {
        assertEquals(title, shadowOf(alert()).getTitle());
        assertEquals(message, shadowOf(alert()).getMessage());
        // Dismissed so that alert() returns null again until the next error dialog appears.
        alert().dismiss();
    }

    @Test
    public void listShowsRows() throws Exception {
        logIn("1001", "alfa123");
        List<View> rows = rows(main());
        // Member 1001's data gives three rows.
        assertEquals(3, rows.size());

        // Answered row: formatted answer and registration dates, the evaluator's name and the
        // view-answers button, with no unread marker.
        View answered = rows.get(0);
        assertEquals("Avaliação física", text(answered, R.id.textViewTipoQuestionario).getText());
        assertEquals("02-11-2026 10:15", text(answered, R.id.textViewDataResposta).getText());
        assertEquals("01-11-2026 09:00", text(answered, R.id.textViewDataRegisto).getText());
        assertEquals("Rui PT", text(answered, R.id.textViewToEvaluate).getText());
        assertEquals(View.VISIBLE, answered.findViewById(R.id.imageButtonVerRespostas).getVisibility());
        assertEquals(View.GONE, answered.findViewById(R.id.textViewNaoLido).getVisibility());

        // Unread row: bold title and unread marker, with the registration date hidden.
        View unread = rows.get(1);
        assertEquals("Ginásio Alfa", text(unread, R.id.textViewToEvaluate).getText());
        assertEquals(Typeface.DEFAULT_BOLD, text(unread, R.id.textViewTipoQuestionario).getTypeface());
        assertEquals(View.VISIBLE, unread.findViewById(R.id.textViewNaoLido).getVisibility());
        assertEquals(View.GONE, unread.findViewById(R.id.textViewDataRegisto).getVisibility());

        View badAnswerDate = rows.get(2);
        // INVISIBLE, not GONE, so the column keeps its space; the answer button is shown.
        assertEquals(View.INVISIBLE, badAnswerDate.findViewById(R.id.textViewDataResposta).getVisibility());
        assertEquals(View.VISIBLE, badAnswerDate.findViewById(R.id.imageButtonResponder).getVisibility());

        // Expected background per row in order; the three values differ only in their top byte.
        int[] colours = {0xE602374F, 0xB302374F, 0x8002374F};
        for (int i = 0; i < 3; i++)
            assertEquals(colours[i], ((ColorDrawable) rows.get(i).getBackground()).getColor());
    }

    @Test
    public void emptyListShowsEmptyView() throws Exception {
        // Member 1002 has no inquiries, so the empty layout with its icon and inquiry_9 text
        // replaces the list.
        logIn("1002", "beta456");
        MainActivity main = main().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.linearLayoutEmpty).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.linearLayoutMain).getVisibility());
        ImageView icon = main.findViewById(R.id.imageViewIcon);
        assertEquals(R.drawable.no_regist, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(context.getString(R.string.inquiry_9), text(main.findViewById(R.id.linearLayoutEmpty), R.id.textViewDescricao).getText());
    }

    @Test
    public void errorsShowDialogs() throws Exception {
        logIn("1001", "alfa123");
        ActivityController<MainActivity> shown = main();
        assertEquals(3, rows(shown).size());
        // Only the member number changes and the token stays, so the next request asks for an
        // unknown member and the dialog shows the server's own message.
        prefs.edit().putString("numSocio", "9999").apply();
        main();
        assertAlert("Questionários", "Sócio 9999 desconhecido");

        // Member 1003 gets the generic title and message strings.
        logIn("1003", "gama789");
        main();
        assertAlert(context.getString(R.string.inquiries_1), context.getString(R.string.inquiries_2));

        // Stops the server early; requests now fail with the same generic dialog.
        api.after();
        main();
        assertAlert(context.getString(R.string.inquiries_1), context.getString(R.string.inquiries_2));

        // Closing the screen before the failure comes (here, while a silent port holds it) shows
        // nothing, and the wait ends
        Dialog progress;
        // Bound once the server is gone: it accepts connections but never answers, so the request
        // hangs while the activity goes through pause, stop and destroy.
        try (ServerSocket silent = new ServerSocket(443, 50, InetAddress.getByName("127.0.0.1"))) {
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
            // The newest dialog is the loading dialog of the activity just destroyed.
            progress = ShadowDialog.getLatestDialog();
        }
        // The loading dialog must close once the request fails, and no error dialog may appear for
        // the closed screen.
        GymApi.waitUntil(() -> !progress.isShowing());
        assertNull(alert());

        // A reload that fails leaves no row of the old list to tap
        VirtualGymInquiryHistory.updateOnResume = true;
        shown.pause().resume();
        GymApi.waitUntil(() -> alert() != null);
        // Tapping each remaining row must not throw.
        for (View row : rows(shown)) row.performClick();
    }

    @Test
    public void rejectedTokenIsRenewedOrLogsOut() throws Exception {
        logIn("1001", "alfa123");
        // A stale token is rejected; renewal with the stored password succeeds, so rows appear and
        // the stored token changes.
        prefs.edit().putString("accessToken", "stale").apply();
        assertEquals(3, rows(main()).size());
        assertFalse(prefs.getString("accessToken", "").equals("stale"));

        // Stale token and wrong password: renewal fails, and the screen logs out with the same
        // effects as MainActivity.logout.
        prefs.edit().putString("accessToken", "stale").putString("password", "nope").apply();
        MainActivity main = main().get();
        assertTrue(main.isFinishing());
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(VirtualGymMainLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertFalse(prefs.contains("password"));
    }

    @Test
    public void answeredInquiryOpensAnswers() throws Exception {
        logIn("1001", "alfa123");
        ActivityController<MainActivity> main = main();
        // Row 0 is answered; its click starts an activity whose url extra ends with the current
        // token.
        rows(main).get(0).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        String url = "https://www.gym-app.example/Gym/AnswersSurvey/1/6/" + prefs.getString("accessToken", "");
        assertEquals(url, intent.getStringExtra("url"));

        // Opening that intent for real shows the same url in the WebView and the answers title.
        VirtualGymAnswerInquiryActivity answers = (VirtualGymAnswerInquiryActivity) GymApi.open(intent);
        assertEquals(url, shadowOf((WebView) answers.findViewById(R.id.webViewInquiry)).getLastLoadedUrl());
        assertEquals(context.getString(R.string.inquiry_answers), answers.getSupportActionBar().getTitle());
        shadowOf(answers).clickMenuItem(android.R.id.home);
        assertTrue(answers.isFinishing());
    }

    @Test
    public void unreadInquiryIsMarkedReadAndOpensSurvey() throws Exception {
        logIn("1001", "alfa123");
        ActivityController<MainActivity> main = main();
        // Row 1 is unread; its click starts the survey url with "respondido" 0.
        rows(main).get(1).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals("https://www.gym-app.example/Gym/ClientSurvey/1001/c/3/2/6/" + prefs.getString("accessToken", ""), intent.getStringExtra("url"));
        assertEquals(0, intent.getIntExtra("respondido", -1));

        // Pausing and resuming reloads the list; the same row then has no unread marker, so
        // opening it marked it read.
        main.pause();
        Thread.sleep(1000);
        main.resume();
        GymApi.waitUntil(() -> rows(main).size() == 3 && rows(main).get(1).findViewById(R.id.textViewNaoLido).getVisibility() == View.GONE);
    }
}
