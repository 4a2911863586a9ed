/*
 * Shows the user's achievements in a two-column grid. The definitions of each tile come from the
 * remote config JSON string "LOGROS", which Gson parses into LogroPantalla items. The user's own
 * progress arrives later through cargarLogros and is handed to the adapter. The presenter is
 * created and started in onCreate, and the activity forwards resume, pause and destroy to it. Any
 * error hides the grid and shows the error container. Opening the screen logs a
 * "show_achievements" analytics event.
 */
package com.ralmerix.tipstergame.logrosModule.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.common.pojo.LogroPantalla;
import com.ralmerix.tipstergame.common.pojo.Logros;
import com.ralmerix.tipstergame.logrosModule.LogrosPresenter;
import com.ralmerix.tipstergame.logrosModule.LogrosPresenterClass;
import com.ralmerix.tipstergame.logrosModule.view.adapters.LogrosAdapter;
import com.google.common.reflect.TypeToken;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class LogrosActivity extends AppCompatActivity implements LogrosView {
    @BindView(R.id.rvLogros)
    RecyclerView rvLogros;

    /*CONTENERDOR DE ERRORES*/
    @BindView(R.id.error)
    LinearLayout error;

    @BindView(R.id.tv_error)
    TextView tvError;

    /*ADAPTER*/
    private LogrosAdapter lAdapter;
    private LogrosPresenter lPresenter;
    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public boolean onSupportNavigateUp() { onBackPressed(); return true;}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logros);

        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is not null here because the toolbar was set as the action bar on
        // the previous line.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.menu_logros));


        // The presenter must exist before configAdapter runs, because the adapter receives
        // lPresenter. If the order were swapped, the adapter would get null.
        lPresenter = new LogrosPresenterClass (this);
        lPresenter.onCreate();

        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("show_achievements", null);

        configAdapter();
        configRecyclerView();
    }

    private void configAdapter(){
        FirebaseRemoteConfig mRemoteConfig = FirebaseRemoteConfig.getInstance();
        String logros = mRemoteConfig.getString("LOGROS");

        Gson gson = new GsonBuilder().create();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // LogroPantalla objects and not untyped maps.
        ArrayList<LogroPantalla> logroInfos = gson.fromJson(logros, new TypeToken<List<LogroPantalla>>(){}.getType());

        lAdapter = new LogrosAdapter(logroInfos, lPresenter);
    }

    private void configRecyclerView() {
        rvLogros.setLayoutManager(new GridLayoutManager(this,2));
        rvLogros.setAdapter(lAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        lPresenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lPresenter.onDestroy();
    }


    @Override
    public void onShowError(int resError) {
        // setText with an int resolves it as a string resource id.
        tvError.setText(resError);
        error.setVisibility(View.VISIBLE);
        rvLogros.setVisibility(View.GONE);
    }

    @Override
    public void cargarLogros(Logros logros) {
        // The adapter combines this data with the tile definitions it was built with.
        lAdapter.cargarLogros(logros);
    }


}
