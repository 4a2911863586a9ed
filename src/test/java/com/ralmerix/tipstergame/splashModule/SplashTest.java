/*
 * Checks a cold start of the splash screen under Robolectric. First, reflection removes the
 * secondary Firebase app and clears the remote-config values, entrar is called, and SplashActivity
 * is built and run to idle. While it stays open, the splash must then hold a loaded interstitial
 * ad, the remote-config default and the secondary app. Only at least 2500 ms later may it start
 * MainActivity and finish.
 */
package com.ralmerix.tipstergame.splashModule;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.TipsterTest;
import com.ralmerix.tipstergame.common.ads.InterstitialAdManager;
import com.ralmerix.tipstergame.mainModule.view.MainActivity;
import com.ralmerix.tipstergame.splashModule.view.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends TipsterTest {

    /**
     * Reads a field by reflection, private included, from objeto (null for a static field) and
     * casts it to Map; a missing field or a value that is not a map throws.
     */
    private static Map<?, ?> mapa(Class<?> clase, Object objeto, String campo) throws Exception {
        Field f = clase.getDeclaredField(campo);
        f.setAccessible(true);
        return (Map<?, ?>) f.get(objeto);
    }

    @Test
    public void arrancarAbreMainTrasLaEspera() throws Exception {
        // A cold start: no "secondary" app and no remote-config values yet.
        mapa(FirebaseApp.class, null, "APPS").remove("secondary");
        mapa(FirebaseRemoteConfig.class, FirebaseRemoteConfig.getInstance(), "values").clear();
        entrar("ta.inicio@tipster.example");
        Application app = RuntimeEnvironment.getApplication();
        long inicio = System.currentTimeMillis();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        assertTrue(new InterstitialAdManager().getAd().isLoaded());
        assertEquals(1000.0, FirebaseRemoteConfig.getInstance().getDouble("monedas_inicial"), 0);
        // getInstance throws for an unknown name, and the test removed this app at the start, so
        // passing proves the splash created it again.
        assertEquals("secondary", FirebaseApp.getInstance("secondary").getName());
        assertFalse(splash.isFinishing());
        esperar(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(System.currentTimeMillis() - inicio >= 2500);
        // Unlike peek above, this takes the intent off the queue.
        Intent siguiente = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), siguiente.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, siguiente).setup().get();
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_main).getVisibility());
        assertFalse(main.isFinishing());
    }
}
