/*
 * Loads the signed-in member's questionnaire history from the server and lists it in a
 * RecyclerView, where tapping a row opens a web page to answer the questionnaire or to see its
 * answers. The view is built in onCreateView, which then starts the asynchronous load. A good
 * response fills inquiryList, and setAdapter either creates the adapter or refreshes it. When the
 * response body reports a rejected token, the fragment registers as a TokenObserver and records
 * which request to repeat, and onTokenChange reruns it. Opening an unread questionnaire marks it
 * read on the server and sets the static updateOnResume flag, so the list reloads when the
 * fragment resumes.
 */
package com.belvidex.Oxigenio;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.belvidex.Oxigenio.library.RestClient;
import com.belvidex.Oxigenio.library.tokenObserver.AccessTokenUtilities;
import com.belvidex.Oxigenio.library.tokenObserver.Subject;
import com.belvidex.Oxigenio.library.tokenObserver.TokenObserver;
import com.belvidex.Oxigenio.navigationdrawer.MainActivity;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TokenObserver so that AccessTokenUtilities can call onTokenChange once a token
 * refresh, started from a rejected response, finishes.
 */
public class VirtualGymInquiryHistory extends Fragment implements TokenObserver{
    /**
     * Shown at the start of each load and dismissed by the response handlers, except on the
     * token-rejection path, where it is handed to generateAccessToken instead.
     */
    private ProgressDialog progressDialog;
    /**
     * The only copy of the rows; the adapter indexes it by position at bind and click time, so it
     * must be replaced or filled before the adapter is notified.
     */
    private List<Inquiry> inquiryList;
    /**
     * Parses server timestamps in yyyy-MM-dd HH:mm:ss form; simpleDateFormatDisplay re-renders
     * them as dd-MM-yyyy HH:mm, which drops the seconds.
     */
    private SimpleDateFormat simpleDateFormatDatabase;
    private SimpleDateFormat simpleDateFormatDisplay;
    /**
     * Preferences file read for numSocio and accessToken, both for the requests and for the survey
     * URLs.
     */
    private SharedPreferences prefs;

    private RecyclerView recyclerView;
    /**
     * Static, so one flag is shared by every instance of this fragment; it is set when an unread
     * questionnaire is opened and cleared on the next onResume.
     */
    public static boolean updateOnResume = false;

    /**
     * Shown when the server returns at least one questionnaire; linearLayoutEmpty, with its icon
     * and text, is shown instead when it returns none.
     */
    private LinearLayout linearLayoutMain;
    private LinearLayout linearLayoutEmpty;
    private ImageView imageViewIcon;
    private TextView textViewDescricao;

    // AcessToken
    private Integer requestToReload = null; // 1 getAllInquiryOfClientApp
    /**
     * Assigned only on the token-rejection path, just before registering this fragment as an
     * observer.
     */
    private Subject mAccessTokenUtilities;

    /**
     * Stays null until the first successful load reaches setAdapter.
     */
    CustomRecyclerViewAdapter adapter;
    /**
     * Binds the views and builds the formats and preferences; it must run before
     * getAllInquiryOfClientApp, which reads prefs and the layout fields.
     */
    @SuppressLint("SimpleDateFormat")
    private void importAssests(View rootView) {
        simpleDateFormatDatabase = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormatDisplay = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        prefs = getActivity().getSharedPreferences("com.virtualgym", Context.MODE_PRIVATE);

        this.recyclerView = rootView.findViewById(R.id.recyclerView);

        this.linearLayoutMain = rootView.findViewById(R.id.linearLayoutMain);
        this.linearLayoutEmpty = rootView.findViewById(R.id.linearLayoutEmpty);

        this.imageViewIcon = rootView.findViewById(R.id.imageViewIcon);
        this.textViewDescricao = rootView.findViewById(R.id.textViewDescricao);
    }

    /**
     * Inflates the layout, binds it and starts the load; the request is asynchronous, so the view
     * is returned before any data arrives.
     */
    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.list_inquiry_history, container, false);

        importAssests(rootView);
        getAllInquiryOfClientApp();

        return rootView;
    }

    /**
     * On first display onResume also follows onCreateView, but updateOnResume starts false, so
     * that load is not repeated.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared right after the check, so one unread questionnaire that was opened
        // causes a single reload.
        if(updateOnResume == true) getAllInquiryOfClientApp(); // Avaliação foi feita

        updateOnResume = false;
    }

    /**
     * Requests every questionnaire for the stored member number and rebuilds inquiryList from the
     * reply; the same method is rerun by onTokenChange after a token refresh.
     */
    private void getAllInquiryOfClientApp() {
        this.progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.loading_historic_progress_dialog));
        // Each load replaces the list. The adapter reads this field, not a copy, so it is told at
        // once that the old rows are gone, and sees the new list after notifyDataSetChanged.
        inquiryList = new ArrayList<Inquiry>();
        if (adapter != null) adapter.notifyDataSetChanged();

        RequestParams params = new RequestParams();
        // An absent member number is sent as an empty string.
        params.put("numSocio", prefs.getString("numSocio", ""));

        // The token is stored in the static RestClient.currentToken before each request; it falls
        // back to the literal "accessToken" when none is stored.
        RestClient.currentToken = getActivity().getSharedPreferences("com.virtualgym", Context.MODE_PRIVATE).getString("accessToken", "accessToken");
        RestClient.get("apiInquiries.php?method=getAllInquiryOfClientApp", params,  new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // If decoding fails the string stays empty, the JSON parses below throw, and the
                // generic error dialog is shown.
                String stringResponse = "";
                try {
                    stringResponse = new String(response, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // Access Token
                try {
                    // This first parse is used only for the status check; the body is parsed again
                    // below for the data.
                    JSONObject jsonResponse = new JSONObject(stringResponse);

                    // A "status" outside 200..299 in the body means the token was rejected. A
                    // missing "status" counts as accepted. A fragment that has left its activity
                    // asks for no new token.
                    if (isAdded() && jsonResponse.has("status") && (jsonResponse.getInt("status") >= 200 && jsonResponse.getInt("status") <= 299) == false) {
                        // The singleton keeps this fragment as an observer, so the refresh result
                        // comes back through onTokenChange.
                        mAccessTokenUtilities = AccessTokenUtilities.getInstance();
                        mAccessTokenUtilities.registerObserver(VirtualGymInquiryHistory.this);

                        // Tells onTokenChange to call getAllInquiryOfClientApp again once the new
                        // token is in place.
                        requestToReload = 1;
                        ((AccessTokenUtilities) mAccessTokenUtilities).generateAccessToken(getActivity(), getContext(), progressDialog);

                        // Returns early, so the dismiss at the end is skipped while the refresh is
                        // in progress.
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    JSONObject jsonResponse = new JSONObject(stringResponse);

                    // The flag arrives as a string and is parsed to an int; a non-numeric value
                    // throws and falls to the generic catch.
                    int res = Integer.parseInt(jsonResponse.getString("successGetAllInquiryOfClient"));
                    // Title and message are read even on success, so a reply without them fails as
                    // a whole and shows the generic dialog.
                    String title = jsonResponse.getString("title");
                    String message = jsonResponse.getString("message");

                    if(res == 1) { // Obteve os dados corretamente
                        JSONArray getAllInquiryOfClient = jsonResponse.getJSONArray("getAllInquiryOfClient");

                        // Percorre inqueritos
                        for (int i = 0; i < getAllInquiryOfClient.length(); i++) {
                            // Every field is required; org.json getInt also accepts a numeric
                            // string, and getString returns "null" for a JSON null, which the
                            // adapter tests for.
                            JSONObject row = getAllInquiryOfClient.getJSONObject(i);

                            Inquiry inquiry = new Inquiry(row.getInt("idQuestionarios"), row.getString("dataResposta"),
                                    row.getInt("numSocio"), row.getInt("idTipoQuestionario"), row.getString("descricao"),
                                    row.getInt("statusLeituraCliente"), row.getString("nickname"), row.getString("dataRegisto"));
                            // Rows are kept in the order the server sends them.
                            inquiryList.add(inquiry);
                        }

                        // Nao tem inqueritos criados
                        if (getAllInquiryOfClient.length() == 0) {
                            // With no rows, only the empty-state icon and text are shown.
                            linearLayoutMain.setVisibility(View.GONE);
                            linearLayoutEmpty.setVisibility(View.VISIBLE);

                            imageViewIcon.setImageResource(R.drawable.no_regist);
                            textViewDescricao.setText(R.string.inquiry_9);
                        } else {
                            linearLayoutMain.setVisibility(View.VISIBLE);
                            linearLayoutEmpty.setVisibility(View.GONE);
                        }

                        // Coloca inqueritos no Adapter
                        setAdapter();
                    } else if (isAdded()) showAlertDialogMessage(title, message);
                } catch (Exception e) {
                    // Any missing row field, non-JSON body or bad number ends up here with the
                    // same generic message, unless the fragment has left its activity.
                    if (isAdded()) showAlertDialogMessage(getString(R.string.inquiries_1), getString(R.string.inquiries_2));
                }

                // Reached after success, after the server's own error message, and after the
                // generic error; only the token path skips it.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // A transport or HTTP failure shows the same generic message as a malformed reply.
                if (isAdded()) showAlertDialogMessage(getString(R.string.inquiries_1), getString(R.string.inquiries_2));

                progressDialog.dismiss();
            }
        });
    }

    /**
     * On the first call it attaches a new adapter and a vertical LinearLayoutManager; on later
     * calls it only notifies, since the adapter reads inquiryList directly.
     */
    private void setAdapter() {
        // CUSTOM ADAPTER
        if (adapter == null) {
            adapter = new CustomRecyclerViewAdapter();

            recyclerView.setAdapter(adapter);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()); // LINEAR LAYOUT MANAGER
            recyclerView.setLayoutManager(linearLayoutManager);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows a one-button alert whose Ok only closes it; it needs the host activity, so callers
     * check isAdded first.
     */
    private void showAlertDialogMessage(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Set the Alert Dialog Message
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        AlertDialog alertDialog = builder.create();

        alertDialog.show();
    }

    // Marca no servidor o questionário como lido pelo cliente
    public void setInquiryAsReaded(int idQuestionarios) {
        // Sends {"idQuestionarios": n} as a UTF-8 JSON body, for example {"idQuestionarios":12};
        // the reply is ignored and the local statusLeituraCliente is not changed, so the reload on
        // resume is what shows the new state.
        JSONObject jsonInput = new JSONObject();

        try {
            jsonInput.put("idQuestionarios", idQuestionarios);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StringEntity entity = new StringEntity(jsonInput.toString(), "UTF-8");
        // Like the list request, it reads the stored token into RestClient.currentToken first.
        RestClient.currentToken = getActivity().getSharedPreferences("com.virtualgym", Context.MODE_PRIVATE).getString("accessToken", "accessToken");
        // Unlike the list request, this call passes its own base URL along with the method path.
        RestClient.postJson(FacebookSdk.getApplicationContext(), "https://www.gym-app.example/GymApi/", "apiInquiries.php?method=setInquiryAsReaded", entity, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // NOTHING
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            }
        });
    }

    /**
     * Called by AccessTokenUtilities with the refresh result.
     */
    @Override
    public void onTokenChange(Integer res) {
        // 1 means a new token was obtained. Any other value logs out, which assumes the host
        // activity is MainActivity. A fragment that has left its activity does neither.
        if (!isAdded()) return;
        if (res == 1) {
            // Only the list request is repeated, and only when it was the one that hit the
            // rejected token.
            if(requestToReload != null && requestToReload == 1) getAllInquiryOfClientApp();

            // Cleared so that a later token change does not reload the list again.
            requestToReload = null;
        } else {
            ((MainActivity)getActivity()).logout();
        }
    }

    // Classes
    // INQUIRY Classe
    class Inquiry {
        /**
         * Holds one row of the server reply; the date and nickname strings can be the literal
         * "null" when the server sent JSON null.
         */
        int idQuestionarios;
        String dataResposta;
        int numSocio;
        int idTipoQuestionario;
        String descricao;
        /**
         * 0 marks a questionnaire the member has not yet opened; it decides bold text, the
         * not-read label and whether opening it marks it read.
         */
        int statusLeituraCliente;
        String nickname;
        String dataRegisto;

        /**
         * Copies the parsed fields as they are; no field is checked here.
         */
        public Inquiry(int idQuestionarios, String dataResposta, int numSocio, int idTipoQuestionario, String descricao, int statusLeituraCliente, String nickname, String dataRegisto) {
            this.idQuestionarios = idQuestionarios;
            this.dataResposta = dataResposta;
            this.numSocio = numSocio;
            this.idTipoQuestionario = idTipoQuestionario;
            this.descricao = descricao;
            this.statusLeituraCliente = statusLeituraCliente;
            this.nickname = nickname;
            this.dataRegisto = dataRegisto;
        }
    }

    // RecyclerView
    class CustomRecyclerViewAdapter extends RecyclerView.Adapter<ViewHolder> {
        private int lastPosition = -1;

        // Personalização da cor de cada row do recyclerview
        int endValueColor = 50;
        private boolean isUp = true;
        int startValueColor = 90;
        int valueColor = startValueColor;
        int sumValueColor = 20;
        /**
         * Captured when the adapter is built, and used to read the gymColor string resource.
         */
        Context context = VirtualGymInquiryHistory.this.getContext();
        /**
         * Caches each row's colour string by 1-based position, so a row keeps its shade when it is
         * bound again, including after a reload.
         */
        private HashMap<Integer, String> arrayOfColor = new HashMap<Integer, String>();

        public CustomRecyclerViewAdapter() {
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each holder gets its own inflated row; onBindViewHolder then fills it for a
            // position.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_inquiry_history, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Binding reads the outer inquiryList at call time, so it follows whichever list the
            // last load installed.
            final Inquiry item = inquiryList.get(position);

            // descricao
            holder.textViewTipoQuestionario.setText(item.descricao);

            // dataResposta
            if (item.dataResposta.equals("null") == true) { // Ainda não foi respondido pelo utilizador
                // An unanswered questionnaire hides the answer date and its icon, and gets the
                // answer listener.
                holder.textViewDataResposta.setVisibility(View.INVISIBLE);
                holder.imageDataResposta.setVisibility(View.INVISIBLE);

                setRespondido(holder, false);
            } else {
                try {
                    // A date that fails to parse is treated like an unanswered questionnaire.
                    String data = simpleDateFormatDisplay.format(simpleDateFormatDatabase.parse(item.dataResposta));
                    holder.textViewDataResposta.setVisibility(View.VISIBLE);
                    holder.imageDataResposta.setVisibility(View.VISIBLE);
                    holder.textViewDataResposta.setText(data);

                    setRespondido(holder, true);
                } catch (ParseException e) {
                    holder.textViewDataResposta.setVisibility(View.INVISIBLE);
                    holder.imageDataResposta.setVisibility(View.INVISIBLE);
                    setRespondido(holder, false);
                }
            }

            // nickname e dataRegisto
            if (item.dataRegisto.equals("null") == true) {
                // The registration date is hidden when absent or unparseable; setRowColor may hide
                // it again for unread rows.
                holder.textViewDataRegisto.setVisibility(View.INVISIBLE);
            } else {
                try {
                    String data = simpleDateFormatDisplay.format(simpleDateFormatDatabase.parse(item.dataRegisto));
                    holder.textViewDataRegisto.setVisibility(View.VISIBLE);
                    holder.textViewDataRegisto.setText(data);
                } catch (ParseException e) {
                    holder.textViewDataRegisto.setVisibility(View.INVISIBLE);
                }
            }

            if (item.nickname.equals("null") == false) { // Avaliacao de PT
                holder.textViewToEvaluate.setText(item.nickname);
            } else {
                // A row without a nickname shows this fixed label instead.
                holder.textViewToEvaluate.setText("Ginásio Alfa");
            }

            // Runs last because, for unread rows, it hides the date views that the steps above may
            // have shown.
            setRowColor(holder, position, item.statusLeituraCliente);
        }

        @Override
        public int getItemCount() {
            // Reads the current list, so it is zero between the start of a reload and its reply.
            return inquiryList.size();
        }

        /**
         * Picks the listener from whether the questionnaire was answered and attaches it to both
         * the matching button and the whole row.
         */
        public void setRespondido(final ViewHolder holder, Boolean respondido) {
            // RESPONDIDO - VER RESPOSTAS
            View.OnClickListener respondidoListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up at click time through getAdapterPosition, not
                    // captured at bind time.
                    Inquiry item = inquiryList.get(holder.getAdapterPosition()); // Obtem o questionario

                    // Builds base/id/6/token; for id 12 and token abc this gives
                    // ".../AnswersSurvey/12/6/abc".
                    StringBuilder aux = new StringBuilder("https://www.gym-app.example/Gym/AnswersSurvey/");
                    aux.append(item.idQuestionarios).append("/");
                    aux.append(6).append("/");
                    aux.append(prefs.getString("accessToken", ""));

                    String url = String.valueOf(aux);

                    Intent answerInquiryIntent = new Intent(FacebookSdk.getApplicationContext(),VirtualGymAnswerInquiryActivity.class);
                    answerInquiryIntent.putExtra("url",url);
                    // Tells VirtualGymAnswerInquiryActivity that the page shows answers (1) rather
                    // than a form to fill in (0).
                    answerInquiryIntent.putExtra("respondido",1);
                    startActivity(answerInquiryIntent);
                }
            };

            // NAO RESPONDIDO - VAI PARA O QUESTIONARIO
            View.OnClickListener naoRespondidoListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) { // Este if verifica se o cliente já consultou o questionário
                    Inquiry item = inquiryList.get(holder.getAdapterPosition());

                    if(item.statusLeituraCliente == 0) { // Este valor é alterado no servidor, quando o cliente clica no questionário
                        // Set before leaving so that the list reloads on return and shows the
                        // questionnaire as read.
                        updateOnResume = true;
                        setInquiryAsReaded(item.idQuestionarios);
                    }

                    // Builds base/member/c/type/id/6/token; member 7, type 3, id 12 and token abc
                    // give ".../ClientSurvey/7/c/3/12/6/abc".
                    StringBuilder aux = new StringBuilder("https://www.gym-app.example/Gym/ClientSurvey/");
                    aux.append(prefs.getString("numSocio", "")).append("/");
                    aux.append("c").append("/");
                    aux.append(item.idTipoQuestionario).append("/");
                    aux.append(item.idQuestionarios).append("/");
                    aux.append(6).append("/");
                    aux.append(prefs.getString("accessToken", ""));

                    String url = String.valueOf(aux);
                    Intent answerInquiryIntent = new Intent(FacebookSdk.getApplicationContext(),VirtualGymAnswerInquiryActivity.class);
                    answerInquiryIntent.putExtra("url",url);
                    answerInquiryIntent.putExtra("respondido",0);

                    startActivity(answerInquiryIntent);
                }
            };

            // Exactly one of the two buttons is visible, and its listener replaces any that a
            // recycled holder had from another row.
            if (respondido){
                holder.imageButtonResponder.setVisibility(View.GONE);
                holder.imageButtonVerRespostas.setVisibility(View.VISIBLE);
                holder.imageButtonVerRespostas.setOnClickListener(respondidoListener);
                holder.vi.setOnClickListener(respondidoListener);
            } else {
                holder.imageButtonResponder.setVisibility(View.VISIBLE);
                holder.imageButtonVerRespostas.setVisibility(View.GONE);
                holder.imageButtonResponder.setOnClickListener(naoRespondidoListener);
                holder.vi.setOnClickListener(naoRespondidoListener);
            }
        }

        /**
         * Sets the row background and then applies the unread or read text style.
         */
        public void setRowColor(ViewHolder holder, int position, int statusLeituraCliente) {
            // Atribuir cor à row - Única para cada linha
            int positionValue = position + 1;
            // Walk trace from a new adapter: position 1 keeps 90 and turns downward, then
            // positions 2, 3, 4, 5 and 6 get 70, 50, 70, 90 and 70, so the shades repeat every
            // four rows.
            if (arrayOfColor.containsKey(positionValue) == false) {
                // Logica Cores RGB
                if (valueColor == startValueColor) isUp = false;
                else if (valueColor == endValueColor) isUp = true;
                if (isUp == true && positionValue != 1) valueColor = valueColor + sumValueColor;
                else if (isUp == false && positionValue != 1)    valueColor = valueColor - sumValueColor;

                // 90% gives 229.5, which rounds to 230, hex e6; 70% gives 178.5, which rounds to
                // 179, hex b3; 50% gives 127.5, which rounds to 128, hex 80.
                float floatColor = (float) ((valueColor / 100.0) * 255.0);
                int decimalColor = Math.round(floatColor);

                // The range 128 to 230 always gives two hex digits, so the prefix has a fixed
                // length.
                String hexaColor = Integer.toHexString(decimalColor);
                String colorStr = context.getResources().getString(R.string.gymColor);

                // The two computed hex digits go between "#" and the gymColor resource string, and
                // the whole string must be a form that Color.parseColor accepts.
                String hexaColorParse = "#" + hexaColor + colorStr;
                hexaColorParse = hexaColorParse.toUpperCase();

                holder.vi.setBackgroundColor(Color.parseColor(hexaColorParse));

                // Guarda cor de cada row da lista
                arrayOfColor.put(positionValue, hexaColorParse); // Guarda cor dos inqueritos
            } else {
                // A position seen before reuses its cached string, which leaves valueColor and
                // isUp untouched.
                String value = arrayOfColor.get(positionValue);
                holder.vi.setBackgroundColor(Color.parseColor(value));
            }// Fim de por cor da row

            // Negrito
            if (statusLeituraCliente == 0) {
                // Negrito
                holder.textViewTipoQuestionario.setTypeface(Typeface.DEFAULT_BOLD);
                // Bold and the larger title size mark an unread questionnaire.
                holder.textViewDataResposta.setTypeface(Typeface.DEFAULT_BOLD);
                holder.textViewToEvaluate.setTypeface(Typeface.DEFAULT_BOLD);
                holder.textViewDataRegisto.setTypeface(Typeface.DEFAULT_BOLD);

                // Tamanho Texto
                holder.textViewTipoQuestionario.setTextSize(18);

                // Unread rows hide both dates and their icons and show the not-read label,
                // overriding what the bind set.
                holder.textViewDataResposta.setVisibility(View.GONE);
                holder.imageDataResposta.setVisibility(View.GONE);
                holder.imageDataRegisto.setVisibility(View.GONE);
                holder.textViewDataRegisto.setVisibility(View.GONE);
                holder.textViewNaoLido.setVisibility(View.VISIBLE);
            } else { // Normal
                // Read rows go back to the normal typeface and the smaller title size.
                holder.textViewTipoQuestionario.setTypeface(Typeface.DEFAULT);
                holder.textViewDataResposta.setTypeface(Typeface.DEFAULT);
                holder.textViewToEvaluate.setTypeface(Typeface.DEFAULT);
                holder.textViewDataRegisto.setTypeface(Typeface.DEFAULT);

                // Tamanho Texto
                holder.textViewTipoQuestionario.setTextSize(15);

                // Read rows reset the views that unread rows changed, since holders are recycled
                // between rows. The registration date keeps the visibility that the bind gave it.
                holder.imageDataRegisto.setVisibility(View.VISIBLE);
                // Hides the not-read label that an unread row may have left on this recycled
                // holder.
                holder.textViewNaoLido.setVisibility(View.GONE);
            } // END OF NEGRITO
        }
    }

    // VIEWHOLDER
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewTipoQuestionario;
        TextView textViewDataResposta;
        /**
         * Only one of these is visible at a time, as chosen by setRespondido.
         */
        ImageButton imageButtonResponder, imageButtonVerRespostas;
        TextView textViewToEvaluate; // nickname pt - Responde
        TextView textViewDataRegisto;

        ImageView imageDataResposta, imageDataRegisto;
        TextView textViewNaoLido;

        /**
         * The whole row view; it takes the background colour and the row-wide click listener.
         */
        View vi;

        /**
         * Looks up every child view once, when the holder is created.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            vi = itemView;

            // Asset's
            this.textViewTipoQuestionario = itemView.findViewById(R.id.textViewTipoQuestionario);
            this.textViewDataResposta = itemView.findViewById(R.id.textViewDataResposta);

            // BUTTONS
            this.imageButtonResponder = itemView.findViewById(R.id.imageButtonResponder);
            this.imageButtonVerRespostas = itemView.findViewById(R.id.imageButtonVerRespostas);

            this.textViewToEvaluate = itemView.findViewById(R.id.textViewToEvaluate);
            this.textViewDataRegisto = itemView.findViewById(R.id.textViewDataRegisto);

            this.imageDataResposta = itemView.findViewById(R.id.imageDataResposta);
            this.imageDataRegisto = itemView.findViewById(R.id.imageDataRegisto);
            this.textViewNaoLido = itemView.findViewById(R.id.textViewNaoLido);
        }
    }// END OF VIEWHOLDER
}
