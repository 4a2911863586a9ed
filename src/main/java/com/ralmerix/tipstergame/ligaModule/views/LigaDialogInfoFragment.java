/*
 * Builds the dialog from the dialog_info_liga layout with an AlertDialog.Builder, then writes each
 * code into its text view through a formatted string resource. The Dialog instance is kept in
 * unirDialog so that the close icon's click handler can dismiss that same object. The fragment
 * registers itself as the show listener, and onShow runs when the dialog appears. resMsgError is
 * only stored and returned by its accessors.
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
 * Shows a league's code and access code in a dialog that only the close icon can dismiss. Set both
 * codes through the setters before the dialog is created, because they are read only once, in
 * onCreateDialog; they are kept in the saved state, so a re-created dialog shows them too.
 */
public class LigaDialogInfoFragment extends DialogFragment implements Dialog.OnShowListener {
    /**
     * The Dialog returned by onCreateDialog; the close icon's click listener dismisses it.
     */
    private Dialog unirDialog;

    ImageView boton_cerrar;


    TextView titulo;
    TextView alert_idLiga;
    TextView alert_codigoAcceso;

    TextView alert_resultado;
    int resMsgError;

    String codigoLiga;
    String codigoAcceso;



    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Values restored here replace whatever the setters put in before the fragment was
        // re-created. If a key is missing, the field becomes null.
        if (savedInstanceState != null) {
            codigoLiga = savedInstanceState.getString("codigoLiga");
            codigoAcceso = savedInstanceState.getString("codigoAcceso");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_info_liga, null);
        builder.setView(view);

        // The dialog is created before the views are looked up, so the listener and the cancel
        // flags below act on the instance that is returned.
        unirDialog = builder.create();
        unirDialog.setOnShowListener(this);
        boton_cerrar = view.findViewById(R.id.iv_close);
        titulo = view.findViewById(R.id.title_info_liga);
        alert_idLiga = view.findViewById(R.id.alert_idLiga);
        alert_codigoAcceso = view.findViewById(R.id.alert_codigo);

        // Each code is passed as the single format argument of its string resource, so the text
        // shown depends on the values set before this method runs.
        alert_idLiga.setText(String.format(getString(R.string.miliga_codigo), codigoLiga));
        alert_codigoAcceso.setText(String.format(getString(R.string.miliga_id), codigoAcceso));

        boton_cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the dismiss against a click that arrives when no dialog has been created.
                if (unirDialog != null) {
                    unirDialog.dismiss();
                }
            }
        });


        // These two flags stop the back key and taps outside the dialog from closing it.
        unirDialog.setCancelable(false);
        unirDialog.setCanceledOnTouchOutside(false);

        return unirDialog;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys that onCreateDialog reads back.
        outState.putString("codigoLiga", codigoLiga);
        outState.putString("codigoAcceso", codigoAcceso);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onShow(DialogInterface dialog) {

    }

    public int getResMsgError() {
        return resMsgError;
    }

    public void setResMsgError(int resMsgError) {
        this.resMsgError = resMsgError;
    }


    public String getCodigoLiga() {
        return codigoLiga;
    }

    public void setCodigoLiga(String codigoLiga) {
        this.codigoLiga = codigoLiga;
    }

    public String getCodigoAcceso() {
        return codigoAcceso;
    }

    public void setCodigoAcceso(String codigoAcceso) {
        this.codigoAcceso = codigoAcceso;
    }
}
