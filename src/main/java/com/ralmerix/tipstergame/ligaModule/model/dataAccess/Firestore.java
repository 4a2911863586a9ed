/*
 * Reads and writes the friend-league and ranking ("clasificacion") documents in Firestore for the
 * user held in the Usuario singleton. Snapshot listeners stream either the top ten rankings of a
 * period, optionally filtered by league, or the user's own ranking documents. Those documents have
 * the uid alone as id for lifetime, or the uid plus "-W-" or "-M-" and a start date. Creating,
 * joining and leaving a league run as transactions that read the user and the three own rankings
 * (and, when leaving, the league), then write the league id into all of them. Each listener object
 * is built once and kept in a field, and each registration is kept so the two unsubscribe methods
 * can remove it.
 */
package com.ralmerix.tipstergame.ligaModule.model.dataAccess;

import androidx.annotation.NonNull;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.clasificacionModule.model.dataAccess.ClasificacionEventListener;
import com.ralmerix.tipstergame.common.BasicErrorEventCallback;
import com.ralmerix.tipstergame.common.formatoFechas;
import com.ralmerix.tipstergame.common.model.dataAccess.FirestoreDatabaseAPI;
import com.ralmerix.tipstergame.common.pojo.Clasificacion;
import com.ralmerix.tipstergame.common.pojo.Liga;
import com.ralmerix.tipstergame.common.pojo.Usuario;
import com.ralmerix.tipstergame.ligaModule.callbacks.LigaErrorEventCallback;
import com.ralmerix.tipstergame.ligaModule.events.LigaEvent;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.Transaction;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import javax.annotation.Nullable;

/**
 * One instance must receive both the subscribe calls and the matching unsubscribe call, since only
 * the registrations stored in its own fields are removed.
 */
public class Firestore {


    /**
     * Handles of the three top-ten query listeners, removed by unsuscribeToClasificacion. Each
     * subscribe overwrites its field, so only the newest registration of a kind is kept here.
     */
    private ListenerRegistration mRegistrationLifetime;
    private ListenerRegistration mRegistrationWeekly;
    private ListenerRegistration mRegistrationMonthly;
    /**
     * Handles of the listeners on the user's own three ranking documents, removed by
     * unsuscribeMyClasificacion.
     */
    private ListenerRegistration mRegistrationMyLifetimeClasificacion;
    private ListenerRegistration mRegistrationMyWeeklyClasificacion;
    private ListenerRegistration mRegistrationMyMonthlyClasificacion;
    /**
     * Query callbacks are built on the first subscribe of each kind and reused afterwards. Because
     * they capture the ClasificacionEventListener of that first call, later calls with another
     * listener still deliver events to the first one.
     */
    private EventListener<QuerySnapshot> mClasificacionEventListenerMonthly;
    private EventListener<QuerySnapshot> mClasificacionEventListenerWeekly;
    private EventListener<QuerySnapshot> mClasificacionEventListenerLifetime;
    /**
     * Document callbacks, cached in the same way as the query callbacks above.
     */
    private EventListener<DocumentSnapshot> myClasificacionEventListenerLifetime;
    private EventListener<DocumentSnapshot> myClasificacionEventListenerMonthly;
    private EventListener<DocumentSnapshot> myClasificacionEventListenerWeekly;

    private FirestoreDatabaseAPI mFirestoreAPI;
    /**
     * One shared SecureRandom supplies every character of the league codes made by autoId.
     */
    private static final Random rand = new SecureRandom();


    /**
     * Takes the API object from FirestoreDatabaseAPI.getInstance, which supplies the collection
     * references and the Firestore handle used below.
     */
    public Firestore() {
        mFirestoreAPI = FirestoreDatabaseAPI.getInstance();
    }



    /**
     * Listens to the ranking document whose id is exactly the current uid, the user's lifetime
     * record.
     */
    public void subscribeMyLifetimeClasificacion(final ClasificacionEventListener listener) {
        if (myClasificacionEventListenerLifetime == null) {
            myClasificacionEventListenerLifetime = new EventListener<DocumentSnapshot>() {
                @Override
                public void onEvent(@Nullable DocumentSnapshot documentSnapshot, @Nullable FirebaseFirestoreException e) {
                    // Only a snapshot with no error and an existing document reaches the listener.
                    // Errors and a missing document produce no call at all.
                    if(e==null && documentSnapshot.exists())
                    {
                        // The ranking is built from four named fields only, not with toObject, so
                        // its id and any other stored fields stay unset in what the listener
                        // receives.
                        Clasificacion cl = new Clasificacion();
                        cl.setTipoClasificacion(documentSnapshot.getString("tipoClasificacion"));
                        cl.setBeneficioNeto(documentSnapshot.getDouble("beneficioNeto"));
                        cl.setYield(documentSnapshot.getDouble("yield"));
                        cl.setApuestasRealizadas(documentSnapshot.getLong("apuestasRealizadas"));
                        listener.onClasificacionFinded(cl);
                    }
                }
            };
        }

        // The uid is read when subscribing; a later change of the singleton's user does not move
        // this listener.
        mRegistrationMyLifetimeClasificacion = mFirestoreAPI.getClasificacionReference()
                .document(Usuario.getInstance().getUid())
                .addSnapshotListener(myClasificacionEventListenerLifetime);
    }

    /**
     * Works like the lifetime variant but on the document "uid-M-fechaInicio"; for uid "u1" and
     * fechaInicio "X" that is "u1-M-X". The league methods build this id from
     * formatoFechas.fechaMensual, so the caller must pass a date in that same format to see the
     * documents they write.
     */
    public void subscribeMyMonthlyClasificacion(String fechaInicio,final ClasificacionEventListener listener) {
        if (myClasificacionEventListenerMonthly == null) {
            myClasificacionEventListenerMonthly = new EventListener<DocumentSnapshot>() {
                @Override
                public void onEvent(@Nullable DocumentSnapshot documentSnapshot, @Nullable FirebaseFirestoreException e) {
                    if(e==null && documentSnapshot.exists())
                    {
                        Clasificacion cl = new Clasificacion();
                        cl.setTipoClasificacion(documentSnapshot.getString("tipoClasificacion"));
                        cl.setBeneficioNeto(documentSnapshot.getDouble("beneficioNeto"));
                        cl.setYield(documentSnapshot.getDouble("yield"));
                        cl.setApuestasRealizadas(documentSnapshot.getLong("apuestasRealizadas"));
                        listener.onClasificacionFinded(cl);
                    }
                }
            };
        }

        mRegistrationMyMonthlyClasificacion = mFirestoreAPI.getClasificacionReference()
                .document(Usuario.getInstance().getUid()+"-M-"+fechaInicio)
                .addSnapshotListener(myClasificacionEventListenerMonthly);
    }

    /**
     * Weekly twin of the monthly subscription, on the document "uid-W-fechaInicio", which the
     * league methods name with formatoFechas.fechaSemanal.
     */
    public void subscribeMyWeeklyClasificacion(String fechaInicio,final ClasificacionEventListener listener) {
        if (myClasificacionEventListenerWeekly == null) {
            myClasificacionEventListenerWeekly = new EventListener<DocumentSnapshot>() {
                @Override
                public void onEvent(@Nullable DocumentSnapshot documentSnapshot, @Nullable FirebaseFirestoreException e) {
                    if(e==null && documentSnapshot.exists())
                    {
                        Clasificacion cl = new Clasificacion();
                        cl.setTipoClasificacion(documentSnapshot.getString("tipoClasificacion"));
                        cl.setBeneficioNeto(documentSnapshot.getDouble("beneficioNeto"));
                        cl.setYield(documentSnapshot.getDouble("yield"));
                        cl.setApuestasRealizadas(documentSnapshot.getLong("apuestasRealizadas"));
                        listener.onClasificacionFinded(cl);
                    }
                }
            };
        }

        mRegistrationMyWeeklyClasificacion=mFirestoreAPI.getClasificacionReference()
                .document(Usuario.getInstance().getUid()+"-W-"+fechaInicio)
                .addSnapshotListener(myClasificacionEventListenerWeekly);
    }


    /**
     * Streams the ten LIFETIME rankings with the highest net profit or yield, limited to one
     * league when idLigaAmigo is not null. tipoOrdenacion must not be null, since equals is called
     * on it.
     */
    public void subscribeToLifetimeClasificacion(String fechaInicio, final ClasificacionEventListener listener, String tipoOrdenacion, String idLigaAmigo) {
        if (mClasificacionEventListenerLifetime == null) {
            mClasificacionEventListenerLifetime = new EventListener<QuerySnapshot>() {
                @Override
                public void onEvent(@Nullable QuerySnapshot documentSnapshots,
                                    @Nullable FirebaseFirestoreException e) {
                    // Errors are mapped to one of two message ids: permission denied gets its own,
                    // and every other code gets the generic server error.
                    if (e != null) {
                        if (e.getCode() == FirebaseFirestoreException.Code.PERMISSION_DENIED) {
                            listener.onError(R.string.main_error_permission_denied);
                        } else {
                            listener.onError(R.string.main_error_server);
                        }
                    } else if (documentSnapshots != null) {
                        // On the first snapshot every matching document arrives as ADDED. Later
                        // snapshots carry only what changed; for example, a document pushed out of
                        // the top ten arrives as REMOVED.
                        for (DocumentChange dc : documentSnapshots.getDocumentChanges()) {
                            switch (dc.getType()) {
                                case ADDED:
                                    listener.onChildAdded(getClasificacion(dc));
                                    break;
                                case MODIFIED:
                                    listener.onChildUpdated(getClasificacion(dc));
                                    break;
                                case REMOVED:
                                    listener.onChildRemoved(getClasificacion(dc));
                                    break;
                            }
                        }
                        // After the changes are delivered, this reports how many documents the
                        // current result holds, which is at most ten because of the limit.
                        listener.onChildsFinded( documentSnapshots.size());
                    }
                }
            };
        }

        // Firestore needs a composite index for each mix of equality filters and sort field built
        // here. Without one, the listener receives an error, which arrives as the generic server
        // message.
        Query query = mFirestoreAPI.getClasificacionReference().whereEqualTo("tipoClasificacion", "LIFETIME");
        if(idLigaAmigo!=null) {
            query = query.whereEqualTo("idLigaAmigo", idLigaAmigo);
        }

        Query query2;

        // "1" orders by net profit, anything else by yield
        if(tipoOrdenacion.equals("1"))
            query2 = query.orderBy("beneficioNeto", Query.Direction.DESCENDING);
        else
            query2 = query.whereEqualTo("permitirClasificacionYield", 1).orderBy("yield", Query.Direction.DESCENDING);
        // In the yield branch only documents with permitirClasificacionYield equal to 1 take part,
        // while the net-profit branch ranks every matching document. Either way, the first ten by
        // the sort field are kept.
        query=query2.limit(10);
        mRegistrationLifetime = query.addSnapshotListener(mClasificacionEventListenerLifetime);

    }

    /**
     * Weekly version, which also filters on fechaInicio so that only rankings of the week starting
     * on that date match; ordering and limit work as in the lifetime query.
     */
    public void subscribeToWeeklyClasificacion(String fechaInicio, final ClasificacionEventListener listener, String tipoOrdenacion, String idLigaAmigo) {
        if (mClasificacionEventListenerWeekly == null) {
            mClasificacionEventListenerWeekly = new EventListener<QuerySnapshot>() {
                @Override
                public void onEvent(@Nullable QuerySnapshot documentSnapshots,
                                    @Nullable FirebaseFirestoreException e) {
                    if (e != null) {
                        if (e.getCode() == FirebaseFirestoreException.Code.PERMISSION_DENIED) {
                            listener.onError(R.string.main_error_permission_denied);
                        } else {
                            listener.onError(R.string.main_error_server);
                        }
                    } else if (documentSnapshots != null) {
                        for (DocumentChange dc : documentSnapshots.getDocumentChanges()) {
                            switch (dc.getType()) {
                                case ADDED:
                                    listener.onChildAdded(getClasificacion(dc));
                                    break;
                                case MODIFIED:
                                    listener.onChildUpdated(getClasificacion(dc));
                                    break;
                                case REMOVED:
                                    listener.onChildRemoved(getClasificacion(dc));
                                    break;
                            }
                        }
                        listener.onChildsFinded( documentSnapshots.size());
                    }
                }
            };
        }

        Query query = mFirestoreAPI.getClasificacionReference().whereEqualTo("tipoClasificacion", "WEEKLY");
        // fechaInicio is compared exactly as stored, so it must have the format written by
        // formatoFechas.fechaSemanal in the league methods.
        query = query.whereEqualTo("fechaInicio", fechaInicio);
        if(idLigaAmigo!=null) {
            query = query.whereEqualTo("idLigaAmigo", idLigaAmigo);
        }
        Query query2;

        // tipoOrdenacion "1" sorts by beneficioNeto; any other value sorts by yield and also
        // requires permitirClasificacionYield equal to 1.
        if(tipoOrdenacion.equals("1"))
            query2 = query.orderBy("beneficioNeto", Query.Direction.DESCENDING);
        else
            query2 = query.whereEqualTo("permitirClasificacionYield", 1).orderBy("yield", Query.Direction.DESCENDING);

        query=query2.limit(10);
        mRegistrationWeekly = query.addSnapshotListener(mClasificacionEventListenerWeekly);

    }

    /**
     * Monthly version, matching MONTHLY documents that have the given fechaInicio.
     */
    public void subscribeToMonthlyClasificacion(String fechaInicio, final ClasificacionEventListener listener, String tipoOrdenacion, String idLigaAmigo) {
        if (mClasificacionEventListenerMonthly == null) {
            mClasificacionEventListenerMonthly = new EventListener<QuerySnapshot>() {
                @Override
                public void onEvent(@Nullable QuerySnapshot documentSnapshots,
                                    @Nullable FirebaseFirestoreException e) {
                    if (e != null) {
                        if (e.getCode() == FirebaseFirestoreException.Code.PERMISSION_DENIED) {
                            listener.onError(R.string.main_error_permission_denied);
                        } else {
                            listener.onError(R.string.main_error_server);
                        }
                    } else if (documentSnapshots != null) {
                        for (DocumentChange dc : documentSnapshots.getDocumentChanges()) {
                            switch (dc.getType()) {
                                case ADDED:
                                    listener.onChildAdded(getClasificacion(dc));
                                    break;
                                case MODIFIED:
                                    listener.onChildUpdated(getClasificacion(dc));
                                    break;
                                case REMOVED:
                                    listener.onChildRemoved(getClasificacion(dc));
                                    break;
                            }
                        }
                        listener.onChildsFinded( documentSnapshots.size());
                    }
                }
            };
        }

        Query query = mFirestoreAPI.getClasificacionReference().whereEqualTo("tipoClasificacion", "MONTHLY");
        query = query.whereEqualTo("fechaInicio", fechaInicio);
        if(idLigaAmigo!=null) {
            query = query.whereEqualTo("idLigaAmigo", idLigaAmigo);
        }
        Query query2;

        if(tipoOrdenacion.equals("1"))
            query2 = query.orderBy("beneficioNeto", Query.Direction.DESCENDING);
        else
            query2 = query.whereEqualTo("permitirClasificacionYield", 1).orderBy("yield", Query.Direction.DESCENDING);
        query=query2.limit(10);
        mRegistrationMonthly = query.addSnapshotListener(mClasificacionEventListenerMonthly);
    }

    /**
     * Maps a changed document to a Clasificacion and copies in the document id, so the listener
     * can tell added, updated and removed entries apart by id.
     */
    private Clasificacion getClasificacion(DocumentChange dc) {
        Clasificacion clasificacion =dc.getDocument().toObject(Clasificacion.class);
        clasificacion.setId(dc.getDocument().getId());
        return clasificacion;
    }

    /**
     * Removes only the three top-ten query listeners; the own-ranking listeners need
     * unsuscribeMyClasificacion. The fields keep their handles after removal.
     */
    public void unsuscribeToClasificacion()
    {
        // The null checks cover kinds that were never subscribed.
        if(mRegistrationWeekly != null)
        {
            mRegistrationWeekly.remove();
        }
        if(mRegistrationMonthly != null)
        {
            mRegistrationMonthly.remove();
        }
        if(mRegistrationLifetime != null)
        {
            mRegistrationLifetime.remove();
        }


    }


    /**
     * Counterpart for the three own-ranking document listeners.
     */
    public void unsuscribeMyClasificacion()
    {
        if(mRegistrationMyMonthlyClasificacion !=null)
        {
            mRegistrationMyMonthlyClasificacion.remove();
        }
        if(mRegistrationMyWeeklyClasificacion !=null)
        {
            mRegistrationMyWeeklyClasificacion.remove();
        }

        if(mRegistrationMyLifetimeClasificacion !=null)
        {
            mRegistrationMyLifetimeClasificacion.remove();
        }
    }

    /**
     * Creates a league owned by the current user and moves the user and their three current
     * rankings into it. The cached singleton is checked first, so a user who already holds a
     * league id fails at once; the transaction repeats the check against the stored user.
     */
    public void crearLiga(final LigaErrorEventCallback callback) {
        if(Usuario.getInstance().getIdLigaAmigo()==null) {
            final DocumentReference usuarioRef = mFirestoreAPI.getUsuarioReference().document(Usuario.getInstance().getUid());
            final DocumentReference clasificacionTotalRef = mFirestoreAPI.getClasificacionReference().document(Usuario.getInstance().getUid());
            // The weekly and monthly ids use formatoFechas at call time, following the same "-W-"
            // and "-M-" scheme as the subscribe methods.
            final DocumentReference clasificacionSemanalRef = mFirestoreAPI.getClasificacionReference().document(Usuario.getInstance().getUid() + "-W-" + formatoFechas.fechaSemanal());
            final DocumentReference clasificacionMensualRef = mFirestoreAPI.getClasificacionReference().document(Usuario.getInstance().getUid() + "-M-" + formatoFechas.fechaMensual());

            // The creation day is written as yyyyMMdd text in the device's default time zone.
            final String hoy = new SimpleDateFormat("yyyyMMdd").format(new Date());

            // Declared outside the transaction so the success callback can hand back the league
            // filled in inside it.
            final Liga liga = new Liga();

            mFirestoreAPI.getmFirestore().runTransaction(new Transaction.Function<Void>() {
                @Nullable
                @Override
                public Void apply(@NonNull Transaction transaction) throws FirebaseFirestoreException {
                    // All reads are done before any write, as Firestore transactions require. The
                    // stored user, not the cached one, decides whether they already have a league.
                    Usuario usuario = mFirestoreAPI.getUsuario(transaction.get(usuarioRef));
                    // The monthly and weekly references point at today's periods, so a period with
                    // no ranking yet gets one created below.
                    Clasificacion cLifetime = getClasificacion(transaction.get(clasificacionTotalRef));
                    Clasificacion cMonthly = getClasificacion(transaction.get(clasificacionMensualRef));
                    Clasificacion cWeekly = getClasificacion(transaction.get(clasificacionSemanalRef));
                    if(usuario!=null && usuario.getIdLigaAmigo()!=null && !usuario.getIdLigaAmigo().equals(""))
                    {
                        // Throwing aborts the transaction with nothing written; the failure
                        // listener then reports ERROR_ADD with error_crear_liga.
                        throw new FirebaseFirestoreException("",FirebaseFirestoreException.Code.ALREADY_EXISTS);
                    }


                    // Firestore may run this function more than once when the documents it read
                    // change concurrently. Each run refills liga with new codes and a new document
                    // id, and callback.onSuccess receives the values from the run that commits.
                    liga.setUsuarioCreador(Usuario.getInstance().getUid());
                    // The access code is 8 letters or digits, giving 62^8 = 218,340,105,584,896
                    // values; the league code is 6 digits. unirseLiga needs both codes to find the
                    // league.
                    liga.setCodigoAcceso(autoId(8, false));
                    liga.setCodigoLiga(autoId(6, true));
                    liga.setFechaAlta(hoy);
                    liga.setNumUsuarios(1L);

                    // document() with no argument makes a new random id on the client; storing it
                    // in liga as well keeps the id inside the written document.
                    DocumentReference ligaRef = mFirestoreAPI.getLigaReference().document();
                    liga.setId(ligaRef.getId());

                    transaction.set(ligaRef, liga);
                    // Unlike set, update fails when the user document does not exist, which aborts
                    // the whole transaction.
                    transaction.update(usuarioRef, "idLigaAmigo", ligaRef.getId());

                    // An existing ranking gets only its league field changed, keeping its figures.
                    // A missing one is created with type, owner and name (plus a start date for
                    // weekly and monthly), so the league queries can find this user.
                    if (cLifetime != null) {
                        transaction.update(clasificacionTotalRef, "idLigaAmigo", ligaRef.getId());
                    } else {
                        Clasificacion cl = new Clasificacion();
                        cl.setIdLigaAmigo(ligaRef.getId());
                        cl.setTipoClasificacion("LIFETIME");
                        cl.setIdUsuario(Usuario.getInstance().getUid());
                        cl.setNombreUsuario(Usuario.getInstance().getNombre());
                        transaction.set(clasificacionTotalRef, cl);
                    }
                    if (cMonthly != null) {
                        transaction.update(clasificacionMensualRef, "idLigaAmigo", ligaRef.getId());
                    } else {
                        Clasificacion cl = new Clasificacion();
                        cl.setIdLigaAmigo(ligaRef.getId());
                        cl.setTipoClasificacion("MONTHLY");
                        cl.setFechaInicio(formatoFechas.fechaMensual());
                        cl.setIdUsuario(Usuario.getInstance().getUid());
                        cl.setNombreUsuario(Usuario.getInstance().getNombre());
                        transaction.set(clasificacionMensualRef, cl);
                    }
                    if (cWeekly != null) {
                        transaction.update(clasificacionSemanalRef, "idLigaAmigo", ligaRef.getId());
                    } else {
                        Clasificacion cl = new Clasificacion();
                        cl.setIdLigaAmigo(ligaRef.getId());
                        cl.setTipoClasificacion("WEEKLY");
                        cl.setFechaInicio(formatoFechas.fechaSemanal());
                        cl.setIdUsuario(Usuario.getInstance().getUid());
                        cl.setNombreUsuario(Usuario.getInstance().getNombre());
                        transaction.set(clasificacionSemanalRef, cl);
                    }
                    return null;
                }
            }).addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    callback.onSuccess(liga);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    // Every failure, including ALREADY_EXISTS above, collapses into the same
                    // message id, so the cause is not passed on.
                    callback.onError(LigaEvent.ERROR_ADD, R.string.error_crear_liga);
                }
            });
        }
        else
        {
            // Reached when the cached user already has a league id.
            callback.onError(LigaEvent.ERROR_ADD,R.string.error_crear_liga_noexiste);
        }

    }

    /**
     * Joins the league whose two codes both match. The lookup is a one-time get; for each matching
     * league, a transaction moves the user and their three current rankings into it. The member
     * count is raised only after that transaction commits.
     */
    public void unirseLiga(final String codigoLiga, final String codigoAcceso, final LigaErrorEventCallback callback) {
        final DocumentReference usuarioRef = mFirestoreAPI.getUsuarioReference().document(Usuario.getInstance().getUid());
        final DocumentReference clasificacionTotalRef = mFirestoreAPI.getClasificacionReference().document(Usuario.getInstance().getUid());
        final DocumentReference clasificacionSemanalRef = mFirestoreAPI.getClasificacionReference().document(Usuario.getInstance().getUid() + "-W-" + formatoFechas.fechaSemanal());
        final DocumentReference clasificacionMensualRef = mFirestoreAPI.getClasificacionReference().document(Usuario.getInstance().getUid() + "-M-" + formatoFechas.fechaMensual());

        final String hoy = new SimpleDateFormat("yyyyMMdd").format(new Date());


        mFirestoreAPI
                .getLigaReference()
                .whereEqualTo("codigoAcceso",codigoAcceso)
                .whereEqualTo("codigoLiga",codigoLiga)
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                       // A failed lookup has no result to read, so it is reported as a join error.
                       if (!task.isSuccessful()) {
                           callback.onError(LigaEvent.ERROR_JOIN,R.string.error_unirse_liga);
                           return;
                       }
                       // A get result lists every document as ADDED, so the type check below
                       // passes for each match. If two leagues shared both codes, one transaction
                       // would start per league, and the callback could fire once per league.
                       for (final DocumentChange dc : task.getResult().getDocumentChanges()) {
                            if (dc.getType().equals(DocumentChange.Type.ADDED)) {
                                mFirestoreAPI.getmFirestore().runTransaction(new Transaction.Function<Void>() {
                                    @Nullable
                                    @Override
                                    public Void apply(@NonNull Transaction transaction) throws FirebaseFirestoreException {
                                        // The stored user, read inside the transaction, decides
                                        // membership rather than the cached singleton; an empty
                                        // string counts as having no league.
                                        Usuario usuario = mFirestoreAPI.getUsuario(transaction.get(usuarioRef));


                                        if(usuario.getIdLigaAmigo()==null || usuario.getIdLigaAmigo().equals(""))
                                        {
                                            // These reads come before the first update, since a
                                            // Firestore transaction does not allow a read after a
                                            // write.
                                            Clasificacion cLifetime = getClasificacion(transaction.get(clasificacionTotalRef));
                                            Clasificacion cMonthly = getClasificacion(transaction.get(clasificacionMensualRef));
                                            Clasificacion cWeekly = getClasificacion(transaction.get(clasificacionSemanalRef));

                                            // Makes the same writes as crearLiga, with the league
                                            // id taken from the matched document.
                                            transaction.update(usuarioRef, "idLigaAmigo", dc.getDocument().getId());

                                            if (cLifetime != null) {
                                                transaction.update(clasificacionTotalRef, "idLigaAmigo", dc.getDocument().getId());
                                            } else {
                                                Clasificacion cl = new Clasificacion();
                                                cl.setIdLigaAmigo(dc.getDocument().getId());
                                                cl.setTipoClasificacion("LIFETIME");
                                                cl.setIdUsuario(Usuario.getInstance().getUid());
                                                cl.setNombreUsuario(Usuario.getInstance().getNombre());
                                                transaction.set(clasificacionTotalRef, cl);
                                            }
                                            if (cMonthly != null) {
                                                transaction.update(clasificacionMensualRef, "idLigaAmigo", dc.getDocument().getId());
                                            } else {
                                                Clasificacion cl = new Clasificacion();
                                                cl.setIdLigaAmigo(dc.getDocument().getId());
                                                cl.setTipoClasificacion("MONTHLY");
                                                cl.setFechaInicio(formatoFechas.fechaMensual());
                                                cl.setIdUsuario(Usuario.getInstance().getUid());
                                                cl.setNombreUsuario(Usuario.getInstance().getNombre());
                                                transaction.set(clasificacionMensualRef, cl);
                                            }
                                            if (cWeekly != null) {
                                                transaction.update(clasificacionSemanalRef, "idLigaAmigo", dc.getDocument().getId());
                                            } else {
                                                Clasificacion cl = new Clasificacion();
                                                cl.setIdLigaAmigo(dc.getDocument().getId());
                                                cl.setTipoClasificacion("WEEKLY");
                                                cl.setFechaInicio(formatoFechas.fechaSemanal());
                                                cl.setIdUsuario(Usuario.getInstance().getUid());
                                                cl.setNombreUsuario(Usuario.getInstance().getNombre());
                                                transaction.set(clasificacionSemanalRef, cl);
                                            }
                                        }
                                        else
                                        {
                                            // The user already belongs to a league
                                            throw new FirebaseFirestoreException("",FirebaseFirestoreException.Code.ALREADY_EXISTS);
                                        }
                                        return null;
                                    }
                                }).addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {

                                        // The count goes up outside the transaction through a
                                        // server-side atomic increment, so concurrent joins do not
                                        // overwrite each other. Its outcome is not awaited and
                                        // does not affect the callback.
                                        dc.getDocument().getReference().update("numUsuarios", FieldValue.increment(1));

                                        // The returned league carries only the id and the two
                                        // codes the user typed; its other fields are left unset.
                                        Liga liga = new Liga();
                                        liga.setId(dc.getDocument().getId());
                                        liga.setCodigoAcceso(codigoAcceso);
                                        liga.setCodigoLiga(codigoLiga);


                                        callback.onSuccess(liga);
                                    }
                                }).addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {

                                        callback.onError(LigaEvent.ERROR_JOIN,R.string.error_unirse_liga);
                                    }
                                });
                            }

                        }
                        // This check runs right after the transactions start, without waiting for
                        // them, and fires only when no league matched both codes.
                        if(task.getResult().getDocumentChanges().size()==0)
                        {
                            callback.onError(LigaEvent.ERROR_JOIN,R.string.error_unirse_liga_noexiste);
                        }

                    }
                });




    }


    /**
     * Leaves the league whose id the cached user holds. In one transaction it clears the league id
     * on the user and their three current rankings, and shrinks or deletes the league.
     */
    public void abandonarLiga(final BasicErrorEventCallback callback){
        if(Usuario.getInstance().getIdLigaAmigo()!=null) {
            final DocumentReference usuarioRef = mFirestoreAPI.getUsuarioReference().document(Usuario.getInstance().getUid());
            final DocumentReference clasificacionTotalRef = mFirestoreAPI.getClasificacionReference().document(Usuario.getInstance().getUid());
            final DocumentReference clasificacionSemanalRef = mFirestoreAPI.getClasificacionReference().document(Usuario.getInstance().getUid() + "-W-" + formatoFechas.fechaSemanal());
            final DocumentReference clasificacionMensualRef = mFirestoreAPI.getClasificacionReference().document(Usuario.getInstance().getUid() + "-M-" + formatoFechas.fechaMensual());
            // The league is addressed by the cached id; the transaction then reads its current
            // state from the server.
            final DocumentReference ligaRef = mFirestoreAPI.getLigaReference().document(Usuario.getInstance().getIdLigaAmigo());

            mFirestoreAPI.getmFirestore().runTransaction(new Transaction.Function<Void>() {
                @Nullable
                @Override
                public Void apply(@NonNull Transaction transaction) throws FirebaseFirestoreException {
                    Clasificacion cLifetime = getClasificacion(transaction.get(clasificacionTotalRef));
                    Clasificacion cMonthly = getClasificacion(transaction.get(clasificacionMensualRef));
                    Clasificacion cWeekly = getClasificacion(transaction.get(clasificacionSemanalRef));
                    // getLiga returns null when the league document no longer exists.
                    Liga liga=getLiga(transaction.get(ligaRef));


                    // Updating with null stores a null value in the field, so the user then
                    // matches no league filter.
                    transaction.update(usuarioRef, Usuario.ID_LIGA_AMIGO, null);

                    // A missing ranking is created without a league id, so after leaving the user
                    // still has all three documents.
                    if (cLifetime != null) {
                        transaction.update(clasificacionTotalRef, "idLigaAmigo", null);
                    } else {
                        Clasificacion cl = new Clasificacion();
                        cl.setTipoClasificacion("LIFETIME");
                        cl.setIdUsuario(Usuario.getInstance().getUid());
                        cl.setNombreUsuario(Usuario.getInstance().getNombre());
                        transaction.set(clasificacionTotalRef, cl);
                    }
                    if (cMonthly != null) {
                        transaction.update(clasificacionMensualRef, "idLigaAmigo", null);
                    } else {
                        Clasificacion cl = new Clasificacion();
                        cl.setTipoClasificacion("MONTHLY");
                        cl.setFechaInicio(formatoFechas.fechaMensual());
                        cl.setIdUsuario(Usuario.getInstance().getUid());
                        cl.setNombreUsuario(Usuario.getInstance().getNombre());
                        transaction.set(clasificacionMensualRef, cl);
                    }
                    if (cWeekly != null) {
                        transaction.update(clasificacionSemanalRef, "idLigaAmigo", null);
                    } else {
                        Clasificacion cl = new Clasificacion();
                        cl.setTipoClasificacion("WEEKLY");
                        cl.setFechaInicio(formatoFechas.fechaSemanal());
                        cl.setIdUsuario(Usuario.getInstance().getUid());
                        cl.setNombreUsuario(Usuario.getInstance().getNombre());
                        transaction.set(clasificacionSemanalRef, cl);
                    }

                    // The last member leaving deletes the league; a league already gone is
                    // left gone, so its member can still leave it.
                    if(liga==null || liga.getNumUsuarios()<=1L)
                    {
                        transaction.delete(ligaRef);
                    }
                    else
                    {
                        // For example, numUsuarios 3 becomes 2, while a count of 1 deletes the
                        // league instead. The new value comes from the read inside the
                        // transaction, so a concurrent change makes Firestore rerun the function.
                        transaction.update(ligaRef, "numUsuarios", liga.getNumUsuarios()-1L);
                    }

                    return null;
                }
            }).addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {

                    callback.onSuccess();
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {

                    // Every failure maps to the same message id.
                    callback.onError(LigaEvent.ERROR_LEAVE,R.string.error_abandonar_liga);

                }
            });
        }
        else
        {
            // Reached when the cached user has no league id.
            callback.onError(LigaEvent.ERROR_LEAVE,R.string.error_abandonar_liga_noexiste);
        }

    }

    /**
     * A failed read is passed to the listener's onError.
     */
    public void consultaLiga(String idLiga, final LigaEventListener listener) {

        // A missing league document still counts as success: getLiga then yields null, and
        // onLigaFinded receives null.
        mFirestoreAPI.getLigaReference().document(idLiga).get()
                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot documentSnapshot) {
                        listener.onLigaFinded(getLiga(documentSnapshot));
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        listener.onError(R.string.main_error_server);
                    }
                });

    }

    /**
     * Creates a random code of the given length, made of digits only
     * or of letters and digits.
     */
    private static String autoId(int longitud, boolean soloNumeros) {
        // Alphanumeric characters
        String pushChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        // Digit-only codes draw from 10 characters, otherwise from 62; a length of zero returns an
        // empty string.
        if(soloNumeros) pushChars="0123456789";

        StringBuilder builder = new StringBuilder();

        // Pick a random character for each position
        int randIndex;
        int numChar = pushChars.length();

        for (int i = 0; i < longitud; i++) {
            // nextInt(numChar) is uniform over 0 to numChar-1, so every character is equally
            // likely at each position; 6 digits give 10^6 = 1,000,000 codes.
            randIndex = rand.nextInt(numChar);
            builder.append(pushChars.charAt(randIndex));
        }

        return builder.toString();
    }

    /**
     * Turns a snapshot read in a transaction into a Clasificacion, or null when the document does
     * not exist; the league methods use that null to choose between update and set.
     */
    private Clasificacion getClasificacion(DocumentSnapshot documentSnapshot) {
        Clasificacion clasificacion=documentSnapshot.toObject(Clasificacion.class);
        if(clasificacion != null) {
            clasificacion.setId(documentSnapshot.getId());
        }
        return clasificacion;
    }


    /**
     * Same mapping for a league, returning null for a missing document, which abandonarLiga treats
     * as already deleted and consultaLiga passes on.
     */
    private Liga getLiga(DocumentSnapshot documentSnapshot) {
        Liga liga =documentSnapshot.toObject(Liga.class);
        if(liga != null) {
            liga.setId(documentSnapshot.getId());
        }
        return liga;
    }

}
