/*
 * Wraps the Firestore clasificacion collection for the rankings. Three query subscriptions
 * (weekly, monthly, lifetime) each return at most ten documents, filtered by tipoClasificacion, an
 * optional idLigaAmigo and a sort mode. Three document subscriptions follow the signed-in user's
 * own lifetime, monthly and weekly documents by id. Each subscription lazily builds one Firestore
 * EventListener, keeps it in a field, attaches it, and stores the returned ListenerRegistration so
 * the two unsubscribe methods can detach it. Snapshots become Clasificacion objects reported
 * through a ClasificacionEventListener, and errors are reported as Android string resource ids.
 */
package com.ralmerix.tipstergame.clasificacionModule.model.dataAccess;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.common.model.dataAccess.FirestoreDatabaseAPI;
import com.ralmerix.tipstergame.common.pojo.Clasificacion;
import com.ralmerix.tipstergame.common.pojo.Usuario;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import javax.annotation.Nullable;

public class Firestore {
    // Firestore Reference
    private FirestoreDatabaseAPI mFirestoreAPI;

    // Listener de los registration
    private ListenerRegistration mRegistrationWeekly;
    /**
     * One registration per stream. Each subscribe call overwrites its field, so the unsubscribe
     * methods detach only the most recent registration of each stream.
     */
    private ListenerRegistration mRegistrationMonthly;
    private ListenerRegistration mRegistrationLifetime;
    private ListenerRegistration mRegistrationMyMonthlyClasificacion;
    private ListenerRegistration mRegistrationMyWeeklyClasificacion;
    private ListenerRegistration mRegistrationMyLifetimeClasificacion;

    // Listeners de dichos registros
    private EventListener<QuerySnapshot> mClasificacionEventListenerWeekly;
    /**
     * Built on first use and then reused. The ClasificacionEventListener captured when a listener
     * is built keeps receiving every later event from it, even if a later subscribe call passes
     * another one.
     */
    private EventListener<QuerySnapshot> mClasificacionEventListenerMonthly;
    private EventListener<QuerySnapshot> mClasificacionEventListenerLifetime;
    private EventListener<DocumentSnapshot> myClasificacionEventListenerMonthly;
    private EventListener<DocumentSnapshot> myClasificacionEventListenerWeekly;
    private EventListener<DocumentSnapshot> myClasificacionEventListenerLifetime;

    /**
     * Takes the shared FirestoreDatabaseAPI instance, which supplies the clasificacion collection
     * reference used by every query and document lookup.
     */
    public Firestore() {
        mFirestoreAPI = FirestoreDatabaseAPI.getInstance();
    }

    /**
     * Crea un EventListener de tipo ClasificacionEventListener que extrae los datos de su clasificación de la tabla.
     * Añade un snapshot listener en la tabla clasificación para el documento cuyo ID coincida con el UID del Usuario registrado en la app.
     * @param clasificacionListener ClasificacionEventListener con las funciones a realizar tras recibir datos de la Tabla.
     */
    public void subscribeMyLifetimeClasificacion(final ClasificacionEventListener clasificacionListener){
        if (myClasificacionEventListenerLifetime == null) {
            myClasificacionEventListenerLifetime = new EventListener<DocumentSnapshot>() {
                @Override
                public void onEvent(@Nullable DocumentSnapshot value, @Nullable FirebaseFirestoreException e) {
                    // An error is reported as a server error and a missing document reports
                    // nothing; value is only read when there is no error.
                    if (e == null) {
                        if (value.exists()) {
                            // Fields are copied by name one at a time and no id is set, unlike
                            // getClasificacion, which maps the whole document and sets the id.
                            Clasificacion clasificacion = new Clasificacion();

                            clasificacion.setTipoClasificacion(value.getString("tipoClasificacion"));
                            clasificacion.setBeneficioNeto(value.getDouble("beneficioNeto"));
                            clasificacion.setYield(value.getDouble("yield"));
                            clasificacion.setApuestasRealizadas(value.getLong("apuestasRealizadas"));

                            clasificacionListener.onClasificacionFinded(clasificacion);
                        }
                    } else {
                        clasificacionListener.onError(R.string.main_error_server);
                    }
                }
            };
        }
        // The document id is the user's uid alone. The uid is read at subscribe time, so a
        // different user needs a new subscription.
        mRegistrationMyLifetimeClasificacion = mFirestoreAPI.getClasificacionReference().document(Usuario.getInstance().getUid()).addSnapshotListener(myClasificacionEventListenerLifetime);
    }

    /**
     * Follows the user's document for one month; fecha is the yyyyMMdd string the interactor
     * builds for the first day of the current month.
     */
    public void subscribeMyMonthlyClasificacion(final String fecha, final ClasificacionEventListener clasificacionListener){
        if (myClasificacionEventListenerMonthly == null) {
            myClasificacionEventListenerMonthly = new EventListener<DocumentSnapshot>() {
                @Override
                public void onEvent(@Nullable DocumentSnapshot value, @Nullable FirebaseFirestoreException e) {
                    // Handles errors and missing documents the same way as the lifetime document
                    // listener and reads the same four fields.
                    if (e == null) {
                        if (value.exists()) {
                            Clasificacion clasificacion = new Clasificacion();

                            clasificacion.setTipoClasificacion(value.getString("tipoClasificacion"));
                            clasificacion.setBeneficioNeto(value.getDouble("beneficioNeto"));
                            clasificacion.setYield(value.getDouble("yield"));
                            clasificacion.setApuestasRealizadas(value.getLong("apuestasRealizadas"));

                            clasificacionListener.onClasificacionFinded(clasificacion);
                        }
                    } else {
                        clasificacionListener.onError(R.string.main_error_server);
                    }
                }
            };
        }
        // The document id is the uid, then -M-, then fecha, so each user has a separate document
        // for each month.
        mRegistrationMyMonthlyClasificacion = mFirestoreAPI.getClasificacionReference().document(Usuario.getInstance().getUid() + "-M-" + fecha).addSnapshotListener(myClasificacionEventListenerMonthly);
    }

    /**
     * Works like the monthly document subscription, but fecha is the yyyyMMdd Monday of the
     * current week and -W- joins it to the uid.
     */
    public void subscribeMyWeeklyClasificacion(final String fecha, final ClasificacionEventListener clasificacionListener){
        if (myClasificacionEventListenerWeekly == null) {
            myClasificacionEventListenerWeekly = new EventListener<DocumentSnapshot>() {
                @Override
                public void onEvent(@Nullable DocumentSnapshot value, @Nullable FirebaseFirestoreException e) {
                    if (e == null) {
                        if (value.exists()) {
                            Clasificacion clasificacion = new Clasificacion();

                            clasificacion.setTipoClasificacion(value.getString("tipoClasificacion"));
                            clasificacion.setBeneficioNeto(value.getDouble("beneficioNeto"));
                            clasificacion.setYield(value.getDouble("yield"));
                            clasificacion.setApuestasRealizadas(value.getLong("apuestasRealizadas"));

                            clasificacionListener.onClasificacionFinded(clasificacion);
                        }
                    } else {
                        clasificacionListener.onError(R.string.main_error_server);
                    }
                }
            };
        }
        mRegistrationMyWeeklyClasificacion = mFirestoreAPI.getClasificacionReference().document(Usuario.getInstance().getUid() + "-W-" + fecha).addSnapshotListener(myClasificacionEventListenerWeekly);
    }
    /**
     * Top ten LIFETIME entries, with no fechaInicio filter, unlike the weekly and monthly queries.
     */
    public void subscribeToLifetimeClasificacion(final String fechaInicio, final ClasificacionEventListener clasificacionListener, String orden, String idLigaAmigo) {

        if (mClasificacionEventListenerLifetime == null) {
            mClasificacionEventListenerLifetime = new EventListener<QuerySnapshot>() {
                @Override
                public void onEvent(@androidx.annotation.Nullable QuerySnapshot snapshots, @androidx.annotation.Nullable FirebaseFirestoreException e) {
                    // PERMISSION_DENIED gets its own message resource; any other failure code is
                    // reported as a generic server error.
                    if (e != null) {
                        if (e.getCode() == FirebaseFirestoreException.Code.PERMISSION_DENIED) {
                            clasificacionListener.onError(R.string.main_error_permission_denied);
                        } else
                            clasificacionListener.onError(R.string.main_error_server);

                    } else if (snapshots != null) {
                        // getDocumentChanges lists only what changed since the previous snapshot,
                        // and the first snapshot reports every result as ADDED. Receivers must
                        // therefore keep their own list and apply adds, updates and removes in
                        // this order.
                        for (DocumentChange dc : snapshots.getDocumentChanges()) {
                            switch (dc.getType()) {
                                case ADDED:
                                    clasificacionListener.onChildAdded(getClasificacion(dc));
                                    break;
                                case MODIFIED:
                                    clasificacionListener.onChildUpdated(getClasificacion(dc));
                                    break;
                                case REMOVED:
                                    clasificacionListener.onChildRemoved(getClasificacion(dc));
                                    break;
                                default:
                                    break;
                            }
                        }
                        // Sent after the changes of each snapshot; size is the total number of
                        // documents now in the result, at most ten.
                        clasificacionListener.onChildsFinded(snapshots.size());
                    }
                }
            };
        }
        Query queryFiltros;
        // Filters are chained in this order: period type, optional idLigaAmigo, then the sort
        // mode, which may add one more equality filter.
        queryFiltros = mFirestoreAPI.getClasificacionReference().whereEqualTo("tipoClasificacion", "LIFETIME");

        // A null idLigaAmigo leaves the query unfiltered by that field, so every matching entry is
        // ranked.
        if(idLigaAmigo != null) {
            queryFiltros = queryFiltros.whereEqualTo("idLigaAmigo", idLigaAmigo);
        }
        // orden "1" sorts by beneficioNeto descending. Any other value keeps only documents whose
        // permitirClasificacionYield equals 1 and sorts them by yield descending. orden must not
        // be null, because equals is called on it.
        if (orden.equals("1"))
            queryFiltros = queryFiltros.orderBy("beneficioNeto", Query.Direction.DESCENDING);
        else
            queryFiltros = queryFiltros.whereEqualTo("permitirClasificacionYield", 1 ).orderBy("yield", Query.Direction.DESCENDING);

        // Applied after orderBy, so the ten documents kept have the highest values of the chosen
        // field.
        queryFiltros = queryFiltros.limit(10);
        // Stores the registration so unsuscribeToClasificacion can detach this query.
        mRegistrationLifetime = queryFiltros.addSnapshotListener(mClasificacionEventListenerLifetime);
    }
    /**
     * Weekly ranking: the listener logic matches the lifetime one, and the query also matches
     * fechaInicio to the yyyyMMdd Monday string built by the interactor.
     */
    public void subscribeToWeeklyClasificacion(final String fechaInicio, final ClasificacionEventListener clasificacionListener, String orden, String idLigaAmigo) {

        if (mClasificacionEventListenerWeekly == null) {
            mClasificacionEventListenerWeekly = new EventListener<QuerySnapshot>() {
                @Override
                public void onEvent(@androidx.annotation.Nullable QuerySnapshot snapshots, @androidx.annotation.Nullable FirebaseFirestoreException e) {
                    if (e != null) {
                        if (e.getCode() == FirebaseFirestoreException.Code.PERMISSION_DENIED) {
                            clasificacionListener.onError(R.string.main_error_permission_denied);
                        } else
                            clasificacionListener.onError(R.string.main_error_server);

                    } else if (snapshots != null) {
                        for (DocumentChange dc : snapshots.getDocumentChanges()) {
                            switch (dc.getType()) {
                                case ADDED:
                                    clasificacionListener.onChildAdded(getClasificacion(dc));
                                    break;
                                case MODIFIED:
                                    clasificacionListener.onChildUpdated(getClasificacion(dc));
                                    break;
                                case REMOVED:
                                    clasificacionListener.onChildRemoved(getClasificacion(dc));
                                    break;
                                default:
                                    break;
                            }
                        }
                        clasificacionListener.onChildsFinded(snapshots.size());
                    }
                }
            };
        }
        Query queryFiltros;
        // whereEqualTo needs the exact string, so the caller's yyyyMMdd format must match the
        // fechaInicio values in the documents.
        queryFiltros = mFirestoreAPI.getClasificacionReference().whereEqualTo("tipoClasificacion", "WEEKLY").whereEqualTo("fechaInicio", fechaInicio);

        if(idLigaAmigo != null) {
            queryFiltros = queryFiltros.whereEqualTo("idLigaAmigo", idLigaAmigo);
        }
        if (orden.equals("1"))
            queryFiltros = queryFiltros.orderBy("beneficioNeto", Query.Direction.DESCENDING);
        else
            queryFiltros = queryFiltros.whereEqualTo("permitirClasificacionYield", 1 ).orderBy("yield", Query.Direction.DESCENDING);
        queryFiltros = queryFiltros.limit(10);
        mRegistrationWeekly = queryFiltros.addSnapshotListener(mClasificacionEventListenerWeekly);
    }
    /**
     * Monthly ranking: identical to the weekly one, except that tipoClasificacion is MONTHLY and
     * fechaInicio is the first day of the month.
     */
    public void subscribeToMonthlyClasificacion(final String fechaInicio, final ClasificacionEventListener clasificacionListener, String orden, String idLigaAmigo) {

        if (mClasificacionEventListenerMonthly == null) {
            mClasificacionEventListenerMonthly = new EventListener<QuerySnapshot>() {
                @Override
                public void onEvent(@androidx.annotation.Nullable QuerySnapshot snapshots, @androidx.annotation.Nullable FirebaseFirestoreException e) {
                    if (e != null) {
                        if (e.getCode() == FirebaseFirestoreException.Code.PERMISSION_DENIED) {
                            clasificacionListener.onError(R.string.main_error_permission_denied);
                        } else
                            clasificacionListener.onError(R.string.main_error_server);

                    } else if (snapshots != null) {
                        for (DocumentChange dc : snapshots.getDocumentChanges()) {
                            switch (dc.getType()) {
                                case ADDED:
                                    clasificacionListener.onChildAdded(getClasificacion(dc));
                                    break;
                                case MODIFIED:
                                    clasificacionListener.onChildUpdated(getClasificacion(dc));
                                    break;
                                case REMOVED:
                                    clasificacionListener.onChildRemoved(getClasificacion(dc));
                                    break;
                                default:
                                    break;
                            }
                        }
                        clasificacionListener.onChildsFinded(snapshots.size());
                    }
                }
            };
        }
        Query queryFiltros;
        queryFiltros = mFirestoreAPI.getClasificacionReference().whereEqualTo("tipoClasificacion", "MONTHLY").whereEqualTo("fechaInicio", fechaInicio);
        if(idLigaAmigo != null) {
            queryFiltros = queryFiltros.whereEqualTo("idLigaAmigo", idLigaAmigo);
        }
        if (orden.equals("1"))
            queryFiltros = queryFiltros.orderBy("beneficioNeto", Query.Direction.DESCENDING);
        else
            queryFiltros = queryFiltros.whereEqualTo("permitirClasificacionYield", 1 ).orderBy("yield", Query.Direction.DESCENDING);
        queryFiltros = queryFiltros.limit(10);


        // Kept for unsuscribeToClasificacion, which removes the weekly, monthly and lifetime query
        // registrations.
        mRegistrationMonthly = queryFiltros.addSnapshotListener(mClasificacionEventListenerMonthly);
    }
    /**
     * Maps the changed document onto Clasificacion by field name, then sets the id from the
     * Firestore document id, so each entry carries that id.
     */
    private Clasificacion getClasificacion(DocumentChange dc) {
        Clasificacion clasificacion = dc.getDocument().toObject(Clasificacion.class);
        clasificacion.setId(dc.getDocument().getId());
        return clasificacion;
    }
    /**
     * Detaches the three ranking queries and skips any field still null because its subscribe was
     * never called. The listener objects are kept, so a later subscribe reattaches the same ones.
     */
    public void unsuscribeToClasificacion() {
        if (mRegistrationWeekly != null) {
            mRegistrationWeekly.remove();
        }
        if (mRegistrationMonthly != null) {
            mRegistrationMonthly.remove();
        }
        if (mRegistrationLifetime != null) {
            mRegistrationLifetime.remove();
        }
    }
    /**
     * Detaches the user's own monthly, weekly and lifetime document listeners, skipping any that
     * were never registered.
     */
    public void unsuscribeMyClasificacion() {
        if (mRegistrationMyMonthlyClasificacion != null) {
            mRegistrationMyMonthlyClasificacion.remove();
        }
        if (mRegistrationMyWeeklyClasificacion != null) {
            mRegistrationMyWeeklyClasificacion.remove();
        }
        if (mRegistrationMyLifetimeClasificacion != null) {
            mRegistrationMyLifetimeClasificacion.remove();
           }
       }
}
