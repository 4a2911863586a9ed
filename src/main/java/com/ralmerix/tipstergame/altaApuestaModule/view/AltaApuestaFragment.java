/*
 * Runs the dialog in which the user stakes coins on one match outcome at given odds, and shows the
 * result. onCreateDialog fills the form from datosApuesta, or from the arguments after
 * re-creation, and keeps the typed amount, the seek bar, monedasApostadas and the shown winnings
 * in step. It also shows the double-bet button only on some bets. Either button builds an Apuesta
 * and hands it to the presenter together with fragmentPadre. The presenter reports back through
 * the AltaApuestaView methods, which swap the form for a result message. On success the stored
 * "total_apuestas" counter goes up, which decides when the double-bet button is next shown.
 */
package com.ralmerix.tipstergame.altaApuestaModule.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.altaApuestaModule.AltaApuestaPresenter;
import com.ralmerix.tipstergame.altaApuestaModule.AltaApuestaPresenterClass;
import com.ralmerix.tipstergame.common.CustomInputFilter;
import com.ralmerix.tipstergame.common.QuizUtils;
import com.ralmerix.tipstergame.common.ads.AdManager;
import com.ralmerix.tipstergame.common.animation.CoinsTransformer;
import com.ralmerix.tipstergame.common.pojo.Apuesta;
import com.ralmerix.tipstergame.common.pojo.Partido;
import com.ralmerix.tipstergame.common.pojo.Usuario;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Fragmento que representa un apuesta.
 */
@SuppressLint("ValidFragment")
public class AltaApuestaFragment extends DialogFragment implements DialogInterface.OnShowListener, AltaApuestaView {
    @BindView(R.id.alert_ganancias_valor)
    TextView ganancias;
    @BindView(R.id.alert_ganancias_texto)
    TextView alert_ganancias_texto;
    @BindView(R.id.alert_resultado)
    TextView resultado;
    @BindView(R.id.btnApuesta)
    Button apuesta;
    @BindView(R.id.btnDoblar)
    Button doblar;
    @BindView(R.id.btnVolver)
    Button volver;
    @BindView(R.id.alert_equipos)
    TextView equipos;
    @BindView(R.id.alert_monedas)
    EditText monedas;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.iv_close)
    ImageView boton_cerrar;
    @BindView(R.id.coin_apuesta)
    ImageView coin_apuesta;
    /**
     * Becomes true only in onUserEarnedReward; the double bet is sent when the ad closes only if
     * this is true.
     */
    private Boolean anuncioVisto = false;
    /**
     * Current stake, written only by the seek bar listener and by the empty-text branch; both bet
     * buttons send nothing while it is not above zero.
     */
    private double monedasApostadas;
    private AltaApuestaPresenter mPresenter;
    /**
     * Holds "partido", "cuota" and "tipoApuesta"; it is null after the framework re-creates the
     * fragment until onCreateDialog rebuilds it from the arguments.
     */
    Map<String, Object> datosApuesta;
    private TextView monedasActualizadas;
    Unbinder unbinder;
    public static final int FRAGMENT_SIGPARTIDOS = 0;
    public static final int FRAGMENT_COMPETICIONES = 1;
    /**
     * Either FRAGMENT_SIGPARTIDOS or FRAGMENT_COMPETICIONES; it is passed unchanged to the
     * presenter with every bet.
     */
    private int fragmentPadre = FRAGMENT_SIGPARTIDOS;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Last bet handed to the presenter; onShowSuccess reads it for the analytics event.
     */
    Apuesta apuestaAnalytics;
    private SharedPreferences sharedPref;

    /**
     * Builds the dialog for one bet. datosApuesta must hold "cuota" (a Double), "partido" (a
     * Partido) and "tipoApuesta". monedasActualizadas is the coins label that is animated after a
     * successful bet. They are kept in the arguments too (the label by its id), so that the
     * framework can re-create the dialog.
     */
    @SuppressLint("ValidFragment")
    public AltaApuestaFragment(Map<String, Object> datosApuesta, TextView monedasActualizadas) {
        // The presenter is created in both constructors, so it exists however the fragment was
        // built.
        mPresenter = new AltaApuestaPresenterClass(this);
        this.datosApuesta = datosApuesta;
        this.monedasActualizadas = monedasActualizadas;
        Bundle argumentos = new Bundle();
        // A Bundle cannot hold a Partido, so the match is stored as JSON and parsed back with Gson
        // in onCreateDialog.
        argumentos.putString("partido", new Gson().toJson(datosApuesta.get("partido")));
        argumentos.putDouble("cuota", (Double) datosApuesta.get("cuota"));
        argumentos.putString("tipoApuesta", (String) datosApuesta.get("tipoApuesta"));
        // The label itself cannot be kept, so only its id is stored, and it is looked up again in
        // the activity on re-creation.
        argumentos.putInt("monedasActualizadas", monedasActualizadas.getId());
        setArguments(argumentos);
    }

    /**
     * Used by the framework to re-create the dialog; onCreateDialog reads its data from the
     * arguments.
     */
    public AltaApuestaFragment() {
        mPresenter = new AltaApuestaPresenterClass(this);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only true when the no-argument constructor was used, so the bet data is rebuilt from the
        // arguments written by the other constructor.
        if (datosApuesta == null) {
            datosApuesta = new HashMap<>();
            datosApuesta.put("partido", new Gson().fromJson(getArguments().getString("partido"), Partido.class));
            datosApuesta.put("cuota", getArguments().getDouble("cuota"));
            datosApuesta.put("tipoApuesta", getArguments().getString("tipoApuesta"));
            monedasActualizadas = getActivity().findViewById(getArguments().getInt("monedasActualizadas"));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View v = inflater.inflate(R.layout.dialog_nueva_apuesta, null);
        // Fills the bound fields from the inflated layout; every use of those fields below depends
        // on this running first.
        unbinder = ButterKnife.bind(this, v);
        builder.setView(v);
        final AlertDialog alert = builder.create();
        alert.setOnShowListener(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        // The typed amount gets a filter whose bounds are 0.0 and the user's current coin balance.
        monedas.setFilters(new InputFilter[]{new CustomInputFilter(0.0, Usuario.getInstance().getMonedas())});
        monedas.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open so the amount field can be typed into at once.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
        SeekBar seekBar = v.findViewById(R.id.seekBar);
        // The bar's range is the balance truncated to int, e.g. 120.7 coins gives a maximum of
        // 120.
        seekBar.setMax(Usuario.getInstance().getMonedas().intValue());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Every bar movement sets the stake, rewrites the amount text and shows net winnings,
            // and greys both buttons when the stake is zero.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                monedasApostadas = 1 * progress;
                monedas.setText(String.format(getContext().getString(R.string.coins), String.valueOf(progress)));
                // Net gain is odds times stake minus stake, e.g. odds 2.5 and 10 coins give 25 -
                // 10 = 15.
                ganancias.setText(QuizUtils.formatoDinero((Double) datosApuesta.get("cuota") * progress - progress));
                if (monedasApostadas > 0) {
                    apuesta.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimaryDark));
                    doblar.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimaryDark));
                } else {
                    apuesta.setBackgroundColor(getContext().getResources().getColor(R.color.gris));
                    doblar.setBackgroundColor(getContext().getResources().getColor(R.color.gris));
                }
            }

            public void onStartTrackingTouch(SeekBar arg0) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        monedas.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // Typing moves the bar, and the bar's listener is what updates monedasApostadas. An
            // empty or blank text instead zeroes the stake and greys only the bet button.
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable == null ||
                        editable.toString().equals("") ||
                        editable.toString().equals(" ")) {
                    apuesta.setBackgroundColor(getContext().getResources().getColor(R.color.gris));
                    monedasApostadas = 0;
                } else {
                    // After setProgress the bar's listener has already run, so the colour check
                    // below reads the stake that the bar holds.
                    int progress = Integer.valueOf(editable.toString());
                    seekBar.setProgress(progress);
                    // Keeps the cursor at the end of the rewritten text.
                    monedas.setSelection(monedas.getText().length());
                    if (monedasApostadas > 0) {
                        apuesta.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimaryDark));
                    } else {
                        apuesta.setBackgroundColor(getContext().getResources().getColor(R.color.gris));
                    }
                }
            }
        });
        final Partido partido = (Partido) datosApuesta.get("partido");

        equipos.setText(String.format(getContext().getString(R.string.apuesta_partido_versus), partido.getEquipoLocal(), partido.getEquipoVisitante()));
        TextView apuestaText = v.findViewById(R.id.alert_apuesta);

        // The string resource name is built from the bet type, e.g. type "X" looks up "dialogo_x",
        // a format string that receives the odds.
        String tipo = "dialogo_" + datosApuesta.get("tipoApuesta").toString().toLowerCase();
        int tipoId = getContext().getResources().getIdentifier(tipo, "string", getContext().getPackageName());
        apuestaText.setText(String.format(getContext().getString(tipoId), (Double) datosApuesta.get("cuota")));

        apuesta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A zero stake sends nothing.
                if (monedasApostadas > 0) {
                    Apuesta ap = new Apuesta();
                    ap.setCuota((Double) datosApuesta.get("cuota"));
                    ap.setEquipoLocal(partido.getEquipoLocal());
                    ap.setEquipoVisitante(partido.getEquipoVisitante());
                    ap.setIdUsuario(Usuario.getInstance().getUid());
                    ap.setFechaPartido(partido.getFecha());
                    ap.setIdPartido(partido.getId());
                    ap.setFechaApuesta(Calendar.getInstance().getTime().toString());
                    ap.setMonedasApostadas(monedasApostadas);
                    ap.setTipoApuesta((String) datosApuesta.get("tipoApuesta"));
                    ap.setIdDivision(partido.getIdDivision());
                    mPresenter.altaApuesta(ap,fragmentPadre);
                    apuestaAnalytics = ap;
                }
            }
        });

        // The double-bet button is offered only when the stored bet total is a multiple of the
        // remote counter and a rewarded ad is already loaded, e.g. with a counter of 3 it shows at
        // totals 0, 3, 6 and so on.
        Long contador = FirebaseRemoteConfig.getInstance().getLong("contador_doblar_apuesta");
        sharedPref = getActivity().getApplicationContext().getSharedPreferences("tipster", Context.MODE_PRIVATE);
        // Same key that onShowSuccess increments after each successful bet.
        int totalApuestas =  sharedPref.getInt("total_apuestas", 0);
        final AdManager adManager = new AdManager();
        if (totalApuestas %contador == 0 && adManager.rewardADIsLoaded()) {
            doblar.setVisibility(Button.VISIBLE);
            doblar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // As on the bet button, a stake of zero is ignored, so no ad is shown for it.
                    if (!(monedasApostadas > 0)) {
                        return;
                    }
                    adManager.showRewardedAd(getActivity(),new RewardedAdCallback() {
                        @Override
                        public void onRewardedAdOpened() {

                        }

                        @Override
                        public void onRewardedAdClosed() {
                            // The double bet is sent only if the reward callback fired before the
                            // ad closed; closing early places no bet.
                            if (anuncioVisto) {
                                Apuesta ap = new Apuesta();
                                ap.setCuota((Double) datosApuesta.get("cuota"));
                                ap.setEquipoLocal(partido.getEquipoLocal());
                                ap.setFechaPartido(partido.getFecha());
                                ap.setEquipoVisitante(partido.getEquipoVisitante());
                                ap.setIdUsuario(Usuario.getInstance().getUid());
                                ap.setIdPartido(partido.getId());
                                ap.setFechaApuesta(Calendar.getInstance().getTime().toString());
                                ap.setMonedasApostadas(monedasApostadas);
                                ap.setApuestaDoble(Apuesta.APUESTA_DOBLE_SI);
                                ap.setTipoApuesta((String) datosApuesta.get("tipoApuesta"));
                                ap.setIdDivision(partido.getIdDivision());
                                apuestaAnalytics = ap;
                                mPresenter.altaApuesta(ap,fragmentPadre);
                            }
                            // A new rewarded ad is loaded after every close, whether or not the
                            // bet was sent.
                            adManager.createAndLoadRewardedAd(getContext(),5);

                        }

                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            anuncioVisto = true;
                        }

                        @Override
                        public void onRewardedAdFailedToShow(int i) {

                        }
                    });
                }
            });
        } else {
            doblar.setVisibility(Button.GONE);
        }

        boton_cerrar = v.findViewById(R.id.iv_close);
        boton_cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });
        // Back presses and outside touches do not close the dialog; only the close icon or the
        // return button do.
        alert.setCancelable(false);

        return alert;


    }

    /**
     * Returns the origin screen constant that is sent along with each bet.
     */
    public int getFragmentPadre() {
        return fragmentPadre;
    }

    /**
     * Must be called before a bet is placed to take effect; otherwise FRAGMENT_SIGPARTIDOS is
     * sent.
     */
    public void setFragmentPadre(int fragmentPadre) {
        this.fragmentPadre = fragmentPadre;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
       // Called once the dialog is on screen; the reaction is left to the presenter.
       mPresenter.onShow();
    }

    @Override
    public void onShowError() {
        ganancias.setVisibility(TextView.GONE);
        resultado.setVisibility(TextView.VISIBLE);
        apuesta.setVisibility(Button.GONE);
        volver.setVisibility(Button.VISIBLE);
        doblar.setVisibility(Button.GONE);
        monedas.setVisibility(EditText.GONE);
        seekBar.setVisibility(SeekBar.GONE);
        alert_ganancias_texto.setVisibility(ImageView.GONE);
        coin_apuesta.setVisibility(ImageView.GONE);
        resultado.setText(R.string.apuesta_errorAlta);
        resultado.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_ko, 0, 0);

        volver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AltaApuestaFragment.this.dismiss();
            }
        });
    }

    @Override
    public void disableButtons() {
        apuesta.setEnabled(false);
        doblar.setEnabled(false);
    }

    @Override
    public void onShowSuccess() {
        ganancias.setVisibility(TextView.GONE);
        resultado.setVisibility(TextView.VISIBLE);
        apuesta.setVisibility(Button.GONE);
        volver.setVisibility(Button.VISIBLE);
        doblar.setVisibility(Button.GONE);
        monedas.setVisibility(EditText.GONE);
        seekBar.setVisibility(SeekBar.GONE);
        alert_ganancias_texto.setVisibility(ImageView.GONE);
        coin_apuesta.setVisibility(ImageView.GONE);
        resultado.setText(R.string.apuesta_realizada);
        resultado.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_ok, 0, 0);

        sharedPref = getActivity().getApplicationContext().getSharedPreferences("tipster", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // commit writes synchronously, so the next dialog's double-bet check sees the new total.
        int totalApuestas = sharedPref.getInt("total_apuestas", 0) + 1;
        editor.putInt("total_apuestas", totalApuestas);
        editor.commit();

        // The close icon is hidden, so the return button, which also runs the coin animation on
        // the balance label, is the only way out.
        boton_cerrar.setVisibility(View.INVISIBLE);
        volver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CoinsTransformer.startAnimation(getContext(), monedasActualizadas);
                AltaApuestaFragment.this.dismiss();
            }
        });

        Bundle bundle = new Bundle();
        // A bet placed with the plain button has no double flag and is logged as 0.
        if (apuestaAnalytics.getApuestaDoble() != null) {
            bundle.putInt("doblar", apuestaAnalytics.getApuestaDoble());
        } else {
            bundle.putInt("doblar", 0);
        }
        bundle.putInt("idDivision", apuestaAnalytics.getIdDivision());
        bundle.putDouble("monedas", apuestaAnalytics.getMonedasApostadas());
        bundle.putString("tipoApuesta", apuestaAnalytics.getTipoApuesta());
        mFirebaseAnalytics.logEvent("alta_apuesta", bundle);
    }


}
