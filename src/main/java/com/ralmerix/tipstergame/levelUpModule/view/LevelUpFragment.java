/*
 * Builds its dialog in onCreateDialog from an inflated layout, binds the views with ButterKnife
 * and fills the three texts once from the Usuario singleton. The texts are not refreshed while the
 * dialog is open; they reflect Usuario at the moment the dialog is created, including each time it
 * is created again.
 */
package com.ralmerix.tipstergame.levelUpModule.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.common.QuizUtils;
import com.ralmerix.tipstergame.common.pojo.Usuario;

/**
 * Dialog shown when the user's level rises, with the new level, coins and experience read from
 * Usuario. It closes only through its close icon.
 */
public class LevelUpFragment extends DialogFragment implements LevelUpView {
    @BindView(R.id.iv_close)
    ImageView boton_cerrar;
    @BindView(R.id.txtNivelLevelUp)
    TextView txtNivelLevelUp;
    @BindView(R.id.txtMonedasLevelUp)
    TextView txtMonedasLevelUp;
    @BindView(R.id.txtExperienciaLevelUp)
    TextView txtExperienciaLevelUp;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Uses getActivity() twice, so this must run while the fragment is attached; when it is
        // not attached getActivity() returns null and this line throws.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the AlertDialog supplies the container once setView
        // adds the view.
        View v = inflater.inflate(R.layout.dialog_level_up, null);
        // Must run before any @BindView field is used; until then the fields are null and the
        // setText calls below would throw.
        ButterKnife.bind(this, v);
        builder.setView(v);
        final AlertDialog dialog = builder.create();

        // The values are read here once, as they stand in the singleton at creation time.
        Usuario usuario = Usuario.getInstance();
        txtNivelLevelUp.setText(getString(R.string.screens_levelup_nivel, String.valueOf(usuario.getNivel())));
        txtMonedasLevelUp.setText(getString(R.string.screens_levelup_monedas, QuizUtils.formatoDinero(usuario.getMonedas())));
        txtExperienciaLevelUp.setText(getString(R.string.screens_levelup_experiencia, String.valueOf(usuario.getExperiencia())));

        // The close icon is the way out that the code gives; it dismisses the AlertDialog
        // directly.
        boton_cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
