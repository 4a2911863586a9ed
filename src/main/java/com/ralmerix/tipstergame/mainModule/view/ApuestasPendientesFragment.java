/*
 * Shows the user's pending bets in a scrolling list. The list is fed item by item through add,
 * update and remove, which pass straight to the adapter. When the user scrolls to the bottom, it
 * asks the activity's presenter for more bets. The view shows a loading state until enable or
 * showError swaps it for the list, an empty-state panel or an error panel. disableNext stops
 * further page requests by removing the scroll listener.
 */
package com.ralmerix.tipstergame.mainModule.view;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.common.pojo.Apuesta;
import com.ralmerix.tipstergame.mainModule.MainPresenter;
import com.ralmerix.tipstergame.mainModule.view.adapters.ApuestaAdapter;

import java.util.ArrayList;

public class ApuestasPendientesFragment extends Fragment {

    RecyclerView recyclerView;
    ProgressBar progressBar;
    TextView tvLoading;
    /**
     * Kept for getmPresenter. The scroll listener does not use this field; it goes through the
     * activity instead.
     */
    MainPresenter mPresenter;
    LinearLayout emptypartidos;
    LinearLayout layoutError;
    TextView tvError;
    View myFragment;

    /**
     * Created in onCreateView, so add, update and remove may only be called once the view exists.
     */
    private ApuestaAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myFragment = inflater.inflate(R.layout.apuestas_pendientes_fragment, container, false);
        recyclerView = myFragment.findViewById(R.id.rvApuestasPendientes);
        progressBar = myFragment.findViewById(R.id.pbClasificacion);
        tvLoading = myFragment.findViewById(R.id.tvLoading);
        emptypartidos = myFragment.findViewById(R.id.empty_partidos);
        layoutError = myFragment.findViewById(R.id.error_partidos);
        tvError = myFragment.findViewById(R.id.tv_error);

        configAdapter();
        configRecyclerView();

        return myFragment;
    }

    public MainPresenter getmPresenter() {
        return mPresenter;
    }

    public void setmPresenter(MainPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    public void add(Apuesta apuesta){
        mAdapter.add(apuesta);
    }

    public void update(Apuesta apuesta){
        mAdapter.update(apuesta);
    }

    public void remove(Apuesta apuesta){
        mAdapter.remove(apuesta);
    }

    private void configAdapter(){
        mAdapter = new ApuestaAdapter(new ArrayList<>());

    }

    private void configRecyclerView(){
        // The adapter starts with an empty list, and rows appear only as add is called.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);

        // Below API 23 no scroll listener is installed, so reaching the bottom never requests more
        // bets on those devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // canScrollVertically(1) is false when the list cannot move further down,
                    // which is the last row or a list shorter than the screen.
                    Boolean finDeLista = !recyclerView.canScrollVertically(1);

                    if (finDeLista) {
                        // Fires on every scroll event at the bottom, so the presenter may receive
                        // repeated requests for the same page. The presenter is the activity's, as
                        // a fragment the framework re-creates gets no setmPresenter call.
                        ((MainActivity) getActivity()).getmPresenter().masApuestasPendientes();
                    }
                }

                });
        }
    }

    /**
     * Called once loading ends; size 0 shows the empty-state layout instead of the list. An earlier
     * error panel is hidden.
     */
    public void enable(int size) {
        // The progress bar and error panel are hidden on both paths, so a successful load after an
        // error leaves only the list or the empty panel. For example, size 3 shows the list, while
        // size 0 hides the list and fills the empty panel's text.
        progressBar.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
        if(size > 0){
            emptypartidos.setVisibility(View.GONE);
            tvLoading.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            // Looked up on each call rather than cached, because only this branch needs it.
            TextView tvEmpty = myFragment.findViewById(R.id.tv_empty);
            tvLoading.setVisibility(View.GONE);
            emptypartidos.setVisibility(View.VISIBLE);
            tvEmpty.setText(R.string.apuestas_vacia_pendientes);
        }
    }

    /**
     * Hides loading and the list and shows the error panel with the pending-bets error text. The
     * visibility of the empty-state panel is left as it was.
     */
    public void showError() {
        progressBar.setVisibility(View.GONE);
        tvLoading.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
        tvError.setText(R.string.error_apuestas_pendientes);
    }

    /**
     * Removing the listener ends page requests for this view. Only a new onCreateView installs it
     * again.
     */
    public void disableNext() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recyclerView.setOnScrollListener(null);
        }
    }
}
