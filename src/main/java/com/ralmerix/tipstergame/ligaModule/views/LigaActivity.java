/*
 * Screen for the user's friends league: at each resume it shows either the create/join form or
 * three ranking tabs, chosen by whether the Usuario singleton holds a league id. Buttons and menu
 * items call LigaPresenter, which answers through the LigaView methods here. The success callbacks
 * switch layouts and load the tabs, and the ranking callbacks forward each Clasificacion to the
 * tab fragment whose tipo equals the row's type. Codes of the created or joined league are kept in
 * the "tipster" preferences for the share and info actions. pantallaInicial chooses which options
 * menu is inflated, so each place that changes it also calls invalidateOptionsMenu.
 */
package com.ralmerix.tipstergame.ligaModule.views;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.common.pojo.Clasificacion;
import com.ralmerix.tipstergame.common.pojo.Liga;
import com.ralmerix.tipstergame.common.pojo.Usuario;
import com.ralmerix.tipstergame.ligaModule.LigaPresenter;
import com.ralmerix.tipstergame.ligaModule.LigaPresenterClass;
import com.ralmerix.tipstergame.mainModule.view.adapters.SectionPagerAdapter;
import com.github.nikartm.button.FitButton;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public class LigaActivity extends AppCompatActivity implements LigaView {


    /**
     * Built in onCreate with this activity as its view; onCreate, onPause and onDestroy are
     * forwarded to it.
     */
    private LigaPresenter mPresenter;
    @BindView(R.id.btnCrearLiga)
    FitButton btnCrearLiga;
    @BindView(R.id.btnUnirLiga)
    FitButton btnUnirLiga;
    @BindView(R.id.btnAbandonarLiga)
    Button btnAbandonarLiga;
    @BindView(R.id.linear_miliga_crear)
    LinearLayout linear_miliga_crear;
    @BindView(R.id.linear_miliga_clasificacion)
    LinearLayout linear_miliga_clasificacion;
    @BindView(R.id.et_idliga)
    EditText et_idliga;
    @BindView(R.id.et_passliga)
    EditText et_passliga;

    /**
     * Looked up again on each cargarTabs call; null until the first one.
     */
    TabLayout tabs;
    ViewPager viewPager;

    //Preferences
    SharedPreferences sharedPref;
    /**
     * Replaced with a fresh editor at each write; the values land through commit.
     */
    SharedPreferences.Editor editor;
    /**
     * Reloaded from preferences each time the share or info item is chosen, so these initial empty
     * strings are never passed on.
     */
    String codigoLiga = "";
    String codigoAcceso = "";
    //Flag pantalla inicial
    Boolean pantallaInicial = true;
    /**
     * Logs create_league, join_league and leave_league from the matching success callbacks.
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liga);
        ButterKnife.bind(this);
        Toolbar mActionBarToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mActionBarToolbar);
        // Non-null here because setSupportActionBar has just installed the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.menu_miliga));

        // The presenter starts after ButterKnife.bind, so callbacks it makes into this activity
        // find the bound views.
        mPresenter = new LigaPresenterClass(this);
        mPresenter.onCreate();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        btnCrearLiga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.crearLiga();
            }
        });

        btnAbandonarLiga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.abandonarLiga();
            }
        });

        btnUnirLiga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String passLiga = "";
                String idLiga = "";

                // If either text is null, both values stay empty strings and the presenter is
                // still called.
                if (et_passliga.getText()!=null && et_idliga.getText()!=null){
                    passLiga = et_passliga.getText().toString();
                    idLiga = et_idliga.getText().toString();
                }
                mPresenter.unirseLiga(idLiga,passLiga);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not only once, so each return to the screen rebuilds the tabs
        // through cargarTabs.
        if(Usuario.getInstance().getIdLigaAmigo()!=null){
            cargarTabs(Usuario.getInstance().getIdLigaAmigo());
        }else{
            cargarPantallaInicial();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The ranking listeners stop here and are opened again by onResume.
        mPresenter.onPause();
    }

    @Override
    protected void onDestroy() {
            super.onDestroy();
            mPresenter.onDestroy();
        }

    @Override
    public void mandarLink(String codigoLink) {
        // Sends codigoLink as plain text through the system chooser, with share_subject as the
        // subject.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.share_subject));
        sharingIntent.putExtra(Intent.EXTRA_TEXT,codigoLink);
        startActivity(Intent.createChooser(sharingIntent,getString(R.string.share_via)));
    }

    @Override
    public void ligaEncontradaSuccess() {
        // Only swaps the layouts and the menu; the tabs are not built here.
        pantallaInicial = false;
        invalidateOptionsMenu();
        linear_miliga_crear.setVisibility(View.GONE);
        linear_miliga_clasificacion.setVisibility(View.VISIBLE);
    }

    @Override
    public void ligaCreadaSuccess(Liga liga) {
        mFirebaseAnalytics.logEvent("create_league",null);
        pantallaInicial = false;
        invalidateOptionsMenu();
        linear_miliga_crear.setVisibility(View.GONE);
        linear_miliga_clasificacion.setVisibility(View.VISIBLE);
        // commit writes synchronously, so the share and info actions read the new codes straight
        // after.
        sharedPref = getSharedPreferences("tipster",MODE_PRIVATE);
        editor = sharedPref.edit();
        editor.putString("codigoLiga", liga.getCodigoLiga());
        editor.putString("codigoAcceso", liga.getCodigoAcceso());
        editor.commit();
        // The tabs are loaded by the league's id, not by its share code.
        cargarTabs(liga.getId());
    }
    private void cargarPantallaInicial(){
        pantallaInicial = true;
        invalidateOptionsMenu();
        linear_miliga_crear.setVisibility(View.VISIBLE);
        linear_miliga_clasificacion.setVisibility(View.GONE);

    }

    /**
     * Each call creates a new adapter and three new fragments and replaces the tab listeners; the
     * added listener's methods are empty.
     */
    private void cargarTabs(String ligaId){
        pantallaInicial = false;
        invalidateOptionsMenu();
        linear_miliga_crear.setVisibility(View.GONE);
        linear_miliga_clasificacion.setVisibility(View.VISIBLE);
        // Looked up on every call, since cargarTabs can run repeatedly, from onResume and from the
        // create and join callbacks.
        viewPager = findViewById(R.id.pagerClasificacionLiga);
        tabs = findViewById(R.id.tabsClasificacionLiga);
        setupViewPager(viewPager);
        tabs.clearOnTabSelectedListeners();
        tabs.setupWithViewPager(viewPager);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The pager creates its fragments at its first layout, so the standings are requested
        // after that layout, and encontrarClasificacion finds the fragments when results arrive.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                mPresenter.buscarClasificacion(ligaId);
            }
        });
    }
    @Override
    public void ligaUnidaSuccess(Liga liga) {
        mFirebaseAnalytics.logEvent("join_league",null);
        pantallaInicial = false;
        invalidateOptionsMenu();
        // Same keys and synchronous commit as ligaCreadaSuccess; cargarTabs switches the layouts.
        sharedPref = getSharedPreferences("tipster",MODE_PRIVATE);
        editor = sharedPref.edit();
        editor.putString("codigoLiga", liga.getCodigoLiga());
        editor.putString("codigoAcceso", liga.getCodigoAcceso());
        editor.commit();
        cargarTabs(liga.getId());
    }
    @Override
    public void ligaAbandonadaSuccess() {
            mFirebaseAnalytics.logEvent("leave_league",null);
            sharedPref = getSharedPreferences("tipster",MODE_PRIVATE);
            editor = sharedPref.edit();
            // The codes are cleared to "0", the marker MainPresenterClass reads as nothing saved.
            editor.putString("codigoLiga", "0");
            editor.putString("codigoAcceso", "0");
            editor.commit();
            cargarPantallaInicial();
    }
    @Override
    public void hideProgress() {
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    private void setupViewPager(ViewPager viewPager) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen reaches RESUMED; the
        // other pages stay STARTED.
        SectionPagerAdapter adapter = new SectionPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        ClasificacionDatosLigaFragment semanalFragment = new ClasificacionDatosLigaFragment();
        // These tipo strings must equal the values getTipoClasificacion returns, since
        // encontrarClasificacion routes by that equality and the fragment's refresh tests the same
        // three.
        semanalFragment.setTipo("WEEKLY");
        ClasificacionDatosLigaFragment mensualFragment = new ClasificacionDatosLigaFragment();
        mensualFragment.setTipo("MONTHLY");
        ClasificacionDatosLigaFragment globalFragment = new ClasificacionDatosLigaFragment();
        globalFragment.setTipo("LIFETIME");

        adapter.addFragment(semanalFragment, getString(R.string.clasificacion_semanal));
        adapter.addFragment(mensualFragment, getString(R.string.clasificacion_mensual));
        adapter.addFragment(globalFragment, getString(R.string.clasificacion_global));
        // A limit of 3 covers both pages beside the current one, so all three fragments stay
        // created and a result for an unseen tab still finds its page.
        viewPager.setOffscreenPageLimit(3);

        viewPager.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        if (pantallaInicial){
            menuInflater.inflate(R.menu.liga_menu_vacio, menu);
        }else{
            menuInflater.inflate(R.menu.liga_menu, menu);
        }

        return true;
    }

    @Override
    public void onShowError(int msgError, int proceso) {
        // proceso picks the dialog title in LigaDialogFragment: 0 create, 1 join, 2 leave; other
        // values keep the layout's title.
        LigaDialogFragment dialogFragment = new LigaDialogFragment();
        dialogFragment.setResMsgError(msgError);
        dialogFragment.setTipoProceso(proceso);
        dialogFragment.setCancelable(false);
        dialogFragment.show(getSupportFragmentManager(),"dialog");
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_compartir:
                sharedPref = getSharedPreferences("tipster",MODE_PRIVATE);
                // "0" means no codes are saved: never written, or cleared on leaving a league.
                codigoAcceso = sharedPref.getString("codigoAcceso","0");
                codigoLiga = sharedPref.getString("codigoLiga","0");
                mPresenter.compartirLiga(codigoLiga,codigoAcceso);
                return true;
            case R.id.action_info:
                sharedPref = getSharedPreferences("tipster",MODE_PRIVATE);
                codigoAcceso = sharedPref.getString("codigoAcceso","0");
                codigoLiga = sharedPref.getString("codigoLiga","0");
                LigaDialogInfoFragment infoFragment = new LigaDialogInfoFragment();
                infoFragment.setCancelable(false);
                // show only commits the transaction; the dialog is created later, after the
                // setters below have run.
                infoFragment.show(getSupportFragmentManager(),"dialog");
                infoFragment.setCodigoAcceso(codigoAcceso);
                infoFragment.setCodigoLiga(codigoLiga);
                return true;
            // Same path as the leave button.
            case R.id.liga_abandonar:
                mPresenter.abandonarLiga();
                return true;
        }

        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void add(Clasificacion clasificacion) {
        // The tipoClasificacion preference, default "1", only travels with the row to the adapter;
        // the target page is chosen by the row's own type.
        final SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        String tipoClasificacion = sharedPreference.getString("tipoClasificacion","1");
        encontrarClasificacion(clasificacion.getTipoClasificacion()).add(tipoClasificacion,clasificacion);
    }

    @Override
    public void update(Clasificacion clasificacion) {
        final SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        String tipoClasificacion = sharedPreference.getString("tipoClasificacion","1");
        encontrarClasificacion(clasificacion.getTipoClasificacion()).update(tipoClasificacion,clasificacion);
    }

    @Override
    public void remove(Clasificacion clasificacion) {
        final SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        String tipoClasificacion = sharedPreference.getString("tipoClasificacion","1");
        encontrarClasificacion(clasificacion.getTipoClasificacion()).remove(tipoClasificacion,clasificacion);
    }

    @Override
    public void refresh(Clasificacion clasificacion) {
        // Unlike add, update and remove, refresh does not read the preference.
        encontrarClasificacion(clasificacion.getTipoClasificacion()).refresh(clasificacion);
    }

    /**
     * Routed by the type string the presenter passes, since there is no Clasificacion to read it
     * from.
     */
    @Override
    public void onShowErrorClasificacion(String tipoClasificacion) {
        encontrarClasificacion(tipoClasificacion).showError();
    }


    @Override
    public void enable(String tipoClasificacion, int size) {
        encontrarClasificacion(tipoClasificacion).enable(size);
    }

    /**
     * Scans every fragment the manager holds and keeps one of exactly this class whose tipo equals
     * the argument; with several matches, the last in the list wins. For "MONTHLY" it returns the
     * page set up as mensualFragment. With no match it returns a new fragment that was never
     * added, whose adapter and views are still null. A null tipo throws NullPointerException.
     */
    private ClasificacionDatosLigaFragment encontrarClasificacion(String tipo){
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        ClasificacionDatosLigaFragment encontrado = new ClasificacionDatosLigaFragment();
        for (Fragment fragment : fragmentList){
            if (fragment.getClass().equals(ClasificacionDatosLigaFragment.class)){
                ClasificacionDatosLigaFragment actual = (ClasificacionDatosLigaFragment) fragment;
                if (tipo.equals(actual.getTipo())){
                    encontrado = actual;
                }
            }
        }
        return encontrado;
    }

}
