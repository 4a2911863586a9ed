/*
 * Connects the main screen's view to five module interactors through the default EventBus.
 * Requests go straight to an interactor, and results come back later as events. Events reach the
 * presenter only between onCreate, which registers it, and onDestroy, which unregisters it and
 * drops the view. Each handler skips the event when the view is gone, hides progress and maps the
 * event type to a view call. The USER_FIND event starts most later work: ranking and bet
 * subscriptions, the messaging token check, challenge creation and the league lookup. Pause and
 * resume drop and restore the match subscriptions, using the remembered competition id.
 */
package com.ralmerix.tipstergame.mainModule;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import com.ralmerix.tipstergame.apuestasModule.events.ApuestasEvent;
import com.ralmerix.tipstergame.apuestasModule.model.ApuestasInteractor;
import com.ralmerix.tipstergame.apuestasModule.model.ApuestasInteractorClass;
import com.ralmerix.tipstergame.clasificacionModule.events.ClasificacionEvent;
import com.ralmerix.tipstergame.clasificacionModule.model.ClasificacionInteractor;
import com.ralmerix.tipstergame.clasificacionModule.model.ClasificacionInteractorClass;
import com.ralmerix.tipstergame.common.ads.AdManager;
import com.ralmerix.tipstergame.common.formatoFechas;
import com.ralmerix.tipstergame.common.pojo.Competicion;
import com.ralmerix.tipstergame.common.pojo.Usuario;
import com.ralmerix.tipstergame.ligaModule.events.LigaEvent;
import com.ralmerix.tipstergame.ligaModule.model.LigaInteractor;
import com.ralmerix.tipstergame.ligaModule.model.LigaInteractorClass;
import com.ralmerix.tipstergame.mainModule.events.MainEvent;
import com.ralmerix.tipstergame.mainModule.model.MainInteractorClass;
import com.ralmerix.tipstergame.mainModule.model.MainInteractor;
import com.ralmerix.tipstergame.mainModule.view.MainActivity;
import com.ralmerix.tipstergame.mainModule.view.MainView;
import com.ralmerix.tipstergame.retoModule.events.RetoEvent;
import com.ralmerix.tipstergame.retoModule.model.RetoInteractor;
import com.ralmerix.tipstergame.retoModule.model.RetoInteractorClass;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainPresenterClass implements MainPresenter {

    /**
     * Set to null in onDestroy, which is why every handler checks it first. It is also cast to
     * MainActivity to get a Context, so any view passed in must be a MainActivity or those casts
     * throw ClassCastException.
     */
    private MainView mView;
    private MainInteractor mInteractor;
    private ApuestasInteractor mApuestasInteractor;
    private ClasificacionInteractor mClasificationInteractor;
    private RetoInteractor mRetoInteractor;
    private LigaInteractor lInteractor;

    /**
     * Only stored and returned for the view; nothing in this class reads it.
     */
    private int currentTab = 0;
    /**
     * Id of the competition whose matches are open, or 0 for none; onResume reads it to restore
     * the competition subscription.
     */
    private int currentCompetition = 0;
    /**
     * Reassigned each time the "tipster" preferences are read or written; the value is not kept
     * between uses.
     */
    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;

    /**
     * Builds each interactor directly; nothing is received from the bus until onCreate registers
     * the presenter.
     */
    public MainPresenterClass(MainView mainView){
        this.mView = mainView;
        this.mInteractor = new MainInteractorClass();
        this.mApuestasInteractor = new ApuestasInteractorClass();
        this.mClasificationInteractor = new ClasificacionInteractorClass();
        this.mRetoInteractor = new RetoInteractorClass();
        this.lInteractor = new LigaInteractorClass();
    }

    @Override
    public int getCurrentTab(){
        return currentTab;
    }

    @Override
    public void setCurrentTab(int tab){ currentTab = tab; }

    @Override
    public void onCreate() {
        // Registration turns on the @Subscribe methods below; it must be balanced by the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void recuperarUsuario() { mInteractor.recuperarUsuario(); }

    @Override
    public void recuperarPartidosCompeticion(Competicion competicion) {
        // Stored before subscribing so that a pause and resume restores this same competition.
        currentCompetition = competicion.getId();
        mInteractor.subscribeToPartidosCompeticion(competicion.getId());
        // The competition view is shown at once; its matches arrive later as the
        // *_MATCHCOMPETICION events.
        mView.mostrarPartidosCompeticion(competicion);
    }

    @Override
    public void ocultarPartidosCompeticion(){
        // Zero means no competition open, so onResume will not resubscribe.
        currentCompetition = 0;
        mInteractor.unsubscribeToPartidosCompeticion();
        mView.ocultarPartidosCompeticion();
    }

    @Override
    public void masApuestasTratadas() {
        // Asks for the next page of settled bets; pages arrive as *_TRATADAS events, and
        // SUCCESS_CHILD_NOMORE_TRATADAS marks the end.
        mApuestasInteractor.subscribeToMoreApuestasTratadas();
    }

    @Override
    public void masApuestasPendientes() {
        mApuestasInteractor.subscribeToMoreApuestasPendientes();
    }

    @Override
    public void unirseLiga(String codigoLiga, String codigoAcceso) {
        // Only the ERROR_JOIN outcome is handled in onLigaListener; a successful lookup is handled
        // as SUCCESS_FIND there.
        lInteractor.unirseLiga(codigoLiga, codigoAcceso);
    }

    @Override
    public void borrarTokenFCM(){
        // Clears the stored token by writing an empty string. The next token check then sees a
        // difference and writes the current token again.
        mInteractor.updateTokenFCM("");
    }

    /**
     * Results come back as RetoEvent and are handled in onRetoListener.
     */
    private void crearRetoIfNecessary(){
        mRetoInteractor.crearRetoIfNecessary();
    }

    private void updateTokenFCM(){
        // Fetches the Firebase instance token asynchronously. A failed task is ignored, and no
        // retry is made.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }
                        final String token = task.getResult().getToken();
                        // Writes only when the token differs from the one cached on the Usuario
                        // singleton. For example, a cached "" left by borrarTokenFCM differs from
                        // any real token, so the real token is written.
                        if (!token.equals(Usuario.getInstance().getTokenFCM())){
                            mInteractor.updateTokenFCM(token);
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        // The competition listener is dropped, but currentCompetition is kept so that onResume can
        // restore it. Ranking and bet subscriptions are not restored in onResume; they are started
        // again only when a USER_FIND event arrives.
        mInteractor.unsubscribeToPartidos();
        mClasificationInteractor.unsubscribeToClasificacion();
        mApuestasInteractor.unsubscribeToApuestas();
        mInteractor.unsubscribeToPartidosCompeticion();
    }

    @Override
    public void onResume() {
        // A new AdManager is made on each resume, and a rewarded ad is requested only when none is
        // loaded yet. The cast requires the view to be a MainActivity.
        AdManager manager = new AdManager();
        if(!manager.rewardADIsLoaded())
            manager.createAndLoadRewardedAd(((MainActivity)mView).getApplicationContext(), 5);
        mInteractor.subscribeToPartidos();
        // Resubscribes only when a competition was open at pause time; 0 means none was open.
        if(currentCompetition != 0)
            mInteractor.subscribeToPartidosCompeticion(currentCompetition);
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops further deliveries; clearing the view then makes any handler
        // still running skip its view calls.
        EventBus.getDefault().unregister(this);
        mView = null;
    }

    /**
     * Shows progress only when a view is attached, and returns whether it did.
     */
    private boolean setProgress(){
        if (mView != null) {
            mView.showProgress();
            return true;
        }else{
            return false;
        }
    }

    @Override
    @Subscribe
    public void onEventClasifListener(ClasificacionEvent event) {
        // Progress is hidden for every ranking event, even for types the switch does not match.
        if (mView != null) {
            
            mView.hideProgress();
            // The weekly, monthly and lifetime cases share the same add, update, remove and
            // refresh calls. For example, SUCCESS_UPDATE_MONTHLY and SUCCESS_UPDATE both call
            // mView.update. Only the CHILDS_FINDED and ERROR cases pass a period label so the view
            // knows which list they concern.
            switch(event.getTypeEvent()){
                case ClasificacionEvent.SUCCESS_ADD:
                    mView.add(event.getClasificacion());
                    break;
                case ClasificacionEvent.SUCCESS_UPDATE:
                    mView.update(event.getClasificacion());
                    break;
                case ClasificacionEvent.SUCCESS_REMOVE:
                    mView.remove(event.getClasificacion());
                    break;
                case ClasificacionEvent.SUCCESS_FINDED:
                    mView.refresh(event.getClasificacion());
                    break;
                case ClasificacionEvent.SUCCESS_ADD_MONTHLY:
                    mView.add(event.getClasificacion());
                    break;
                case ClasificacionEvent.SUCCESS_UPDATE_MONTHLY:
                    mView.update(event.getClasificacion());
                    break;
                case ClasificacionEvent.SUCCESS_REMOVE_MONTHLY:
                    mView.remove(event.getClasificacion());
                    break;
                case ClasificacionEvent.SUCCESS_FINDED_MONTHLY:
                    mView.refresh(event.getClasificacion());
                    break;
                case ClasificacionEvent.SUCCESS_ADD_LIFETIME:
                    mView.add(event.getClasificacion());
                    break;
                case ClasificacionEvent.SUCCESS_UPDATE_LIFETIME:
                    mView.update(event.getClasificacion());
                    break;
                case ClasificacionEvent.SUCCESS_REMOVE_LIFETIME:
                    mView.remove(event.getClasificacion());
                    break;
                case ClasificacionEvent.SUCCESS_FINDED_LIFETIME:
                    mView.refresh(event.getClasificacion());
                    break;
                // Passes the period label together with the event message, for the view to enable
                // that ranking list.
                case ClasificacionEvent.SUCCESS_CHILDS_FINDED:
                    mView.enable("WEEKLY", event.getResMsg());
                    break;
                case ClasificacionEvent.SUCCESS_CHILDS_FINDED_MONTHLY:
                    mView.enable("MONTHLY", event.getResMsg());
                    break;
                case ClasificacionEvent.SUCCESS_CHILDS_FINDED_LIFETIME:
                    mView.enable("LIFETIME", event.getResMsg());
                    break;
                case ClasificacionEvent.ERROR_SERVER:
                    mView.onShowErrorClasificacion("WEEKLY");
                    break;
                case ClasificacionEvent.ERROR_SERVER_MONTHLY:
                    mView.onShowErrorClasificacion("MONTHLY");
                    break;
                case ClasificacionEvent.ERROR_SERVER_LIFETIME:
                    mView.onShowErrorClasificacion("LIFETIME");
                    break;
            }
        }
    }

    @Override
    @Subscribe
    public void onEventApuestasListener(ApuestasEvent event) {
        if (mView != null) {

            mView.hideProgress();
            // Pending bets use add, update and remove, while settled bets ("tratadas") use their
            // own methods. The NOMORE cases stop further paging on the matching list.
            switch(event.getTypeEvent()){
                case ApuestasEvent.SUCCESS_ADD:
                    mView.add(event.getApuesta());
                    break;
                case ApuestasEvent.SUCCESS_UPDATE:
                    mView.update(event.getApuesta());
                    break;
                case ApuestasEvent.SUCCESS_REMOVE:
                    mView.remove(event.getApuesta());
                    break;
                case ApuestasEvent.SUCCESS_ADD_TRATADAS:
                    mView.addTratadas(event.getApuesta());
                    break;
                case ApuestasEvent.SUCCESS_UPDATE_TRATADAS:
                    mView.updateTratadas(event.getApuesta());
                    break;
                case ApuestasEvent.SUCCESS_REMOVE_TRATADAS:
                    mView.removeTratadas(event.getApuesta());
                    break;
                case ApuestasEvent.SUCCESS_CHILDS_FINDED:
                    mView.enableApuestas(event.getResMsg());
                    break;
                case ApuestasEvent.SUCCESS_CHILDS_FINDED_TRATADAS:
                    mView.enableApuestasTratadas(event.getResMsg());
                    break;
                case ApuestasEvent.SUCCESS_CHILD_NOMORE_TRATADAS:
                    mView.disableNextApuestasTratadas();
                    break;
                case ApuestasEvent.SUCCESS_CHILD_NOMORE:
                    mView.disableNextApuestasPendiente();
                    break;
                case ApuestasEvent.ERROR_SERVER:
                    mView.onShowErrorApuestasPendiente();
                    break;
                case ApuestasEvent.ERROR_SERVER_TRATADAS:
                    mView.onShowErrorApuestasTratadas();
                    break;
                // A failed removal reuses the same view call as the match module's
                // ERROR_TO_REMOVE.
                case ApuestasEvent.ERROR_TO_REMOVE:
                    mView.removeFail();
                    break;
            }

        }
    }

    @Override
    @Subscribe
    public void onRetoListener(RetoEvent event) {
        if (mView != null) {
            mView.hideProgress();
            // Only event type 2 changes anything, setting the challenge icon to state 1. Other
            // types only hide progress.
            if(event.getTypeEvent() == 2) {
                mView.mostrarRetoIcono(1);
            }
        }
    }

    @Override
    @Subscribe
    public void onEventListener(MainEvent event) {
        if (mView != null) {

            mView.hideProgress();
            // Events for the general match list and for the open competition's list call separate
            // view methods.
            switch(event.getTypeEvent()){
                case MainEvent.SUCCESS_ADD:
                    mView.add(event.getPartido());
                    break;
                case MainEvent.SUCCESS_UPDATE:
                    mView.update(event.getPartido());
                    break;
                case MainEvent.SUCCESS_REMOVE:
                    mView.remove(event.getPartido());
                    break;
                case MainEvent.SUCCESS_ADD_MATCHCOMPETICION:
                    mView.addCompeticion(event.getPartido());
                    break;
                case MainEvent.SUCCESS_UPDATE_MATCHCOMPETICION:
                    mView.updateCompeticion(event.getPartido());
                    break;
                case MainEvent.SUCCESS_REMOVE_MATCHCOMPETICION:
                    mView.removeCompeticion(event.getPartido());
                    break;
                case MainEvent.USER_LEVELUP:
                    mView.mostrarDialogLevelUp();
                    break;
                case MainEvent.SUCCESS_MATCHS_FINDED:
                    mView.enablePartidos(event.getResMsg());
                    break;
                case MainEvent.SUCCESS_MATCHS_FINDED_MATCHCOMPETICION:
                    mView.enablePartidosCompeticion(event.getResMsg());
                    break;
                case MainEvent.ERROR_SERVER:
                    mView.onShowErrorPartidos();
                    break;
                case MainEvent.ERROR_SERVER_MATCHCOMPETICION:
                    mView.onShowErrorPartidosCompeticion();
                    break;
                case MainEvent.ERROR_TO_REMOVE:
                    mView.removeFail();
                    break;
                case MainEvent.ERROR_USUARIO:
                    mView.onShowErrorUsuario(event.getResMsg());
                    break;
                // The user has loaded, so the user-dependent work starts here. The ranking type
                // comes from the default preferences, falling back to "1", and is passed with a
                // null second argument.
                case MainEvent.USER_FIND:
                    mView.cargarDynamicLink();
                    mView.mostrarLevel();
                    mView.mostrarMonedas();
                    Context context = ((MainActivity) mView).getApplicationContext();

                    SharedPreferences prefManager = PreferenceManager.
                            getDefaultSharedPreferences(context);
                    String tipoClasif = prefManager.getString("tipoClasificacion", "1");
                    mClasificationInteractor.subscribeToClasificacion(tipoClasif, null);

                    mApuestasInteractor.subscribeToApuestas();
                    // Called here so that the token comparison uses the user just loaded into the
                    // Usuario singleton.
                    updateTokenFCM();
                    Usuario usuario = Usuario.getInstance();
                    // A challenge is requested when no challenge date is stored or the stored date
                    // differs from formatoFechas.fechaSemanal().
                    if(usuario.getFechaReto() == null || !usuario.getFechaReto().equals(formatoFechas.fechaSemanal())){
                        crearRetoIfNecessary();
                    }
                    // Picks the icon state. It is 2 when the current challenge is claimed and the
                    // previous one is not unclaimed, 1 when either one is unclaimed, and 0
                    // otherwise. For example, a claimed current challenge with an unclaimed
                    // previous one fails the first test and passes the second, giving 1.
                    if( usuario.getEstadoReto() == Usuario.ESTADO_RETO_RECLAMADO
                            && usuario.getEstadoRetoAnterior() != Usuario.ESTADO_RETO_SIN_RECLAMAR){
                        mView.mostrarRetoIcono(2); // Reto reclamado y anterior no sin reclamar
                    }else if(usuario.getEstadoReto() == Usuario.ESTADO_RETO_SIN_RECLAMAR ||
                            usuario.getEstadoRetoAnterior() == Usuario.ESTADO_RETO_SIN_RECLAMAR){
                        mView.mostrarRetoIcono(1); // Sin reclamar o anterior sin reclamar
                    }else {
                        mView.mostrarRetoIcono(0); // Ninguno sin reclamar
                    }
                    // The league is looked up only when the user has a friend-league id and both
                    // stored codes still hold the default "0". For example, codigoLiga "X" with
                    // codigoAcceso "0" takes the break and skips the lookup.
                    if(Usuario.getInstance().getIdLigaAmigo() != null){
                        sharedPref = context.getSharedPreferences("tipster", Context.MODE_PRIVATE);
                        String codigoAcceso = sharedPref.getString("codigoAcceso", "0");
                        String codigoLiga = sharedPref.getString("codigoLiga", "0");
                        if(!codigoAcceso.equals("0") || !codigoLiga.equals("0"))
                            break;
                        // The answer arrives as LigaEvent SUCCESS_FIND, which stores both codes,
                        // so later USER_FIND events skip this lookup.
                        lInteractor.consultarLiga(Usuario.getInstance().getIdLigaAmigo());
                    }
                    break;
            }

        }
    }
    @Override
    @Subscribe
    public void onLigaListener(LigaEvent event) {
        if (mView != null) {
            mView.hideProgress();
            switch(event.getTypeEvent()){
                case LigaEvent.SUCCESS_FIND:
                    // Saves both league codes to the "tipster" preferences read by the USER_FIND
                    // branch. commit writes them synchronously before the handler returns.
                    sharedPref = ((MainActivity)mView).getApplicationContext().getSharedPreferences("tipster", Context.MODE_PRIVATE);
                    editor = sharedPref.edit();
                    editor.putString("codigoLiga", event.getLiga().getCodigoLiga());
                    editor.putString("codigoAcceso", event.getLiga().getCodigoAcceso());
                    editor.commit();
                    break;
                case LigaEvent.ERROR_JOIN:
                    // Shows the join error dialog with the message carried by the event.
                    mView.mostrarDialogErrorUnirLiga(event.getResMsg());
                    break;
            }

        }
    }

}
