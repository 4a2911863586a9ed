/*
 * Wraps a single FirebaseFirestore handle, created on the first getInstance call and held in a
 * static field. It hands out references to the app's fixed top-level collections and converts
 * document snapshots into Usuario, Reto and Logros objects, copying each document id into the
 * object. getmFirestore is static but is set only in the constructor, so it returns null until
 * getInstance has run once.
 */
package com.ralmerix.tipstergame.common.model.dataAccess;

import com.ralmerix.tipstergame.common.pojo.Logros;
import com.ralmerix.tipstergame.common.pojo.Reto;
import com.ralmerix.tipstergame.common.pojo.Usuario;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

public class FirestoreDatabaseAPI {
    private static FirebaseFirestore mFirestore;
    private static FirestoreDatabaseAPI INSTANCE = null;

    /**
     * These strings are the Firestore collection paths; renaming one points every caller at a
     * different collection.
     */
    private static final String COLL_USUARIO = "usuario";
    private static final String COLL_USUARIO_FCM = "usuarioFCM";
    private static final String COLL_APUESTA = "apuesta";
    private static final String COLL_MOVIMIENTO = "movimiento";
    private static final String COLL_CLASIFICACION = "clasificacion";
    private static final String COLL_PARTIDO = "partido";
    private static final String COLL_LOGROS = "logros";
    private static final String COLL_RETO = "reto";
    private static final String COLL_LIGA = "liga";

    /**
     * Devuelve una instancia
     **/
    public static FirestoreDatabaseAPI getInstance() {
        // Lazy creation: the first caller builds the instance and later callers reuse it.
        if (INSTANCE == null) {
            INSTANCE = new FirestoreDatabaseAPI();
        }
        return (INSTANCE);
    }

    /**
     * Constructor
     **/
    private FirestoreDatabaseAPI() {
        // Assigns the static field that the collection getters and getmFirestore read.
        mFirestore = FirebaseFirestore.getInstance();
    }

    /**
     * Devuelve el objeto de conexion de base de datos
     **/
    public static FirebaseFirestore getmFirestore() {
        return mFirestore;
    }

    public CollectionReference getUsuarioReference() {
        return mFirestore.collection(COLL_USUARIO);
    }

    public CollectionReference getPartidoReference() {
        return mFirestore.collection(COLL_PARTIDO);
    }

    public CollectionReference getUsuarioFCMReference() {
        return mFirestore.collection(COLL_USUARIO_FCM);
    }

    public CollectionReference getApuestaReference() {
        return mFirestore.collection(COLL_APUESTA);
    }

    public CollectionReference getClasificacionReference() {
        return mFirestore.collection(COLL_CLASIFICACION);
    }

    public CollectionReference getMovimientoReference() {
        return mFirestore.collection(COLL_MOVIMIENTO);
    }

    public CollectionReference getLogrosReference() {
        return mFirestore.collection(COLL_LOGROS);
    }

    public CollectionReference getRetoReference() {
        return mFirestore.collection(COLL_RETO);
    }

    public CollectionReference getLigaReference() {
        return mFirestore.collection(COLL_LIGA);
    }

    /**
     * toObject returns null for a snapshot of a missing document, so callers get null instead of a
     * Usuario. Otherwise the document id is stored as the uid, since it is not part of the mapped
     * fields.
     */
    public Usuario getUsuario(DocumentSnapshot document){
        Usuario user = document.toObject(Usuario.class);
        if (user!=null){
            user.setUid(document.getId());
            return user;
        }else {
            return null;
        }
    }

    public Reto getReto(DocumentSnapshot document){
        // Expects a snapshot of an existing document; the document id becomes the Reto's id.
        Reto reto = document.toObject(Reto.class);
        reto.setId(document.getId());
        return reto;
    }

    public Logros getLogros(DocumentSnapshot document){
        // Expects an existing document as well; the document id is stored as the Logros uid, the
        // same way it is for users.
        Logros logros = document.toObject(Logros.class);
        logros.setUid(document.getId());
        return logros;
    }

}
