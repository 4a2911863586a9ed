// Stand-in for Cloud Firestore: equality filters, one ordered field (document id as tie-break),
// a cursor after a snapshot and a limit, run over the in-memory documents of a collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {

    public enum Direction {ASCENDING, DESCENDING}

    final FirebaseFirestore firestore;
    final String coleccion;
    private List<Object[]> filtros = new ArrayList<>();
    private String campoOrden;
    private boolean descendente;
    private long limite = -1;
    private DocumentSnapshot despuesDe;

    Query(FirebaseFirestore firestore, String coleccion) {
        this.firestore = firestore;
        this.coleccion = coleccion;
    }

    private Query copia() {
        Query q = new Query(firestore, coleccion);
        q.filtros = new ArrayList<>(filtros);
        q.campoOrden = campoOrden;
        q.descendente = descendente;
        q.limite = limite;
        q.despuesDe = despuesDe;
        return q;
    }

    public Query whereEqualTo(String campo, Object valor) {
        Query q = copia();
        q.filtros.add(new Object[]{campo, Datos.guardar(valor)});
        return q;
    }

    public Query orderBy(String campo, Direction direccion) {
        Query q = copia();
        q.campoOrden = campo;
        q.descendente = direccion == Direction.DESCENDING;
        return q;
    }

    /**
     * A negative limit means no limit here, and zero gives an empty result; Cloud Firestore throws
     * IllegalArgumentException for any limit that is not positive.
     */
    public Query limit(long limite) {
        Query q = copia();
        q.limite = limite;
        return q;
    }

    public Query startAfter(DocumentSnapshot documento) {
        Query q = copia();
        q.despuesDe = documento;
        return q;
    }

    /**
     * The Task is already complete on return, unlike Cloud Firestore, where get() completes
     * asynchronously.
     */
    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> documentos = ejecutar();
        List<DocumentChange> cambios = new ArrayList<>();
        for (DocumentSnapshot d : documentos) {
            cambios.add(new DocumentChange(DocumentChange.Type.ADDED, d));
        }
        return Tasks.forResult(new QuerySnapshot(documentos, cambios));
    }

    /**
     * The first snapshot lists every match as ADDED; later ones come after a write that changed
     * the result and list only what changed: ADDED, MODIFIED, or REMOVED for a document that no
     * longer matches or fell out of the limit.
     */
    public ListenerRegistration addSnapshotListener(final EventListener<QuerySnapshot> listener) {
        return firestore.escuchar(new FirebaseFirestore.Escucha(firestore) {
            private boolean primera = true;
            private Map<String, DocumentSnapshot> anteriores = new LinkedHashMap<>();

            @Override
            void entregar() {
                List<DocumentSnapshot> documentos = ejecutar();
                Map<String, DocumentSnapshot> actuales = new LinkedHashMap<>();
                List<DocumentChange> cambios = new ArrayList<>();
                for (DocumentSnapshot d : documentos) {
                    actuales.put(d.getId(), d);
                    DocumentSnapshot antes = anteriores.get(d.getId());
                    if (antes == null) {
                        cambios.add(new DocumentChange(DocumentChange.Type.ADDED, d));
                    } else if (!antes.datos.equals(d.datos)) {
                        cambios.add(new DocumentChange(DocumentChange.Type.MODIFIED, d));
                    }
                }
                for (DocumentSnapshot antes : anteriores.values()) {
                    if (!actuales.containsKey(antes.getId())) {
                        cambios.add(new DocumentChange(DocumentChange.Type.REMOVED, antes));
                    }
                }
                if (!primera && cambios.isEmpty()) {
                    return;
                }
                primera = false;
                anteriores = actuales;
                // The error argument is always null here; Cloud Firestore passes an exception when
                // a listen fails.
                listener.onEvent(new QuerySnapshot(documentos, cambios), null);
            }
        });
    }

    /** The matching documents in query order; without orderBy, in document id order. */
    List<DocumentSnapshot> ejecutar() {
        List<DocumentSnapshot> documentos = firestore.documentosDe(this);
        Iterator<DocumentSnapshot> it = documentos.iterator();
        while (it.hasNext()) {
            Map<String, Object> datos = it.next().datos;
            boolean cumple = campoOrden == null || datos.containsKey(campoOrden);
            // No composite index is needed here; Cloud Firestore fails equality filters combined
            // with an orderBy on another field when that index is missing.
            for (Object[] filtro : filtros) {
                cumple &= datos.containsKey((String) filtro[0]) && Datos.iguales(datos.get(filtro[0]), filtro[1]);
            }
            if (!cumple) {
                it.remove();
            }
        }
        Comparator<DocumentSnapshot> orden = new Comparator<DocumentSnapshot>() {
            @Override
            public int compare(DocumentSnapshot a, DocumentSnapshot b) {
                int r = campoOrden == null ? 0 : Datos.comparar(a.datos.get(campoOrden), b.datos.get(campoOrden));
                r = r != 0 ? r : a.getId().compareTo(b.getId());
                return descendente ? -r : r;
            }
        };
        Collections.sort(documentos, orden);
        List<DocumentSnapshot> resultado = new ArrayList<>();
        for (DocumentSnapshot d : documentos) {
            if ((despuesDe == null || orden.compare(d, despuesDe) > 0) && (limite < 0 || resultado.size() < limite)) {
                resultado.add(d);
            }
        }
        return resultado;
    }
}
