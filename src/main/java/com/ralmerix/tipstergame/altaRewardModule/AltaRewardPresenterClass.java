/*
 * Picks a weighted random coin gift from remote configuration, dates it with network time and
 * hands it to the interactor, then passes the result back to the view. onShow must run before
 * addReward so that the presenter is registered on the default EventBus when the result event
 * arrives. onDestroy unregisters and drops the view, and events that come after that are ignored.
 * Event type 0 carries coins, and 200 and 201 carry a message resource.
 */
package com.ralmerix.tipstergame.altaRewardModule;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.altaRewardModule.events.AltaRewardEvent;
import com.ralmerix.tipstergame.altaRewardModule.model.AltaRewardInteractor;
import com.ralmerix.tipstergame.altaRewardModule.model.AltaRewardInteractorClass;
import com.ralmerix.tipstergame.altaRewardModule.views.AltaRewardView;
import com.ralmerix.tipstergame.common.pojo.utilities.Regalo;
import com.ralmerix.tipstergame.common.sntp.SNTPClient;
import com.google.common.reflect.TypeToken;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AltaRewardPresenterClass implements AltaRewardPresenter {

    AltaRewardView mView;
    AltaRewardInteractor mInteractor;

    public AltaRewardPresenterClass(AltaRewardView vista){
        this.mView = vista;
        this.mInteractor = new AltaRewardInteractorClass();
    }

    @Override
    public void onShow() {
        // Without this registration the result event posted later has no subscriber here, and the
        // view is never told the outcome.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // With the view set to null, onEventListener skips events that arrive after the dialog is
        // gone.
        this.mView = null;
    }

    /**
     * MAIN thread mode runs the view calls on the Android main thread, whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventListener(AltaRewardEvent event) {
        if (mView != null) {
            switch (event.getTypeEvent()) {
                case 0:
                    mView.rewardAdded(event.getMonedas());
                    break;

                case 200:
                    mView.showError(event.getResMsg());
                    break;

                case 201:
                    mView.showError(event.getResMsg());
                    break;
            }
        }
    }

    @Override
    public void addReward(boolean doblar) {
        mView.disableButtons();
        // The gift date comes from an SNTP query in the Madrid time zone, and the ISO 8601 string
        // it returns becomes the stored last prize date.
        SNTPClient.getDate(TimeZone.getTimeZone("Europe/Madrid"), new SNTPClient.Listener() {
            @Override
            public void onTimeReceived(String fechaIso8601) {

                // Obtenemos el premio por defecto y los regalos del remote Config
                Random random = new Random();
                FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
                // premio_regalo is the fallback amount, kept only if the draw below matches no
                // gift.
                double premio = remoteConfig.getDouble("premio_regalo");
                String regaloJSON = remoteConfig.getString("REGALO");

                // Insertamos en array los regalos disponibles en el remote Config
                Gson gson = new GsonBuilder().create();
                // REGALO must hold a JSON array of gifts, each with a weight and a coin amount.
                ArrayList<Regalo> regalos = gson.fromJson(regaloJSON, new TypeToken<List<Regalo>>(){}.getType());

                // If the list is empty or the weights add up to zero, nextInt throws
                // IllegalArgumentException for a non-positive bound.
                int pesoTotal = 0;
                for(Regalo regalo : regalos){
                    pesoTotal = pesoTotal + regalo.getPeso();
                }

                //Obtenemos un número aleatorio entre 0 y el peso total menos 1
                int numeroAleatorio = random.nextInt(pesoTotal);

                //Recorremos la lista para obtener elemento ganador
                boolean bEncontrado = false;
                // Cumulative weights turn the draw into a range lookup. With weights 5, 3, 2
                // (total 10), a draw of 6 fails 6 <= 4, passes 6 <= 7 and gives the second gift,
                // so each gift wins with probability weight over total.
                int numAcumulado = 0;
                for(Regalo regalo : regalos){
                    // Once a gift is found, the flag stops any later entry from overwriting it, so
                    // the first matching range wins.
                    if (!bEncontrado) {
                        numAcumulado = numAcumulado + regalo.getPeso();
                        if (numeroAleatorio <= numAcumulado - 1) {
                            //Regalo seleccionado
                            premio = regalo.getMonedas();
                            bEncontrado = true;
                        }
                    }
                }

                if (doblar){
                    premio = 2 * premio;
                }

                //Damos de alta el reward
                mInteractor.addReward(fechaIso8601, premio);
            }

            @Override
            public void onError(Exception ex) {
                // Without the network time no gift is given: the dialog, its buttons disabled,
                // shows the error on the main thread
                AltaRewardEvent event = new AltaRewardEvent();
                // Type 201 is also the id the Firestore failure path reports, so the view shows
                // the same error for both.
                event.setTypeEvent(201);
                event.setResMsg(R.string.altaReward_message_error);
                EventBus.getDefault().post(event);
            }
        });
    }

}
