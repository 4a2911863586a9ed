/*
 * Reads and writes weekly challenge data in Cloud Firestore for the signed-in user. Challenge
 * documents are named by user id, a frequency tag and a date string; for example, uid "abc" with
 * tag "-W-" gives "abc-W-" followed by the date. Lookups report through a RetoEventListener.
 * Claiming and creating run as Firestore transactions that update the challenge and user documents
 * together, and they report through a BasicErrorEventCallback with error code 100 and a string
 * resource. All access goes through the shared FirestoreDatabaseAPI instance.
 */
package com.ralmerix.tipstergame.retoModule.model.dataAccess;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.common.BasicErrorEventCallback;
import com.ralmerix.tipstergame.common.QuizUtils;
import com.ralmerix.tipstergame.common.formatoFechas;
import com.ralmerix.tipstergame.common.model.dataAccess.FirestoreDatabaseAPI;
import com.ralmerix.tipstergame.common.pojo.Competicion;
import com.ralmerix.tipstergame.common.pojo.Logros;
import com.ralmerix.tipstergame.common.pojo.Movimiento;
import com.ralmerix.tipstergame.common.pojo.Reto;
import com.ralmerix.tipstergame.common.pojo.User;
import com.ralmerix.tipstergame.common.pojo.Usuario;
import com.ralmerix.tipstergame.common.pojo.utilities.NivelUsuario;
import com.ralmerix.tipstergame.common.pojo.utilities.RetoJson;
import com.ralmerix.tipstergame.common.remoteconfig.Utils;
import com.ralmerix.tipstergame.loginModule.model.dataAccess.Authentication;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.common.reflect.TypeToken;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Transaction;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Firestore {

    /**
     * Shared API singleton that supplies collection references and converts documents to objects.
     */
    private FirestoreDatabaseAPI mFirestoreAPI;

    public Firestore() {
        this.mFirestoreAPI = FirestoreDatabaseAPI.getInstance();
    }

    /**
     * Fetches the document named uid + frecuencia + fecha. When the read completes, one listener
     * method is called, and onRetoNotFinded with R.string.error_reto covers both a failed read and
     * a missing document.
     */
    public void consultaReto(String fecha, String frecuencia, final RetoEventListener listener) {

        Authentication mAuth = new Authentication();
        User userAuth = mAuth.getCurrentUser();

        // With no uid, nothing is queried and the listener is never called.
        if (userAuth.getUid() != null) {
            mFirestoreAPI.getRetoReference().document(userAuth.getUid() + frecuencia + fecha).get()
                    .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                        @Override
                        public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                            // A successful task can still return a snapshot of a document that
                            // doesn't exist, so exists() is checked as well.
                            if(task != null && task.isSuccessful() && task.getResult() != null && task.getResult().exists()) {
                                Reto reto = mFirestoreAPI.getReto(task.getResult());
                                listener.onRetoFinded(reto);
                            } else {
                                listener.onRetoNotFinded(R.string.error_reto);
                            }
                        }
                    });
        }
    }

    /**
     * Pays out a completed, unclaimed challenge for the given week date in one transaction, also
     * awarding experience, achievement coins and movement records.
     */
    public void reclamarReto(final String fecha, final BasicErrorEventCallback callback) {
        final DocumentReference retoReference = mFirestoreAPI.getRetoReference().document(Usuario.getInstance().getUid() + "-W-" + fecha);
        final DocumentReference usuarioReference = mFirestoreAPI.getUsuarioReference().document(Usuario.getInstance().getUid());
        final DocumentReference logrosRef = mFirestoreAPI.getLogrosReference().document(Usuario.getInstance().getUid());

        // Firestore may re-run this function on contention, so every object it writes is created
        // inside apply.
        FirestoreDatabaseAPI.getmFirestore().runTransaction(new Transaction.Function<Void>() {
            @Nullable
            @Override
            public Void apply(@NonNull Transaction transaction) throws FirebaseFirestoreException {

                Movimiento movimiento = new Movimiento();
                Movimiento movimientoNivel = new Movimiento();

                // All reads (challenge, user, achievements) happen before any set, as Firestore
                // transactions require.
                Reto reto = mFirestoreAPI.getReto(transaction.get(retoReference));

                // A challenge can be claimed only when its progress meets the target and it isn't
                // claimed yet; for example, necesario 10 with realizado 12 passes. Otherwise
                // nothing is written, the task still succeeds, and callback.onSuccess runs.
                if(reto != null && reto.getNecesario() <= reto.getRealizado() && reto.isReclamado() == false) {
                    //Puede reclamarse
                    Usuario user = mFirestoreAPI.getUsuario(transaction.get(usuarioReference));

                    //Al reclamar el reto se incrementa el numero de retos reclamados.
                    long retosReclamados = (user.getRetosReclamados() != null ? user.getRetosReclamados() : 0L) + 1L;

                    //El usuario al reclamar un reto gana 5 Puntos de Experiencia
                    long experienciaNueva = user.getExperiencia() + 5L;
                    // The level is recomputed from the stored level and the new experience, e.g.
                    // 95 + 5 gives 100 points.
                    NivelUsuario nivelUsuario = NivelUsuario.calcularNivelUsuario(user.getNivel(), experienciaNueva);

                    //Si debe recibir un logro, tenemos que aumentar las monedas que va a recibir.
                    double monedasLogros = 0.0;
                    // The achievements document is read and written only when either QuizUtils
                    // check reports an achievement due.
                    if(QuizUtils.hayLogrosNivel(nivelUsuario.getNivel(), user.getNivel()) ||
                            QuizUtils.hayLogrosRetosReclamados(retosReclamados)) {
                        //Recuperamos los logros del usuario o creamos unos vacios si nunca ha tenido.
                        DocumentSnapshot snapLogros = transaction.get(logrosRef);
                        // A user with no achievements document starts from an empty Logros, which
                        // the set below creates.
                        Logros logros = new Logros();
                        if(snapLogros.exists()) {
                            logros = mFirestoreAPI.getLogros(snapLogros);
                        }

                        // Sums the coins from both calculators. Each calculator also receives
                        // logros and its own Movimiento, and both are written below.
                        monedasLogros = QuizUtils.calcularLogrosNivel(nivelUsuario.getNivel(), user.getNivel(), logros, movimientoNivel)
                            + QuizUtils.calcularLogrosRetosReclamados(retosReclamados, logros, movimiento);

                        transaction.set(logrosRef, logros);
                    }

                    //Marcamos el reto como reclamado
                    reto.setReclamado(true);
                    transaction.set(retoReference, reto);

                    //Actualizamos la informacion del usuario.
                    user.setMonedas(user.getMonedas() + reto.getMonedas() + monedasLogros);
                    // monedas has just been raised by the reward plus the achievement coins, e.g.
                    // 50 + 20 + 10 = 80, and that total becomes each movement's saldoFinal.
                    user.setRetosReclamados(retosReclamados);
                    user.setExperiencia(experienciaNueva);
                    user.setNivel(nivelUsuario.getNivel());
                    // Only the user's current or previous challenge state whose date matches is
                    // marked claimed. A date matching neither leaves both states unchanged.
                    if(fecha.equals(user.getFechaReto())) {
                        user.setEstadoReto(Usuario.ESTADO_RETO_RECLAMADO);
                    } else if(fecha.equals(user.getFechaRetoAnterior())) {
                        user.setEstadoRetoAnterior(Usuario.ESTADO_RETO_RECLAMADO);
                    }
                    transaction.set(usuarioReference, user);

                    //Creamos el registro del movimiento
                    if (movimiento.getMonedas() != null && movimiento.getMonedas() > 0) {
                        // A movement document with a generated id is written only when that reward
                        // paid more than zero coins.
                        movimiento.setSaldoFinal(user.getMonedas());
                        movimiento.setIdUsuario(user.getUid());
                        transaction.set(mFirestoreAPI.getMovimientoReference().document(), movimiento);
                    }

                    //Creamos el registro del movimiento
                    if (movimientoNivel.getMonedas() != null && movimientoNivel.getMonedas() > 0) {
                        movimientoNivel.setSaldoFinal(user.getMonedas());
                        movimientoNivel.setIdUsuario(user.getUid());
                        transaction.set(mFirestoreAPI.getMovimientoReference().document(), movimientoNivel);
                    }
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
                // Any transaction failure, including an exception thrown from apply, maps to code
                // 100 with R.string.error_reclamar_reto.
                callback.onError(100, R.string.error_reclamar_reto);
            }
        });
    }

    /**
     * Starts this week's challenge for the user. It picks a random template from the RETOS
     * remote-config JSON list, writes the challenge document and moves the user's current
     * challenge fields into the previous ones.
     */
    public void crearReto(final BasicErrorEventCallback callback) {
        //Lo primero es recuperar la lista de retos desde remoteConfig
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // Gson parses this into RetoJson items, and an empty list makes nextInt throw before
        // anything is written.
        String jsonArrayString = remoteConfig.getString("RETOS");
        Gson gson = new GsonBuilder().create();
        final List<RetoJson> listaRetos= gson.fromJson(jsonArrayString , new TypeToken<List<RetoJson>>(){}.getType());

        //Calculamos un indice random para el id del reto que habrá que coger de la lista
        final int indice = new Random().nextInt(listaRetos.size());

        // The template index is picked outside the transaction, so a retried apply writes the same
        // template.
        Authentication mAuth = new Authentication();
        final User userAuth = mAuth.getCurrentUser();

        //Cargamos el documento del usuario
        final DocumentReference usuarioReference = mFirestoreAPI.getUsuarioReference().document(Usuario.getInstance().getUid());
        FirestoreDatabaseAPI.getmFirestore().runTransaction(new Transaction.Function<Void>() {
            @Nullable
            @Override
            public Void apply(@NonNull Transaction transaction) throws FirebaseFirestoreException {
                Usuario usuario = mFirestoreAPI.getUsuario(transaction.get(usuarioReference));

                //Creamos el reto
                String fecha = formatoFechas.fechaSemanal();
                Reto reto = new Reto();
                reto.setFechaInicio(fecha);
                reto.setIdUsuario(userAuth.getUid());
                reto.setRealizado(0);
                reto.setFrecuencia("WEEKLY");
                reto.setReclamado(false);
                reto.setNecesario(listaRetos.get(indice).getNecesario());
                reto.setMonedas(listaRetos.get(indice).getMonedas());
                reto.setTipo(listaRetos.get(indice).getReto());

                //Para estos dos retos se busca una division aleatoria del listado de divisiones sin PAIS.
                if(listaRetos.get(indice).getReto().equals("RETO5") || listaRetos.get(indice).getReto().equals("RETO6")) {
                    // RETO5 and RETO6 also get a random division from the country-less competition
                    // list. The user's earlier division id is kept as the previous one only when
                    // it is set.
                    ArrayList<Competicion> list = Utils.recuperarCompeticionesSinPais();
                    int indiceDivision = new Random().nextInt(list.size());

                    reto.setIdDivision(list.get(indiceDivision).getId());

                    if(usuario.getIdDivisionReto() != null) {
                        usuario.setIdDivisionRetoAnterior(usuario.getIdDivisionReto());
                    }
                    usuario.setIdDivisionReto(list.get(indiceDivision).getId());
                }
                // This document id matches the one consultaReto and reclamarReto build from "-W-"
                // and the same weekly date.
                transaction.set(mFirestoreAPI.getRetoReference().document(userAuth.getUid() + "-W-" + fecha), reto);

                //Actualizamos el usuario con el reto actual y el anterior
                if(usuario.getReto() != null) {
                    // Only an existing current challenge is moved into the previous fields, so a
                    // user's first challenge leaves them untouched.
                    usuario.setRetoAnterior(usuario.getReto());
                    usuario.setFechaRetoAnterior(usuario.getFechaReto());
                    usuario.setEstadoRetoAnterior(usuario.getEstadoReto());
                }

                usuario.setReto(listaRetos.get(indice).getReto());
                usuario.setFechaReto(fecha);
                usuario.setEstadoReto(Usuario.ESTADO_RETO_EN_CURSO);
                // The new challenge starts in progress with realizado 0, and reclamarReto rejects
                // it until progress reaches necesario.
                transaction.set(usuarioReference, usuario);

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
                // Failures report code 100 with R.string.error_logros.
                callback.onError(100, R.string.error_logros);
            }
        });
    }
}
