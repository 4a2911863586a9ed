/*
 * Shows achievement rows in a RecyclerView and refreshes their lock state from a Logros object.
 * The adapter holds the caller's list directly. onCreateViewHolder inflates item_logros and
 * records the parent's Context, which onBindViewHolder needs to turn each row's type and key into
 * string resources and to pick icons. cargarLogros builds a lookup of 30 keyed entries from the
 * Logros getters, copies lock state and coins onto matching rows whose lock state differs, then
 * has the RecyclerView redraw every row.
 */
package com.ralmerix.tipstergame.logrosModule.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.common.pojo.LogroPantalla;
import com.ralmerix.tipstergame.common.pojo.Logros;
import com.ralmerix.tipstergame.logrosModule.LogrosPresenter;

import java.util.ArrayList;
import java.util.List;

public class LogrosAdapter extends RecyclerView.Adapter<LogrosHolder> {

    /**
     * The caller's list itself, not a copy: cargarLogros changes its elements in place, and its
     * size drives getItemCount.
     */
    private List<LogroPantalla> listaLogros;
    /**
     * Set only in onCreateViewHolder and read by getStringResourceByName, so it is null until the
     * first holder has been created.
     */
    private Context context;
    private LogrosPresenter lPresenter;



    public LogrosAdapter(ArrayList<LogroPantalla> listaLogros, LogrosPresenter lPresenter){
        this.listaLogros = listaLogros;
        this.lPresenter = lPresenter;
    }

    @NonNull
    @Override
    public LogrosHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the root's layout params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_logros, parent, false);
        context = parent.getContext();
        ButterKnife.bind(this, view);

        return new LogrosHolder(view, context);
    }

    @Override
    public void onBindViewHolder(@NonNull LogrosHolder holder, int position) {
        LogroPantalla logroPantalla = listaLogros.get(position);


        // Resource names are built from the row's fields. Tipo "2" gives logro_tipo2, and key
        // quizGanadosLv1 gives logro_desc_quizGanadosLv1. A null tipo concatenates as the text
        // null.
        String tvTipo = "logro_tipo" + logroPantalla.getTipo();
        String tvLogro = "logro_desc_" + logroPantalla.getLogro();

        holder.tv_descripcion_logro.setText(getStringResourceByName(tvLogro));
        holder.tv_titulo_logro.setText(getStringResourceByName(tvTipo));
        // getMonedas() must be non-null, since toString is called on it directly.
        holder.tvCoin.setText(logroPantalla.getMonedas().toString());

        // When isBloqueado is true, the desbloqueado icon is shown and the color_bloqueado overlay
        // is hidden. When it is false, the candado icon is shown with the overlay.
        if(logroPantalla.isBloqueado()){
            holder.iv_logro_conseguido.setImageResource(R.drawable.ic_logro_desbloqueado);
            holder.color_bloqueado.setVisibility(View.GONE);
        }else{
            holder.iv_logro_conseguido.setImageResource(R.drawable.ic_candado);
            holder.color_bloqueado.setVisibility(View.VISIBLE);
            holder.iv_logro_conseguido.setVisibility(View.VISIBLE);
        }

        // Types 1 and 4 share one icon. Any other value, or a null tipo, leaves iv_logro with
        // whatever image the layout or the recycled row already had.
        if(logroPantalla.getTipo() != null){
            if(logroPantalla.getTipo().equals("1") || logroPantalla.getTipo().equals("4")) {
                holder.iv_logro.setImageResource(R.drawable.ic_apuestas_logros);
            }
            if(logroPantalla.getTipo().equals("2")) {
                holder.iv_logro.setImageResource(R.drawable.ic_quiz_logo);
            }
            if(logroPantalla.getTipo().equals("3")) {
                holder.iv_logro.setImageResource(R.drawable.ic_estadisticas_logros);
            }
            if(logroPantalla.getTipo().equals("5")) {
                holder.iv_logro.setImageResource(R.drawable.ic_regalo_logros);
            }
            if(logroPantalla.getTipo().equals("6")) {
                holder.iv_logro.setImageResource(R.drawable.ic_monedas_logros);
            }
            if(logroPantalla.getTipo().equals("7")) {
                holder.iv_logro.setImageResource(R.drawable.ic_reto_logros);
            }
        }
    }

    /**
     * Looks up a string resource by name in the app's package at run time. getIdentifier returns 0
     * when no such name exists, and then an empty string is shown instead of throwing.
     */
    private String getStringResourceByName(String aString) {
        String packageName = context.getPackageName();
        int resId = context.getResources().getIdentifier(aString, "string", packageName);
        if (0 == resId) {
            return "";
        } else {
            return context.getString(resId);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the shared list on each call, so outside changes to it show up only once the
        // RecyclerView is notified.
        return listaLogros.size();
    }

    /**
     * Updates the rows already shown in place and never adds or removes rows. The 30 entries built
     * here serve only as a lookup keyed by the logro string, so their third argument is never
     * copied onward.
     */
    public void cargarLogros(Logros logros){
        List<LogroPantalla> listaNueva = new ArrayList<>();

        // Keys must match the getLogro() values already in listaLogros exactly. A key present only
        // here is ignored, and a shown row without a matching key keeps its old state.
        listaNueva.add(new LogroPantalla(logros.isApuestasGanadasLv1(), "apuestasGanadasLv1", null,
                logros.getMonedasApuestasGanadasLv1()));
        listaNueva.add(new LogroPantalla(logros.isApuestasGanadasLv2(), "apuestasGanadasLv2", null,
                logros.getMonedasApuestasGanadasLv2()));
        listaNueva.add(new LogroPantalla(logros.isApuestasGanadasLv3(), "apuestasGanadasLv3", null,
                logros.getMonedasApuestasGanadasLv3()));
        listaNueva.add(new LogroPantalla(logros.isApuestasGanadasLv4(), "apuestasGanadasLv4", null,
                logros.getMonedasApuestasGanadasLv4()));

        listaNueva.add(new LogroPantalla(logros.isNivelAlcanzadoLv1(), "nivelAlcanzadoLv1", null,
                logros.getMonedasNivelAlcanzadoLv1()));
        listaNueva.add(new LogroPantalla(logros.isNivelAlcanzadoLv2(), "nivelAlcanzadoLv2", null,
                logros.getMonedasNivelAlcanzadoLv2()));
        listaNueva.add(new LogroPantalla(logros.isNivelAlcanzadoLv3(), "nivelAlcanzadoLv3", null,
                logros.getMonedasNivelAlcanzadoLv3()));
        listaNueva.add(new LogroPantalla(logros.isNivelAlcanzadoLv4(), "nivelAlcanzadoLv4", null,
                logros.getMonedasNivelAlcanzadoLv4()));

        listaNueva.add(new LogroPantalla(logros.isQuizGanadosLv1(), "quizGanadosLv1", null,
                logros.getMonedasQuizGanadosLv1()));
        listaNueva.add(new LogroPantalla(logros.isQuizGanadosLv2(), "quizGanadosLv2", null,
                logros.getMonedasQuizGanadosLv2()));
        listaNueva.add(new LogroPantalla(logros.isQuizGanadosLv3(), "quizGanadosLv3", null,
                logros.getMonedasQuizGanadosLv3()));
        listaNueva.add(new LogroPantalla(logros.isQuizGanadosLv4(), "quizGanadosLv4", null,
                logros.getMonedasQuizGanadosLv4()));

        listaNueva.add(new LogroPantalla(logros.isApuestasRealizadasLv1(), "apuestasRealizadasLv1", null,
                logros.getMonedasApuestasRealizadasLv1()));
        listaNueva.add(new LogroPantalla(logros.isApuestasRealizadasLv2(), "apuestasRealizadasLv2", null,
                logros.getMonedasApuestasRealizadasLv2()));
        listaNueva.add(new LogroPantalla(logros.isApuestasRealizadasLv3(), "apuestasRealizadasLv3", null,
                logros.getMonedasApuestasRealizadasLv3()));
        listaNueva.add(new LogroPantalla(logros.isApuestasRealizadasLv4(), "apuestasRealizadasLv4", null,
                logros.getMonedasApuestasRealizadasLv4()));
        listaNueva.add(new LogroPantalla(logros.isApuestasRealizadasLv5(), "apuestasRealizadasLv5", null,
                logros.getMonedasApuestasRealizadasLv5()));

        listaNueva.add(new LogroPantalla(logros.isRegalosDiasConsecutivosLv1(), "regalosDiasConsecutivosLv1", null,
                logros.getMonedasRegalosDiasConsecutivosLv1()));
        listaNueva.add(new LogroPantalla(logros.isRegalosDiasConsecutivosLv2(), "regalosDiasConsecutivosLv2", null,
                logros.getMonedasRegalosDiasConsecutivosLv2()));
        listaNueva.add(new LogroPantalla(logros.isRegalosDiasConsecutivosLv3(), "regalosDiasConsecutivosLv3", null,
                logros.getMonedasRegalosDiasConsecutivosLv3()));
        listaNueva.add(new LogroPantalla(logros.isRegalosDiasConsecutivosLv4(), "regalosDiasConsecutivosLv4", null,
                logros.getMonedasRegalosDiasConsecutivosLv4()));

        listaNueva.add(new LogroPantalla(logros.isMonedasGanadasLv1(), "monedasGanadasLv1", null,
                logros.getMonedasMonedasGanadasLv1()));
        listaNueva.add(new LogroPantalla(logros.isMonedasGanadasLv2(), "monedasGanadasLv2", null,
                logros.getMonedasMonedasGanadasLv2()));
        listaNueva.add(new LogroPantalla(logros.isMonedasGanadasLv3(), "monedasGanadasLv3", null,
                logros.getMonedasMonedasGanadasLv3()));
        listaNueva.add(new LogroPantalla(logros.isMonedasGanadasLv4(), "monedasGanadasLv4", null,
                logros.getMonedasMonedasGanadasLv4()));

        listaNueva.add(new LogroPantalla(logros.isRetosReclamadosLv1(), "retosReclamadosLv1", null,
                logros.getMonedasRetosReclamadosLv1()));
        listaNueva.add(new LogroPantalla(logros.isRetosReclamadosLv2(), "retosReclamadosLv2", null,
                logros.getMonedasRetosReclamadosLv2()));
        listaNueva.add(new LogroPantalla(logros.isRetosReclamadosLv3(), "retosReclamadosLv3", null,
                logros.getMonedasRetosReclamadosLv3()));
        listaNueva.add(new LogroPantalla(logros.isRetosReclamadosLv4(), "retosReclamadosLv4", null,
                logros.getMonedasRetosReclamadosLv4()));
        listaNueva.add(new LogroPantalla(logros.isRetosReclamadosLv5(), "retosReclamadosLv5", null,
                logros.getMonedasRetosReclamadosLv5()));

        // Copy lock state and coins into the shown achievements whose state changed
        for (int i = 0; i < listaLogros.size(); i++) {
            // The nested scan makes rows times 30 comparisons. Each shown row's getLogro() must be
            // non-null, since equals is called on it.
            LogroPantalla lp = listaLogros.get(i);
            for (int j = 0; j < listaNueva.size(); j++) {
                LogroPantalla lpAux = listaNueva.get(j);
                if(lp.getLogro().equals(lpAux.getLogro())){
                    // Coins are copied only together with a change of lock state. A row with
                    // isBloqueado false and 50 coins, matched against new data with true and 60,
                    // becomes true and 60. Matched against false and 60, it keeps 50.
                    if(listaLogros.get(i).isBloqueado() != lpAux.isBloqueado()){
                        listaLogros.get(i).setBloqueado(lpAux.isBloqueado());
                        listaLogros.get(i).setMonedas(lpAux.getMonedas());

                    }
                }
            }
        }

        // Redraws every row, even when nothing changed, since no per-item change is tracked.
        notifyDataSetChanged();
    }
}
