/*
 * Checks the evolution chart screen against the test server. Before each test, a plan with three
 * evolution lists (one each for types 1 and 2, two for type 3) and credentials are stored, then
 * the screen is opened with an exercise and a plan type. Each check waits until the chart WebView
 * has loaded an expected URL, which evolutionUrl builds from chart page, size query, period in
 * days, evolution id, description and unit. Other tests cover the menu, the period buttons, the
 * options list, closing, and logout when no token can be had.
 */
package com.belvidex.Oxigenio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;

import com.belvidex.Oxigenio.library.EvolucaosPlanoTreino;
import com.belvidex.Oxigenio.library.ListaPlanoTreino;
import com.belvidex.Oxigenio.library.MenuTitles;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ChartsEvolutionTest {
    /**
     * Base of every expected chart URL.
     */
    private static final String TRAINER = "https://www.chartsportal.example/trainer/";
    /**
     * Size query the default screen gives; the "large" qualifier test expects a bigger one.
     */
    private static final String SMALL = "?width=0&height=0&widthC=540&heightC=235";

    /**
     * Starts the test server before each test and stops it after.
     */
    @Rule
    public GymApi api = new GymApi("src/test/resources/gym-test-data.tsv");

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file the app code reads and writes.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("com.virtualgym", Context.MODE_PRIVATE);

    private static EvolucaosPlanoTreino evolution(String desc, String chartIndex, int id, String unit) {
        EvolucaosPlanoTreino evolution = new EvolucaosPlanoTreino();
        evolution.descricaoEvolucao = desc;
        evolution.chartIndex = chartIndex;
        evolution.idRelacaoEvolucaoGruposTreino = id;
        evolution.abreviatura = unit;
        return evolution;
    }

    @Before
    public void loadPlan() {
        // Removed first so a plan left by another test cannot leak into this one.
        ListaPlanoTreino.removeSingletonInstance();
        Map<Integer, ArrayList<EvolucaosPlanoTreino>> evolutions = ListaPlanoTreino.getSingletonInstance().getEvolucoesPlanoTreino();
        evolutions.put(1, new ArrayList<>(Arrays.asList(evolution("Circuito", "f.php", 5, "min"))));
        evolutions.put(2, new ArrayList<>(Arrays.asList(evolution("Distância", "c.php", 6, "km"))));
        // Type 3 holds two evolutions, which gives the menu its two evolution entries.
        evolutions.put(3, new ArrayList<>(Arrays.asList(evolution("Peso", "m.php", 7, "kg"), evolution("Séries & repetições", "r.php", 8, "rep"))));
        // Credentials let the screen get a token; the plan id 42 stored under the prefix key shows
        // up in the general chart URL.
        prefs.edit().putString("numSocio", "1001").putString("password", "alfa123").putString("mTitle", "Plano")
                .putString(MenuTitles.title_Plano_Treino + "_IdPlanoTreino", "42").apply();
    }

    private VirtualGymChartsEvolutionActivity open(String tipoPlanoTreino) {
        Intent intent = new Intent(context, VirtualGymChartsEvolutionActivity.class).putExtra("nomeExercicio", "Supino")
                .putExtra("idExe", "12").putExtra("numSocio", "1001").putExtra("tipoPlanoTreino", tipoPlanoTreino);
        // setup runs create, start and resume, so loading begins at once.
        return Robolectric.buildActivity(VirtualGymChartsEvolutionActivity.class, intent).setup().get();
    }

    /* Waits for the chart WebView to load url */
    private static ShadowWebView loads(VirtualGymChartsEvolutionActivity activity, String url) throws Exception {
        // The URL may load only after asynchronous work posted to the main looper, so it is polled
        // through GymApi.waitUntil.
        ShadowWebView webView = shadowOf((WebView) activity.findViewById(R.id.chartview));
        GymApi.waitUntil(() -> url.equals(webView.getLastLoadedUrl()));
        return webView;
    }

    private static String evolutionUrl(String chart, String size, int interval, int id, String desc, String unit) {
        // The first int is the period in days and the second the evolution id: for "Peso",
        // evolutionUrl("m.php", SMALL, 7, 7, ...) means a 7-day period and id 7.
        return TRAINER + chart + size + "&numSocio=1001&idExe=12&interval=" + interval + "&attribute=new&id=" + id + "&desc=" + desc + "&unidade=" + unit;
    }

    @Test
    public void opensFirstEvolutionWithToken() throws Exception {
        // "MUSCULAÇÃO" selects list 3, so its first evolution, "Peso", loads with the stored token
        // as bearer header and names the title.
        VirtualGymChartsEvolutionActivity activity = open("MUSCULAÇÃO");
        ShadowWebView webView = loads(activity, evolutionUrl("m.php", SMALL, 7, 7, "Peso", "kg"));
        assertEquals("Bearer " + prefs.getString("accessToken", null), webView.getLastAdditionalHttpHeaders().get("Authorization"));
        assertEquals("Peso", activity.getSupportActionBar().getTitle());
        assertTrue(activity.findViewById(R.id.bt_last2Month).isShown());
    }

    @Test
    @Config(qualifiers = "large")
    public void planTypePicksListAndScreenPicksSize() throws Exception {
        // Size query the "large" screen qualifier gives.
        String large = "?width=0&height=0&widthC=1005&heightC=425";
        // "TREINO FUNCIONAL" selects list 1 and "CARDIO FITNESS" list 2; the description is
        // percent-encoded, so "Distância" becomes "Dist%C3%A2ncia".
        loads(open("TREINO FUNCIONAL"), evolutionUrl("f.php", large, 7, 5, "Circuito", "min"));
        loads(open("CARDIO FITNESS"), evolutionUrl("c.php", large, 7, 6, "Dist%C3%A2ncia", "km"));
    }

    @Test
    public void menuLoadsEvolutionOrGeneralChart() throws Exception {
        VirtualGymChartsEvolutionActivity activity = open("MUSCULAÇÃO");
        loads(activity, evolutionUrl("m.php", SMALL, 7, 7, "Peso", "kg"));
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // Three items: the two evolutions of list 3 plus the general chart item.
        assertEquals(3, menu.size());

        // Item id 1 picks the second evolution; its description is encoded with spaces as %20 and
        // "&" as %26, so the ampersand cannot split the query.
        shadowOf(activity).clickMenuItem(1);
        loads(activity, evolutionUrl("r.php", SMALL, 7, 8, "S%C3%A9ries%20%26%20repeti%C3%A7%C3%B5es", "rep"));
        assertEquals("Séries & repetições", activity.getSupportActionBar().getTitle());

        shadowOf(activity).clickMenuItem(R.id.menuGeneralChart);
        // The general chart uses the plan id from preferences and hides the period buttons.
        loads(activity, TRAINER + "charts/index.php" + SMALL + "&numSocio=1001&id_planoTreino=42");
        assertEquals(View.GONE, activity.findViewById(R.id.bt_lastWeek).getVisibility());
    }

    @Test
    public void periodButtonHighlightsAndReloads() throws Exception {
        VirtualGymChartsEvolutionActivity activity = open("MUSCULAÇÃO");
        loads(activity, evolutionUrl("m.php", SMALL, 7, 7, "Peso", "kg"));
        activity.findViewById(R.id.bt_lastMonth).performClick();
        // The last-month button reloads the same evolution with a 30-day period.
        loads(activity, evolutionUrl("m.php", SMALL, 30, 7, "Peso", "kg"));
        // The chosen button gets the highlight colour and the last-week button goes back to black.
        assertEquals(Color.rgb(2, 55, 79), ((ColorDrawable) activity.findViewById(R.id.bt_lastMonth).getBackground()).getColor());
        assertEquals(Color.BLACK, ((ColorDrawable) activity.findViewById(R.id.bt_lastWeek).getBackground()).getColor());
    }

    @Test
    public void optionsButtonOpensSpinnerList() throws Exception {
        VirtualGymChartsEvolutionActivity activity = open("MUSCULAÇÃO");
        loads(activity, evolutionUrl("m.php", SMALL, 7, 7, "Peso", "kg"));
        activity.findViewById(R.id.bt_chartOptions).performClick();
        // The options button shows a list popup for choosing an evolution.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().isShowing());
    }

    @Test
    public void upOrEmptyPlanCloses() throws Exception {
        VirtualGymChartsEvolutionActivity activity = open("MUSCULAÇÃO");
        loads(activity, evolutionUrl("m.php", SMALL, 7, 7, "Peso", "kg"));
        // The up arrow finishes the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());

        ListaPlanoTreino.removeSingletonInstance();
        Intent intent = new Intent(context, VirtualGymChartsEvolutionActivity.class).putExtra("tipoPlanoTreino", "MUSCULAÇÃO");
        // With the plan emptied, create alone already finishes the screen.
        assertTrue(Robolectric.buildActivity(VirtualGymChartsEvolutionActivity.class, intent).create().get().isFinishing());
    }

    @Test
    public void noTokenReturnsToLogin() throws Exception {
        // A wrong stored password makes the token request fail.
        prefs.edit().putString("password", "nope").apply();
        VirtualGymChartsEvolutionActivity activity = open("MUSCULAÇÃO");
        GymApi.waitUntil(activity::isFinishing);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(VirtualGymMainLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The outcome matches MainActivity.logout: login opened with CLEAR_TOP, password and
        // "mTitle" removed, plan emptied.
        assertFalse(prefs.contains("password") || prefs.contains("mTitle"));
        assertEquals(0, ListaPlanoTreino.getSingletonInstance().receberTamanho());
    }
}
