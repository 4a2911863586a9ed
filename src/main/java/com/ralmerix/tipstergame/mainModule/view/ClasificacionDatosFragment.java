/*
 * Shows one ranking table plus a summary line about the user's own result. Rows arrive by key
 * through add, update and remove into the adapter. enable or showError ends the loading state.
 * refresh writes the summary text, and it chooses between a net-profit message and a yield message
 * from a stored preference and from the ranking period carried in the data. The parent sets the
 * period label through setTipo before the page is attached.
 */
package com.ralmerix.tipstergame.mainModule.view;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.common.QuizUtils;
import com.ralmerix.tipstergame.common.pojo.Clasificacion;
import com.ralmerix.tipstergame.mainModule.view.adapters.ClasificacionAdapter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class ClasificacionDatosFragment extends Fragment {


    RecyclerView recyclerView;
    AppCompatTextView tvDatosClasif;
    ProgressBar progressBar;
    TextView tvLoading;
    LinearLayout emptypartidos;
    LinearLayout layoutError;
    TextView tvError;


    /**
     * Period label assigned by the parent pager: WEEKLY, MONTHLY or LIFETIME.
     */
    private String tipo;
    View rootView;
    /**
     * Set in onCreate. refresh reads the application context through it, so refresh needs onCreate
     * to have run.
     */
    public MainActivity mainActivity;
    Spinner spClasif;
    ImageView ivClasificationCoin;

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    private ClasificacionAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds against the host activity, not against this fragment's view.
        ButterKnife.bind(getActivity());
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.clasificacion_datos, container, false);

        recyclerView = rootView.findViewById(R.id.rvClasificacion);
        tvDatosClasif = rootView.findViewById(R.id.tvDatosClasif);
        progressBar = rootView.findViewById(R.id.pbClasificacion);
        tvLoading = rootView.findViewById(R.id.tvLoading);
        emptypartidos = rootView.findViewById(R.id.empty_partidos);
        layoutError = rootView.findViewById(R.id.error_partidos);
        tvError = rootView.findViewById(R.id.tv_error);
        ivClasificationCoin = rootView.findViewById(R.id.iv_coin_clasificacion);

        configAdapter();
        configRecyclerView();

        return rootView;
    }

    private void configAdapter(){
        mAdapter = new ClasificacionAdapter(new ArrayList<>());

    }

    private void configRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Hides the empty panel as soon as any row arrives, so a late row replaces an earlier empty
     * state.
     */
    public void add(String key, Clasificacion clasificacion){
        emptypartidos.setVisibility(View.GONE);
        mAdapter.add(key, clasificacion);
    }

    public void update(String key, Clasificacion clasificacion){
        mAdapter.update(key, clasificacion);
    }

    /**
     * The summary text view is shown on both paths, and only the table switches between list and
     * empty panel. For example, size 0 hides the list and shows the no-competitions message.
     */
    public void enable(int size) {
        progressBar.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
        tvDatosClasif.setVisibility(View.VISIBLE);
        if(size > 0){
            tvLoading.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            TextView tvEmpty = rootView.findViewById(R.id.tv_empty);
            tvLoading.setVisibility(View.GONE);
            emptypartidos.setVisibility(View.VISIBLE);
            tvEmpty.setText(R.string.competiciones_vacio);
        }
    }

    /**
     * Leaves the summary line visible while swapping the list for the ranking error text.
     */
    public void showError() {
        progressBar.setVisibility(View.GONE);
        tvDatosClasif.setVisibility(View.VISIBLE);
        tvLoading.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
        tvError.setText(R.string.error_clasificacion);
    }

    public void remove(String key, Clasificacion clasificacion){
        mAdapter.remove(key, clasificacion);
    }

    /**
     * A null argument means the user has no ranking, and the else branch shows a fixed message.
     * Otherwise getTipoClasificacion must be non-null, because equals is called on it.
     */
    public void refresh(Clasificacion clasificacion){

        if(clasificacion!=null){
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mainActivity.getApplicationContext());
            // Default "1" applies when the preference was never stored. "1" selects the net-profit
            // message and any other value selects the yield message.
            String tipoClasif = pref.getString("tipoClasificacion", "1");
            // A period value other than WEEKLY, MONTHLY or LIFETIME matches no branch, so the
            // summary keeps its previous text.
            if (clasificacion.getTipoClasificacion().equals("WEEKLY")){
                if(tipoClasif.equals("1")){
                // Zero counts as a gain. For example, a net of 0 uses the won message, while a net
                // of -3 uses the lost message, each formatted by formatoDinero.
                if(clasificacion.getBeneficioNeto()>=0){
                    tvDatosClasif.setText(String.format(getString(R.string.message_datosclasif_semanal_ganado), QuizUtils.formatoDinero(clasificacion.getBeneficioNeto())));
                } else {
                    tvDatosClasif.setText(String.format(getString(R.string.message_datosclasif_semanal_perdido), QuizUtils.formatoDinero(clasificacion.getBeneficioNeto())));
                }
                tvDatosClasif.setVisibility(View.VISIBLE);
                // The coin icon goes with money amounts and is hidden in the yield branches.
                ivClasificationCoin.setVisibility(View.VISIBLE);
                } else {
                    // The yield is formatted with formatoDinero and then gets a percent sign
                    // appended after the formatted string.
                    String text = String.format(getString(R.string.message_datosclasif_semanal_yield), QuizUtils.formatoDinero(clasificacion.getYield())) + "%";
                    // With fewer than five bets placed, for example four, a note about the minimum
                    // for yield is appended to the text.
                    if(clasificacion.getApuestasRealizadas()<5){
                        text = text + getString(R.string.message_datosclasif_minimo_yield);
                    }
                    tvDatosClasif.setText(text);
                    tvDatosClasif.setVisibility(View.VISIBLE);
                    ivClasificationCoin.setVisibility(View.GONE);
                }
            } else if(clasificacion.getTipoClasificacion().equals("MONTHLY")){
                if(tipoClasif.equals("1")){
                    if(clasificacion.getBeneficioNeto()>=0){
                        tvDatosClasif.setText(String.format(getString(R.string.message_datosclasif_mensual_ganado), QuizUtils.formatoDinero(clasificacion.getBeneficioNeto())));
                    } else {
                        tvDatosClasif.setText(String.format(getString(R.string.message_datosclasif_mensual_perdido), QuizUtils.formatoDinero(clasificacion.getBeneficioNeto())));
                    }
                    tvDatosClasif.setVisibility(View.VISIBLE);
                    ivClasificationCoin.setVisibility(View.VISIBLE);
                } else {
                    String text = String.format(getString(R.string.message_datosclasif_mensual_yield), QuizUtils.formatoDinero(clasificacion.getYield())) + "%";
                    if(clasificacion.getApuestasRealizadas()<5){
                        text = text + getString(R.string.message_datosclasif_minimo_yield);
                    }
                    tvDatosClasif.setText(text);
                    tvDatosClasif.setVisibility(View.VISIBLE);
                    ivClasificationCoin.setVisibility(View.GONE);
                }
            } else if(clasificacion.getTipoClasificacion().equals("LIFETIME")){
                if(tipoClasif.equals("1")){
                    if(clasificacion.getBeneficioNeto()>=0){
                        tvDatosClasif.setText(String.format(getString(R.string.message_datosclasif_lifetime_ganado), QuizUtils.formatoDinero(clasificacion.getBeneficioNeto())));
                    } else {
                        tvDatosClasif.setText(String.format(getString(R.string.message_datosclasif_lifetime_perdido), QuizUtils.formatoDinero(clasificacion.getBeneficioNeto())));
                    }
                    tvDatosClasif.setVisibility(View.VISIBLE);
                    ivClasificationCoin.setVisibility(View.VISIBLE);
                } else {
                    // Unlike the weekly and monthly branches, no percent sign is appended here.
                    String text = String.format(getString(R.string.message_datosclasif_lifetime_yield), QuizUtils.formatoDinero(clasificacion.getYield()));
                    if(clasificacion.getApuestasRealizadas()<5){
                        text = text + getString(R.string.message_datosclasif_minimo_yield);
                    }
                    tvDatosClasif.setText(text);
                    tvDatosClasif.setVisibility(View.VISIBLE);
                    ivClasificationCoin.setVisibility(View.GONE);
                }
            }
        } else {
            tvDatosClasif.setText(R.string.message_datosclasif_sinclasif);
            // Clears any compound drawables on the text view and hides the coin in the no-ranking
            // case.
            tvDatosClasif.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            ivClasificationCoin.setVisibility(View.GONE);
        }

    }

    /**
     * Rounds through BigDecimal.valueOf, which starts from the double's shortest decimal string.
     * For example, round(2.345, 2) gives 2.35 under HALF_UP. A negative places value throws
     * IllegalArgumentException.
     */
    private static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        BigDecimal bd = BigDecimal.valueOf(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }
}
