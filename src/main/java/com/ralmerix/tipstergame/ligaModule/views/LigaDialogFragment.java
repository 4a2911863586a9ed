/*
 * Builds an AlertDialog from the dialog_unir_liga_error layout, with resMsgError as its message
 * and a title picked by tipoProceso.
 */
package com.ralmerix.tipstergame.ligaModule.views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.ralmerix.tipstergame.R;

/**
 * Error dialog for league actions; set resMsgError and tipoProceso before show, since
 * onCreateDialog reads them. Both are kept in the saved state, so a re-created dialog shows the
 * same message.
 */
public class LigaDialogFragment extends DialogFragment implements DialogInterface.OnShowListener   {

    /**
     * Held so the close icon's listener can dismiss the dialog it belongs to.
     */
    private Dialog unirDialog;
    ImageView boton_cerrar;
    TextView alert_resultado;
    TextView titulo;
    int resMsgError;
    int tipoProceso;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // On re-creation the saved values replace whatever the setters gave, before they are read
        // below.
        if (savedInstanceState != null) {
            resMsgError = savedInstanceState.getInt("resMsgError");
            tipoProceso = savedInstanceState.getInt("tipoProceso");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        // Inflated without a parent, since the AlertDialog supplies its own frame once the view is
        // set.
        View view = inflater.inflate(R.layout.dialog_unir_liga_error, null);
        builder.setView(view);

        unirDialog = builder.create();
        unirDialog.setOnShowListener(this);

        boton_cerrar = view.findViewById(R.id.iv_close);
        alert_resultado = view.findViewById(R.id.alert_resultado);
        titulo = view.findViewById(R.id.title_unir_liga_error);
        // resMsgError is used as a string resource id.
        alert_resultado.setText(getResMsgError());

        // 0, 1 and 2 set the create, join and leave titles; 3, 4 and any other value keep the
        // title from the layout.
        switch(getTipoProceso()){
            case 0:
                titulo.setText(R.string.crear_error_title);
                break;
            case 1:
                titulo.setText(R.string.unir_error_title);
                break;
            case 2:
                titulo.setText(R.string.abandonar_error_title);
                break;
            case 3:
                break;
            case 4:
                break;
            default:
        }
        boton_cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (unirDialog != null)
                {
                    unirDialog.dismiss();
                }
            }
        });
        // Back presses and touches outside are both turned off, leaving the close icon as the only
        // way out.
        unirDialog.setCancelable(false);
        unirDialog.setCanceledOnTouchOutside(false);
        return unirDialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {

    }
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys match those read at the top of onCreateDialog.
        outState.putInt("resMsgError", resMsgError);
        outState.putInt("tipoProceso", tipoProceso);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public int getResMsgError() {
        return resMsgError;
    }

    public void setResMsgError(int resMsgError) {
        this.resMsgError = resMsgError;
    }

    public int getTipoProceso() {
        return tipoProceso;
    }

    public void setTipoProceso(int tipoProceso) {
        this.tipoProceso = tipoProceso;
    }
}
