/*
 * Shows a gained-experience label such as "+ 50 EXP" using the same anim_coins animation as the
 * coin counter. The view becomes visible in the accent colour at start, then turns white and is
 * hidden at the end.
 */
package com.ralmerix.tipstergame.common.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.ralmerix.tipstergame.R;

public class ExperienciaAnimation {

    public static void startAnimation(final Context context, final TextView experiencia, final long experienciaGanada) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_coins);

        experiencia.startAnimation(animation);


        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                experiencia.setVisibility(View.VISIBLE);
                experiencia.setTextColor(context.getResources().getColor(R.color.colorAccent));
                experiencia.setText("+ " + experienciaGanada + " EXP");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                experiencia.setTextColor(context.getResources().getColor(R.color.blanco));
                // INVISIBLE rather than GONE keeps the label's space in the layout, so nearby
                // views do not shift when it disappears.
                experiencia.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}
