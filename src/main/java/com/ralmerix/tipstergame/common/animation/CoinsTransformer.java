/*
 * Plays a short gold flash with a coin sound on a coin-count TextView. The view turns gold and the
 * sound starts when the animation starts, and the text goes back to white when it ends.
 */
package com.ralmerix.tipstergame.common.animation;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.ralmerix.tipstergame.R;

public class CoinsTransformer {

    public static void startAnimation(final Context context, final TextView monedasActualizadas) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_coins);
        // The listener is attached after the animation starts. The start callback still fires
        // because it runs when the view next draws, not during this call.
        monedasActualizadas.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Gold lasts only for the animation; onAnimationEnd sets the text to white, not to
                // whatever colour the view had before.
                monedasActualizadas.setTextColor(context.getResources().getColor(R.color.dorado));
                // A new MediaPlayer is created on each start and released once the sound ends.
                MediaPlayer coins = MediaPlayer.create(context, R.raw.monedas);
                coins.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mediaPlayer.release();
                    }
                });
                coins.start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                monedasActualizadas.setTextColor(context.getResources().getColor(R.color.blanco));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}
