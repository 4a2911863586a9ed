// Stand-in for Cloud Firestore: a value computed from the stored one when written (increment).
package com.google.firebase.firestore;

public class FieldValue {

    private final Number incremento;

    private FieldValue(Number incremento) {
        this.incremento = incremento;
    }

    public static FieldValue increment(long l) {
        return new FieldValue(l);
    }

    public static FieldValue increment(double d) {
        return new FieldValue(d);
    }

    /** Stored value + increment: a Long while both are whole, the increment alone on a non-number. */
    Object aplicar(Object anterior) {
        if (!(anterior instanceof Number)) {
            return incremento;
        }
        if (anterior instanceof Long && incremento instanceof Long) {
            return (Long) anterior + (Long) incremento;
        }
        return ((Number) anterior).doubleValue() + incremento.doubleValue();
    }
}
