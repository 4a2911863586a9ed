/*
 * Shows one league ranking, picked by tipo, as a list in a RecyclerView, with a summary line of
 * the user's net profit above it. LigaActivity drives it from outside. It sets tipo before the
 * pager adds the page and forwards each row through add, update or remove to the adapter. It then
 * calls enable with the row count to swap the loading views for the list or the empty layout,
 * showError on failure, and refresh for the summary. The views and the adapter exist only once
 * onCreateView has run, so every one of these calls needs the view to have been created.
 */
package com.ralmerix.tipstergame.ligaModule.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class ClasificacionDatosLigaFragment extends Fragment {

    /**
     * Null until configAdapter runs from onCreateView; add, update and remove dereference it
     * directly.
     */
    private ClasificacionAdapter mAdapter;
    RecyclerView recyclerView;
    View rootView;
    ProgressBar progressBar;
    TextView tvLoading;
    TextView tvError;
    LinearLayout emptypartidos;
    LinearLayout layoutError;
    Spinner spClasif;
    AppCompatTextView tvDatosClasif;
    /**
     * Set in onCreate by casting the host, so attaching this fragment to any other activity throws
     * ClassCastException.
     */
    public LigaActivity mainActivity;
    /**
     * Ranking type this page shows. LigaActivity compares it with
     * Clasificacion.getTipoClasificacion() to route results, so it must be one of the strings set
     * in setupViewPager.
     */
    private String tipo;
    ImageView ivClasificationCoin;

    public String getTipo() {
        return tipo;
    }

    /**
     * Must be called before the fragment is added; after that the value survives re-creation
     * through onSaveInstanceState.
     */
    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page restored with its activity gets back the tipo it was given.
        if (savedInstanceState != null) {
            tipo = savedInstanceState.getString("tipo");
        }
        mainActivity = (LigaActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds against the host activity, not this fragment's views, so the fields here are
        // filled by the findViewById calls below instead. It runs here, not in onCreate, because
        // a page restored with its activity is created before the activity has its layout.
        ButterKnife.bind(getActivity());

        // attachToRoot is false because the pager adds the returned view to its container itself.
        rootView = inflater.inflate(R.layout.clasificacion_datos, container, false);
            recyclerView = rootView.findViewById(R.id.rvClasificacion);
            tvDatosClasif = rootView.findViewById(R.id.tvDatosClasif);
            progressBar = rootView.findViewById(R.id.pbClasificacion);
            tvLoading = rootView.findViewById(R.id.tvLoading);
            emptypartidos = rootView.findViewById(R.id.empty_partidos);
            layoutError = rootView.findViewById(R.id.error_partidos);
            tvError = rootView.findViewById(R.id.tv_error);
            ivClasificationCoin = rootView.findViewById(R.id.iv_coin_clasificacion);
        // configAdapter must come first: configRecyclerView hands mAdapter to the list, and in the
        // other order the list would get null.
        configAdapter();
        configRecyclerView();
        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tipo", tipo);
    }

    private void configAdapter() {
        mAdapter = new ClasificacionAdapter(new ArrayList<>());
    }

    private void configRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * The tipo parameter shadows the field. LigaActivity passes its stored tipoClasificacion
     * preference here, and it goes to the adapter with the row; the choice of this page was
     * already made by the row's own type.
     */
    public void add(String tipo, Clasificacion clasificacion) {
        mAdapter.add(tipo, clasificacion);
    }

    public void update(String tipo, Clasificacion clasificacion) {
        mAdapter.update(tipo, clasificacion);
    }

    /**
     * With size 0 the empty layout is shown and its text is set on each call; tvDatosClasif is
     * shown in both cases, and an earlier error or empty layout is hidden.
     */
    public void enable(int size) {
        progressBar.setVisibility(View.GONE);
       tvDatosClasif.setVisibility(View.VISIBLE);
        layoutError.setVisibility(View.GONE);
        // Only a positive count shows the list; a zero or negative count takes the empty branch.
        if (size > 0) {
            tvLoading.setVisibility(View.GONE);
            emptypartidos.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            // The empty label is looked up on each call rather than held in a field.
            TextView empty = rootView.findViewById(R.id.tv_empty);
            tvLoading.setVisibility(View.GONE);
            emptypartidos.setVisibility(View.VISIBLE);
            empty.setText(R.string.competiciones_vacio);
        }
    }

    /**
     * Failure state: hides the progress, loading text and list and shows the error layout with one
     * fixed message, whatever the ranking type.
     */
    public void showError(){
        progressBar.setVisibility(View.GONE);
        tvDatosClasif.setVisibility(View.VISIBLE);
        tvLoading.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
        tvError.setText(R.string.error_clasificacion);
    }
    public void remove(String tipo, Clasificacion clasificacion) {
        mAdapter.remove(tipo, clasificacion);
    }



    /**
     * Picks one of six messages by ranking type and by the sign of getBeneficioNeto(), with zero
     * counting as won. A WEEKLY row with 0 gets the semanal_ganado text and one with -5 the
     * semanal_perdido text, each filled with the amount as QuizUtils.formatoDinero writes it. A
     * type other than the three leaves the summary untouched, and a null type throws
     * NullPointerException at the first equals.
     */
    public void refresh(Clasificacion clasificacion) {
        if (clasificacion != null){
            if (clasificacion.getTipoClasificacion().equals("WEEKLY")){
                if (clasificacion.getBeneficioNeto() >= 0) {
                    tvDatosClasif.setText(String.format(getString(R.string.message_datosclasif_semanal_ganado),QuizUtils.formatoDinero(clasificacion.getBeneficioNeto())));
                } else {
                    tvDatosClasif.setText(String.format(getString(R.string.message_datosclasif_semanal_perdido),QuizUtils.formatoDinero(clasificacion.getBeneficioNeto())));
                }
                tvDatosClasif.setVisibility(View.VISIBLE);
                ivClasificationCoin.setVisibility(View.VISIBLE);
            }else if(clasificacion.getTipoClasificacion().equals("MONTHLY")){
                if (clasificacion.getBeneficioNeto() >= 0) {
                    tvDatosClasif.setText(String.format(getString(R.string.message_datosclasif_mensual_ganado),QuizUtils.formatoDinero(clasificacion.getBeneficioNeto())));
                } else{
                    tvDatosClasif.setText(String.format(getString(R.string.message_datosclasif_mensual_perdido),QuizUtils.formatoDinero(clasificacion.getBeneficioNeto())));
                }
                tvDatosClasif.setVisibility(View.VISIBLE);
                ivClasificationCoin.setVisibility(View.VISIBLE);
            }else if(clasificacion.getTipoClasificacion().equals("LIFETIME")){
                if (clasificacion.getBeneficioNeto() >= 0) {
                    tvDatosClasif.setText(String.format(getString(R.string.message_datosclasif_lifetime_ganado),QuizUtils.formatoDinero(clasificacion.getBeneficioNeto())));
                } else{
                    tvDatosClasif.setText(String.format(getString(R.string.message_datosclasif_lifetime_perdido),QuizUtils.formatoDinero(clasificacion.getBeneficioNeto())));
                }
                tvDatosClasif.setVisibility(View.VISIBLE);
                ivClasificationCoin.setVisibility(View.VISIBLE);
            }
        }else{
            // With no ranking, the summary gets a fixed text and its compound drawables are
            // cleared; the visibility of the summary and of the coin is left as it was.
            tvDatosClasif.setText(R.string.message_datosclasif_sinclasif);
            tvDatosClasif.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }

    }
    /**
     * Rounds half up to places decimals. BigDecimal.valueOf goes through the double's shortest
     * decimal string, so round(2.345, 2) sees 2.345 exactly and gives 2.35. A negative places
     * throws IllegalArgumentException.
     */
    private static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        BigDecimal bd = BigDecimal.valueOf(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }
}
