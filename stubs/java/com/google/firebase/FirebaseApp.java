// Stand-in for Firebase's FirebaseApp (com.google.firebase): named app instances kept for the
// process. The default app is created on first use from the running application, as Firebase's
// start-up provider does on a device.
package com.google.firebase;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseApp {

    public static final String DEFAULT_APP_NAME = "[DEFAULT]";
    private static final Map<String, FirebaseApp> APPS = new LinkedHashMap<>();

    private final String name;
    private final Context applicationContext;

    private FirebaseApp(Context context, String name) {
        this.applicationContext = context.getApplicationContext();
        this.name = name;
    }

    public static synchronized List<FirebaseApp> getApps(Context context) {
        return new ArrayList<>(APPS.values());
    }

    /**
     * The options are ignored and not kept here, unlike Firebase, which stores them on the app for
     * getOptions().
     */
    public static synchronized FirebaseApp initializeApp(Context context, FirebaseOptions options, String name) {
        if (APPS.containsKey(name)) {
            throw new IllegalStateException("FirebaseApp name " + name + " already exists!");
        }
        FirebaseApp app = new FirebaseApp(context, name);
        APPS.put(name, app);
        return app;
    }

    public static synchronized FirebaseApp getInstance(String name) {
        FirebaseApp app = APPS.get(name);
        if (app == null) {
            throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist. Available app names: " + APPS.keySet());
        }
        return app;
    }

    /** The default app; the other stand-ins take the application context from it. */
    public static synchronized FirebaseApp getInstance() {
        if (!APPS.containsKey(DEFAULT_APP_NAME)) {
            try {
                Context application = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                initializeApp(application, new FirebaseOptions.Builder().build(), DEFAULT_APP_NAME);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process", e);
            }
        }
        return APPS.get(DEFAULT_APP_NAME);
    }

    public String getName() {
        return name;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
