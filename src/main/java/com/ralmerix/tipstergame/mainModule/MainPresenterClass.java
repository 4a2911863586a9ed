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
import com.ralmerix.tipstergame.mainModule.model.MainIteractor;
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

    private MainView mView;
    private MainIteractor mIteractor;
    private ApuestasInteractor mApuestasIteractor;
    private ClasificacionInteractor mClasificationInteractor;
    private RetoInteractor mRetoInteractor;
    private LigaInteractor lIteractor;

    private int currentTab = 0;
    private int currentCompetition = 0;
    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;

    /**
     * Builds its own interactors, so every presenter instance talks to fresh interactor objects
     * rather than shared ones.
     */
    public MainPresenterClass(MainView mainView){
        this.mView = mainView;
        this.mIteractor = new MainInteractorClass();
        this.mApuestasIteractor = new ApuestasInteractorClass();
        this.mClasificationInteractor = new ClasificacionInteractorClass();
        this.mRetoInteractor = new RetoInteractorClass();
        this.lIteractor = new LigaInteractorClass();
    }

    @Override
    public int getCurrentTab(){
        return currentTab;
    }

    @Override
    public void setCurrentTab(int tab){ currentTab = tab; }

    @Override
    public void onCreate() {
        // Must run before any interactor call whose result arrives as an event, or that result is
        // lost; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void recuperarUsuario() { mIteractor.recuperarUsuario(); }

    @Override
    public void recuperarPartidosCompeticion(Competicion competicion) {
        // Stored so onResume can resubscribe to this competition after onPause drops the
        // subscription.
        currentCompetition = competicion.getId();
        mIteractor.subscribeToPartidosCompeticion(competicion.getId());
        mView.mostrarPartidosCompeticion(competicion);
    }

    @Override
    public void ocultarPartidosCompeticion(){
        // Zero means no competition open, so onResume will not resubscribe.
        currentCompetition = 0;
        mIteractor.unsubscribeToPartidosCompeticion();
        mView.ocultarPartidosCompeticion();
    }

    @Override
    public void masApuestasTratadas() {
        mApuestasIteractor.subscribeToMoreApuestasTratadas();
    }

    @Override
    public void masApuestasPendientes() {
        mApuestasIteractor.subscribeToMoreApuestasPendientes();
    }

    @Override
    public void unirseLiga(String code, String gCode) {
        lIteractor.unirseLiga(code, gCode);
    }

    @Override
    public void borrarTokenFCM(){
        // Sending an empty token clears the stored one.
        mIteractor.updateTokenFCM("");
    }

    private void crearRetoIfNecessary(){
        mRetoInteractor.crearRetoIfNecessary();
    }

    /**
     * The token is fetched asynchronously; a failed task leaves the stored token untouched, and an
     * unchanged token is not written again.
     */
    private void updateTokenFCM(){
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }
                        final String token = task.getResult().getToken();
                        if (!token.equals(Usuario.getInstance().getTokenFCM())){
                            mIteractor.updateTokenFCM(token);
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        // Releases every live subscription while the screen is hidden; onResume restores matches
        // and the open competition, while standings and bets are subscribed again only on a type 3
        // main event.
        mIteractor.unsubscribeToPartidos();
        mClasificationInteractor.unsubscribeToClasificacion();
        mApuestasIteractor.unsubscribeToApuestas();
        mIteractor.unsubscribeToPartidosCompeticion();
    }

    @Override
    public void onResume() {
        AdManager manager = new AdManager();
        // The rewarded ad is loaded only when none is ready yet. The cast assumes the view is a
        // MainActivity.
        if(!manager.rewardADIsLoaded())
            manager.createAndLoadRewardedAd(((MainActivity)mView).getApplicationContext(), 5);
        mIteractor.subscribeToPartidos();
        // Zero is the marker for no open competition, so only a real id triggers the
        // resubscription.
        if(currentCompetition != 0)
            mIteractor.subscribeToPartidosCompeticion(currentCompetition);
    }

    @Override
    public void onDestroy() {
        // Unregistering and clearing the view stop late events from touching a destroyed screen;
        // every listener checks mView for null first.
        EventBus.getDefault().unregister(this);
        mView = null;
    }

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
        // Types 20 to 31 come in groups of four (add, update, remove, refresh). Types 32 to 34
        // enable the WEEKLY, MONTHLY and LIFETIME tables, and 2100 to 2102 report an error for the
        // same three in that order.
        if (mView != null) {
            
            mView.hideProgress();
            // Unknown types are ignored, but progress has already been hidden.
            switch(event.getTypeEvent()){
                case 20:
                    mView.add(event.getClasificacion());
                    break;
                case 21:
                    mView.update(event.getClasificacion());
                    break;
                case 22:
                    mView.remove(event.getClasificacion());
                    break;
                case 23:
                    mView.refresh(event.getClasificacion());
                    break;
                case 24:
                    mView.add(event.getClasificacion());
                    break;
                case 25:
                    mView.update(event.getClasificacion());
                    break;
                case 26:
                    mView.remove(event.getClasificacion());
                    break;
                case 27:
                    mView.refresh(event.getClasificacion());
                    break;
                case 28:
                    mView.add(event.getClasificacion());
                    break;
                case 29:
                    mView.update(event.getClasificacion());
                    break;
                case 30:
                    mView.remove(event.getClasificacion());
                    break;
                case 31:
                    mView.refresh(event.getClasificacion());
                    break;
                case 32:
                    mView.enable("WEEKLY", event.getResMsg());
                    break;
                case 33:
                    mView.enable("MONTHLY", event.getResMsg());
                    break;
                case 34:
                    mView.enable("LIFETIME", event.getResMsg());
                    break;
                case 2100:
                    mView.onShowErrorClasificacion("WEEKLY");
                    break;
                case 2101:
                    mView.onShowErrorClasificacion("MONTHLY");
                    break;
                case 2102:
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
            // Types here overlap numerically with other modules, for example 20; routing is by
            // event class, so the same number means something different in each listener.
            switch(event.getTypeEvent()){
                case 10:
                    mView.add(event.getApuesta());
                    break;
                case 11:
                    mView.update(event.getApuesta());
                    break;
                case 12:
                    mView.remove(event.getApuesta());
                    break;
                case 13:
                    mView.addTratadas(event.getApuesta());
                    break;
                case 14:
                    mView.updateTratadas(event.getApuesta());
                    break;
                case 15:
                    mView.removeTratadas(event.getApuesta());
                    break;
                case 16:
                    mView.enableApuestas(event.getResMsg());
                    break;
                case 18:
                    mView.enableApuestasTratadas(event.getResMsg());
                    break;
                case 19:
                    mView.disableNextApuestasTratadas();
                    break;
                case 20:
                    mView.disableNextApuestasPendiente();
                    break;
                case 1100:
                    mView.onShowErrorApuestasPendiente();
                    break;
                case 1101:
                    mView.onShowErrorApuestasTratadas();
                    break;
                case 101:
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
            // Type 2 shows the icon in state 1, the same state used below for an unclaimed
            // challenge.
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
            switch(event.getTypeEvent()){
                case 0:
                    mView.add(event.getPartido());
                    break;
                case 1:
                    mView.update(event.getPartido());
                    break;
                case 2:
                    mView.remove(event.getPartido());
                    break;
                case 4:
                    mView.addCompeticion(event.getPartido());
                    break;
                case 5:
                    mView.updateCompeticion(event.getPartido());
                    break;
                case 6:
                    mView.removeCompeticion(event.getPartido());
                    break;
                case 7:
                    mView.mostrarDialogLevelUp();
                    break;
                case 8:
                    mView.enablePartidos(event.getResMsg());
                    break;
                case 9:
                    mView.enablePartidosCompeticion(event.getResMsg());
                    break;
                case 100:
                    mView.onShowErrorPartidos();
                    break;
                case 102:
                    mView.onShowErrorPartidosCompeticion();
                    break;
                case 101:
                    mView.removeFail();
                    break;
                case 103:
                    mView.onShowErrorUsuario(event.getResMsg());
                    break;
                // Type 3 fires once the user is loaded, so everything that reads Usuario state is
                // started here rather than in onCreate.
                case 3:
                    mView.cargarDynamicLink();
                    mView.mostrarLevel();
                    mView.mostrarMonedas();
                    Context context = ((MainActivity) mView).getApplicationContext();

                    SharedPreferences prefManager = PreferenceManager.
                            getDefaultSharedPreferences(context);
                    // The standings type defaults to "1" when nothing has been saved.
                    String tipoClasif = prefManager.getString("tipoClasificacion", "1");
                    mClasificationInteractor.subscribeToClasificacion(tipoClasif, null);

                    mApuestasIteractor.subscribeToApuestas();
                    updateTokenFCM();
                    Usuario usuario = Usuario.getInstance();
                    // A new challenge is requested when none is recorded or the stored date
                    // differs from the current weekly date.
                    if(usuario.getFechaReto() == null || !usuario.getFechaReto().equals(formatoFechas.fechaSemanal())){
                        crearRetoIfNecessary();
                    }
                    // Icon state 2 means claimed with the previous one not left unclaimed, 1 means
                    // something is still unclaimed, and 0 means nothing is pending. The order
                    // matters: a claimed current challenge with an unclaimed previous one falls
                    // through to 1.
                    if( usuario.getEstadoReto() == Usuario.ESTADO_RETO_RECLAMADO
                            && usuario.getEstadoRetoAnterior() != Usuario.ESTADO_RETO_SIN_RECLAMAR){
                        mView.mostrarRetoIcono(2); // Reto reclamado y anterior no sin reclamar
                    }else if(usuario.getEstadoReto() == Usuario.ESTADO_RETO_SIN_RECLAMAR ||
                            usuario.getEstadoRetoAnterior() == Usuario.ESTADO_RETO_SIN_RECLAMAR){
                        mView.mostrarRetoIcono(1); // Sin reclamar o anterior sin reclamar
                    }else {
                        mView.mostrarRetoIcono(0); // Ninguno sin reclamar
                    }
                    if(Usuario.getInstance().getIdLigaAmigo() != null){
                        sharedPref = context.getSharedPreferences("tipster", 0);
                        String codigoAcceso = sharedPref.getString("codigoAcceso", "0");
                        String codigoLiga = sharedPref.getString("codigoLiga", "0");
                        // "0" is the marker for nothing saved. If either code is already stored,
                        // the league lookup is skipped; its result (Liga type 3) is what saves
                        // them.
                        if(!codigoAcceso.equals("0") || !codigoLiga.equals("0"))
                            break;
                        lIteractor.consultarLiga(Usuario.getInstance().getIdLigaAmigo());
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
                case 3:
                    // Saves the league codes under the same "tipster" preferences that are checked
                    // before consultarLiga, so the lookup runs only until the codes are stored.
                    // commit writes synchronously.
                    sharedPref = ((MainActivity)mView).getApplicationContext().getSharedPreferences("tipster", 0);
                    editor = sharedPref.edit();
                    editor.putString("codigoLiga", event.getLiga().getCodigoLiga());
                    editor.putString("codigoAcceso", event.getLiga().getCodigoAcceso());
                    editor.commit();
                    break;
                case 201:
                    mView.mostrarDialogErrorUnirLiga(event.getResMsg());
                    break;
            }

        }
    }

}
