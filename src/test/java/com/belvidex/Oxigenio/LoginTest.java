package com.belvidex.Oxigenio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.belvidex.Oxigenio.navigationdrawer.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public GymApi api = new GymApi("src/test/resources/gym-test-data.tsv");

    @Test
    public void logInOpensMainActivity() throws Exception {
        ActivityController<VirtualGymMainLoginActivity> controller = Robolectric.buildActivity(VirtualGymMainLoginActivity.class).setup();
        VirtualGymMainLoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.editTextNumSocio)).setText("1001");
        ((EditText) login.findViewById(R.id.editTextPassword)).setText("alfa123");
        login.findViewById(R.id.buttonLogin).performClick();
        GymApi.waitUntil(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
