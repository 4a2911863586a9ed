// Stand-in for Cloud Firestore: how values are stored (whole numbers as Long, decimals as Double,
// objects as the map of their properties), compared in queries, and turned back into objects.
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Datos {

    private Datos() {
    }

    static Object guardar(Object v) {
        if (v instanceof Integer || v instanceof Short || v instanceof Byte) {
            return ((Number) v).longValue();
        }
        if (v instanceof Float) {
            return ((Float) v).doubleValue();
        }
        if (v instanceof List) {
            List<Object> lista = new ArrayList<>();
            for (Object x : (List<?>) v) {
                lista.add(guardar(x));
            }
            return lista;
        }
        if (v == null || v instanceof String || v instanceof Boolean || v instanceof Long || v instanceof Double
                || v instanceof Date || v instanceof FieldValue) {
            return v;
        }
        return mapa(v);
    }

    /** A map's entries, or an object's properties read through its getters (get/is). */
    static Map<String, Object> mapa(Object objeto) {
        Map<String, Object> mapa = new LinkedHashMap<>();
        if (objeto instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) objeto).entrySet()) {
                // Any key becomes a string here, whereas Firestore throws for a map whose keys are
                // not strings.
                mapa.put(String.valueOf(e.getKey()), guardar(e.getValue()));
            }
            return mapa;
        }
        // Only public getters are read here; Firestore also writes public fields and honours
        // @PropertyName.
        for (Method m : objeto.getClass().getMethods()) {
            String n = m.getName();
            int p = n.startsWith("get") ? 3 : n.startsWith("is") ? 2 : 0;
            if (p == 0 || n.length() == p || !Character.isUpperCase(n.charAt(p)) || m.getParameterTypes().length > 0
                    || Modifier.isStatic(m.getModifiers()) || m.getDeclaringClass() == Object.class) {
                continue;
            }
            String propiedad = Character.toLowerCase(n.charAt(p)) + n.substring(p + 1);
            if (!excluida(objeto.getClass(), propiedad)) {
                try {
                    m.setAccessible(true);
                    mapa.put(propiedad, guardar(m.invoke(objeto)));
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Could not read " + n + " of " + objeto.getClass().getName(), e);
                }
            }
        }
        return mapa;
    }

    /**
     * A new object made through its no-argument constructor (private too), holding only the
     * properties the document has, set through setters or else fields.
     */
    static <T> T objeto(Map<String, Object> datos, Class<T> clase) {
        try {
            Constructor<T> constructor = clase.getDeclaredConstructor();
            constructor.setAccessible(true);
            T objeto = constructor.newInstance();
            for (Map.Entry<String, Object> e : datos.entrySet()) {
                String propiedad = e.getKey();
                if (excluida(clase, propiedad)) {
                    continue;
                }
                Method setter = metodo(clase, "set", propiedad, 1);
                Field campo = campo(clase, propiedad);
                Class<?> tipo = setter != null ? setter.getParameterTypes()[0] : campo != null ? campo.getType() : null;
                Object valor = tipo == null ? null : convertir(e.getValue(), tipo);
                // A property with no setter or field is skipped silently here, whereas Firestore
                // logs a warning for it.
                if (tipo == null || (valor == null && tipo.isPrimitive())) {
                    continue;
                }
                if (setter != null) {
                    setter.setAccessible(true);
                    setter.invoke(objeto, valor);
                } else if (!Modifier.isStatic(campo.getModifiers())) {
                    campo.setAccessible(true);
                    campo.set(objeto, valor);
                }
            }
            return objeto;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not make a " + clase.getName() + " from " + datos, e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Object convertir(Object v, Class<?> tipo) {
        if (v instanceof Number) {
            Number n = (Number) v;
            if (tipo == int.class || tipo == Integer.class) {
                // A value outside the int range wraps silently here, whereas Firestore throws when
                // a number does not fit in an int.
                return n.intValue();
            }
            if (tipo == long.class || tipo == Long.class) {
                return n.longValue();
            }
            if (tipo == double.class || tipo == Double.class) {
                return n.doubleValue();
            }
        }
        if (v instanceof Map && !tipo.isAssignableFrom(Map.class)) {
            return objeto((Map<String, Object>) v, tipo);
        }
        return v;
    }

    /** A property is left out when its field, getter or setter carries @Exclude. */
    private static boolean excluida(Class<?> clase, String propiedad) {
        Field campo = campo(clase, propiedad);
        Method get = metodo(clase, "get", propiedad, 0);
        Method is = metodo(clase, "is", propiedad, 0);
        Method set = metodo(clase, "set", propiedad, 1);
        return (campo != null && campo.isAnnotationPresent(Exclude.class))
                || (get != null && get.isAnnotationPresent(Exclude.class))
                || (is != null && is.isAnnotationPresent(Exclude.class))
                || (set != null && set.isAnnotationPresent(Exclude.class));
    }

    private static Method metodo(Class<?> clase, String prefijo, String propiedad, int parametros) {
        String nombre = prefijo + Character.toUpperCase(propiedad.charAt(0)) + propiedad.substring(1);
        for (Method m : clase.getMethods()) {
            if (m.getName().equals(nombre) && m.getParameterTypes().length == parametros) {
                return m;
            }
        }
        return null;
    }

    private static Field campo(Class<?> clase, String propiedad) {
        for (Class<?> c = clase; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(propiedad)) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Query order across types: null, booleans, numbers (by value), dates, strings. */
    static int comparar(Object a, Object b) {
        int r = Integer.compare(rango(a), rango(b));
        if (r != 0 || a == null) {
            return r;
        }
        if (a instanceof Number) {
            // Double.compare ranks NaN above every number here, whereas Firestore sorts NaN before
            // all other numbers.
            return a instanceof Long && b instanceof Long ? Long.compare((Long) a, (Long) b)
                    : Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        @SuppressWarnings("unchecked")
        int orden = rango(a) < 5 ? ((Comparable<Object>) a).compareTo(b) : 0;
        return orden;
    }

    private static int rango(Object v) {
        return v == null ? 0 : v instanceof Boolean ? 1 : v instanceof Number ? 2 : v instanceof Date ? 3 : v instanceof String ? 4 : 5;
    }

    /** Equality of whereEqualTo: numbers by value whatever their type. */
    static boolean iguales(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return comparar(a, b) == 0;
        }
        return a == null ? b == null : a.equals(b);
    }
}
