/*
 * Runs stubs/GymServer.java as its own process on a data file around each test, and gives tests
 * helpers to open activities, log in, lay out list rows and wait on asynchronous work.
 */
package com.belvidex.Oxigenio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the stand-in in stubs/ as its own process around each test, on the given data file
 */
public class GymApi extends ExternalResource {
    private final String dataFile;
    private Process process;

    public GymApi(String dataFile) {
        this.dataFile = dataFile;
    }

    @Override
    protected void before() throws Exception {
        // Started with the JDK running the tests, which runs the single source file directly; its
        // output is discarded and its errors go to the test output.
        process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/GymServer.java", dataFile)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        for (int i = 0; i < 300; i++) {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress("127.0.0.1", 443), 100);
                return;
            } catch (Exception e) {
                Thread.sleep(50);
            }
        }
        // Thrown from before, so the test fails instead of running with no server.
        throw new IllegalStateException("the stand-in did not start");
    }

    @Override
    public void after() {
        process.destroy();
        try {
            // Waiting for the exit frees the port before the next test's server starts.
            process.waitFor();
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared.
            Thread.currentThread().interrupt();
        }
    }

    /* Opens the activity that the intent names */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        // Takes the class from the intent's component, so a launcher intent works too; setup runs
        // create, start and resume.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /* Types the member number and password on the login screen that the intent opens, and presses the button */
    public static Activity logIn(Intent intent, String numSocio, String password) throws Exception {
        Activity login = open(intent);
        ((EditText) login.findViewById(R.id.editTextNumSocio)).setText(numSocio);
        ((EditText) login.findViewById(R.id.editTextPassword)).setText(password);
        // The toast count before the press tells a new failure toast apart from older ones.
        int toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.buttonLogin).performClick();
        // Ends on either outcome: finishing means success, a new toast means failure.
        waitUntil(() -> login.isFinishing() || ShadowToast.shownToastCount() > toasts);
        return login;
    }

    /* The list's rows, once laid out on a phone-sized screen */
    public static List<View> rows(RecyclerView list) {
        // An exact 1080 by 1920 measure and layout makes the list create its row views; only rows
        // that fit in that height are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /* Lets the main looper run what loopj hands it until done, for at most 30 s */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // At most 600 rounds of 50 ms, so 30 s; idling the main looper each round runs the
        // callbacks loopj posted.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Fails the test if the condition never came true.
        assertTrue(done.getAsBoolean());
    }
}
