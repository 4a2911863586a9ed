/*
 * Records a new bet for a user and applies its effects on the user's account in one Firestore
 * transaction. altaApuesta fills the bet's default fields, reads the match document, and continues
 * only when the match exists with estado "S". It then runs a transaction that reads the user, reto
 * and achievements, and validates the stake against the balance. The transaction updates coins,
 * experience, level, bet count and reto progress, and writes the bet plus any movement records.
 * Every outcome ends in exactly one callback call: onSuccess, or onError with a code from 200 to
 * 204 and the same message resource.
 */
package com.ralmerix.tipstergame.altaApuestaModule.model.dataAccess;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.common.BasicErrorEventCallback;
import com.ralmerix.tipstergame.common.QuizUtils;
import com.ralmerix.tipstergame.common.formatoFechas;
import com.ralmerix.tipstergame.common.model.dataAccess.FirestoreDatabaseAPI;
import com.ralmerix.tipstergame.common.pojo.Apuesta;
import com.ralmerix.tipstergame.common.pojo.Logros;
import com.ralmerix.tipstergame.common.pojo.Movimiento;
import com.ralmerix.tipstergame.common.pojo.Partido;
import com.ralmerix.tipstergame.common.pojo.Reto;
import com.ralmerix.tipstergame.common.pojo.Usuario;
import com.ralmerix.tipstergame.common.pojo.utilities.NivelUsuario;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Transaction;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class Firestore {

    private FirestoreDatabaseAPI mFirestoreAPI;

    public Firestore() {
        mFirestoreAPI = FirestoreDatabaseAPI.getInstance();
    }
    /**
     * Precondition: apuesta must carry idPartido and idUsuario, because both are used as document
     * ids. The callback is always invoked later from a listener, never synchronously.
     */
    public void altaApuesta(final Apuesta apuesta, final BasicErrorEventCallback callback){
        // These defaults are set before any read: pending result, untreated flag, and a
        // minute-precision timestamp string in the device's default time zone.
        apuesta.setResultadoApuesta(Apuesta.APUESTA_PENDIENTE);
        apuesta.setFechaApuesta(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        // monedasApuestaDoble starts at 0, so the doubling check inside the transaction applies on
        // the first attempt only.
        apuesta.setMonedasApuestaDoble(0.0);
        apuesta.setApuestaTratada(Apuesta.APUESTA_TRATADA_NO);
        mFirestoreAPI.getPartidoReference()
                .document(apuesta.getIdPartido())
                .get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                        // A failed read of the match document skips all checks and reports code
                        // 200 in the final else branch.
                        if(task.isSuccessful()){
                            final Partido partido = getPartido(task.getResult());
                            // Code 203 means the match document is missing, and 204 means it
                            // exists with an estado other than "S"; in both cases no transaction
                            // is started.
                            if(partido==null){
                                callback.onError(203, R.string.altaApuesta_message_error);
                            } else if(!partido.getEstado().equals("S")){
                                callback.onError(204, R.string.altaApuesta_message_error);
                            } else {
                                // An exception thrown inside apply aborts the transaction, and its
                                // message carries the numeric code that the failure listener reads
                                // back.
                                FirestoreDatabaseAPI.getmFirestore().runTransaction(new Transaction.Function<Void>() {

                                    // These references are field initializers of the function
                                    // object, so they are built once and reused on every attempt
                                    // of the transaction.
                                    DocumentReference retoRef = mFirestoreAPI
                                            .getRetoReference()
                                            .document(apuesta.getIdUsuario() + "-W-" + formatoFechas.fechaSemanal());
                                    DocumentReference usuarioRef = mFirestoreAPI
                                            .getUsuarioReference()
                                            .document(apuesta.getIdUsuario());
                                    DocumentReference logrosRef = mFirestoreAPI
                                            .getLogrosReference()
                                            .document(apuesta.getIdUsuario());

                                    @Nullable
                                    @Override
                                    public Void apply(@NonNull Transaction transaction) throws FirebaseFirestoreException {
                                        // Fresh movement records that only the QuizUtils
                                        // achievement calculations below receive; each one is
                                        // written only if it ends up with a positive amount.
                                        Movimiento logrosNivel, logrosApuestas;
                                        logrosNivel = new Movimiento();
                                        logrosApuestas = new Movimiento();
                                        // All reads (user, optional reto, optional logros) happen
                                        // before the first transaction.set, because Firestore
                                        // transactions require reads to come before writes.
                                        Usuario usuario = mFirestoreAPI.getUsuario(transaction.get(usuarioRef));
                                        if(usuario==null){
                                            // A missing user document aborts the transaction with
                                            // code 202.
                                            throw new FirebaseFirestoreException(
                                                    String.valueOf(202),
                                                    FirebaseFirestoreException.Code.UNAUTHENTICATED);
                                        }
                                        // A stake that is zero, negative or NaN fails this check
                                        // and is rejected with code 201.
                                        if(!(apuesta.getMonedasApostadas() > 0)) {
                                            throw new FirebaseFirestoreException(String.valueOf(201),
                                                    FirebaseFirestoreException.Code.OUT_OF_RANGE);
                                        }
                                        // A retried transaction runs this again on the same bet, so the
                                        // stake is doubled only while monedasApuestaDoble is still 0.
                                        if(apuesta.getApuestaDoble()==Apuesta.APUESTA_DOBLE_SI && apuesta.getMonedasApuestaDoble()==0){
                                            // Example: a double bet of 50 becomes 100, and
                                            // monedasApuestaDoble records 100.
                                            apuesta.setMonedasApostadas(apuesta.getMonedasApostadas()*2);
                                            apuesta.setMonedasApuestaDoble(apuesta.getMonedasApostadas());
                                        }
                                        // This is the balance after the stake, rounded to cents.
                                        // Example: 100 - 33.333 = 66.667, times 100 is 6666.7,
                                        // which rounds to 6667, giving 66.67.
                                        double monedas = Math.round(
                                                (usuario.getMonedas() - apuesta.getMonedasApostadas()) * 100
                                        ) / 100d;
                                        // The balance must stay strictly positive. Staking the
                                        // whole balance (100 of 100 leaves 0) is rejected with
                                        // 201, and so is any stake larger than the balance.
                                        if(!(monedas > 0)) {
                                            throw new FirebaseFirestoreException(String.valueOf(201),
                                                    FirebaseFirestoreException.Code.OUT_OF_RANGE);
                                        }
                                        // Experience gained depends on the stake after any
                                        // doubling. Up to 100 gives 2, over 100 to 500 gives 4,
                                        // over 500 to 1000 gives 6, and over 1000 gives 12.
                                        // Example: a doubled 300 counts as 600 and earns 6.
                                        int cantidad = 2;
                                        if (apuesta.getMonedasApostadas() > 100 &&
                                                apuesta.getMonedasApostadas() <= 500) {
                                            cantidad = 4;
                                        } else if (apuesta.getMonedasApostadas() > 500 &&
                                                apuesta.getMonedasApostadas() <= 1000) {
                                            cantidad = 6;
                                        } else if (apuesta.getMonedasApostadas() > 1000) {
                                            cantidad = 12;
                                        }

                                        long experiencia = usuario.getExperiencia() + cantidad;
                                        // The new level comes from the current level and the new
                                        // experience; its reward is added to the balance further
                                        // down.
                                        final NivelUsuario nivelUsuario =
                                                NivelUsuario.calcularNivelUsuario(usuario.getNivel(), experiencia);
                                        // A user with no apuestasRealizadas value counts as 0, so
                                        // the first bet records 1.
                                        long apuestasRealizadas = (usuario.getApuestasRealizadas()!=null?usuario.getApuestasRealizadas():0) + 1;
                                        Reto reto=null;
                                        // The weekly reto document is read only when the user's
                                        // reto is RETO1 in progress, or RETO5 in progress with the
                                        // bet's division equal to the reto division. Otherwise
                                        // reto stays null and no progress is recorded.
                                        if((usuario.getReto().equals("RETO1") && usuario.getEstadoReto() == Usuario.ESTADO_RETO_EN_CURSO) ||
                                                (usuario.getReto().equals("RETO5") && usuario.getEstadoReto() == Usuario.ESTADO_RETO_EN_CURSO &&
                                                        Objects.equals(apuesta.getIdDivision(), usuario.getIdDivisionReto()))) {
                                            reto = mFirestoreAPI.getReto(transaction.get(retoRef));
                                        }
                                        // Achievements are loaded only when a level or bet-count
                                        // milestone may apply. A missing logros document starts as
                                        // an empty Logros, and the object is written back in
                                        // either case.
                                        if (QuizUtils.hayLogrosNivel(nivelUsuario.getNivel(),
                                                usuario.getNivel()) || QuizUtils.hayLogrosApuestasRealizadas(apuestasRealizadas)) {
                                            DocumentSnapshot logrosSnapShot = transaction.get(logrosRef);
                                            Logros logros = new Logros();
                                            if (logrosSnapShot.exists()) {
                                                logros = mFirestoreAPI.getLogros(logrosSnapShot);
                                            }
                                            // Achievement coins are added on top of the post-stake
                                            // balance, before the level reward.
                                            monedas += QuizUtils.calcularLogrosNivel(nivelUsuario.getNivel(),
                                                    usuario.getNivel(), logros, logrosNivel);
                                            monedas += QuizUtils.calcularLogrosApuestasRealizadas(apuestasRealizadas, logros, logrosApuestas);
                                            transaction.set(logrosRef, logros);
                                        }
                                        usuario.setNivel(nivelUsuario.getNivel());
                                        // Final balance = post-stake balance + achievement coins +
                                        // level reward. Example: 66.67 left, 10 from achievements
                                        // and a reward of 5 give 81.67.
                                        usuario.setMonedas(monedas + nivelUsuario.getReward());
                                        usuario.setExperiencia(experiencia);
                                        usuario.setApuestasRealizadas(apuestasRealizadas);
                                        // A level-up that carries a reward writes its own
                                        // movement; its saldoFinal is the complete new balance,
                                        // which already includes achievement coins.
                                        if (nivelUsuario.getReward() > 0) {
                                            Movimiento movimiento = new Movimiento();
                                            movimiento.setMonedas(nivelUsuario.getReward());
                                            movimiento.setSaldoFinal(usuario.getMonedas());
                                            movimiento.setIdUsuario(usuario.getUid());
                                            movimiento.setTipoMovimiento("SUBIDA_NIVEL");
                                            movimiento.setFechaMovimiento(new Date());
                                            movimiento.setCodigoMoviento("NIVEL_" + usuario.getNivel());
                                            transaction.set(mFirestoreAPI.getMovimientoReference().document(), movimiento);
                                        }
                                        // An achievement movement's amount can only have been set
                                        // by the QuizUtils calls above; here it gets the final
                                        // balance and the user id before being written.
                                        if (logrosNivel.getMonedas() != null && logrosNivel.getMonedas() > 0) {
                                            logrosNivel.setSaldoFinal(usuario.getMonedas());
                                            logrosNivel.setIdUsuario(usuario.getUid());
                                            transaction.set(mFirestoreAPI.getMovimientoReference().document(), logrosNivel);
                                        }
                                        if (logrosApuestas.getMonedas() != null && logrosApuestas.getMonedas() > 0) {
                                            logrosApuestas.setSaldoFinal(usuario.getMonedas());
                                            logrosApuestas.setIdUsuario(usuario.getUid());
                                            transaction.set(mFirestoreAPI.getMovimientoReference().document(), logrosApuestas);
                                        }
                                        // document() with no id generates a new random id, so
                                        // every successful call stores a separate bet document.
                                        transaction.set(mFirestoreAPI.getApuestaReference().document(),apuesta);
                                        // Reto progress grows by one per bet, and reaching
                                        // necesario marks the user's reto as
                                        // ESTADO_RETO_SIN_RECLAMAR. Example: realizado 4 of
                                        // necesario 5 becomes 5 and changes the state.
                                        if(reto!=null) {
                                            reto.setRealizado(reto.getRealizado() + 1);
                                            if (reto.getRealizado() >= reto.getNecesario()){
                                                usuario.setEstadoReto(Usuario.ESTADO_RETO_SIN_RECLAMAR);
                                            }
                                            transaction.set(retoRef, reto);
                                        }
                                        // The user is written last, so the reto state change above
                                        // is part of the same write.
                                        transaction.set(usuarioRef, usuario);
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
                                        // Codes travel as the exception message. Any failure whose
                                        // message is not 201 or 202, including failures raised by
                                        // Firestore itself, is reported as 200.
                                        if(e.getMessage().equals(String.valueOf(201))) {
                                            callback.onError(201, R.string.altaApuesta_message_error);
                                        } else if(e.getMessage().equals(String.valueOf(202))) {
                                            callback.onError(202, R.string.altaApuesta_message_error);

                                        } else {
                                            callback.onError(200, R.string.altaApuesta_message_error);
                                        }
                                    }
                                });
                            }
                        } else {
                            callback.onError(200, R.string.altaApuesta_message_error);
                        }
                    }
                });
    }
    /**
     * toObject returns null for a document that does not exist, and the caller treats that as code
     * 203. Otherwise the document id is copied into the object.
     */
    private Partido getPartido(DocumentSnapshot document) {
        Partido partido = document.toObject(Partido.class);
        if (partido != null) {

            partido.setId(document.getId());
            return partido;
        } else {
            return null;
        }
    }
}
