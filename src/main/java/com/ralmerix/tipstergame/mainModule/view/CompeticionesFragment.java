/*
 * Shows a list of competitions and, once one is picked, switches the same screen to a header (back
 * icon, flag and name) above a second list holding that competition's matches. The host must be
 * MainActivity: onCreate reads the activity's coin counter for the match adapter, and both
 * adapters reach the activity's presenter. mostrarPartidos enters match mode with a spinner,
 * add/update/remove fill the match adapter, and enable or showError ends the load. ocultarPartidos
 * returns to the competition list.
 */
package com.ralmerix.tipstergame.mainModule.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.common.pojo.Competicion;
import com.ralmerix.tipstergame.common.pojo.Partido;
import com.ralmerix.tipstergame.common.remoteconfig.Utils;
import com.ralmerix.tipstergame.mainModule.view.adapters.CompeticionAdapter;
import com.ralmerix.tipstergame.mainModule.view.adapters.OnItemClickListener;
import com.ralmerix.tipstergame.mainModule.view.adapters.PartidoAdapter;

import java.util.ArrayList;

public class CompeticionesFragment extends Fragment implements OnItemClickListener  {

    CompeticionAdapter competicionAdapter;
    private PartidoAdapter mAdapter;
    RecyclerView recyclerView;
    View rootView;
    LinearLayout layoutError, emptypartidos;
    ProgressBar progressBar;
    TextView tvLoading, tvError;
    ImageView ivVolver, ivBanderaCompeticion;
    RecyclerView recyclerViewPartidos;
    TextView monedas;
    TextView nombreCompeticion;
    public MainActivity mainActivity;


    public CompeticionesFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the host is not MainActivity. monedas comes from the
        // activity's layout, not this fragment's, and must be found here because
        // configPartidosAdapter runs later, in onCreateView, and passes it on.
        mainActivity=(MainActivity)getActivity();
        monedas=mainActivity.findViewById(R.id.tvMonedas);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.competiciones_fragment, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerViewPartidos = rootView.findViewById(R.id.recyclerViewPartidos);
        ivVolver=rootView.findViewById(R.id.ivVolver);
        ivBanderaCompeticion=rootView.findViewById(R.id.ivBanderaCompeticion);
        nombreCompeticion=rootView.findViewById(R.id.tvNombreCompeticion);
        progressBar=rootView.findViewById(R.id.pbClasificacion);
        tvLoading=rootView.findViewById(R.id.tvLoading);

        layoutError = rootView.findViewById(R.id.error_partidos);
        tvError = rootView.findViewById(R.id.tv_error);
        emptypartidos = rootView.findViewById(R.id.empty_partidos);

        // Both adapters are built before the RecyclerViews receive them; reversing the order would
        // attach null adapters.
        configAdapter();
        configPartidosAdapter();
        configRecyclerView();
        configRecyclerViewPartidos();
        configVolver();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    private void configVolver() {
        ivVolver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon does not restore the view itself; it goes through the presenter.
                mainActivity.getmPresenter().ocultarPartidosCompeticion();


            }
        });

    }


    private void configRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(competicionAdapter);
    }

    private void configAdapter() {
        // Competitions are read once per created view, from Utils.recuperarCompeticiones with the
        // current context.
        ArrayList<Competicion> competiciones=Utils.recuperarCompeticiones(getContext());
        competicionAdapter=new CompeticionAdapter(competiciones,((MainActivity)getActivity()).getmPresenter());

    }
    private void configPartidosAdapter(){
        // The match adapter starts empty; matches arrive later through add.
        mAdapter = new PartidoAdapter(new ArrayList<Partido>(), this, monedas,mainActivity);
        // Marks this adapter as belonging to the competitions screen. The adapter in
        // SiguientesPartidosFragment is left without this mark.
        mAdapter.setFragmentPadre(PartidoAdapter.FRAGMENT_COMPETICIONES);
    }

    private void configRecyclerViewPartidos() {
        recyclerViewPartidos.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewPartidos.setAdapter(mAdapter);
    }






        /**
         * These forward presenter events to the match adapter only, never to the competition list;
         * mAdapter is null until onCreateView runs.
         */
        public void add(Partido item) {
        mAdapter.add(item);
    }

    public void update(Partido item) {
        mAdapter.update(item);
    }

    public void remove(Partido item) {
        mAdapter.remove(item);
    }

    @Override
    public void onItemClick(Partido item) {

    }

    @Override
    public void onLongItemClick(Partido item) {

    }



    /**
     * Shows the header and the spinner but leaves the match list hidden; enable reveals it once
     * the load reports its count.
     */
    public void mostrarPartidos(Competicion competicion) {
        recyclerView.setVisibility(View.GONE);
        ivVolver.setVisibility(View.VISIBLE);
        ivBanderaCompeticion.setVisibility(View.VISIBLE);
        nombreCompeticion.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        tvLoading.setVisibility(View.VISIBLE);
        nombreCompeticion.setText(competicion.getNombre());
        // The flag is chosen by the competition's country.
        com.ralmerix.tipstergame.common.images.Utils.cargarBandera(getContext(),ivBanderaCompeticion,competicion.getPais());


    }

    /**
     * Undoes mostrarPartidos together with any empty or error panel, and sets the loading text
     * back to R.string.loading for the next visit.
     */
    public void ocultarPartidos() {
        recyclerView.setVisibility(View.VISIBLE);
        ivVolver.setVisibility(View.GONE);
        ivBanderaCompeticion.setVisibility(View.GONE);
        nombreCompeticion.setVisibility(View.GONE);
        recyclerViewPartidos.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        tvLoading.setVisibility(View.GONE);
        tvLoading.setText(R.string.loading);
        layoutError.setVisibility(View.GONE);
        emptypartidos.setVisibility(View.GONE);
        // A new empty adapter replaces the old one, so the previous competition's matches are gone
        // when the next competition opens; configPartidosAdapter sets the FRAGMENT_COMPETICIONES
        // mark again.
        configPartidosAdapter();
        configRecyclerViewPartidos();
        mAdapter.notifyDataSetChanged();




    }

    /**
     * n is the number of matches loaded, and the spinner hides in both branches. With n=3 the
     * match list shows. With n=0 the list stays hidden and the empty panel shows the
     * partidos_vacio text.
     */
    public void enable(int n) {
        progressBar.setVisibility(View.GONE);
        if (n>0) {
            tvLoading.setVisibility(View.GONE);
            recyclerViewPartidos.setVisibility(View.VISIBLE);
        } else {


            recyclerViewPartidos.setVisibility(View.GONE);
            TextView txt = rootView.findViewById(R.id.tv_empty);

            tvLoading.setVisibility(View.GONE);
            emptypartidos.setVisibility(View.VISIBLE);

            txt.setText(R.string.partidos_vacio);
        }
    }
    /**
     * Ends a failed load by hiding the spinner and loading text and showing the error_partidos
     * message; ocultarPartidos is what hides the panel again.
     */
    public void showError() {
        progressBar.setVisibility(View.GONE);
        tvLoading.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
        tvError.setText(R.string.error_partidos);
    }
}
