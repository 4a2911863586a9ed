/*
 * Credits a gift to the current user within one Firestore transaction. It reads the user document,
 * and when needed the challenge and achievements documents, then updates experience, level,
 * daily-gift streak, balance and challenge progress, and writes a movement record for each bonus.
 * Every read comes before the first write, as Firestore transactions require. The caller learns
 * the outcome only through the callback, with id 201 for any failure.
 */
package com.ralmerix.tipstergame.altaRewardModule.model.dataAccess;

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

import java.util.Date;

public class Firestore {

    private FirestoreDatabaseAPI mFirestoreAPI;

    public Firestore(){
        this.mFirestoreAPI = FirestoreDatabaseAPI.getInstance();
    }

    public void altaReward(final String fecha, final Double monedas, final BasicErrorEventCallback callback){
        FirestoreDatabaseAPI.getmFirestore().runTransaction(new Transaction.Function<Void>() {

            // These references are built once, when the function object is created, from the
            // signed-in user's uid. The challenge id joins the uid, "-W-" and
            // formatoFechas.fechaSemanal().
            final DocumentReference retoRef = mFirestoreAPI.getRetoReference().document(Usuario.getInstance().getUid() + "-W-" + formatoFechas.fechaSemanal());
            final DocumentReference usuarioRef = mFirestoreAPI.getUsuarioReference().document(Usuario.getInstance().getUid());
            final DocumentReference logrosRef = mFirestoreAPI.getLogrosReference().document(Usuario.getInstance().getUid());

            @Nullable
            @Override
            public Void apply(@NonNull Transaction transaction) throws FirebaseFirestoreException {

                DocumentSnapshot documentSnapshot = transaction.get(usuarioRef);
                Usuario usuario = mFirestoreAPI.getUsuario(documentSnapshot);

                //Movimientos
                final Movimiento movimientoNivel = new Movimiento();
                final Movimiento movimientoDias = new Movimiento();

                long experienciaActual = 0;
                long experienciaNueva = 0;

                NivelUsuario nivel = new NivelUsuario();

                Reto reto = null;

                // The challenge document is read only for an in-progress RETO3 challenge.
                // Otherwise reto stays null and the challenge is not written.
                if ( "RETO3".equals(usuario.getReto()) && usuario.getEstadoReto() == Usuario.ESTADO_RETO_EN_CURSO)
                    reto = mFirestoreAPI.getReto(transaction.get(retoRef));

                //Obtenemos la experiencia y el nivel nuevos
                experienciaActual = usuario.getExperiencia();
                // Each gift is worth one experience point. The level is derived from the stored
                // level and the new experience.
                experienciaNueva =  experienciaActual + 1;
                nivel = NivelUsuario.calcularNivelUsuario(usuario.getNivel() , experienciaNueva);

                //Premiamos a los usuarios que entren días seguidos
                long diasCons = (usuario.getDiasConsecutivosRegalos()!= null && usuario.getDiasConsecutivosRegalos() != null && usuario.getDiasConsecutivosRegalos() != 0) ? usuario.getDiasConsecutivosRegalos() : 1;
                long gapDias=formatoFechas.diferenciaDias(usuario.getUltimaFechaPremio(), fecha);

                // A stored streak of null or 0 counts as 1. A gap of one day extends it (3 becomes
                // 4), a longer gap restarts it at 1, and a gap of 0 or less leaves it unchanged.
                if (gapDias == 1)
                    diasCons = diasCons + 1;
                else if (gapDias > 1)
                    diasCons = 1;

                //Obtenemos logros si los hubiere
                double premioLogros = 0;
                // The achievements document is read, and then rewritten, only when QuizUtils
                // reports that a level or streak achievement applies. A missing document starts
                // from an empty Logros.
                if (QuizUtils.hayLogrosNivel(nivel.getNivel() , usuario.getNivel()) || QuizUtils.hayLogrosDiasConsecutivosRegalos(gapDias, diasCons) ){

                    DocumentSnapshot snapshot = transaction.get(logrosRef);
                    Logros logros = new Logros();
                    if (snapshot.exists())
                        logros = mFirestoreAPI.getLogros(snapshot);

                    // Both calls return bonus coins and receive movimientoNivel and
                    // movimientoDias, which are saved below only if they end up with a positive
                    // amount.
                    premioLogros = QuizUtils.calcularLogrosNivel(nivel.getNivel() , usuario.getNivel(), logros, movimientoNivel)
                            + QuizUtils.calcularDiasConsecutivosRegalos(gapDias, diasCons,logros,movimientoDias);

                    transaction.set(logrosRef, logros);
                }

                if (usuario == null) {
                    throw new FirebaseFirestoreException(String.valueOf(201), FirebaseFirestoreException.Code.UNAUTHENTICATED);
                }

                // Storing the network date here means the next gift's gap is measured from this
                // one.
                usuario.setUltimaFechaPremio(fecha);

                usuario.setExperiencia(experienciaNueva);
                usuario.setNivel(nivel.getNivel());

                //Mantenemos los dias de regalos
                usuario.setDiasConsecutivosRegalos(diasCons);

                //controlamos decimales excedidos con Math.round
                double monedasTotalRegalos = Math.round((usuario.getMonedas() + monedas + premioLogros + nivel.getReward()) * 100);
                // The balance is rounded to two decimals. A balance of 10.333 plus a gift of 5
                // gives 1533.3 hundredths, which rounds to 1533 and is stored as 15.33.
                usuario.setMonedas(monedasTotalRegalos / 100);

                //Movimiento por subida de nivel
                if (nivel.getReward()>0){
                    // The level-up reward gets its own movement, dated by the device clock and
                    // coded with the new level.
                    Movimiento movimientoSubidaNivel = new Movimiento();
                    movimientoSubidaNivel.setMonedas(nivel.getReward());
                    movimientoSubidaNivel.setSaldoFinal(usuario.getMonedas());
                    movimientoSubidaNivel.setIdUsuario(usuario.getUid());
                    movimientoSubidaNivel.setTipoMovimiento("SUBIDA_NIVEL");
                    movimientoSubidaNivel.setFechaMovimiento(new Date());
                    movimientoSubidaNivel.setCodigoMoviento("NIVEL_" + usuario.getNivel());

                    // document() with no id creates a new auto-id document, so each movement is a
                    // separate record.
                    transaction.set(mFirestoreAPI.getMovimientoReference().document(), movimientoSubidaNivel);
                }

                if (movimientoNivel.getMonedas() !=null && movimientoNivel.getMonedas() > 0) {
                    // All movements share one final balance, the one after every bonus has been
                    // added.
                    movimientoNivel.setSaldoFinal(usuario.getMonedas());
                    movimientoNivel.setIdUsuario(usuario.getUid());
                    transaction.set(mFirestoreAPI.getMovimientoReference().document(), movimientoNivel);
                }

                if (movimientoDias.getMonedas() !=null && movimientoDias.getMonedas() > 0) {
                    movimientoDias.setSaldoFinal(usuario.getMonedas());
                    movimientoDias.setIdUsuario(usuario.getUid());
                    transaction.set(mFirestoreAPI.getMovimientoReference().document(), movimientoDias);
                }

                if (reto != null) {
                    // Each gift counts one challenge step. Reaching the required count marks the
                    // challenge unclaimed, and since only in-progress challenges are loaded, later
                    // gifts stop counting toward it.
                    reto.setRealizado(reto.getRealizado() + 1);
                    if (reto.getRealizado() >= reto.getNecesario())
                        usuario.setEstadoReto(Usuario.ESTADO_RETO_SIN_RECLAMAR);

                    transaction.set(retoRef,reto);
                }

                transaction.set(usuarioRef,usuario);

                return null;
            }
        }).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {
                callback.onSuccess();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Every failure, whatever its cause, is reported as id 201 with the same generic
                // error message.
                callback.onError(201, R.string.altaReward_message_error);
            }
        });
    }
}
