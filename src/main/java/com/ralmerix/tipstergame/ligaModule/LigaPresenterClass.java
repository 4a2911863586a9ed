/*
 * Presenter between a LigaView and a LigaInteractorClass. View requests go to the interactor, and
 * the results come back later as LigaEvent objects on the default EventBus. onEventListener hands
 * each one to a view callback chosen by its type. onCreate must register before any result can
 * arrive. onDestroy unregisters and clears the view, and each view call first checks for null, so
 * results that arrive after destruction are dropped. onPause removes the standings listeners.
 * Share links are built here through Firebase Dynamic Links instead of through the interactor.
 */
package com.ralmerix.tipstergame.ligaModule;

import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.ligaModule.events.LigaEvent;
import com.ralmerix.tipstergame.ligaModule.model.LigaInteractor;
import com.ralmerix.tipstergame.ligaModule.model.LigaInteractorClass;
import com.ralmerix.tipstergame.ligaModule.views.LigaActivity;
import com.ralmerix.tipstergame.ligaModule.views.LigaView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LigaPresenterClass implements LigaPresenter {

    /**
     * Null after onDestroy; each callback that reaches the view checks this first.
     */
    LigaView mView;
    LigaInteractor mInteractor;

    /**
     * Each presenter builds and owns its own interactor, so the interactor's data-access object
     * and its listeners are not shared with other presenters.
     */
    public LigaPresenterClass(LigaView view) {
        this.mView = view;
        mInteractor = new LigaInteractorClass();
    }

    @Override
    public void buscarClasificacion(String idLiga) {
        // The cast means the view must be a LigaActivity; any other LigaView implementation fails
        // here with ClassCastException.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(((LigaActivity) mView)
                .getApplicationContext());
        // The stored standings type defaults to "1" when the preference has never been set; it is
        // passed unchanged to the interactor with the league id.
        String tipo = prefs.getString("tipoClasificacion", "1");
        mInteractor.subscribeToClasificacion(tipo,idLiga);
    }

    @Override
    public void onCreate() {
        // Without this registration, events posted by the interactor reach no subscriber and the
        // view is never updated.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // After this, onEventListener and the share-link callbacks skip their view calls instead
        // of touching a destroyed screen.
        mView = null;
    }

    @Override
    public void onPause() {
        // Standings listeners stay off until buscarClasificacion is called again.
        mInteractor.unsubscribeToClasificacion();
    }

    /**
     * Chooses the view callback from the event type. League events carry a Liga, and standings
     * events carry a Clasificacion. Count events carry a count in resMsg, and error events carry a
     * message id there. Types not listed are ignored.
     */
    @Override
    @Subscribe
    public void onEventListener(LigaEvent event) {

        if(mView != null){

            int typeEvent = event.getTypeEvent();

            switch (typeEvent){
                case LigaEvent.SUCCESS_ADD:
                    mView.ligaCreadaSuccess(event.getLiga());
                    break;
                case LigaEvent.SUCCESS_JOIN:
                    mView.ligaUnidaSuccess(event.getLiga());
                    break;
                case LigaEvent.SUCCESS_LEAVE:
                    mView.ligaAbandonadaSuccess();
                    // The listeners belong to the league that was just left, so they are removed
                    // here as well as on pause.
                    mInteractor.unsubscribeToClasificacion();
                    break;
                case LigaEvent.SUCCESS_FIND:
                    mView.ligaEncontradaSuccess();
                    break;
                // Weekly, monthly and lifetime standings events share the same add, update, remove
                // and refresh view methods. Only the count and server-error cases tell the view
                // the period name.
                case LigaEvent.C_SUCCESS_ADD:
                    mView.add(event.getClasificacion());
                    break;
                case LigaEvent.SUCCESS_UPDATE:
                    mView.update(event.getClasificacion());
                    break;
                case LigaEvent.SUCCESS_REMOVE:
                    mView.remove(event.getClasificacion());
                    break;
                case LigaEvent.SUCCESS_FINDED:
                    mView.refresh(event.getClasificacion());
                    break;
                case LigaEvent.SUCCESS_ADD_MONTHLY:
                    mView.add(event.getClasificacion());
                    break;
                case LigaEvent.SUCCESS_UPDATE_MONTHLY:
                    mView.update(event.getClasificacion());
                    break;
                case LigaEvent.SUCCESS_REMOVE_MONTHLY:
                    mView.remove(event.getClasificacion());
                    break;
                case LigaEvent.SUCCESS_FINDED_MONTHLY:
                    mView.refresh(event.getClasificacion());
                    break;
                case LigaEvent.SUCCESS_ADD_LIFETIME:
                    mView.add(event.getClasificacion());
                    break;
                case LigaEvent.SUCCESS_UPDATE_LIFETIME:
                    mView.update(event.getClasificacion());
                    break;
                case LigaEvent.SUCCESS_REMOVE_LIFETIME:
                    mView.remove(event.getClasificacion());
                    break;
                case LigaEvent.SUCCESS_FINDED_LIFETIME:
                    mView.refresh(event.getClasificacion());
                    break;
                case LigaEvent.SUCCESS_CHILDS_FINDED:
                    // resMsg holds the child count from onChildsFinded here, not a message id.
                    mView.enable("WEEKLY", event.getResMsg());
                    break;
                case LigaEvent.SUCCESS_CHILDS_FINDED_MONTHLY:
                    mView.enable("MONTHLY", event.getResMsg());
                    break;
                case LigaEvent.SUCCESS_CHILDS_FINDED_LIFETIME:
                    mView.enable("LIFETIME", event.getResMsg());
                    break;
                case LigaEvent.ERROR_ADD:
                    // The second argument tells the view which operation failed: 0 for create, 1
                    // for join, 2 for leave; compartirLiga uses 3.
                    mView.onShowError(event.getResMsg(), 0);
                    break;
                case LigaEvent.ERROR_JOIN:
                    mView.onShowError(event.getResMsg(), 1);
                    break;
                case LigaEvent.ERROR_LEAVE:
                    mView.onShowError(event.getResMsg(), 2);
                    break;
                case LigaEvent.ERROR_SERVER:
                    // Only the period name reaches the view; the server's error code in resMsg is
                    // not passed on.
                    mView.onShowErrorClasificacion("WEEKLY");
                    break;
                case LigaEvent.ERROR_SERVER_MONTHLY:
                    mView.onShowErrorClasificacion("MONTHLY");
                    break;
                case LigaEvent.ERROR_SERVER_LIFETIME:
                    mView.onShowErrorClasificacion("LIFETIME");
                    break;

            }

        }

    }

    /**
     * These request methods only delegate; their results come back later through onEventListener.
     */
    @Override
    public void crearLiga() {
        mInteractor.crearLiga();

    }

    @Override
    public void abandonarLiga() {
        mInteractor.abandonarLiga();
    }

    @Override
    public void unirseLiga(String codigoLiga, String codigoAcceso) {
        mInteractor.unirseLiga(codigoLiga,codigoAcceso);
    }

    @Override
    public void consultarLiga(String idLiga) {
        mInteractor.consultarLiga(idLiga);
    }

    @Override
    public void compartirLiga(String codLiga, String codigoAcceso) {
        // The league code and access code become the cl and ca query parameters of the deep link
        // that the short link wraps.
        String link = "https://www.league-share.example/shareLeague?cl="+codLiga+"&ca="+codigoAcceso;

        // Builds a short dynamic link asynchronously; the view receives it through mandarLink on
        // success, and a failure is shown as a server error.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(link))
                .setDomainUriPrefix("https://share-links.example")
                // Open links with this app on Android
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder().build())
                .buildShortDynamicLink()
                .addOnFailureListener(new OnFailureListener() {
                    // A failure shows the generic server message, with 3 marking the share
                    // operation.
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        if (mView != null) {
                            mView.onShowError(R.string.main_error_server, 3);
                        }
                    }
                }).addOnCompleteListener(new OnCompleteListener<ShortDynamicLink>() {
            // The complete listener also fires after a failure. The isSuccessful check stops it
            // from reading a result that does not exist.
            @Override
            public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                // The view may have been destroyed while the link was being built
                if (task.isSuccessful() && mView != null) {
                    // Short link created
                    Uri shortLink = task.getResult().getShortLink();

                    task.getResult().getPreviewLink();
                    mView.mandarLink(shortLink.toString());
                }
            }
        });
    }
}
