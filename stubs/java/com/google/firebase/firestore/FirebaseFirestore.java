// Stand-in for Cloud Firestore: an in-memory document store, one per process, holding at first use
// what the game's server would have written (class-path file firestore/sample-data.json). Reads and
// writes apply at once and their Tasks are complete on return (a Task runs its listeners on the
// main looper); snapshot listeners and transactions run later on the main looper, so the
// listeners of earlier get()s have run before a transaction reads.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FirebaseFirestore {

    private static FirebaseFirestore instancia;

    /** "coleccion/id" -> fields. A write puts a new map, so a snapshot keeps the one it read. */
    private final Map<String, Map<String, Object>> documentos = new HashMap<>();
    private final List<Escucha> escuchas = new ArrayList<>();
    /** Set by disableNetwork: a document's get() then fails, as for one not in the offline cache. */
    volatile boolean sinRed;

    private FirebaseFirestore() {
        cargarDatosEjemplo();
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instancia == null) {
            instancia = new FirebaseFirestore();
        }
        return instancia;
    }

    public Task<Void> disableNetwork() {
        sinRed = true;
        return com.google.android.gms.tasks.Tasks.forResult(null);
    }

    public CollectionReference collection(String coleccion) {
        return new CollectionReference(this, coleccion);
    }

    /**
     * Runs the function after what is already queued on the main looper, then applies its writes.
     * An exception thrown by the function, or by a write, fails the Task with that exception and
     * leaves the store as it was.
     */
    public <TResult> Task<TResult> runTransaction(final Transaction.Function<TResult> funcion) {
        final TaskCompletionSource<TResult> resultado = new TaskCompletionSource<>();
        enPrincipal(new Runnable() {
            @Override
            public void run() {
                Transaction transaction = new Transaction();
                try {
                    TResult valor = funcion.apply(transaction);
                    escribir(transaction.escrituras);
                    resultado.setResult(valor);
                } catch (Exception e) {
                    resultado.setException(e);
                }
            }
        });
        return resultado.getTask();
    }

    private static void enPrincipal(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    synchronized Map<String, Object> leer(String ruta) {
        return documentos.get(ruta);
    }

    synchronized List<DocumentSnapshot> documentosDe(Query query) {
        List<DocumentSnapshot> lista = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : documentos.entrySet()) {
            if (e.getKey().startsWith(query.coleccion + "/")) {
                String id = e.getKey().substring(query.coleccion.length() + 1);
                lista.add(new DocumentSnapshot(new DocumentReference(this, query.coleccion, id), e.getValue()));
            }
        }
        return lista;
    }

    /** Applies all the writes or, when one fails, none; then lets every listener look again. */
    void escribir(List<Escritura> escrituras) throws FirebaseFirestoreException {
        synchronized (this) {
            Map<String, Map<String, Object>> nuevos = new LinkedHashMap<>();
            for (Escritura escritura : escrituras) {
                String ruta = escritura.referencia.ruta();
                nuevos.put(ruta, escritura.aplicar(nuevos.containsKey(ruta) ? nuevos.get(ruta) : documentos.get(ruta)));
            }
            for (Map.Entry<String, Map<String, Object>> e : nuevos.entrySet()) {
                if (e.getValue() == null) {
                    documentos.remove(e.getKey());
                } else {
                    documentos.put(e.getKey(), e.getValue());
                }
            }
            for (Escucha escucha : escuchas) {
                enPrincipal(escucha);
            }
        }
    }

    synchronized ListenerRegistration escuchar(Escucha escucha) {
        escuchas.add(escucha);
        enPrincipal(escucha);
        return escucha;
    }

    /** A snapshot listener: on the main looper it compares the store with what it last delivered. */
    abstract static class Escucha implements Runnable, ListenerRegistration {
        private final FirebaseFirestore firestore;
        private volatile boolean activa = true;

        Escucha(FirebaseFirestore firestore) {
            this.firestore = firestore;
        }

        abstract void entregar();

        @Override
        public void run() {
            if (activa) {
                entregar();
            }
        }

        @Override
        public void remove() {
            activa = false;
            synchronized (firestore) {
                firestore.escuchas.remove(this);
            }
        }
    }

    /** One write: the new fields of a set, one field of an update, or a delete. */
    static class Escritura {
        final DocumentReference referencia;
        private final Map<String, Object> datos;
        private final String campo;
        private final Object valor;

        private Escritura(DocumentReference referencia, Map<String, Object> datos, String campo, Object valor) {
            this.referencia = referencia;
            this.datos = datos;
            this.campo = campo;
            this.valor = valor;
        }

        static Escritura set(DocumentReference referencia, Object objeto) {
            return new Escritura(referencia, Datos.mapa(objeto), null, null);
        }

        static Escritura update(DocumentReference referencia, String campo, Object valor) {
            return new Escritura(referencia, null, campo, Datos.guardar(valor));
        }

        static Escritura delete(DocumentReference referencia) {
            return new Escritura(referencia, null, null, null);
        }

        /** The document after this write (null once deleted). */
        Map<String, Object> aplicar(Map<String, Object> actual) throws FirebaseFirestoreException {
            Map<String, Object> nuevo = new LinkedHashMap<>();
            if (datos != null) {
                for (Map.Entry<String, Object> e : datos.entrySet()) {
                    nuevo.put(e.getKey(), resolver(e.getValue(), actual == null ? null : actual.get(e.getKey())));
                }
                return nuevo;
            }
            if (campo == null) {
                return null;
            }
            if (actual == null) {
                throw new FirebaseFirestoreException("No document to update: " + referencia.ruta(),
                        FirebaseFirestoreException.Code.NOT_FOUND);
            }
            nuevo.putAll(actual);
            nuevo.put(campo, resolver(valor, actual.get(campo)));
            return nuevo;
        }

        private static Object resolver(Object valor, Object anterior) {
            return valor instanceof FieldValue ? ((FieldValue) valor).aplicar(anterior) : valor;
        }
    }

    /*
     * Sample data: {"coleccion": {"idDocumento": {"campo": valor, ...}, ...}, ...}. Whole numbers
     * load as Long, decimals as Double. In ids and strings, {semana} becomes the Monday of the
     * current week and {mes} the first day of the current month (yyyyMMdd, the keys of the weekly
     * and monthly rankings), and {horas:+N} the hour N hours from now, Madrid time, as
     * "yyyy-MM-dd HH:mm:ss" (the form of a match's fecha), so upcoming matches stay upcoming.
     */
    private static final Pattern HORAS = Pattern.compile("\\{horas:([+-]?\\d+)\\}");

    private void cargarDatosEjemplo() {
        InputStream in = FirebaseFirestore.class.getClassLoader().getResourceAsStream("firestore/sample-data.json");
        if (in == null) {
            return;
        }
        JsonElement raiz = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (Map.Entry<String, JsonElement> coleccion : raiz.getAsJsonObject().entrySet()) {
            for (Map.Entry<String, JsonElement> doc : coleccion.getValue().getAsJsonObject().entrySet()) {
                @SuppressWarnings("unchecked")
                Map<String, Object> datos = (Map<String, Object>) valorEjemplo(doc.getValue());
                documentos.put(coleccion.getKey() + "/" + fechas(doc.getKey()), datos);
            }
        }
    }

    private static Object valorEjemplo(JsonElement e) {
        if (e.isJsonObject()) {
            Map<String, Object> mapa = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) {
                mapa.put(c.getKey(), valorEjemplo(c.getValue()));
            }
            return mapa;
        }
        if (e.isJsonArray()) {
            List<Object> lista = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) {
                lista.add(valorEjemplo(x));
            }
            return lista;
        }
        if (e.isJsonNull()) {
            return null;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isString()) {
            return fechas(p.getAsString());
        }
        return p.getAsString().matches("-?\\d+") ? (Object) p.getAsLong() : (Object) p.getAsDouble();
    }

    private static String fechas(String s) {
        SimpleDateFormat dia = new SimpleDateFormat("yyyyMMdd");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        s = s.replace("{semana}", dia.format(c.getTime()));
        c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        s = s.replace("{mes}", dia.format(c.getTime()));

        TimeZone madrid = TimeZone.getTimeZone("Europe/Madrid");
        SimpleDateFormat hora = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        hora.setTimeZone(madrid);
        Matcher m = HORAS.matcher(s);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            Calendar h = Calendar.getInstance(madrid);
            h.add(Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(1)));
            h.set(Calendar.MINUTE, 0);
            h.set(Calendar.SECOND, 0);
            m.appendReplacement(sb, hora.format(h.getTime()));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
