/*
 * Runs a timed three-question quiz inside a dialog that cannot be cancelled, and turns the number
 * of correct answers into a reward. Showing the dialog starts a background load of the questions
 * from the presenter. Once they arrive, a single 25-second countdown covers the whole game while
 * siguientePregunta walks the list and finPartida shows the prize. The shared counters
 * preguntaActual, respuestaContestadas and respuestasCorrectas decide which screen comes next. A
 * rewarded ad can pause the countdown and skip one question, and rewardQuizAdded animates coins,
 * schedules the next-access alarm and logs the score.
 */
package com.ralmerix.tipstergame.quizModule.views;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.common.NetworkUtils;
import com.ralmerix.tipstergame.common.ads.AdManager;
import com.ralmerix.tipstergame.common.alarm.AlarmReceiver;
import com.ralmerix.tipstergame.common.animation.CoinsTransformer;
import com.ralmerix.tipstergame.common.pojo.Pregunta;
import com.ralmerix.tipstergame.mainModule.view.MainView;
import com.ralmerix.tipstergame.quizModule.QuizPresenterClass;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.Locale;

/**
 * QuizFragment
 * Descripción: Crea un dialogo para administrar el quiz.
 */
public class QuizFragment extends DialogFragment implements DialogInterface.OnShowListener, QuizView, CompoundButton.OnCheckedChangeListener {

    /**
     * Set in onCreateDialog; rewardQuizAdded and establecerAlarmaClick use it to reach the host
     * activity's views and system services, and showError uses its application context.
     */
    private Activity activity;
    private View radioButton;
    Unbinder unbinder;
    private QuizPresenterClass mPresenter;
    private Dialog dialogQuiz;
    private CountDownTimer countDownTimer;
    /**
     * Question on screen; the Continue handler compares the selected tag with its
     * getRespuestaCorrecta value.
     */
    private Pregunta itemPreguntaActual;
    /**
     * Filled on the background thread by QuizAsync and read on the main thread afterwards; the
     * question on screen is at index preguntaActual - 1.
     */
    private ArrayList<Pregunta> listaPreguntas;
    /**
     * Tag of the last checked radio button; a cleared group (checkedId -1) leaves the previous
     * value in place.
     */
    private String radio_seleccionado;
    private Boolean comodinUsado=false;
    /**
     * Becomes true once the ad grants its reward; onRewardedAdClosed then skips the current
     * question.
     */
    private Boolean rewardQuiz=false;
    // Activity
    MainView mainView;
    // QuizView
    @BindView(R.id.quiz_layout) LinearLayout quiz_layout;
    // Preguntas
    @BindView (R.id.quiz_layout_pregunta1) LinearLayout quiz_layout_pregunta1;
    @BindView (R.id.quiz_layout_resultado) ConstraintLayout quiz_layout_resultado;
    @BindView (R.id.quiz_constraint_continuar) ConstraintLayout quiz_constraint_continuar;
    @BindView (R.id.quiz_layout_error) LinearLayout quiz_layout_error;
    @BindView(R.id.tv_tiempo) TextView tv_tiempo;
    @BindView(R.id.tv_quiz_numero_pregunta) TextView tv_quiz_numero_pregunta;
    @BindView(R.id.tv_quiz_total_preguntas) TextView tv_quiz_total_preguntas;
    @BindView(R.id.tv_quiz_resultado_valor) TextView tv_quiz_resultado;
    @BindView(R.id.tv_quiz_resultado_resumen) TextView tv_quiz_resultado_resumen;
    @BindView(R.id.tv_quiz_error) TextView tv_quiz_error;
    @BindView(R.id.iv_QuizComodin) ImageView iv_QuizComodin;
    // Botones
    @BindView(R.id.btnQuizContinuar) Button btnQuizContinuar;
    @BindView(R.id.iv_close) ImageView boton_cerrar;
    // Preguntas
    @BindView(R.id.txtPregunta1) TextView txtPregunta1;
    // Preguntas RadioGroup
    @BindView(R.id.radio_grupo_preguntas) RadioGroup radio_grupo_preguntas;
    @BindView(R.id.radio_pregunta1_respuesta1) RadioButton radio_pregunta1_respuesta1;
    @BindView(R.id.radio_pregunta1_respuesta2) RadioButton radio_pregunta1_respuesta2;
    @BindView(R.id.radio_pregunta1_respuesta3) RadioButton radio_pregunta1_respuesta3;
    /**
     * Score used for the prize, which is this count times the remote premio_quiz value, and passed
     * to the presenter.
     */
    private int respuestasCorrectas=0;
    /**
     * Answers given so far; reaching 3 ends the game, and the question number shown is this plus
     * one.
     */
    private int respuestaContestadas=0;
    /**
     * One-based position of the question on screen; 98 marks the result screen, so the next
     * increment reaches 99 and closes the dialog.
     */
    private int preguntaActual = 0;
    /**
     * Milliseconds left, saved on each tick so the countdown can restart from the same point after
     * the rewarded ad; 25000 matches the first countdown.
     */
    private long tiempoRestante = 25000;
    /**
     * Spinner shown while QuizAsync loads, dismissed in onPostExecute.
     */
    private ProgressDialog dialogoLoading;
    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * The framework re-creates the fragment with this constructor; onCreateDialog then takes the
     * MainView from the host activity.
     */
    public QuizFragment() {
        // The presenter receives this fragment as its QuizView.
        mPresenter = new QuizPresenterClass(this);
    }

    /**
     * The fragment needs the MainView to hide the quiz button when the quiz ends or is closed.
     */
    public QuizFragment(MainView mainView) {
        this();
        this.mainView = mainView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this each ButterKnife-bound view field is null, which the tv_tiempo checks in the
        // timer look for.
        unbinder.unbind();
        mPresenter.onDestroy();
        // The countdown must not outlive the dialog's views: onFinish would reach them unbound
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    /**
     * The dialog has already closed when the reward fails, so the message is shown as a toast.
     */
    @Override
    public void showError(int errorCode) {
        // errorCode goes to makeText as a string resource id, so it must name a string resource.
        Toast.makeText(activity.getApplicationContext(), errorCode, Toast.LENGTH_LONG).show();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
             // Inflated without a parent because the AlertDialog supplies the container through
             // setView.
             LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dialog_quiz,null);
            activity = getActivity();
            // The host activity is the MainView, also when the framework re-creates the fragment
            mainView = (MainView) activity;
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
            // Views must be bound before any listener below is attached, otherwise these fields
            // are still null.
            unbinder = ButterKnife.bind(this, view);
            builder.setView(view);
            dialogQuiz =  builder.create();
            // Loading starts from onShow, so nothing is fetched until the dialog actually appears.
            dialogQuiz.setOnShowListener(this);
            radio_pregunta1_respuesta1.setOnCheckedChangeListener(this);
            radio_pregunta1_respuesta2.setOnCheckedChangeListener(this);
            radio_pregunta1_respuesta3.setOnCheckedChangeListener(this);

            boton_cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // Quitting mid-game forfeits any correct answers: the presenter gets a reward
                   // of zero and the quiz button is hidden.
                   mainView.hideQuizButton();
                   mPresenter.addRewardQuiz(0);
                    dialogQuiz.dismiss();
                   // El temporizador no existe si el quiz no llegó a cargarse
                   if (countDownTimer != null)
                       countDownTimer.cancel();

                }
            });

            // With back presses and outside touches disabled, the only ways out are the close
            // button and Finish on the result screen.
            dialogQuiz.setCancelable(false);
            dialogQuiz.setCanceledOnTouchOutside(false);


        // Listener para los RadioButtons
        radio_grupo_preguntas.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // clearCheck in siguientePregunta reports -1, which has no view to read a tag
                // from.
                if (checkedId!=-1){
                    radioButton = group.findViewById(checkedId);
                    // The radio's tag, not its displayed text, is what gets compared with the
                    // correct answer.
                    radio_seleccionado = radioButton.getTag().toString();
                }

            }
        });

        btnQuizContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a recorded selection the answer still counts as given but scores
                // nothing.
                if (radio_seleccionado!=null){
                    if (radio_seleccionado.equals(itemPreguntaActual.getRespuestaCorrecta()))
                        respuestasCorrectas++;
                }
                respuestaContestadas++;
                // The answer is counted before advancing because siguientePregunta ends the game
                // once respuestaContestadas reaches 3.
                siguientePregunta();
            }
        });

            // The joker is offered only when a rewarded ad is already loaded when the dialog is
            // built; otherwise the icon is removed from the layout.
            final AdManager adManager = new AdManager();

            if (adManager.rewardADIsLoaded()){
                iv_QuizComodin.setVisibility(View.VISIBLE);
                iv_QuizComodin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Until the questions load there is no timer to pause nor question to skip
                        if (countDownTimer == null)
                            return;
                        FragmentActivity context = getActivity();
                        adManager.showRewardedAd(context, new RewardedAdCallback() {
                            @Override
                            public void onRewardedAdOpened() {
                                // Pauses the game countdown while the ad covers the quiz;
                                // tiempoRestante keeps the last ticked value.
                                countDownTimer.cancel();
                            }

                            @Override
                            public void onRewardedAdClosed() {
                                // Restarts from the saved time whether or not the reward was
                                // earned, so the ad's duration does not count against the player.
                                temporizador(tiempoRestante );
                                comodinUsado = true;
                                // Skipping advances preguntaActual without counting an answer, so
                                // the next question appears under the same number and the list
                                // needs one entry more than the answers given.
                                if (rewardQuiz)
                                    siguientePregunta();
                                // Hidden after one use, so the joker works once per dialog.
                                iv_QuizComodin.setVisibility(View.INVISIBLE);
                                // Se crea otro video para la siguiente ocasion
                                adManager.createAndLoadRewardedAd(getContext(),5);
                            }

                            /**
                             * Callback that is invoked when the user should be granted a reward.
                             */
                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem reward) {
                                // Only records the grant; the skip itself waits for
                                // onRewardedAdClosed.
                                rewardQuiz = true;
                            }

                            /**
                             * Callback that is invoked when the rewarded ad has failed to show.
                             */
                            @Override
                            public void onRewardedAdFailedToShow(int errorCode) {

                            }
                        });
                    }
                });
            } else {
                iv_QuizComodin.setVisibility(View.GONE);
            }


        return  dialogQuiz;

        }

    private void informarPregunta(Pregunta itemPregunta) {

        // A question without a type is shown as one of an unknown type
        int tipoPregunta = itemPregunta.getTipoPregunta() != null ? itemPregunta.getTipoPregunta() : 0;

        // Types 1 to 6 each pick their own template filled with getNombreLocal and
        // getNombreVisitante; any other type shows the error panel instead of a question.
        switch (tipoPregunta){
            case 1:
                txtPregunta1.setText(String.format(getResources().getString(R.string.quiz_question_tipo1), itemPregunta.getNombreLocal(), itemPregunta.getNombreVisitante()));
                break;
            case 2:
                txtPregunta1.setText(String.format(getResources().getString(R.string.quiz_question_tipo2), itemPregunta.getNombreLocal(), itemPregunta.getNombreVisitante()));
                break;
            case 3:
                txtPregunta1.setText(String.format(getResources().getString(R.string.quiz_question_tipo3), itemPregunta.getNombreLocal(), itemPregunta.getNombreVisitante()));
                break;
            case 4:
                txtPregunta1.setText(String.format(getResources().getString(R.string.quiz_question_tipo4), itemPregunta.getNombreLocal(), itemPregunta.getNombreVisitante()));
                break;
            case 5:
                txtPregunta1.setText(String.format(getResources().getString(R.string.quiz_question_tipo5), itemPregunta.getNombreLocal(), itemPregunta.getNombreVisitante()));
                break;
            case 6:
                txtPregunta1.setText(String.format(getResources().getString(R.string.quiz_question_tipo6), itemPregunta.getNombreLocal(), itemPregunta.getNombreVisitante()));
                break;
            default:
                // For an unusable question the close button is rebound to a plain dismiss, so the
                // quiz button stays and no zero reward is sent.
                boton_cerrar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogQuiz.dismiss();
                    }
                });
                mostrarError();

        }

        // Only type 5 turns an answer of "X" into the localized draw string; for other types the
        // short-circuit skips the equals call.
        if ((tipoPregunta==5) && (itemPregunta.getRespuestaA().equals("X"))){
            radio_pregunta1_respuesta1.setText(R.string.empate);
        } else {
            // Concatenating with an empty string turns the answer value into text.
            radio_pregunta1_respuesta1.setText(""+itemPregunta.getRespuestaA());
        }
        if ((tipoPregunta==5) && (itemPregunta.getRespuestaB().equals("X"))){
            radio_pregunta1_respuesta2.setText(R.string.empate);
        } else {
            radio_pregunta1_respuesta2.setText(""+itemPregunta.getRespuestaB());
        }
        if ((tipoPregunta==5) && (itemPregunta.getRespuestaC().equals("X"))){
            radio_pregunta1_respuesta3.setText(R.string.empate);
        } else {
            radio_pregunta1_respuesta3.setText(""+itemPregunta.getRespuestaC());
        }

    }

    @Override
    public void onShow(DialogInterface dialogInterface) {

        AlertDialog dialog = (AlertDialog) getDialog();
        if(dialog != null)
        {
            // Offline, only a toast appears: no load starts and no countdown runs, so the joker
            // click returns early and the dialog stays until closed.
            if(NetworkUtils.isOnline(getContext())) {
                // The spinner appears at once; the transparent background and custom layout
                // replace the default look.
                dialogoLoading = ProgressDialog.show(getContext(), "", getResources().getString(R.string.cargando), true);
                dialogoLoading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogoLoading.setContentView(R.layout.custom_progressdialog);
                dialogoLoading.setCancelable(false);

                // The task keeps only the application context taken from this one.
                QuizAsync quizAsync = new QuizAsync(getContext());
                quizAsync.execute();
            } else {
                Toast.makeText(getContext(), "ERROR", Toast.LENGTH_LONG).show();
            }

        }

    }

    @Override
    public void rewardQuizAdded() {

        if (activity!=null){
            // Coins are animated only when something was won; the alarm below is set even for a
            // score of zero.
            if (respuestasCorrectas>0){
                // Se dispara la animación cuando se añaden monedas
                TextView tv_monedas = activity.findViewById(R.id.tvMonedas);
                // Animates the coin counter that lives in the host activity's layout, outside this
                // dialog.
                CoinsTransformer.startAnimation(activity.getApplicationContext(),tv_monedas);
            }
            // Se establece una alarma programada para permitir nuevo acceso tres horas después
            establecerAlarmaClick(10800);
        }

        // Informamos en Firebase Analaytics el resultado de nuestro quiz
        Bundle bundle = new Bundle();
        // The count is logged with the quiz_reward event, zero included.
        bundle.putInt("respuestas_correctas", respuestasCorrectas);
        mFirebaseAnalytics.logEvent("quiz_reward", bundle);

    }

    @Override
    public void disableButtons() {
        // Blocks Continue until one of the answer radios changes again, which re-enables it.
        btnQuizContinuar.setEnabled(false);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Any change on the three answers, checking or unchecking, enables Continue, since
        // isChecked is not consulted; siguientePregunta therefore disables the button only after
        // unchecking them.
        switch (buttonView.getId()) {

            case R.id.radio_pregunta1_respuesta1:
                btnQuizContinuar.setEnabled(true);
                break;
            case R.id.radio_pregunta1_respuesta2:
                btnQuizContinuar.setEnabled(true);
                break;
            case R.id.radio_pregunta1_respuesta3:
                btnQuizContinuar.setEnabled(true);
                break;

            default:
                break;

        }

    }

    private void mostrarError(){
        // Hides the question and the Continue area so only the error text remains.
        quiz_layout_pregunta1.setVisibility(View.GONE);
        quiz_layout_error.setVisibility(View.VISIBLE);
        quiz_constraint_continuar.setVisibility(View.GONE);
        tv_quiz_error.setText(getResources().getString(R.string.quiz_error));
    }

    // Timer
    private void temporizador(long millisUntilFinished) {
        // One-second ticks; the same timer object is cancelled by the ad, the close button,
        // finPartida and onDestroyView.
        countDownTimer = new CountDownTimer(millisUntilFinished, 1000) {

                public void onTick(long millisUntilFinished) {
                    // Skips ticks that arrive after the views have been unbound.
                    if (tv_tiempo!=null){
                        tv_tiempo.setText(String.format(Locale.getDefault(), "%d", millisUntilFinished / 1000));

                        // Guardamos el tiempo restante para que sea retomado
                        tiempoRestante = millisUntilFinished;

                        // Whole seconds pick the colour: 7400 ms shows 7 in orange, 4900 ms shows
                        // 4 in red, and anything above 10 seconds is black.
                        if ((millisUntilFinished / 1000)<=5) {
                            tv_tiempo.setTextColor(getResources().getColor(R.color.rojo));
                        } else if ((millisUntilFinished / 1000)<=10){
                            tv_tiempo.setTextColor(getResources().getColor(R.color.naranja));
                        } else {
                            tv_tiempo.setTextColor(getResources().getColor(R.color.negro));
                        }

                    }
                 }

                public void onFinish() {
                    if (tv_tiempo!=null){
                        tv_tiempo.setText(getResources().getString(R.string.quiz_tiempo));
                    }
                    // Running out of time ends the game with the answers scored so far.
                    finPartida();
                }
            }.start();
    }

    private void finPartida(){
        // Needed when the third answer ends the game with time left; after onFinish the cancel has
        // no effect.
        countDownTimer.cancel();
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        quiz_layout_pregunta1.setVisibility(View.GONE);
        quiz_layout_resultado.setVisibility(View.VISIBLE);
        // Parks the position just below 99 so the increment from the Finish press lands on the
        // closing branch of siguientePregunta.
        preguntaActual = 98;
        // Prize equals correct answers times the remote-config value, e.g. 2 correct with
        // premio_quiz 50 gives 100.
        long premio = respuestasCorrectas * mFirebaseRemoteConfig.getLong("premio_quiz");
        tv_quiz_resultado.setText(""+premio);
        btnQuizContinuar.setText(getResources().getString(R.string.quiz_finalizar));
        tv_quiz_total_preguntas.setVisibility(View.INVISIBLE);
        tv_quiz_numero_pregunta.setVisibility(View.INVISIBLE);
        // The close button disappears so the reward can only be claimed through Finish.
        boton_cerrar.setVisibility(View.INVISIBLE);
        btnQuizContinuar.setEnabled(true);
        iv_QuizComodin.setVisibility(View.INVISIBLE);
        // Continue now acts as Finish and leads to the closing branch instead of scoring another
        // answer.
        btnQuizContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Past 3 however many were answered before the time ran out, so the ==3 branch is
                // skipped and the 99 check is reached.
                respuestaContestadas = 4;
                siguientePregunta();
            }
        });

        // The summary names the number of correct answers when at least one was right.
        if (respuestasCorrectas>=1){
            tv_quiz_resultado_resumen.setText(String.format(getResources().getString(R.string.quiz_resultado_ganancias),""+respuestasCorrectas));
        } else {
            tv_quiz_resultado_resumen.setText(getResources().getString(R.string.quiz_resultado_sin_ganancias));
        }
    }

    private void siguientePregunta(){

        // Trace: after loading, preguntaActual goes from 0 to 1 with respuestaContestadas 0, so
        // entry 0 appears as question 1; the third answer makes respuestaContestadas 3 and the
        // game ends instead of a fourth question appearing.
        preguntaActual++;

            // Checked first, so the third answer ends the game although preguntaActual is not 99.
            if (respuestaContestadas==3){
                finPartida();
            } else {
                  if (preguntaActual == 99) {
                      // Se oculta el botón del quiz al cerrar el resultado.
                       mainView.hideQuizButton();

                      // Counter goes back to its starting value as the dialog closes.
                      preguntaActual = 0;
                      // Passes the final score to the presenter as the reward.
                      mPresenter.addRewardQuiz(respuestasCorrectas);
                      dialogQuiz.dismiss();

                   } else {
                    // The number follows answers given, not list position, so a skipped question
                    // does not advance it.
                    tv_quiz_numero_pregunta.setText(""+String.valueOf(respuestaContestadas+1));
                    // preguntaActual is one-based, hence the minus one.
                    itemPreguntaActual = listaPreguntas.get(preguntaActual - 1);
                    informarPregunta(itemPreguntaActual);

                    // Unchecking fires onCheckedChanged, which enables Continue; disabling the
                    // button last keeps it off until the player picks a new answer.
                    radio_grupo_preguntas.clearCheck();
                    radio_pregunta1_respuesta1.setChecked(false);
                    radio_pregunta1_respuesta2.setChecked(false);
                    radio_pregunta1_respuesta3.setChecked(false);
                    btnQuizContinuar.setEnabled(false);
                   }
                }
            }

    // Async Task para cargar el quiz
    private class QuizAsync extends AsyncTask<String, Void, String> {

        Context context;

        QuizAsync(Context context) {
            // Only the application context is kept, not the activity.
            this.context = context.getApplicationContext();
        }

        @Override
        protected String doInBackground(String... params) {

            // Runs off the main thread; the list lands in the shared field that onPostExecute
            // reads back on the main thread.
            listaPreguntas = mPresenter.onShowQuiz();

            if (listaPreguntas != null && !listaPreguntas.isEmpty()) {
                Pregunta pregunta = listaPreguntas.get(0); // Sin uso
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread; a null or empty list shows the error panel instead of
            // starting the game.
            dialogoLoading.dismiss();
            quiz_layout_pregunta1.setVisibility(View.VISIBLE);
            if (listaPreguntas!=null && !listaPreguntas.isEmpty()){
                itemPreguntaActual = listaPreguntas.get(0);
                siguientePregunta();
                // One 25-second countdown starts here and spans all questions; it is not reset
                // between them.
                temporizador(25000);
            } else {
                mostrarError();
            }

        }

        @Override
        protected void onPreExecute() {
            dialogoLoading.show();
        }
    }

    // Activa una alarma para reiniciar el acceso al quiz
    private void establecerAlarmaClick(int segundos) {
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);

        Intent intentAlarm = new Intent(activity, AlarmReceiver.class);
        intentAlarm.putExtra("requestCode", AlarmReceiver.ALTA_QUIZ_CODE);
        // FLAG_CANCEL_CURRENT cancels any existing matching PendingIntent with this request code
        // before creating the new one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, AlarmReceiver.ALTA_QUIZ_CODE, intentAlarm, PendingIntent.FLAG_CANCEL_CURRENT);

        // segundos * 1000 is int arithmetic before it is added to the long time, so it holds up to
        // 2147483 seconds; 10800 gives 10800000 ms, three hours ahead, and RTC_WAKEUP fires at
        // that wall-clock time even while the device sleeps.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (segundos * 1000), pendingIntent);
    }

}
