/*
 * Shows a training-plan evolution chart in a WebView for the exercise, member and plan type passed
 * as intent extras. The options menu lists the evolution types taken from the plan-list singleton
 * for that plan type. Choosing a type or a period button makes getChartsData build the chart URL
 * into urlFinal and ask for an access token with this activity as observer. onTokenChange then
 * either loads urlFinal with a bearer header or clears the session and returns to login. The
 * fields interval, currentIndex and urlFinal carry state between these calls.
 */
package com.belvidex.Oxigenio;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Spinner;

import com.belvidex.Oxigenio.library.Constants;
import com.belvidex.Oxigenio.library.ConstantsNew;
import com.belvidex.Oxigenio.library.EvolucaosPlanoTreino;
import com.belvidex.Oxigenio.library.ListaPlanoTreino;
import com.belvidex.Oxigenio.library.MenuTitles;
import com.belvidex.Oxigenio.library.tokenObserver.AccessTokenUtilities;
import com.belvidex.Oxigenio.library.tokenObserver.Subject;
import com.belvidex.Oxigenio.library.tokenObserver.TokenObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VirtualGymChartsEvolutionActivity extends AppCompatActivity implements TokenObserver{

	private WebView webView;
	private String numSocio;
	private Button bt_lastWeek;
	private Button bt_lastMonth;
	private Button bt_last2Month;
	private int interval;
	private Spinner spinnerChartOptions;
	private Subject mAccessTokenUtilities;
	private ProgressDialog progressDialog;
	private String nomeExercicio;
	private String idExercicio;
	private String tipoPlanoTreino;
	private ArrayList<EvolucaosPlanoTreino> allEvolutionsTypes;
	private int currentIndex=0;
	private ArrayList<String> allEvolutionsDesc;
	private String urlFinal;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chart_evolutions);

		ListaPlanoTreino listaPlanoTreino = ListaPlanoTreino.getSingletonInstance();
		// finish() only schedules the close, so the rest of onCreate still runs when the plan list
		// is empty.
		if(listaPlanoTreino.receberTamanho()==0) {
			finish();
		}
		Bundle b = getIntent().getExtras();
		nomeExercicio = b.getString("nomeExercicio");
		idExercicio = b.getString("idExe");
		numSocio = b.getString("numSocio");
		tipoPlanoTreino = b.getString("tipoPlanoTreino");
		/* inicialização dos componentes */
		webView = findViewById(R.id.chartview);
		bt_lastWeek = findViewById(R.id.bt_lastWeek);
		bt_lastMonth = findViewById(R.id.bt_lastMonth);
		bt_last2Month = findViewById(R.id.bt_last2Month);
		spinnerChartOptions = findViewById(R.id.spinnerChartOptions);

		// Matches the week button's value; the other period buttons use 30 and 60.
		interval = 7;/* Dados da última semana por defeito do gráfico*/
		getSupportActionBar().setDisplayHomeAsUpEnabled(true); /* Display de botão backward*/
	}

	/* View Menu */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.chart_top_menu, menu);
		allEvolutionsTypes = new ArrayList<>();
		// The plan type picks the position in the evolutions list: 1 for functional training, 3
		// for bodybuilding, 2 for any other type.
		if(tipoPlanoTreino.equals("TREINO FUNCIONAL"))
			allEvolutionsTypes = ListaPlanoTreino.getSingletonInstance().getEvolucoesPlanoTreino().get(1);
		else if(tipoPlanoTreino.equals("MUSCULAÇÃO"))
			allEvolutionsTypes = ListaPlanoTreino.getSingletonInstance().getEvolucoesPlanoTreino().get(3);
		else
			allEvolutionsTypes = ListaPlanoTreino.getSingletonInstance().getEvolucoesPlanoTreino().get(2);

		currentIndex = 0;
		// Only a non-empty list gets a first chart; the first type becomes the title and its chart
		// is requested at once.
		if(allEvolutionsTypes.size()>=1) {
			EvolucaosPlanoTreino ept = allEvolutionsTypes.get(currentIndex);
			getSupportActionBar().setTitle(ept.descricaoEvolucao);
			/* Botões de semana, mês e 2 meses aparecem no gráfico da evolução */
			bt_lastWeek.setVisibility(View.VISIBLE);
			bt_lastMonth.setVisibility(View.VISIBLE);
			bt_last2Month.setVisibility(View.VISIBLE);
			getChartsData(ept.chartIndex,"new", ept.idRelacaoEvolucaoGruposTreino,ept.descricaoEvolucao,ept.abreviatura);
		}

		// Each menu item's id is its position in allEvolutionsTypes, which onOptionsItemSelected
		// uses directly as currentIndex.
		int idx=0;
		for(EvolucaosPlanoTreino ept : allEvolutionsTypes){
			menu.add(0, idx, 0,ept.descricaoEvolucao);
			idx++;
		}
		return true;
	}

	/* Ao clicar no botão backward ou numa opção do menu */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == android.R.id.home) {
			finish();
		} else {
			currentIndex = id;
			// Any id past the last position loads the general chart and hides the period buttons.
			// For example, with 3 types, ids 0 to 2 open their own chart and any larger id opens
			// the general one.
			if(allEvolutionsTypes.size()-1<id){
				bt_lastWeek.setVisibility(View.GONE);
				bt_lastMonth.setVisibility(View.GONE);
				bt_last2Month.setVisibility(View.GONE);
				getChartsData("https://www.chartsportal.example/trainer/charts/index.php","geral", 0,"","");
			} else {
				EvolucaosPlanoTreino ept = allEvolutionsTypes.get(currentIndex);
				getSupportActionBar().setTitle(ept.descricaoEvolucao);
				bt_lastWeek.setVisibility(View.VISIBLE);
				bt_lastMonth.setVisibility(View.VISIBLE);
				bt_last2Month.setVisibility(View.VISIBLE);
				getChartsData(ept.chartIndex,"new", ept.idRelacaoEvolucaoGruposTreino,ept.descricaoEvolucao,ept.abreviatura);
			}
		}
		return true;
	}

	/* Responsavel pelo download do gráfico pela integração */
	@SuppressLint("SetJavaScriptEnabled")
	public void getChartsData(String urlChart, String attribute, int id, String desc, String unidade){

		String urlAddress;
		// For the "new" charts, urlChart is a relative path joined to the trainer base URL; for
		// "geral" it is already a full URL.
		if(!attribute.equals("geral"))
			urlAddress = "https://www.chartsportal.example/trainer/"+urlChart;
		else
			urlAddress = urlChart;

		// Large and extra-large screens get a 1005x425 chart; smaller screens get 540x235.
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE)
			urlFinal = urlAddress + "?width=0&height=0&widthC=1005&heightC=425";
		else
			urlFinal = urlAddress + "?width=0&height=0&widthC=540&heightC=235";

		// Only desc and unidade are URI-encoded; the member, exercise and id values are appended
		// as they are.
		if(!attribute.equals("geral"))
			urlFinal += "&numSocio="+numSocio+"&idExe="+idExercicio+"&interval="+interval+"&attribute="+attribute+"&id="+id+"&desc="+Uri.encode(desc)+"&unidade="+Uri.encode(unidade);
		else {
			SharedPreferences sp = getSharedPreferences("com.virtualgym", Context.MODE_PRIVATE);
			// The general chart takes the plan id stored in preferences, or an empty string when
			// none is stored.
			urlFinal += "&numSocio=" + numSocio + "&id_planoTreino=" + sp.getString(MenuTitles.title_Plano_Treino + "_IdPlanoTreino", "");
		}
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);

		/* ACESSTOKEN */
		AccessTokenUtilities.maxRequest = 0;
		mAccessTokenUtilities = AccessTokenUtilities.getInstance();
		mAccessTokenUtilities.registerObserver(this);
		((AccessTokenUtilities) mAccessTokenUtilities).generateAccessToken(this, getApplicationContext(),progressDialog);

		// The page-finished callback dismisses the progress dialog only when one exists.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
			}
		});
	}

	/* Método que abre a lista de escolha das opções do gráfico */
	public void openChartsOptionsListView(View view){
		// The button opens the spinner's choices by simulating a tap on it.
		spinnerChartOptions.performClick();
	}

	/* Shows last week results */
	public void showLastWeek(View view){
		// The chosen period button is highlighted and the others turn black. Then the chart for
		// currentIndex is reloaded with the new interval, which goes into the URL's interval
		// parameter.
		bt_lastWeek.setBackgroundColor(Color.rgb(Constants.RED_COLOR, Constants.GREEN_COLOR, Constants.BLUE_COLOR));
		bt_lastMonth.setBackgroundColor(Color.BLACK);
		bt_last2Month.setBackgroundColor(Color.BLACK);
		interval = 7;
		getChartsData(allEvolutionsTypes.get(currentIndex).chartIndex,"new", allEvolutionsTypes.get(currentIndex).idRelacaoEvolucaoGruposTreino,allEvolutionsTypes.get(currentIndex).descricaoEvolucao,allEvolutionsTypes.get(currentIndex).abreviatura);
	}

	/* Shows last month results */
	public void showLastMonth(View view){
		// Same steps as showLastWeek, with a 30-day interval.
		bt_lastWeek.setBackgroundColor(Color.BLACK);
		bt_lastMonth.setBackgroundColor(Color.rgb(Constants.RED_COLOR, Constants.GREEN_COLOR, Constants.BLUE_COLOR));
		bt_last2Month.setBackgroundColor(Color.BLACK);
		interval = 30;
		getChartsData(allEvolutionsTypes.get(currentIndex).chartIndex,"new", allEvolutionsTypes.get(currentIndex).idRelacaoEvolucaoGruposTreino,allEvolutionsTypes.get(currentIndex).descricaoEvolucao,allEvolutionsTypes.get(currentIndex).abreviatura);
	}

	/* Shows last 2Months results */
	public void showLast2Month(View view){
		// Same steps as showLastWeek, with a 60-day interval.
		bt_lastWeek.setBackgroundColor(Color.BLACK);
		bt_lastMonth.setBackgroundColor(Color.BLACK);
		bt_last2Month.setBackgroundColor(Color.rgb(Constants.RED_COLOR, Constants.GREEN_COLOR, Constants.BLUE_COLOR));
		interval = 60;
		getChartsData(allEvolutionsTypes.get(currentIndex).chartIndex,"new", allEvolutionsTypes.get(currentIndex).idRelacaoEvolucaoGruposTreino,allEvolutionsTypes.get(currentIndex).descricaoEvolucao,allEvolutionsTypes.get(currentIndex).abreviatura);
	}

	/* AccessTokenUtilities */
	@Override
	public void onTokenChange(Integer res) {
		/* Se o token for gerado ou não*/
		if (res == 1) {
			// A value of 1 means a token was obtained; any other value goes to the logout branch.
			SharedPreferences sharedPref = getSharedPreferences("com.virtualgym", Context.MODE_PRIVATE);
			final Map<String, String> headers = new HashMap<String, String>();
			headers.put("Content-Type", "application/json");
			// If no token is stored, the header carries the literal default string "accessToken".
			headers.put("Authorization", "Bearer " + sharedPref.getString("accessToken", "accessToken"));
			// The load is posted to the WebView's queue, so it runs on the thread that owns the
			// view.
			webView.post(new Runnable() {
				@Override
				public void run() {
						webView.loadUrl(urlFinal, headers);
				}
			});
		} else {
			// On failure, the cached plan list, the stored password and the menu title are
			// cleared, and the first-time menu flag is set. The login screen is then opened with
			// CLEAR_TOP, so the activities above it in the stack are removed.
			ListaPlanoTreino.removeSingletonInstance();
			SharedPreferences sp = getSharedPreferences("com.virtualgym", Context.MODE_PRIVATE);
			sp.edit().remove("password").apply();
			sp.edit().remove("mTitle").apply();
			ConstantsNew.firstTimeMenu = true;
			Intent i = new Intent(getApplicationContext(), VirtualGymMainLoginActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			finish();
			startActivity(i);
		}
	}
}
