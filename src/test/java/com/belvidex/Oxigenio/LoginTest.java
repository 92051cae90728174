/*
 * Checks that the launcher opens the login screen, that a login stores the token and opens
 * MainActivity or shows a toast, and how AccessTokenUtilities notifies observers and limits
 * requests.
 */
package com.belvidex.Oxigenio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.belvidex.Oxigenio.library.tokenObserver.AccessTokenUtilities;
import com.belvidex.Oxigenio.library.tokenObserver.TokenObserver;
import com.belvidex.Oxigenio.navigationdrawer.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public GymApi api = new GymApi("src/test/resources/gym-test-data.tsv");

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("com.virtualgym", Context.MODE_PRIVATE);

    private Intent launch() {
        // The app's own launcher intent, so the tests start where a user does.
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    @Test
    public void launcherOpensLogin() throws Exception {
        assertEquals(VirtualGymMainLoginActivity.class.getName(), launch().getComponent().getClassName());
        Activity login = GymApi.open(launch());
        assertTrue(login.findViewById(R.id.buttonLogin).isShown());
    }

    @Test
    public void logInStoresTokenAndOpensMain() throws Exception {
        // Wrong password: the screen stays, shows the login_failed toast and stores no token.
        Activity wrong = GymApi.logIn(launch(), "1001", "nope");
        assertFalse(wrong.isFinishing());
        assertEquals(context.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.contains("accessToken"));

        Activity login = GymApi.logIn(launch(), "1001", "alfa123");
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1001", prefs.getString("numSocio", null));
        assertTrue(prefs.contains("accessToken"));
    }

    @Test
    public void observerHearsOnceAndRequestsAreLimited() throws Exception {
        // Stored in preferences because generateAccessToken reads the credentials there; a null
        // activity and dialog are accepted.
        prefs.edit().putString("numSocio", "1001").putString("password", "alfa123").apply();
        AccessTokenUtilities tokens = AccessTokenUtilities.getInstance();
        List<Integer> heard = new ArrayList<>();
        List<Integer> second = new ArrayList<>();
        TokenObserver observer = heard::add;
        // From 0, the two requests below push the counter to 1 and then 2, both under the limit of
        // 3.
        AccessTokenUtilities.maxRequest = 0;
        tokens.registerObserver(observer);
        // Registered twice but kept once by the set, so heard gets a single 1.
        tokens.registerObserver(observer);
        tokens.generateAccessToken(null, context, null);
        GymApi.waitUntil(() -> !heard.isEmpty());

        // The first notification emptied the set, so only second hears this result and heard stays
        // [1].
        tokens.registerObserver(second::add);
        tokens.generateAccessToken(null, context, null);
        GymApi.waitUntil(() -> !second.isEmpty());
        assertEquals(Arrays.asList(1), heard);

        // The counter goes 3 to 4 > 3, so 0 is reported at once, and the assert needs no wait.
        AccessTokenUtilities.maxRequest = 3;
        tokens.registerObserver(observer);
        tokens.generateAccessToken(null, context, null);
        assertEquals(Arrays.asList(1, 0), heard);
    }
}
