package com.ralmerix.tipstergame;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.ralmerix.tipstergame.splashModule.view.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubservers.StubServers;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app under Robolectric as its host, from the launcher activity on through each
 * activity the app itself starts, and prints every screen's visible texts. Run it by name:
 * mvn test -Dtest=Start [-Dtipster.email=address]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Started before the first activity is built, because setup() already runs the splash
        // screen's onCreate, onStart and onResume.
        StubServers.start();
        String email = System.getProperty("tipster.email");
        // An empty property counts as unset, so the run starts as a device with no one signed in.
        if (email != null && !email.isEmpty()) {
            // A device that signed in before, with the address already verified.
            FirebaseUser user = FirebaseAuth.signInDirectly(email);
            user.sendEmailVerification();
            user.reload();
        }
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Thread.sleep(2700); // the splash timer runs on a real thread
        // Each round drains the looper, prints the current screen, then builds the next activity
        // the app started. The run ends on the first screen that starts none.
        while (true) {
            esperar();
            mostrar(activity);
            // getNextStartedActivity consumes the intent, so each started activity is built only
            // once.
            Intent siguiente = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (siguiente == null) {
                break;
            }
            Class<? extends Activity> clase = Class.forName(siguiente.getComponent().getClassName()).asSubclass(Activity.class);
            // The intent is handed to buildActivity so the new screen receives its extras.
            activity = Robolectric.buildActivity(clase, siguiente).setup().get();
        }
    }

    /** Lets the main looper run what the stand-ins delivered, in real and in looper time. */
    private static void esperar() throws InterruptedException {
        // 30 rounds of 100 ms looper time and 50 ms sleep give each screen 3 s of looper time and
        // about 1.5 s of real time.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static void mostrar(Activity activity) {
        System.out.println("=== " + activity.getClass().getSimpleName() + " ===");
        textos(activity.getWindow().getDecorView());
    }

    private static void textos(View view) {
        // Hidden or clipped views are skipped along with their children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines are flattened so that each text stays on one output line.
            System.out.println("  " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                textos(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
