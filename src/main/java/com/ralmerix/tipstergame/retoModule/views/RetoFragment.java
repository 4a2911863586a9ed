/*
 * Shows the weekly challenge in a dialog that can only be closed with its close icon.
 * onCreateDialog inflates and binds the layout and starts the presenter, which is built in the
 * constructor with this fragment as its RetoView. Once the dialog is visible, onShow asks an SNTP
 * client for the time in Europe/Madrid to show the days, hours and minutes left until the next
 * weekly date, and asks the presenter for the challenge data. The RetoView methods then fill in
 * the current and previous week's challenges, the claim result or an error, and the two claim
 * buttons send this week's or last week's date back to the presenter.
 */
package com.ralmerix.tipstergame.retoModule.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.common.formatoFechas;
import com.ralmerix.tipstergame.common.pojo.Competicion;
import com.ralmerix.tipstergame.common.pojo.Reto;
import com.ralmerix.tipstergame.common.remoteconfig.Utils;
import com.ralmerix.tipstergame.common.sntp.SNTPClient;
import com.ralmerix.tipstergame.retoModule.RetoPresenter;
import com.ralmerix.tipstergame.retoModule.RetoPresenterClass;
import com.ralmerix.tipstergame.retoModule.events.RetoEvent;
import com.github.nikartm.button.FitButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import params.com.stepprogressview.StepProgressView;

public class RetoFragment extends DialogFragment implements DialogInterface.OnShowListener, RetoView{

    /**
     * Created in the constructor, so it already exists when onCreateDialog calls onCreate.
     */
    private RetoPresenter mPresenter;
    /**
     * Set in onCreateDialog and used only by retoReclamado to log a successful claim.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    Unbinder unbinder;

    @BindView(R.id.iv_close)
    ImageView boton_cerrar;
    @BindView(R.id.reto_time)
    TextView txRetoTime;
    @BindView(R.id.reto)
    TextView txReto;
    @BindView(R.id.progresoreto)
    StepProgressView stepProgressReto;
    @BindView(R.id.btnReclamar)
    FitButton btnReclamarReto;
    @BindView(R.id.btnReclamar2)
    FitButton btnReclamarReto2;
    @BindView(R.id.txtSemanaPasada)
    TextView txtSemanaPasada;
    @BindView(R.id.retoReclamado)
    TextView txRetoReclamado;
    @BindView(R.id.alert_resultado_reclamar)
    TextView txAlertResultado;
    @BindView(R.id.reto_constraint_continuar)
    ConstraintLayout clReto;
    @BindView(R.id.pbReto)
    ProgressBar progressBar;
    @BindView(R.id.tvLoading)
    TextView tvLoading;




    public RetoFragment(){
        mPresenter = new RetoPresenterClass(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // The parent is null because the AlertDialog, not a container, takes the view through
        // setView.
        View v = inflater.inflate(R.layout.dialog_reto, null);
        unbinder = ButterKnife.bind(this, v);
        builder.setView(v);

        final AlertDialog dialog = builder.create();
        // The time request and the challenge query in onShow start only once the dialog is shown.
        dialog.setOnShowListener(this);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

        boton_cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Closing ends the presenter too, because this is the only way the dialog can be
                // closed.
                mPresenter.onDestroy();
            }
        });
        // With back and outside touches both blocked, the close icon is the only way out, so the
        // presenter's onDestroy always runs on close.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        mPresenter.onCreate();
        return dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // d is used only as a null check that decides whether to query the challenge.
        AlertDialog d = (AlertDialog) getDialog();
        // Captured now because the SNTP listener may run after the fragment is detached, when
        // getActivity would return null.
        final Activity runningActivity = getActivity();

        SNTPClient.getDate(TimeZone.getTimeZone("Europe/Madrid"), new SNTPClient.Listener() {
            @Override
            public void onTimeReceived(String cadenaFecha) {

                // Z here reads a numeric zone offset such as +0100; if either string does not fit
                // this pattern, parse throws, and the catch leaves the time text as it was.
                SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
                String fechaActualizacion = formatoFechas.fechaSemanalSiguiente();
                try {
                    long fechaActual = formato.parse(cadenaFecha).getTime();
                    long fechaFin = formato.parse(fechaActualizacion).getTime();

                    // Example: 186,330,000 ms left gives dias 2, remainder 13,530,000, horas 3,
                    // remainder 2,730,000, minutos 45; the 30 seconds are dropped, and a past date
                    // gives negative values because Java division rounds toward zero.
                    long diferencia = (fechaFin - fechaActual);
                    long dias = diferencia/(1000*60*60*24);
                    long dif_dias = diferencia%(1000*60*60*24);
                    long horas = dif_dias/(1000*60*60);
                    long dif_horas = dif_dias%(1000*60*60);
                    long minutos = dif_horas/(1000*60);

                    // The three %s placeholders are filled in order with days, hours and minutes
                    // by replaceFirst, so the string resource must keep that order and count. The
                    // activity gives the string, as the dialog may have closed in the meantime.
                    final String FliteralTime = runningActivity.getString(R.string.reto_time)
                            .replaceFirst("%s", String.valueOf(dias))
                            .replaceFirst("%s",  String.valueOf(horas))
                            .replaceFirst("%s", String.valueOf(minutos));

                    // Now we can go back to activity thread
                    runningActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            txRetoTime.setText(FliteralTime);
                        }
                    });
                } catch (ParseException e) {
                    // A parse failure is only printed; the dialog keeps the default reto_time
                    // text.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception ex) {
                // something went wrong
                Log.e("SntpClient", String.valueOf(ex.getMessage()));
            }
        });

        if(d != null){
            // Runs straight after the time request starts, without waiting for it, so either
            // result may reach the screen first.
            mPresenter.consultaReto();
        }

    }

    @Override
    public void cargarDatosRetoActual(RetoEvent retoEvent) {
        Reto reto = retoEvent.getReto();

        // Only RETO5 and RETO6 use a format argument, which is the country name and competition
        // name joined by " - ".
        if(reto.getTipo().equals("RETO5")||reto.getTipo().equals("RETO6")) {
            Competicion competicion = Utils.recuperarCompeticion(reto.getIdDivision());
            // Drops the last four characters of getPais, so a value "abcdefgh" looks up the string
            // named "pais_abcd"; getIdentifier returns 0 for an unknown name, and getString then
            // throws.
            String pais_id = "pais_" + competicion.getPais().substring(0, competicion.getPais().length() - 4);
            String pais = getString(getResources().getIdentifier(pais_id, "string", getContext().getPackageName()));
            txReto.setText(getString(getResources().getIdentifier("reto_" + reto.getTipo(), "string", getContext().getPackageName()), pais + " - " + competicion.getNombre()));
        } else{
            // Passes the resource id from getIdentifier to setText(int), so the text comes from
            // "reto_" plus the type.
            txReto.setText(getResources().getIdentifier("reto_"+reto.getTipo(), "string", getContext().getPackageName() ));
        }

        stepProgressReto.setCurrentProgress(reto.getRealizado());
        stepProgressReto.setTotalProgress(reto.getNecesario());


        txReto.setVisibility(View.VISIBLE);

        List<Integer> markers = new ArrayList<>();
        // Puts a marker on every second step from 0; necesario 7 gives 0, 2, 4 and 6, and 0 gives
        // no markers.
        for(int i=0; i<reto.getNecesario(); i = i + 2){
            markers.add(i);
        }

        stepProgressReto.setMarkers(markers);
        stepProgressReto.setVisibility(View.VISIBLE);

        if(!reto.isReclamado()){
            // An unclaimed challenge that is not yet complete leaves the button at the visibility
            // set by the layout.
            if((reto.getNecesario() <= reto.getRealizado()) && !reto.isReclamado()){
                btnReclamarReto.setVisibility(View.VISIBLE);
                String textoReclamar = getString(R.string.reclamar_reto_btn).replace("%s",""+reto.getMonedas().intValue());
                btnReclamarReto.setText(textoReclamar);

                btnReclamarReto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Claims against this week's date, unlike the second button, which uses
                        // last week's.
                        mPresenter.reclamarReto(formatoFechas.fechaSemanal());
                    }
                });
            }
        } else {
            btnReclamarReto.setVisibility(View.GONE);
            btnReclamarReto.setEnabled(false);
            txRetoReclamado.setVisibility(View.VISIBLE);
            // Moves the top of the last-week text to the bottom of the now visible "claimed" label
            // so the two do not overlap.
            ConstraintSet cs = new ConstraintSet();
            cs.clone(clReto);
            cs.connect(R.id.txtSemanaPasada, ConstraintSet.TOP, R.id.retoReclamado, ConstraintSet.BOTTOM, 0);
            cs.applyTo(clReto);
        }

        // Both loaders hide the spinner, so it goes away as soon as the first of them arrives.
        progressBar.setVisibility(View.GONE);
        tvLoading.setVisibility(View.GONE);

    }

    @Override
    public void disableButtons() {
        // Disables both claim buttons but leaves them visible, which stops a second tap while a
        // claim is in progress.
        btnReclamarReto2.setEnabled(false);
        btnReclamarReto.setEnabled(false);
    }

    @Override
    public void cargarDatosRetosAnterior(RetoEvent retoEvent) {
        Reto retoSemanaPasada = retoEvent.getReto();
        // The last-week section shows only for a non-null challenge that is complete and not yet
        // claimed; otherwise it keeps its layout state.
        if((retoSemanaPasada != null) && (retoSemanaPasada.getNecesario() <= retoSemanaPasada.getRealizado()) && !retoSemanaPasada.isReclamado()){
            String textoReclamar = getString(R.string.reclamar_reto_btn).replace("%s",""+retoSemanaPasada.getMonedas().intValue());
            btnReclamarReto2.setVisibility(View.VISIBLE);
            txtSemanaPasada.setVisibility(View.VISIBLE);
            btnReclamarReto2.setText(textoReclamar);

            btnReclamarReto2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.reclamarReto(formatoFechas.fechaSemanalAnterior());
                }
            });
        }

        progressBar.setVisibility(View.GONE);
        tvLoading.setVisibility(View.GONE);

    }

    @Override
    public void retoReclamado() {
        // The event carries no parameters and is logged before the view changes.
        mFirebaseAnalytics.logEvent("get_challenge_prize", null);

        // Hides the data and buttons of both weeks, so either claim ends on the same success
        // message.
        txReto.setVisibility(View.GONE);
        btnReclamarReto.setVisibility(View.GONE);
        btnReclamarReto2.setVisibility(View.GONE);
        txtSemanaPasada.setVisibility(View.GONE);
        stepProgressReto.setVisibility(View.GONE);
        txAlertResultado.setText(R.string.reto_realizado);
        txAlertResultado.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowError(int error){
        progressBar.setVisibility(View.GONE);
        tvLoading.setVisibility(View.GONE);
        btnReclamarReto.setVisibility(View.GONE);
        btnReclamarReto2.setVisibility(View.GONE);
        txtSemanaPasada.setVisibility(View.GONE);
        stepProgressReto.setVisibility(View.GONE);
        txRetoReclamado.setVisibility(View.GONE);
        txReto.setVisibility(View.GONE);
        txAlertResultado.setText(error);
        // The arguments are left, top, right and bottom, so the icon sits above the message.
        txAlertResultado.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_ko,0,0);
        txAlertResultado.setVisibility(View.VISIBLE);

    }

}
