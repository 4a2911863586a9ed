/*
 * Saves a quiz result for the current user in one Firestore transaction. It reads the user
 * document, and when needed the weekly challenge and achievements documents. It then updates
 * coins, experience, level, quiz count and challenge progress, and writes one movement document
 * for each coin gain. Success or failure goes to a BasicErrorEventCallback, which the interactor
 * turns into an event.
 */
package com.ralmerix.tipstergame.quizModule.model.dataAccess;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.common.BasicErrorEventCallback;
import com.ralmerix.tipstergame.common.QuizUtils;
import com.ralmerix.tipstergame.common.formatoFechas;
import com.ralmerix.tipstergame.common.model.dataAccess.FirestoreDatabaseAPI;
import com.ralmerix.tipstergame.common.pojo.Logros;
import com.ralmerix.tipstergame.common.pojo.Movimiento;
import com.ralmerix.tipstergame.common.pojo.Reto;
import com.ralmerix.tipstergame.common.pojo.Usuario;
import com.ralmerix.tipstergame.common.pojo.utilities.NivelUsuario;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Transaction;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Date;

public class Firestore {

    private FirestoreDatabaseAPI mFirestoreAPI;

    public Firestore () {
        mFirestoreAPI = FirestoreDatabaseAPI.getInstance();
    }

    /**
     * Any failure, whatever its cause, reaches the callback as error 201 with the generic reward
     * error message.
     */
    public void altaRewardQuiz(final String fecha, final int preguntasAcertadas, final BasicErrorEventCallback callback) {
        FirestoreDatabaseAPI.getmFirestore().runTransaction(new Transaction.Function<Void>() {
            // The three references are built once, when the function object is created, from the
            // uid of the Usuario singleton. The challenge id joins that uid, "-W-" and the weekly
            // date.
            final DocumentReference usuarioRef = mFirestoreAPI.getUsuarioReference().document(Usuario.getInstance().getUid());
            final DocumentReference logrosRef = mFirestoreAPI.getLogrosReference().document(Usuario.getInstance().getUid());
            final DocumentReference retoRef = mFirestoreAPI.getRetoReference()
                    .document(Usuario.getInstance().getUid() + "-W-" + formatoFechas.fechaSemanal());

            @Nullable
            @Override
            public Void apply(@NonNull Transaction transaction) throws FirebaseFirestoreException {
                // Firestore may run apply again when it retries a transaction, so everything apply
                // changes is created inside it, including both Movimiento objects.
                FirebaseRemoteConfig mRemoteConfig = FirebaseRemoteConfig.getInstance();
                //Movimiento a insertar si el usuario sube de nivel
                Movimiento mvNivel = new Movimiento();
                //Movimiento a insertar si el usuario acierta determinado número de preguntas
                Movimiento mvLogro = new Movimiento();
                Usuario usuario = mFirestoreAPI.getUsuario(transaction.get(usuarioRef));
                Reto reto = null;
                // The challenge is read only while the user's RETO2 challenge is in progress.
                // Otherwise reto stays null and nothing is written for it.
                if ("RETO2".equals(usuario.getReto()) &&
                        usuario.getEstadoReto() == Usuario.ESTADO_RETO_EN_CURSO) {
                    reto = mFirestoreAPI.getReto(transaction.get(retoRef));
                }

                // The base reward is correct answers times the remote config value premio_quiz: 3
                // correct with premio_quiz 0.5 gives 1.5 coins.
                Double recompensa = preguntasAcertadas * mRemoteConfig.getDouble("premio_quiz");

                if (usuario != null) {
                    // Each correct answer adds one point of experience, and the new level and its
                    // reward come from the stored level and this new total.
                    long experiencia = usuario.getExperiencia() + preguntasAcertadas;
                    //obtenemos el nivel y la recompensa del usuario al acertar la pregunta
                    NivelUsuario nivel = NivelUsuario.calcularNivelUsuario(usuario.getNivel(), experiencia);

                    //Aumentamos el numero de quizzes aciertos si ha acertado las 3 preguntas
                    long quizAciertos = usuario.getQuizAcertados() != null ? usuario.getQuizAcertados() : 0;
                    // Only a full score of exactly 3 counts as a passed quiz.
                    if (preguntasAcertadas == 3) {
                        quizAciertos += 1;
                    }
                    usuario.setQuizAcertados(quizAciertos);

                    //Comprobamos si se merecen logros
                    if (QuizUtils.hayLogrosQuizAcertados(preguntasAcertadas, quizAciertos) ||
                        QuizUtils.hayLogrosNivel(nivel.getNivel(), usuario.getNivel())) {

                        // All reads, including this one, come before the first transaction.set,
                        // because Firestore transactions need their reads done before their
                        // writes.
                        DocumentSnapshot snapLogros = transaction.get(logrosRef);
                        Logros logros = new Logros();
                        // With no achievements document yet, an empty Logros is used, and the set
                        // below creates the document.
                        if (snapLogros.exists()) {
                            logros = mFirestoreAPI.getLogros(snapLogros);
                        }

                        // Achievement bonuses are added to the base reward. mvLogro and mvNivel
                        // are passed to these calls, and nothing else in this method gives them
                        // coins.
                        recompensa = recompensa
                                + QuizUtils.calcularLogrosQuizAcertados(preguntasAcertadas, quizAciertos, logros, mvLogro)
                                + QuizUtils.calcularLogrosNivel(nivel.getNivel(), usuario.getNivel(), logros, mvNivel);

                        transaction.set(logrosRef, logros);
                    }

                    usuario.setUltimaFechaPregunta(fecha);
                    usuario.setExperiencia(experiencia);
                    usuario.setNivel(nivel.getNivel());

                    //Redondeo a dos decimales
                    double redondeadoFinal = (double) Math.round((usuario.getMonedas() +
                            recompensa + nivel.getReward()) * 100) / 100;
                    // The balance is rounded to two decimals: 10.123 + 1.5 = 11.623, times 100 is
                    // 1162.3, which rounds to 1162, and divided by 100 gives 11.62.
                    usuario.setMonedas(redondeadoFinal);

                    //Movimiento de subida de nivel
                    if (nivel.getReward() > 0) {
                        Movimiento movimiento = new Movimiento();
                        movimiento.setMonedas(nivel.getReward());
                        movimiento.setSaldoFinal(usuario.getMonedas());
                        movimiento.setIdUsuario(usuario.getUid());
                        movimiento.setTipoMovimiento("SUBIDA_NIVEL");
                        movimiento.setFechaMovimiento(new Date());
                        // The code uses the level already updated above, for example NIVEL_5 after
                        // moving up to level 5.
                        movimiento.setCodigoMoviento("NIVEL_" + usuario.getNivel());
                        DocumentReference movRef = mFirestoreAPI.getMovimientoReference().document();
                        transaction.set(movRef, movimiento);
                    }

                    //Movimiento de logro de nivel
                    if (mvNivel.getMonedas() != null && mvNivel.getMonedas() > 0) {
                        // Achievement movements are written only when coins above zero were set on
                        // them. Like the level movement, their final balance is the rounded
                        // balance.
                        mvNivel.setSaldoFinal(usuario.getMonedas());
                        mvNivel.setIdUsuario(usuario.getUid());
                        DocumentReference movRef = mFirestoreAPI.getMovimientoReference().document();
                        transaction.set(movRef, mvNivel);
                    }

                    //Movimiento de logro
                    if (mvLogro.getMonedas() != null && mvLogro.getMonedas() > 0) {
                        mvLogro.setSaldoFinal(usuario.getMonedas());
                        mvLogro.setIdUsuario(usuario.getUid());
                        DocumentReference movRef = mFirestoreAPI.getMovimientoReference().document();
                        transaction.set(movRef, mvLogro);
                    }

                    if (reto != null) {
                        // One more quiz counts toward the challenge. When the count reaches the
                        // target, for example 5 of 5, the user's challenge becomes unclaimed, and
                        // that state is saved with the user below.
                        reto.setRealizado(reto.getRealizado() + 1);
                        if (reto.getRealizado() >= reto.getNecesario()) {
                            usuario.setEstadoReto(Usuario.ESTADO_RETO_SIN_RECLAMAR);
                        }
                        transaction.set(retoRef, reto);
                    }

                    // The user document is written last and carries every change made above.
                    transaction.set(usuarioRef, usuario);

                } else {
                    // With no user, this exception aborts the transaction and ends in the failure
                    // listener.
                    throw new FirebaseFirestoreException(String.valueOf(201),
                            FirebaseFirestoreException.Code.UNAUTHENTICATED);
                }
                return null;
            }
        }).
                addOnSuccessListener(new OnSuccessListener<Void>() {
                         @Override
                         public void onSuccess(Void aVoid) {
                             callback.onSuccess();
                         }
                }).
                addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                callback.onError(201, R.string.altaReward_message_error);
                            }
                });
    }
}
