/*
 * Renames the current user in Firestore: in the user document and in each ranking document that
 * exists for that user. There are three ranking documents. The global one is keyed by uid. The
 * monthly one is keyed by uid, then -M-, then the first day of the month. The weekly one is keyed
 * by uid, then -W-, then that week's Monday. Both dates are formatted as yyyyMMdd. A single
 * transaction reads all four documents, writes the new name and reports either success or a
 * type-200 error to the caller's callback.
 */
package com.ralmerix.tipstergame.settingsModule.model.dataAccess;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.common.BasicErrorEventCallback;
import com.ralmerix.tipstergame.common.model.dataAccess.FirestoreDatabaseAPI;
import com.ralmerix.tipstergame.common.pojo.Usuario;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Transaction;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Firestore {

    private FirestoreDatabaseAPI mFirestoreAPI;

    public Firestore() {
        mFirestoreAPI = FirestoreDatabaseAPI.getInstance();

    }

    public void modificarUsername(String newUsername, BasicErrorEventCallback callback) {
        // Usuario.getInstance() supplies the uid of the current user, and every document id in
        // this method is built from it.
        final DocumentReference clasificacionGlobalRef = mFirestoreAPI.getClasificacionReference().document(Usuario.getInstance().getUid());
        // One flag per ranking; the async listeners set them, and the transaction sets them again
        // from its own reads, so it does not depend on whether those listeners have run.
        final boolean[] clasificaciones = {false, false, false};

        // Necesitamos el id del documento de las clasificaciones de la semana y meses actuales
        Calendar dateWeek = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        Date today = dateWeek.getTime();
        // Date.getDay() gives 0 for Sunday through 6 for Saturday, so this always moves back to
        // Monday. A Wednesday (3) steps back 2 days, and a Sunday steps back 6 days rather than
        // forward.
        if (today.getDay() != 0) {
            dateWeek.add(Calendar.DATE, -(today.getDay() - 1));
        } else {
            dateWeek.add(Calendar.DATE, -6);
        }

        Calendar dateMonth = Calendar.getInstance();
        // The month key is the first day of the current month. Only the date part is formatted, so
        // the time of day carried by the Calendar has no effect.
        dateMonth.set(Calendar.DAY_OF_MONTH, 1);

        final DocumentReference clasificacionMensualRef = mFirestoreAPI.getClasificacionReference().document(Usuario.getInstance().getUid() + "-M-" + simpleDateFormat.format(dateMonth.getTime()));
        final DocumentReference clasificacionSemanalRef = mFirestoreAPI.getClasificacionReference().document(Usuario.getInstance().getUid() + "-W-" + simpleDateFormat.format(dateWeek.getTime()));

        // Comprobamos que clasificaciones tienen el usuario
        clasificacionGlobalRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> tarea) {
                if (tarea.isSuccessful()) {
                    DocumentSnapshot document = tarea.getResult();
                    if (document.exists()) {
                        clasificaciones[0] = true;
                    }
                }
            }
        });
        clasificacionMensualRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> tarea) {
                if (tarea.isSuccessful()) {
                    DocumentSnapshot document = tarea.getResult();
                    if (document.exists()) {
                        clasificaciones[1] = true;
                    }
                }
            }
        });
        clasificacionSemanalRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> tarea) {
                if (tarea.isSuccessful()) {
                    DocumentSnapshot document = tarea.getResult();
                    if (document.exists()) {
                        clasificaciones[2] = true;
                    }
                }
            }
        });

        // Iniciar la transaccion de modificacion de datos

        final DocumentReference usuarioRef = mFirestoreAPI.getUsuarioReference().document(Usuario.getInstance().getUid());

        // Firestore may run this function more than once when documents are contended, so it must
        // read and write only through the transaction object.
        FirestoreDatabaseAPI.getmFirestore().runTransaction(new Transaction.Function<Void>() {
            @Nullable
            @Override
            public Void apply(@NonNull Transaction transaction) throws FirebaseFirestoreException {
                Usuario usuario = mFirestoreAPI.getUsuario(transaction.get(usuarioRef));
                // Read before the first write, as a transaction requires.
                clasificaciones[0] = transaction.get(clasificacionGlobalRef).exists();
                clasificaciones[1] = transaction.get(clasificacionMensualRef).exists();
                clasificaciones[2] = transaction.get(clasificacionSemanalRef).exists();
                usuario.setNombre(newUsername);
                // set replaces the whole user document with the object just read, now carrying the
                // new name.
                transaction.set(usuarioRef, usuario);

                // update fails on a document that does not exist, and that would fail the whole
                // transaction, so each ranking is updated only if the read above found it.
                if (clasificaciones[0]) {
                    transaction.update(clasificacionGlobalRef, "nombreUsuario", newUsername);
                }
                if (clasificaciones[1]) {
                    transaction.update(clasificacionMensualRef, "nombreUsuario", newUsername);
                }
                if (clasificaciones[2]) {
                    transaction.update(clasificacionSemanalRef, "nombreUsuario", newUsername);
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
                // Any failure, including a failed read, maps to error type 200, which the
                // presenter shows with this message.
                callback.onError(200, R.string.modifyusername_error);
            }
        });
    }
}
