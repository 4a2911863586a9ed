/*
 * Shows the signed-in player's betting statistics and turns presenter callbacks into screen
 * updates. onCreate inflates the layout, binds the fields below and sets up the toolbar. It then
 * builds the presenter with this activity as its view and logs an analytics event. onResume,
 * onPause and onDestroy only forward to the presenter. The presenter calls cargarEstadisticas with
 * a Clasificacion to fill counts, money figures, win-rate labels and progress bars, or calls
 * onShowError with a string resource id to reveal the error panel.
 */
package com.ralmerix.tipstergame.estadisticasModule.view;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.common.QuizUtils;
import com.ralmerix.tipstergame.common.animation.ProgressBarAnimation;
import com.ralmerix.tipstergame.common.pojo.Clasificacion;
import com.ralmerix.tipstergame.common.pojo.Usuario;
import com.ralmerix.tipstergame.estadisticasModule.EstadisticasPresenter;
import com.ralmerix.tipstergame.estadisticasModule.EstadisticasPresenterClass;
import com.google.firebase.analytics.FirebaseAnalytics;

public class EstadisticasActivity extends AppCompatActivity implements EstadisticasView {

    /**
     * Created in onCreate and given every later lifecycle callback, so it must not be used before
     * onCreate has run.
     */
    private EstadisticasPresenter ePresenter;

    /**
     * Error panel, left as the layout defines it until onShowError makes it visible; tvError holds
     * its message.
     */
    @BindView(R.id.error)
    LinearLayout error;
    @BindView(R.id.tv_error)
    TextView tvError;
    /**
     * Value fields for the totals and the per-market counts, bound by ButterKnife.bind in onCreate
     * and written only by cargarEstadisticas.
     */
    @BindView(R.id.tv_estadisticas_apuestas_ganadas_value)
    TextView tv_estadisticas_apuestas_ganadas_value;
    @BindView(R.id.tv_estadisticas_apuestas_perdidas_value)
    TextView tv_estadisticas_apuestas_perdidas_value;
    @BindView(R.id.tv_estadisticas_apuestas_realizadas_value)
    TextView tv_estadisticas_apuestas_realizadas_value;
    /**
     * Experience is the one value here that does not come from the Clasificacion passed to
     * cargarEstadisticas.
     */
    @BindView(R.id.tv_estadisticas_experiencia_value)
    TextView tv_estadisticas_experiencia_value;
    @BindView(R.id.tv_estadisticas_yield_value)
    TextView tv_estadisticas_yield_value;
    @BindView(R.id.tv_estadisticas_beneficio_neto_value)
    TextView tv_estadisticas_beneficio_neto_value;
    @BindView(R.id.tv_estadisticas_apuestas_realizadasGanador_value)
    TextView tv_estadisticas_apuestas_realizadasGanador_value;
    @BindView(R.id.tv_estadisticas_apuestas_dobleOportunidad_value)
    TextView tv_estadisticas_apuestas_dobleOportunidad_value;
    @BindView(R.id.tv_estadisticas_apuestas_apuestas_over05_value)
    TextView tv_estadisticas_apuestas_apuestas_over05_value;
    @BindView(R.id.tv_estadisticas_apuestas_apuestas_over15_value)
    TextView tv_estadisticas_apuestas_apuestas_over15_value;
    @BindView(R.id.tv_estadisticas_apuestas_apuestas_over25_value)
    TextView tv_estadisticas_apuestas_apuestas_over25_value;
    @BindView(R.id.tv_estadisticas_apuestas_apuestas_over35_value)
    TextView tv_estadisticas_apuestas_apuestas_over35_value;
    @BindView(R.id.tv_estadisticas_apuestas_apuestas_over45_value)
    TextView tv_estadisticas_apuestas_apuestas_over45_value;
    @BindView(R.id.tv_estadisticas_apuestas_apuestas_over55_value)
    TextView tv_estadisticas_apuestas_apuestas_over55_value;
    /**
     * Win-rate labels, one per over market as numbered in the ids, each set to a percentage
     * followed by a percent sign.
     */
    @BindView(R.id.tv_estadisticas_05_ganadas_key)
    TextView tv_estadisticas_05_ganadas_key;
    @BindView(R.id.tv_estadisticas_15_ganadas_key)
    TextView tv_estadisticas_15_ganadas_key;
    @BindView(R.id.tv_estadisticas_25_ganadas_key)
    TextView tv_estadisticas_25_ganadas_key;
    @BindView(R.id.tv_estadisticas_35_ganadas_key)
    TextView tv_estadisticas_35_ganadas_key;
    @BindView(R.id.tv_estadisticas_45_ganadas_key)
    TextView tv_estadisticas_45_ganadas_key;
    @BindView(R.id.tv_estadisticas_55_ganadas_key)
    TextView tv_estadisticas_55_ganadas_key;
    /**
     * Progress bars that mirror the labels above; each value is the same calcularPorcentaje result
     * that its label shows.
     */
    @BindView(R.id.progress_estadisticas_05_aciertos_value)
    ProgressBar progress_estadisticas_05_aciertos_value;
    @BindView(R.id.progress_estadisticas_15_aciertos_value)
    ProgressBar progress_estadisticas_15_aciertos_value;
    @BindView(R.id.progress_estadisticas_25_aciertos_value)
    ProgressBar progress_estadisticas_25_aciertos_value;
    @BindView(R.id.progress_estadisticas_35_aciertos_value)
    ProgressBar progress_estadisticas_35_aciertos_value;
    @BindView(R.id.progress_estadisticas_45_aciertos_value)
    ProgressBar progress_estadisticas_45_aciertos_value;
    @BindView(R.id.progress_estadisticas_55_aciertos_value)
    ProgressBar progress_estadisticas_55_aciertos_value;
    /**
     * Bar and label for the DobleOportunidad market; unlike the over bars, this bar gets no plain
     * setProgress before the API level check.
     */
    @BindView(R.id.progress_estadisticas_doble_value)
    ProgressBar progress_estadisticas_doble_value;
    @BindView(R.id.tv_estadisticas_doble_key)
    TextView tv_estadisticas_doble_key;
    /**
     * Label and bar fed by the Resultado getters of Clasificacion, although their ids say
     * realizadasGanador.
     */
    @BindView(R.id.tv_estadisticas_realizadasGanador_aciertos_key)
    TextView tv_estadisticas_realizadasGanador_aciertos_key;
    @BindView(R.id.progress_estadisticas_realizadasganador_aciertos_value)
    ProgressBar progress_estadisticas_realizadasganador_aciertos_value;

    /**
     * Obtained in onCreate and used only there to log the show_stats event.
     */
    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Treats the toolbar's up arrow like the back button; returning true tells the framework the
     * navigation was handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every @BindView id in it;
        // binding first would find no views.
        setContentView(R.layout.activity_estadisticas);

        //BindView
        ButterKnife.bind(this);
        //Layout
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Installs the layout's toolbar as the action bar, so the following getSupportActionBar
        // calls configure it and add the up arrow handled by onSupportNavigateUp.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.menu_estadisticas));
        //Presenter
        ePresenter = new EstadisticasPresenterClass(this);
        // The presenter gets this activity as its EstadisticasView, which is how it reaches
        // cargarEstadisticas and onShowError. It is created after binding, so the views exist
        // before any callback.
        ePresenter.onCreate();
        //Registramos el evento show_stats
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(EstadisticasActivity.this);
        // Logs show_stats with no parameters on every onCreate, including a re-creation after a
        // configuration change.
        mFirebaseAnalytics.logEvent("show_stats", null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle step is forwarded after the framework's own handling, so the presenter
        // sees the activity's order of events.
        ePresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ePresenter.onPause();
    }

    //Ciclo de Vida onDestroy
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's onDestroy runs last, after the framework has torn the activity down.
        ePresenter.onDestroy();
    }

    @Override
    public void cargarEstadisticas(Clasificacion clasificacion) {

        // A null Clasificacion is ignored, and the views keep whatever they showed before.
        if (clasificacion != null) {

            // Plain counts are shown as decimal text via String.valueOf.
            tv_estadisticas_apuestas_ganadas_value.setText(String.valueOf(clasificacion.getApuestasGanadas()));
            tv_estadisticas_apuestas_perdidas_value.setText(String.valueOf(clasificacion.getApuestasPerdidas()));
            tv_estadisticas_apuestas_realizadas_value.setText(String.valueOf(clasificacion.getApuestasRealizadas()));
            // Experiencia is read from the Usuario singleton, not from the Clasificacion. When no
            // instance exists, the field shows three dashes instead of a number.
            if (Usuario.getInstance() != null) {
                tv_estadisticas_experiencia_value.setText(String.valueOf(Usuario.getInstance().getExperiencia()));
            } else {
                tv_estadisticas_experiencia_value.setText("---");
            }
            // Yield and net profit are money values, so they go through QuizUtils.formatoDinero
            // instead of String.valueOf.
            tv_estadisticas_yield_value.setText(QuizUtils.formatoDinero(clasificacion.getYield()));
            tv_estadisticas_beneficio_neto_value.setText(QuizUtils.formatoDinero(clasificacion.getBeneficioNeto()));
            // Placed counts per market: Resultado, DobleOportunidad and the six over markets.
            tv_estadisticas_apuestas_realizadasGanador_value.setText(String.valueOf(clasificacion.getApuestasRealizadasResultado()));
            tv_estadisticas_apuestas_dobleOportunidad_value.setText(String.valueOf(clasificacion.getApuestasRealizadasDobleOportunidad()));
            tv_estadisticas_apuestas_apuestas_over05_value.setText(String.valueOf(clasificacion.getApuestasRealizadas05()));
            tv_estadisticas_apuestas_apuestas_over15_value.setText(String.valueOf(clasificacion.getApuestasRealizadas15()));
            tv_estadisticas_apuestas_apuestas_over25_value.setText(String.valueOf(clasificacion.getApuestasRealizadas25()));
            tv_estadisticas_apuestas_apuestas_over35_value.setText(String.valueOf(clasificacion.getApuestasRealizadas35()));
            tv_estadisticas_apuestas_apuestas_over45_value.setText(String.valueOf(clasificacion.getApuestasRealizadas45()));
            tv_estadisticas_apuestas_apuestas_over55_value.setText(String.valueOf(clasificacion.getApuestasRealizadas55()));


            // Each label appends a percent sign to calcularPorcentaje(placed, won), so a result of
            // 40 shows as 40%. The placed count always goes first and the won count second, and
            // the bars below use the same order.
            tv_estadisticas_05_ganadas_key.setText(QuizUtils.calcularPorcentaje(clasificacion.getApuestasRealizadas05(),
                    clasificacion.getApuestasGanadas05()) + "%");
            tv_estadisticas_15_ganadas_key.setText(QuizUtils.calcularPorcentaje(clasificacion.getApuestasRealizadas15(),
                    clasificacion.getApuestasGanadas15()) + "%");
            tv_estadisticas_25_ganadas_key.setText(QuizUtils.calcularPorcentaje(clasificacion.getApuestasRealizadas25(),
                    clasificacion.getApuestasGanadas25()) + "%");
            tv_estadisticas_35_ganadas_key.setText(QuizUtils.calcularPorcentaje(clasificacion.getApuestasRealizadas35(),
                    clasificacion.getApuestasGanadas35()) + "%");
            tv_estadisticas_45_ganadas_key.setText(QuizUtils.calcularPorcentaje(clasificacion.getApuestasRealizadas45(),
                    clasificacion.getApuestasGanadas45()) + "%");
            tv_estadisticas_55_ganadas_key.setText(QuizUtils.calcularPorcentaje(clasificacion.getApuestasRealizadas55(),
                    clasificacion.getApuestasGanadas55()) + "%");
            tv_estadisticas_doble_key.setText(
                    QuizUtils.calcularPorcentaje(clasificacion.getApuestasRealizadasDobleOportunidad(),
                            clasificacion.getApuestasGanadasDobleOportunidad()) + "%");
            tv_estadisticas_realizadasGanador_aciertos_key.setText(
                    QuizUtils.calcularPorcentaje(clasificacion.getApuestasRealizadasResultado(),
                            clasificacion.getApuestasGanadasResultado()) + "%");

            // The six over bars are set without animation here. The DobleOportunidad and Resultado
            // bars are set only inside the branch below.
            progress_estadisticas_05_aciertos_value.setProgress(QuizUtils.calcularPorcentaje(clasificacion.getApuestasRealizadas05(),
                    clasificacion.getApuestasGanadas05()));
            progress_estadisticas_15_aciertos_value.setProgress(QuizUtils.calcularPorcentaje(clasificacion.getApuestasRealizadas15(),
                    clasificacion.getApuestasGanadas15()));
            progress_estadisticas_25_aciertos_value.setProgress(QuizUtils.calcularPorcentaje(clasificacion.getApuestasRealizadas25(),
                    clasificacion.getApuestasGanadas25()));
            progress_estadisticas_35_aciertos_value.setProgress(QuizUtils.calcularPorcentaje(clasificacion.getApuestasRealizadas35(),
                    clasificacion.getApuestasGanadas35()));
            progress_estadisticas_45_aciertos_value.setProgress(QuizUtils.calcularPorcentaje(clasificacion.getApuestasRealizadas45(),
                    clasificacion.getApuestasGanadas45()));
            progress_estadisticas_55_aciertos_value.setProgress(QuizUtils.calcularPorcentaje(clasificacion.getApuestasRealizadas55(),
                    clasificacion.getApuestasGanadas55()));

            // ProgressBar.setProgress(int, boolean) exists only from API 24
            // (Build.VERSION_CODES.N), so older devices take the else branch with the one-argument
            // form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // With animate set to true, each bar moves to its new value, including the
                // DobleOportunidad and Resultado bars at the end of this group.
                progress_estadisticas_05_aciertos_value.setProgress(QuizUtils.calcularPorcentaje
                        (clasificacion.getApuestasRealizadas05(), clasificacion.getApuestasGanadas05()), true);
                progress_estadisticas_15_aciertos_value.setProgress(QuizUtils.calcularPorcentaje
                        (clasificacion.getApuestasRealizadas15(), clasificacion.getApuestasGanadas15()), true);
                progress_estadisticas_25_aciertos_value.setProgress(QuizUtils.calcularPorcentaje
                        (clasificacion.getApuestasRealizadas25(), clasificacion.getApuestasGanadas25()), true);
                progress_estadisticas_35_aciertos_value.setProgress(QuizUtils.calcularPorcentaje
                        (clasificacion.getApuestasRealizadas35(), clasificacion.getApuestasGanadas35()), true);
                progress_estadisticas_45_aciertos_value.setProgress(QuizUtils.calcularPorcentaje
                        (clasificacion.getApuestasRealizadas45(), clasificacion.getApuestasGanadas45()), true);
                progress_estadisticas_55_aciertos_value.setProgress(QuizUtils.calcularPorcentaje
                        (clasificacion.getApuestasRealizadas55(), clasificacion.getApuestasGanadas55()), true);
                progress_estadisticas_doble_value.setProgress(QuizUtils.calcularPorcentaje
                        (clasificacion.getApuestasRealizadasDobleOportunidad(),
                                clasificacion.getApuestasGanadasDobleOportunidad()), true);
                progress_estadisticas_realizadasganador_aciertos_value.setProgress(QuizUtils.calcularPorcentaje
                        (clasificacion.getApuestasRealizadasResultado(), clasificacion.getApuestasGanadasResultado()), true);

                ProgressBarAnimation anim5 = new ProgressBarAnimation(progress_estadisticas_doble_value, 0, QuizUtils.calcularPorcentaje
                        (clasificacion.getApuestasRealizadasDobleOportunidad(),
                                clasificacion.getApuestasGanadasDobleOportunidad()));
                // Animation durations are in milliseconds, so 2000 is two seconds.
                anim5.setDuration(2000);

                // From here on, each ProgressBarAnimation gets its bar, a start of 0 and that
                // bar's percentage. Each one runs for 2000 ms and is started on the same bar, so
                // the bar refills from zero each time statistics arrive.
                ProgressBarAnimation anim7 = new ProgressBarAnimation(progress_estadisticas_realizadasganador_aciertos_value, 0, QuizUtils.calcularPorcentaje
                        (clasificacion.getApuestasRealizadasResultado(),
                                clasificacion.getApuestasGanadasResultado()));
                anim7.setDuration(2000);
                progress_estadisticas_realizadasganador_aciertos_value.startAnimation(anim7);

                ProgressBarAnimation anim0 = new ProgressBarAnimation(progress_estadisticas_05_aciertos_value,
                        0, QuizUtils.calcularPorcentaje
                        (clasificacion.getApuestasRealizadas05(),
                                clasificacion.getApuestasGanadas05()));
                anim0.setDuration(2000);
                // The over bars animate in id order, anim0 for the first and anim6 for the last.
                progress_estadisticas_05_aciertos_value.startAnimation(anim0);

                ProgressBarAnimation anim1 = new ProgressBarAnimation(progress_estadisticas_15_aciertos_value,
                        0, QuizUtils.calcularPorcentaje
                        (clasificacion.getApuestasRealizadas15(),
                                clasificacion.getApuestasGanadas15()));
                anim1.setDuration(2000);
                progress_estadisticas_15_aciertos_value.startAnimation(anim1);

                ProgressBarAnimation anim2 = new ProgressBarAnimation(progress_estadisticas_25_aciertos_value,
                        0, QuizUtils.calcularPorcentaje
                        (clasificacion.getApuestasRealizadas25(),
                                clasificacion.getApuestasGanadas25()));
                anim2.setDuration(2000);
                progress_estadisticas_25_aciertos_value.startAnimation(anim2);

                ProgressBarAnimation anim3 = new ProgressBarAnimation(progress_estadisticas_35_aciertos_value,
                        0, QuizUtils.calcularPorcentaje
                        (clasificacion.getApuestasRealizadas35(),
                                clasificacion.getApuestasGanadas35()));
                anim3.setDuration(2000);
                progress_estadisticas_35_aciertos_value.startAnimation(anim3);

                ProgressBarAnimation anim4 = new ProgressBarAnimation(progress_estadisticas_45_aciertos_value,
                        0, QuizUtils.calcularPorcentaje
                        (clasificacion.getApuestasRealizadas45(),
                                clasificacion.getApuestasGanadas45()));
                anim4.setDuration(2000);
                progress_estadisticas_45_aciertos_value.startAnimation(anim4);

                ProgressBarAnimation anim6 = new ProgressBarAnimation(progress_estadisticas_55_aciertos_value,
                        0, QuizUtils.calcularPorcentaje
                        (clasificacion.getApuestasRealizadas55(),
                                clasificacion.getApuestasGanadas55()));
                anim6.setDuration(2000);
                progress_estadisticas_55_aciertos_value.startAnimation(anim6);
            } else {
                // Below API 24 all eight bars jump straight to their values with no animation of
                // either kind. This is the only place at that API level where the DobleOportunidad
                // and Resultado bars are set.
                progress_estadisticas_05_aciertos_value.setProgress(QuizUtils.calcularPorcentaje
                        (clasificacion.getApuestasRealizadas05(),
                                clasificacion.getApuestasGanadas05()));
                progress_estadisticas_15_aciertos_value.setProgress(QuizUtils.calcularPorcentaje
                        (clasificacion.getApuestasRealizadas15(),
                                clasificacion.getApuestasGanadas15()));
                progress_estadisticas_25_aciertos_value.setProgress(QuizUtils.calcularPorcentaje
                        (clasificacion.getApuestasRealizadas25(),
                                clasificacion.getApuestasGanadas25()));
                progress_estadisticas_35_aciertos_value.setProgress(QuizUtils.calcularPorcentaje
                        (clasificacion.getApuestasRealizadas35(),
                                clasificacion.getApuestasGanadas35()));
                progress_estadisticas_45_aciertos_value.setProgress(QuizUtils.calcularPorcentaje
                        (clasificacion.getApuestasRealizadas45(),
                                clasificacion.getApuestasGanadas45()));
                progress_estadisticas_55_aciertos_value.setProgress(QuizUtils.calcularPorcentaje
                        (clasificacion.getApuestasRealizadas55(),
                                clasificacion.getApuestasGanadas55()));
                progress_estadisticas_doble_value.setProgress(QuizUtils.calcularPorcentaje
                        (clasificacion.getApuestasRealizadasDobleOportunidad(),
                                clasificacion.getApuestasGanadasDobleOportunidad()));
                progress_estadisticas_realizadasganador_aciertos_value.setProgress(QuizUtils.calcularPorcentaje
                        (clasificacion.getApuestasRealizadasResultado(),
                                clasificacion.getApuestasGanadasResultado()));
            }


        }
    }


    /**
     * Shows the string resource supplied by the presenter in the error panel. Nothing here hides
     * the panel again, so it stays visible once shown, even if statistics load afterwards.
     */
    @Override
    public void onShowError(int messageId) {
        tvError.setText(messageId);
        error.setVisibility(View.VISIBLE);
    }
}
