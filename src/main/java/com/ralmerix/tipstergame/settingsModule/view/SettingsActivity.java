/*
 * Settings screen: a PreferenceActivity that gets an AppCompat toolbar through an
 * AppCompatDelegate and shows its preferences in a nested fragment. The fragment creates the
 * presenter, stored in a static field, in onCreate and tears it down in onDestroy. Preference
 * edits reach the fragment through a SharedPreferences listener that is active only between
 * onResume and onPause. Changes to notifications and ranking type are only logged to Firebase
 * Analytics. A username change goes to the presenter, which answers later through showSuccess or
 * showError; each shows a result dialog and logs an analytics event.
 */
package com.ralmerix.tipstergame.settingsModule.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.common.pojo.Usuario;
import com.ralmerix.tipstergame.settingsModule.SettingsPresenter;
import com.ralmerix.tipstergame.settingsModule.SettingsPresenterClass;
import com.google.firebase.analytics.FirebaseAnalytics;

import javax.annotation.Nullable;

public class SettingsActivity extends PreferenceActivity implements SettingsView {

    /**
     * Static so that the nested static fragment can assign and use it. It holds whichever
     * presenter the most recently created fragment made.
     */
    private static SettingsPresenter mPresenter;
    Toolbar mToolbar;
    private AppCompatDelegate mDelegate;

    private void setSupportActionBar(@Nullable Toolbar toolbar) {
        getDelegate().setSupportActionBar(toolbar);
    }

    /**
     * Created lazily on first use, so onCreate and setSupportActionBar share the one delegate that
     * gives this non-AppCompat activity a support toolbar.
     */
    private AppCompatDelegate getDelegate() {
        if (mDelegate == null) {
            mDelegate = AppCompatDelegate.create(this, null);
        }
        return mDelegate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.preferences_toolbar);
        setSupportActionBar(findViewById(R.id.toolbar));

        // The fragment replaces whatever is in the android.R.id.content container.
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new MyPreferenceFragment())
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.main_menu, menu);


        // Returning true makes the inflated menu appear.
        return true;
    }


    public static class MyPreferenceFragment extends PreferenceFragment
            implements SharedPreferences.OnSharedPreferenceChangeListener  {
        /**
         * Static and shared by both dialog kinds: the dialog shown last, dismissed when the
         * fragment is destroyed. Each close button dismisses its own dialog.
         */
        private static Dialog mDialog;
        FirebaseAnalytics mFirebaseAnalytics;

        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The presenter takes this fragment as its view and registers on the event bus at
            // once, before any preference can change.
            mPresenter = new SettingsPresenterClass(this);
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            mPresenter.onCreate();

            addPreferencesFromResource(R.xml.settings_preferences);

            // Clicking the preference keyed acercade opens the about dialog, passing the app name.
            Preference acercade = findPreference("acercade");
            acercade.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                public boolean onPreferenceClick(Preference preference) {
                    String texto = MyPreferenceFragment.this.getString(R.string.app_name);
                    mostrarDialogAcercaDe(texto,1);
                    return true;
                }
            });


        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Unregisters the presenter from the bus and clears its view reference, so results
            // that arrive afterwards are ignored.
            mPresenter.onDestroy();
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            // Because the listener is registered only while the fragment is resumed, edits made
            // while it is paused are not reported.
            getPreferenceManager().getSharedPreferences()
                    .registerOnSharedPreferenceChangeListener(this);
        }

        public void showError(int resMsg) {
            // resMsg is a string resource id carried by the event, such as the invalid-username
            // message or the save-error message.
            String texto = getResources().getString(resMsg);
            mostrarDialog(texto, 1);

            Bundle bundle = new Bundle();
            bundle.putString("resultado","ko");
            // Both outcomes log the same event name and are told apart by the resultado value, ko
            // or ok.
            mFirebaseAnalytics.logEvent("modify_settings_username",bundle);
        }

        public void showSuccess() {
            // The success text is a fixed literal, not a string resource.
            mostrarDialog("Modificado con exito",0);

            Bundle bundle = new Bundle();
            bundle.putString("resultado","ok");
            mFirebaseAnalytics.logEvent("modify_settings_username",bundle);
        }

        @Override
        public void onPause() {
            getPreferenceManager().getSharedPreferences()
                    .unregisterOnSharedPreferenceChangeListener(this);
            super.onPause();
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // At most one of these keys matches on each call, and any other key is ignored.
            if (key.equals("notifications")) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("notification",sharedPreferences.getBoolean(key,true));
                mFirebaseAnalytics.logEvent("modify_settings_notifications",bundle);
            }
            if (key.equals("tipoClasificacion")) {
                // A stored value of 1 is logged as monedas and any other value as yield; 1 is also
                // the default when no value is stored.
                String tipo = sharedPreferences.getString(key,"1");
                Bundle bundle = new Bundle();
                if (tipo.equals("1"))
                    bundle.putString("tipo_clasificacion","monedas");
                else
                    bundle.putString("tipo_clasificacion","yield");
                mFirebaseAnalytics.logEvent("modify_settings_tipoclasificacion",bundle);
            }
            if (key.equals("username")) {
                // Falls back to the current user's name when nothing is stored. The presenter
                // validates the value before anything is written to Firestore.
                String texto = sharedPreferences.getString(key, Usuario.getInstance().getNombre());
                mPresenter.modifyUsername(texto);
            }
        }

        public void mostrarDialogAcercaDe(String mensaje, int tipoIcono) {
            // Instantiate an AlertDialog.Builder with its constructor.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            // Get the layout inflater. Inflate it into the builder.
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dialog_acercade, null);
            builder.setView(view);

            // The close icon inside the inflated layout is the only control that dismisses this
            // dialog.
            AlertDialog dialog = builder.create();
            ImageView close = view.findViewById(R.id.iv_close);


            // Establecer opciones (listeners etc.)
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Seteamos que al pulsar fuera del dialog no se cierre y no se pueda cancelar
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            // Display the dialog.
            dialog.show();
            mDialog = dialog;
        }

        public void mostrarDialog(String mensaje, int tipoIcono) {
            // Instantiate an AlertDialog.Builder with its constructor.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            // Get the layout inflater. Inflate it into the builder.
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dialog_settings_modicarusername, null);
            builder.setView(view);

            AlertDialog dialog = builder.create();
            TextView resultado = view.findViewById(R.id.alert_resultado_reward);
            ImageView close = view.findViewById(R.id.iv_close);

            // Establecer opciones (listeners etc.)
            resultado.setText(mensaje);
            // Type 1 shows the failure icon above the text; any other value shows the success
            // icon.
            if (tipoIcono == 1)
                resultado.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_ko, 0, 0);
            else
                resultado.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_ok, 0, 0);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Seteamos que al pulsar fuera del dialog no se cierre y no se pueda cancelar
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            // Display the dialog.
            dialog.show();
            mDialog = dialog;
        }
    }


}
