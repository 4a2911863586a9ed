/*
 * Help screen with four collapsible answers that behave as an accordion: tapping a closed answer's
 * button opens it with a slide-up animation and closes the other three, and tapping an open one
 * closes it. ButterKnife binds the views in onCreate before any listener is set. The toolbar gets
 * an up arrow that acts as back, and a floating button opens a chooser to send a suggestion email.
 * Opening the screen logs a view_tips analytics event.
 */
package com.ralmerix.tipstergame.ayudaModule.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmerix.tipstergame.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AyudaActivity extends AppCompatActivity {

    /**
     * Each answer is a pair: a layout that is either GONE (closed) or VISIBLE (open), and the
     * button whose background shows ver_mas or ver_menos to match.
     */
    @BindView(R.id.linear_animado_respuesta1) LinearLayoutCompat layoutAnimado;
    @BindView(R.id.iv_desplegable_respuesta1) AppCompatButton iv_desplegable;

    @BindView(R.id.linear_animado_respuesta2) LinearLayoutCompat layoutAnimado2;
    @BindView(R.id.iv_desplegable_respuesta2) AppCompatButton iv_desplegable2;

    @BindView(R.id.linear_animado_respuesta3) LinearLayoutCompat layoutAnimado3;
    @BindView(R.id.iv_desplegable_respuesta3) AppCompatButton iv_desplegable3;

    @BindView(R.id.linear_animado_respuesta4) LinearLayoutCompat layoutAnimado4;
    @BindView(R.id.iv_desplegable_respuesta4) AppCompatButton iv_desplegable4;


    /**
     * Set in onCreate and used only to log the screen-view event.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ayuda);
        // Must follow setContentView, because the bindings look the views up in the inflated
        // layout; every click listener below relies on these fields being set.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Not null here, because setSupportActionBar has just installed the toolbar as the action
        // bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.menu_ayuda));

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The send intent pre-fills recipient, subject and opening text; the chooser lets
                // the user pick any app that handles this MIME type.
                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);


                emailIntent.setType("text/email");

                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "contacto@tipster.example" });

                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "TIPSTER GAME - Sugerencia");

                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Hola equipo,");

                startActivity(Intent.createChooser(emailIntent, "Send Feedback:"));
            }
        });

        iv_desplegable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // GONE means closed: open this answer and close the other three. Any other state
                // closes this one. ocultar ignores layouts that are already hidden, so at most one
                // answer stays open.
                if(layoutAnimado.getVisibility() == View.GONE){
                    mostrar(iv_desplegable, layoutAnimado);
                    ocultar(iv_desplegable2, layoutAnimado2);
                    ocultar(iv_desplegable3, layoutAnimado3);
                    ocultar(iv_desplegable4, layoutAnimado4);
                } else{
                    ocultar(iv_desplegable,layoutAnimado);
                }
            }
        });

        iv_desplegable2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same accordion rule for the second answer.
                if(layoutAnimado2.getVisibility() == View.GONE){
                    mostrar(iv_desplegable2, layoutAnimado2);
                    ocultar(iv_desplegable, layoutAnimado);
                    ocultar(iv_desplegable3, layoutAnimado3);
                    ocultar(iv_desplegable4, layoutAnimado4);
                } else{
                    ocultar(iv_desplegable2,layoutAnimado2);
                }
            }
        });

        iv_desplegable3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same accordion rule for the third answer.
                if(layoutAnimado3.getVisibility() == View.GONE){
                    mostrar(iv_desplegable3, layoutAnimado3);
                    ocultar(iv_desplegable, layoutAnimado);
                    ocultar(iv_desplegable2, layoutAnimado2);
                    ocultar(iv_desplegable4, layoutAnimado4);
                } else{
                    ocultar(iv_desplegable3,layoutAnimado3);
                }
            }
        });

        iv_desplegable4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same accordion rule for the fourth answer.
                if(layoutAnimado4.getVisibility() == View.GONE){
                    mostrar(iv_desplegable4, layoutAnimado4);
                    ocultar(iv_desplegable, layoutAnimado);
                    ocultar(iv_desplegable2, layoutAnimado2);
                    ocultar(iv_desplegable3, layoutAnimado3);
                } else{
                    ocultar(iv_desplegable4,layoutAnimado4);
                }
            }
        });

        // Logged on each onCreate, so recreating the activity, for example on rotation, logs it
        // again.
        mFirebaseAnalytics.logEvent("view_tips", null);

    }

    /**
     * The up arrow behaves like back and returns to whichever screen opened help; true marks the
     * navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    /**
     * Acts only on a GONE layout: starts the slide-in, makes the layout visible and switches the
     * button to ver_menos. A layout that is already visible is left untouched.
     */
    public void mostrar(AppCompatButton button, LinearLayoutCompat layout){
        if(layout.getVisibility() == View.GONE) {
            animar(true, layout);
            layout.setVisibility(View.VISIBLE);
            button.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.ver_menos));
        }
    }

    /**
     * Acts only on a VISIBLE layout: hides it at once, with no animation, and sets the button back
     * to ver_mas.
     */
    public void ocultar(AppCompatButton button, LinearLayoutCompat layout){
        if(layout.getVisibility() == View.VISIBLE) {
            layout.setVisibility(View.GONE);
            button.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.ver_mas));
        }
    }

    /**
     * Builds a vertical slide measured in the layout's own height. Showing moves from Y 1.0 to 0.0
     * over 500 ms, so a 200 px answer starts 200 px lower and rises into place. Hiding moves from
     * 0.0 to 1.0 over 250 ms.
     */
    private void animar(boolean mostrar, LinearLayoutCompat layout){

        AnimationSet set = new AnimationSet(true);
        Animation animation = null;
        if (mostrar)
        {
            //desde abajo hacia arriba
            animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f,Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(500);
        }else
        {

            animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 1.0f);
            animation.setDuration(250);
        }

        // Either branch's animation goes into the set once, here.
        set.addAnimation(animation);

        // The 0.25 delay is a fraction of the animation's duration, so with 500 ms each child of
        // the layout starts 125 ms after the previous one. startAnimation then runs the bare
        // translation on the layout itself.
        LayoutAnimationController controller =
                new LayoutAnimationController(set, 0.25f);
        layout.setLayoutAnimation(controller);
        layout.startAnimation(animation);

    }
}
