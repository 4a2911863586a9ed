/*
 * Validates a requested username and relays the result of changing it to the preference fragment
 * through the default EventBus. A valid name goes to the interactor, which later posts a
 * SettingsEvent of type 0 or 200. An invalid name makes this class post a type-200 event itself.
 * Either way the event comes back to onEventListener, so onCreate must register before a change is
 * submitted, and onDestroy unregisters and drops the view.
 */
package com.ralmerix.tipstergame.settingsModule;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.settingsModule.events.SettingsEvent;
import com.ralmerix.tipstergame.settingsModule.model.SettingsInteractor;
import com.ralmerix.tipstergame.settingsModule.model.SettingsInteractorClass;
import com.ralmerix.tipstergame.settingsModule.view.SettingsActivity;
import com.google.common.reflect.TypeToken;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingsPresenterClass implements SettingsPresenter {

    SettingsInteractor mInteractor;
    SettingsActivity.MyPreferenceFragment mView;

    public SettingsPresenterClass(SettingsActivity.MyPreferenceFragment view) {
        mView = view;
        mInteractor = new SettingsInteractorClass();
    }
    @Override
    public void modifyUsername(String username) {
        if (validarUsername(username))
            mInteractor.modifyUsername(username);
        else {
            // Posting, rather than calling the view, sends the rejection down the same subscriber
            // path as server errors.
            post(200,R.string.error_modifyusername_invalid);
        }
    }

    private boolean validarUsername(String username)  {
        // A name needs one or more ASCII letters or digits. An empty string fails the pattern, and
        // the && then skips the remote lookup.
        if (Pattern.matches("[a-zA-Z0-9]+", username) && !contienePalabraProhibida(username))
            return true;
        else
            return false;
    }

    private boolean contienePalabraProhibida(String username) {
        boolean contiene = false;
        FirebaseRemoteConfig mRemoteConfig = FirebaseRemoteConfig.getInstance();
        // The forbidden words are read from the Remote Config key PALABRAS_PROHIBIDAS on every
        // validation, parsed as a JSON array of strings.
        String prohibidasString = mRemoteConfig.getString("PALABRAS_PROHIBIDAS");
        Gson gson = new GsonBuilder().create();
        ArrayList<String> listaProhibidas = gson.fromJson(prohibidasString, new TypeToken<List<String>>(){}.getType());

        Iterator<String> iterator = listaProhibidas.iterator();
        while (iterator.hasNext() && !contiene) {
           String prohibida = iterator.next();
           // Each word becomes a case-sensitive full-match pattern that allows only digits around
           // it. With the word abc, 12abc3 is rejected but xabc passes. The word is inserted
           // unquoted, so any regex syntax in it is interpreted as pattern syntax.
           String regex = "[0-9]*"+prohibida+"[0-9]*";
           contiene = Pattern.matches(regex,username);
        }

        return contiene;
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    @Subscribe
    public void onEventListener(SettingsEvent settingsEvent) {
        // mView is null after onDestroy, so events that arrive late are dropped.
        if (mView != null) {
            // Type 0 means success and 200 means failure, as posted here and by the interactor;
            // any other type is ignored.
            switch (settingsEvent.getTypeEvent()) {
                case 0:
                    mView.showSuccess();
                    break;
                case 200:
                    mView.showError(settingsEvent.getResMsg());
                    break;

            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        mView = null;
    }



    private void post(int tipoEvento, int resMsg) {
        SettingsEvent settingsEvent = new SettingsEvent();
        settingsEvent.setTypeEvent(tipoEvento);
        settingsEvent.setResMsg(resMsg);
        EventBus.getDefault().post(settingsEvent);
    }
}
