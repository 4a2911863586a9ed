/*
 * Drives the main screen for a signed-in user and passes the presenter's results to the fragments
 * inside the three pager tabs. onCreate builds the drawer, creates the presenter and then the
 * pager adapter that shares it, and wires the header buttons. onResume delays the presenter's
 * resume and the sign-in check until the pager has been laid out. Each MainView callback finds its
 * target fragment by tab index and class among that tab page's child fragments, and the ranking
 * callbacks also match on the ranking type. The user held in the Usuario singleton feeds the coin,
 * level, gift and quiz views, and each lifecycle step is forwarded to the presenter.
 */
package com.ralmerix.tipstergame.mainModule.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.altaApuestaModule.view.AltaApuestaFragment;
import com.ralmerix.tipstergame.altaRewardModule.views.AltaRewardFragment;
import com.ralmerix.tipstergame.ayudaModule.view.AyudaActivity;
import com.ralmerix.tipstergame.common.QuizUtils;
import com.ralmerix.tipstergame.common.animation.ExperienciaAnimation;
import com.ralmerix.tipstergame.common.analytics.Events;
import com.ralmerix.tipstergame.common.pojo.Apuesta;
import com.ralmerix.tipstergame.common.pojo.Clasificacion;
import com.ralmerix.tipstergame.common.pojo.Competicion;
import com.ralmerix.tipstergame.common.pojo.Partido;
import com.ralmerix.tipstergame.common.pojo.Usuario;
import com.ralmerix.tipstergame.estadisticasModule.view.EstadisticasActivity;
import com.ralmerix.tipstergame.levelUpModule.view.LevelUpFragment;
import com.ralmerix.tipstergame.ligaModule.views.LigaActivity;
import com.ralmerix.tipstergame.ligaModule.views.LigaDialogFragment;
import com.ralmerix.tipstergame.loginModule.view.LoginActivity;
import com.ralmerix.tipstergame.logrosModule.view.LogrosActivity;
import com.ralmerix.tipstergame.mainModule.MainPresenter;
import com.ralmerix.tipstergame.mainModule.MainPresenterClass;
import com.ralmerix.tipstergame.mainModule.view.adapters.PagerAdapter;
import com.ralmerix.tipstergame.quizModule.views.QuizFragment;
import com.ralmerix.tipstergame.retoModule.views.RetoFragment;
import com.ralmerix.tipstergame.settingsModule.view.SettingsActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Map;

/**
 * Main screen: three tabs (matches, rankings, my bets) whose fragments receive the presenter's
 * results, a header with coins, level, gift, quiz and challenge entries, and the drawer. A
 * signed-out user is sent to sign in, and an unverified e-mail sees the verification panel.
 */
public class MainActivity extends AppCompatActivity implements MainView, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Seconds between two gifts or two quizzes, the same 3 h the reminder alarms wait.
     */
    private static final long ESPERA_SEGUNDOS = 10800;

    @BindView(R.id.simpleViewPager)
    ViewPager simpleViewPager;
    @BindView(R.id.simpleTabLayout)
    TabLayout tabLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.contentMain)
    ConstraintLayout contentMain;
    @BindView(R.id.tvMonedas)
    TextView tvMonedas;
    @BindView(R.id.tvReward)
    TextView tvReward;
    @BindView(R.id.tvQuiz)
    TextView tvQuiz;
    @BindView(R.id.ivRegalo)
    ImageView ivRegalo;
    @BindView(R.id.iv_Reto)
    ImageView ivReto;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.iv_Quiz)
    ImageView iv_Quiz;
    @BindView(R.id.navview)
    NavigationView navview;
    @BindView(R.id.iv_level)
    TextView iv_level;
    @BindView(R.id.layout_emailVerification)
    LinearLayout lyEmailVerification;
    @BindView(R.id.layout_main)
    LinearLayout lyMain;
    @BindView(R.id.tvEmailVerification)
    TextView emailVerification;
    @BindView(R.id.bnInicioSesion)
    Button bnIniciarSesion;
    @BindView(R.id.bnSendEmail)
    Button bnEnviarEmail;
    @BindView(R.id.tv_main_experiencia)
    TextView tv_main_experiencia;
    @BindView(R.id.iv_coin)
    ImageView ivCoin;

    /**
     * Created in onCreate before the adapter, which receives the same instance; the pause, destroy
     * and post-layout resume calls are forwarded to it.
     */
    private MainPresenter mPresenter;
    private PagerAdapter mAdapter;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Set by the first verified check, so recuperarUsuario runs once per activity instance and not
     * on every onResume.
     */
    private boolean usuarioRecuperado = false;
    /**
     * Makes cargarDynamicLink read the launch intent's link only once, however often it is called.
     */
    private boolean dynamicLinkCargado = false;
    /**
     * Experience seen at the previous mostrarLevel call; it is null until the first call, so the
     * first load never animates a gain.
     */
    private Long experienciaMostrada;

    public MainPresenter getmPresenter() {
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toggle links the toolbar's drawer icon to the drawer, and syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.screens_drawer_abrir, R.string.screens_drawer_cerrar);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        navview.setNavigationItemSelectedListener(this);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The presenter receives this activity as its view and is started here, before the pager
        // exists, so its getCurrentTab can be read below.
        mPresenter = new MainPresenterClass(this);
        mPresenter.onCreate();

        // The presenter must reach the adapter before the pager asks for the bets tab.
        mAdapter = new PagerAdapter(getSupportFragmentManager(), this);
        mAdapter.setmPresenter(mPresenter);
        // A limit of 2 keeps both neighbours of any page alive, so with three tabs every page
        // stays created and the lookups below can reach its fragments.
        simpleViewPager.setOffscreenPageLimit(2);
        simpleViewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(simpleViewPager);
        // Restores the tab the presenter remembers. The listener is added only after this call, so
        // restoring does not write the position back; later selections are stored through
        // setCurrentTab.
        simpleViewPager.setCurrentItem(mPresenter.getCurrentTab());
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mPresenter.setCurrentTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Each header entry opens its dialog through mostrarDialogo; the gift and quiz dialogs
        // receive this activity, the challenge dialog does not.
        ivRegalo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostrarDialogo(new AltaRewardFragment(MainActivity.this));
            }
        });
        iv_Quiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostrarDialogo(new QuizFragment(MainActivity.this));
            }
        });
        ivReto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostrarDialogo(new RetoFragment());
            }
        });
        bnEnviarEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the verification e-mail again for the signed-in, unverified user and
                // records the request in analytics.
                FirebaseAuth.getInstance().getCurrentUser().sendEmailVerification();
                mFirebaseAnalytics.logEvent(Events.SEND_EMAIL_VERIFICATION, null);
            }
        });
        bnIniciarSesion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signs out before opening login, so the login screen starts with no current user;
                // abrirLogin then finishes this activity.
                FirebaseAuth.getInstance().signOut();
                abrirLogin();
            }
        });
    }

    /**
     * The presenter's results go to the pager's fragments, which exist only once the pager has
     * been laid out, so the presenter and the user check run after that layout.
     */
    @Override
    protected void onResume() {
        super.onResume();
        simpleViewPager.post(new Runnable() {
            @Override
            public void run() {
                // The presenter resumes before the user check, so it has already been resumed when
                // a signed-out user is sent to login.
                mPresenter.onResume();
                comprobarUsuario();
            }
        });
    }

    /**
     * Picks one of three states from the current Firebase user: with none it opens login and
     * finishes; when unverified it hides the main layout and shows the panel with the address in
     * its text; when verified it shows the main layout and asks the presenter for the user the
     * first time only.
     */
    private void comprobarUsuario() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            abrirLogin();
        } else if (!user.isEmailVerified()) {
            lyMain.setVisibility(View.GONE);
            lyEmailVerification.setVisibility(View.VISIBLE);
            emailVerification.setText(getString(R.string.screens_email_verificacion, user.getEmail()));
        } else {
            lyEmailVerification.setVisibility(View.GONE);
            lyMain.setVisibility(View.VISIBLE);
            if (!usuarioRecuperado) {
                usuarioRecuperado = true;
                mPresenter.recuperarUsuario();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The presenter is paused and destroyed in step with the activity, each time after the
        // superclass call.
        mPresenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    /**
     * finish removes this screen from the back stack, so back from the login screen does not
     * return to it.
     */
    private void abrirLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * Each dialog this screen opens passes through here, so none can be dismissed with back or an
     * outside touch, and all share the tag "dialog".
     */
    private void mostrarDialogo(DialogFragment dialogo) {
        dialogo.setCancelable(false);
        dialogo.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer closes before any item is handled, including items the switch does not list.
        drawerLayout.closeDrawer(GravityCompat.START);
        switch (item.getItemId()) {
            case R.id.nav_liga:
                startActivity(new Intent(this, LigaActivity.class));
                return true;
            case R.id.nav_logros:
                startActivity(new Intent(this, LogrosActivity.class));
                return true;
            case R.id.nav_estadisticas:
                startActivity(new Intent(this, EstadisticasActivity.class));
                return true;
            case R.id.nav_ajustes:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
            case R.id.nav_ayuda:
                startActivity(new Intent(this, AyudaActivity.class));
                return true;
            case R.id.nav_logout:
                // The FCM token is cleared while Usuario still holds the uid it is stored under.
                mPresenter.borrarTokenFCM();
                FirebaseAuth.getInstance().signOut();
                // Clears the Usuario singleton that the header views read from, before the login
                // screen opens.
                Usuario.clean();
                mFirebaseAnalytics.logEvent(Events.LOGOUT, null);
                abrirLogin();
                return true;
        }
        // Returning false for an unlisted item leaves it unselected in the drawer.
        return false;
    }

    /**
     * The child fragment of the given tab with exactly that class, or null before the tab's
     * pager has created it.
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T buscarFragment(int tab, Class<T> clase) {
        T encontrado = null;
        // The page returned by mAdapter.getItem(tab) is searched through its own child fragment
        // manager; if several fragments match, the loop keeps the last one.
        for (Fragment fragment : mAdapter.getItem(tab).getChildFragmentManager().getFragments()) {
            if (fragment.getClass().equals(clase)) {
                encontrado = (T) fragment;
            }
        }
        return encontrado;
    }

    private SiguientesPartidosFragment siguientesPartidos() {
        // Tab 0 holds both the upcoming-matches list and the competitions list; tab 2 holds the
        // pending and the settled bets.
        return buscarFragment(0, SiguientesPartidosFragment.class);
    }

    private CompeticionesFragment competiciones() {
        return buscarFragment(0, CompeticionesFragment.class);
    }

    private ApuestasPendientesFragment apuestasPendientes() {
        return buscarFragment(2, ApuestasPendientesFragment.class);
    }

    private ApuestasTratadasFragment apuestasTratadas() {
        return buscarFragment(2, ApuestasTratadasFragment.class);
    }

    /**
     * The ranking page whose tipo is WEEKLY, MONTHLY or LIFETIME, as LigaActivity finds its own.
     */
    private ClasificacionDatosFragment encontrarClasificacion(String tipo) {
        ClasificacionDatosFragment encontrado = null;
        // Tab 1 can hold several ranking pages of the same class, so both the class and getTipo
        // must match; the last match wins.
        for (Fragment fragment : mAdapter.getItem(1).getChildFragmentManager().getFragments()) {
            if (fragment.getClass().equals(ClasificacionDatosFragment.class)
                    && tipo.equals(((ClasificacionDatosFragment) fragment).getTipo())) {
                encontrado = (ClasificacionDatosFragment) fragment;
            }
        }
        return encontrado;
    }

    private String tipoClasificacion() {
        // Reads the ranking display setting from the default shared preferences, "1" when it was
        // never set; add, update and remove pass it to the ranking page, refresh does not.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        return preferences.getString("tipoClasificacion", "1");
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void add(Partido partido) {
        // Match callbacks go to the upcoming-matches list of tab 0; the Competicion variants below
        // go to the competitions list of the same tab.
        siguientesPartidos().add(partido);
    }

    @Override
    public void update(Partido partido) {
        siguientesPartidos().update(partido);
    }

    @Override
    public void remove(Partido partido) {
        siguientesPartidos().remove(partido);
    }

    @Override
    public void enablePartidos(int n) {
        siguientesPartidos().enable(n);
    }

    @Override
    public void onShowErrorPartidos() {
        siguientesPartidos().showError();
    }

    @Override
    public void onShowErrorUsuario(int resMsg) {
        // User errors are shown as a long toast with the given string resource, not inside a tab.
        Toast.makeText(this, resMsg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void addCompeticion(Partido partido) {
        competiciones().add(partido);
    }

    @Override
    public void updateCompeticion(Partido partido) {
        competiciones().update(partido);
    }

    @Override
    public void removeCompeticion(Partido partido) {
        competiciones().remove(partido);
    }

    @Override
    public void enablePartidosCompeticion(int n) {
        competiciones().enable(n);
    }

    @Override
    public void onShowErrorPartidosCompeticion() {
        competiciones().showError();
    }

    @Override
    public void mostrarPartidosCompeticion(Competicion competicion) {
        competiciones().mostrarPartidos(competicion);
    }

    @Override
    public void ocultarPartidosCompeticion() {
        competiciones().ocultarPartidos();
    }

    @Override
    public void add(Apuesta apuesta) {
        // Bet callbacks without a suffix go to the pending list and the Tratadas ones to the
        // settled list, both in tab 2.
        apuestasPendientes().add(apuesta);
    }

    @Override
    public void update(Apuesta apuesta) {
        apuestasPendientes().update(apuesta);
    }

    @Override
    public void remove(Apuesta apuesta) {
        apuestasPendientes().remove(apuesta);
    }

    @Override
    public void enableApuestas(int n) {
        apuestasPendientes().enable(n);
    }

    @Override
    public void onShowErrorApuestasPendiente() {
        apuestasPendientes().showError();
    }

    @Override
    public void disableNextApuestasPendiente() {
        apuestasPendientes().disableNext();
    }

    @Override
    public void addTratadas(Apuesta apuesta) {
        apuestasTratadas().add(apuesta);
    }

    @Override
    public void updateTratadas(Apuesta apuesta) {
        apuestasTratadas().update(apuesta);
    }

    @Override
    public void removeTratadas(Apuesta apuesta) {
        apuestasTratadas().remove(apuesta);
    }

    @Override
    public void enableApuestasTratadas(int n) {
        apuestasTratadas().enable(n);
    }

    @Override
    public void onShowErrorApuestasTratadas() {
        apuestasTratadas().showError();
    }

    @Override
    public void disableNextApuestasTratadas() {
        apuestasTratadas().disableNext();
    }

    @Override
    public void add(Clasificacion clasificacion) {
        // Each ranking row goes to the page of its own type, together with the display setting
        // from preferences.
        encontrarClasificacion(clasificacion.getTipoClasificacion()).add(tipoClasificacion(), clasificacion);
    }

    @Override
    public void update(Clasificacion clasificacion) {
        encontrarClasificacion(clasificacion.getTipoClasificacion()).update(tipoClasificacion(), clasificacion);
    }

    @Override
    public void remove(Clasificacion clasificacion) {
        encontrarClasificacion(clasificacion.getTipoClasificacion()).remove(tipoClasificacion(), clasificacion);
    }

    @Override
    public void refresh(Clasificacion clasificacion) {
        encontrarClasificacion(clasificacion.getTipoClasificacion()).refresh(clasificacion);
    }

    @Override
    public void enable(String tipoClasificacion, int size) {
        // enable and the error callback take the ranking type as an argument, since they carry no
        // row to read it from.
        encontrarClasificacion(tipoClasificacion).enable(size);
    }

    @Override
    public void onShowErrorClasificacion(String tipoClasificacion) {
        encontrarClasificacion(tipoClasificacion).showError();
    }

    @Override
    public AltaApuestaFragment mostrarDialogApuesta(Map<String, Object> parametros, TextView tvFecha) {
        // The shown dialog is returned so the caller keeps a handle on it; tvFecha is handed to
        // the fragment.
        AltaApuestaFragment fragment = new AltaApuestaFragment(parametros, tvFecha);
        mostrarDialogo(fragment);
        return fragment;
    }

    @Override
    public void mostrarLevel() {
        iv_level.setText(String.valueOf(Usuario.getInstance().getNivel()));
        // Experience gained since the last load shows as "+ N EXP" beside the level.
        Long experiencia = Usuario.getInstance().getExperiencia();
        // Example: a value of 120 at the previous call and 150 now animates a gain of 30. Equal or
        // lower values, or a null on either side, animate nothing.
        if (experienciaMostrada != null && experiencia != null && experiencia > experienciaMostrada) {
            ExperienciaAnimation.startAnimation(this, tv_main_experiencia, experiencia - experienciaMostrada);
        }
        // The current value is stored even when nothing was animated, so each gain is measured
        // from the previous call.
        experienciaMostrada = experiencia;
    }

    /**
     * Called on every load of the user, so the gift and quiz entries are worked out here too.
     */
    @Override
    public void mostrarMonedas() {
        tvMonedas.setText(QuizUtils.formatoDinero(Usuario.getInstance().getMonedas()));
        // The remaining minutes are worked out once per call, from the dates in the loaded user.
        calcularTiempoReward();
        calcularTiempoQuiz();
    }

    @Override
    public void mostrarDialogLevelUp() {
        mostrarDialogo(new LevelUpFragment());
    }

    /**
     * Reads the league link the app was opened with, only on the first user load, and joins the
     * league its cl and ca parameters name.
     */
    @Override
    public void cargarDynamicLink() {
        if (dynamicLinkCargado) {
            return;
        }
        dynamicLinkCargado = true;
        // getDynamicLink reads the link from the launch intent; the listener is registered with
        // this activity, so it is removed when the activity stops.
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // A launch without a link gives null data or a null link, and then no
                        // league is joined.
                        if (pendingDynamicLinkData != null && pendingDynamicLinkData.getLink() != null) {
                            Uri link = pendingDynamicLinkData.getLink();
                            // Each parameter is passed as it stands; getQueryParameter returns
                            // null for one that the link lacks.
                            mPresenter.unirseLiga(link.getQueryParameter("cl"), link.getQueryParameter("ca"));
                        }
                    }
                });
    }

    @Override
    public void removeFail() {
    }

    @Override
    public void mostrarNuevoRetoIcono() {
        mostrarRetoIcono(1);
    }

    /**
     * 0 nothing to claim (dimmed), 1 a challenge to claim (full), 2 the current one claimed
     * (faint).
     */
    @Override
    public void mostrarRetoIcono(int n) {
        // Any value other than 1 or 2 is treated like 0; for example n = 5 gives an alpha of 0.6.
        ivReto.setAlpha(n == 1 ? 1f : n == 2 ? 0.3f : 0.6f);
    }

    @Override
    public void calcularTiempoReward() {
        mostrarEntrada(ivRegalo, tvReward, Usuario.getInstance().getUltimaFechaPremio());
    }

    @Override
    public void calcularTiempoQuiz() {
        mostrarEntrada(iv_Quiz, tvQuiz, Usuario.getInstance().getUltimaFechaPregunta());
    }

    /**
     * Shows the entry once 3 h have passed since ultimaFecha (or it was never taken); otherwise
     * hides it and shows the time left.
     */
    private void mostrarEntrada(ImageView entrada, TextView tiempo, String ultimaFecha) {
        // restante stays 0 when the date is null or cannot be parsed, and 0 counts as ready.
        long restante = 0;
        if (ultimaFecha != null) {
            try {
                // The pattern expects an offset such as +0100 at the end; a string that does not
                // match throws ParseException, and the entry is then shown.
                long fecha = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(ultimaFecha).getTime();
                // Time left = time taken + 10,800,000 ms − now; for an entry taken 2 h 10 min ago
                // it is about 50 minutes.
                restante = fecha + ESPERA_SEGUNDOS * 1000 - System.currentTimeMillis();
            } catch (ParseException e) {
                restante = 0;
            }
        }
        if (restante <= 0) {
            tiempo.setVisibility(View.GONE);
            entrada.setVisibility(View.VISIBLE);
        } else {
            // Adding 1 rounds the division up, so 2,999,999 ms gives 49 + 1 = 50 minutes.
            long minutos = restante / 60000 + 1;
            entrada.setVisibility(View.GONE);
            tiempo.setVisibility(View.VISIBLE);
            // Splits the minutes into hours and remainder; for example 125 minutes gives 2 and 5.
            tiempo.setText(getString(R.string.screens_tiempo_restante, minutos / 60, minutos % 60));
        }
    }

    @Override
    public void hideAltaRewardButton() {
        // The gift icon stays hidden until the next mostrarEntrada call for it finds the wait
        // over.
        ivRegalo.setVisibility(View.GONE);
    }

    @Override
    public void hideQuizButton() {
        iv_Quiz.setVisibility(View.GONE);
    }

    @Override
    public void mostrarDialogErrorUnirLiga(int resMsg) {
        // Reports a failed join of the linked league through LigaDialogFragment, with the error
        // string resource and tipoProceso 1 set before it is shown.
        LigaDialogFragment dialogFragment = new LigaDialogFragment();
        dialogFragment.setResMsgError(resMsg);
        dialogFragment.setTipoProceso(1);
        mostrarDialogo(dialogFragment);
    }
}
