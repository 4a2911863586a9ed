/*
 * Shows upcoming matches in one list that the presenter fills through add, update and remove, with
 * a spinner until enable reports how many arrived or showError reports a failure. Like the
 * competitions page, it needs MainActivity as host and gives PartidoAdapter the activity's coin
 * counter and the activity itself.
 */
package com.ralmerix.tipstergame.mainModule.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.common.pojo.Partido;
import com.ralmerix.tipstergame.mainModule.view.adapters.OnItemClickListener;
import com.ralmerix.tipstergame.mainModule.view.adapters.PartidoAdapter;

import java.util.ArrayList;

public class SiguientesPartidosFragment extends Fragment implements OnItemClickListener {

    private PartidoAdapter mAdapter;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    TextView tvLoading, tvError;
    View rootView;
    TextView monedas;
    LinearLayout emptypartidos;
    LinearLayout layoutError;
    public MainActivity mainActivity;

    public SiguientesPartidosFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the host is not MainActivity. monedas must be found here
        // because configAdapter runs later, in onCreateView, and passes it on.
        mainActivity=(MainActivity)getActivity();
        monedas=mainActivity.findViewById(R.id.tvMonedas);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.partidos, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        progressBar=rootView.findViewById(R.id.pbClasificacion);
        tvLoading=rootView.findViewById(R.id.tvLoading);
        layoutError = rootView.findViewById(R.id.error_partidos);
        emptypartidos = rootView.findViewById(R.id.empty_partidos);
        tvError = rootView.findViewById(R.id.tv_error);

        configAdapter();
        configRecyclerView();
        return rootView;
    }


    private void configAdapter() {
        // The adapter starts empty and is made once per created view; unlike the competitions
        // page, it is never replaced.
        mAdapter = new PartidoAdapter(new ArrayList<Partido>(), this, monedas,mainActivity);
    }

    private void configRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * These forward to the adapter, which holds the list; they must not run before onCreateView,
     * since mAdapter is null until then.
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
     * Example: n=5 hides any empty panel left from an earlier empty load and shows the list, while
     * n=0 hides the list and shows partidos_vacio. The spinner and error panel hide either way.
     */
    public void enable(int n) {
        progressBar.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
        if (n>0) {
            emptypartidos.setVisibility(View.GONE);
            tvLoading.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {


            recyclerView.setVisibility(View.GONE);
            TextView txt = rootView.findViewById(R.id.tv_empty);

            tvLoading.setVisibility(View.GONE);
            emptypartidos.setVisibility(View.VISIBLE);

            txt.setText(R.string.partidos_vacio);
        }
    }
    /**
     * The error panel stays until a later load calls enable, which hides it.
     */
    public void showError() {
        progressBar.setVisibility(View.GONE);
        tvLoading.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
        tvError.setText(R.string.error_partidos);
    }
}
