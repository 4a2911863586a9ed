/*
 * Holds the views of one match row, which ButterKnife binds from the item layout, for the match
 * adapter to fill. It wires row taps and long presses to an OnItemClickListener. It also opens or
 * closes the panel of extra markets with a slide animation and swaps the expand button's
 * background to match.
 */
package com.ralmerix.tipstergame.mainModule.view.adapters;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.common.pojo.Partido;

class ViewHolder extends RecyclerView.ViewHolder {

    private View view;
    private Context context;
    /**
     * Expand button; its background is set to the ver_menos drawable while the panel is open and
     * to ver_mas after it closes.
     */
    @BindView(R.id.desplegable)
    Button ivDesplegable;
    @BindView(R.id.animado)
    LinearLayout layoutAnimado;
    @BindView(R.id.ivEscudoLocal)
    ImageView ivEscudoLocal;
    @BindView(R.id.ivEscudoVisitante)
    ImageView ivEscudoVisitante;
    @BindView(R.id.tvCompeticionPartido)
    AppCompatTextView tvCompeticionPartido;
    @BindView(R.id.tvEquipoLocal)
    AppCompatTextView tvEquipoLocal;
    @BindView(R.id.tvEquipoVisitante)
    AppCompatTextView tvEquipoVisitante;
    @BindView(R.id.tvFecha)
    AppCompatTextView tvFecha;
    @BindView(R.id.tvHora)
    AppCompatTextView tvHora;
    @BindView(R.id.btnCuota1)
    Button btnCuota1;
    @BindView(R.id.btnCuotaX)
    Button btnCuotaX;
    @BindView(R.id.btnCuota2)
    Button btnCuota2;
    @BindView(R.id.btnCuota1X)
    Button btnCuota1X;
    @BindView(R.id.btnCuota12)
    Button btnCuota12;
    @BindView(R.id.btnCuotaX2)
    Button btnCuotaX2;
    @BindView(R.id.btnOver05)
    Button btnOver05;
    @BindView(R.id.btnUnder05)
    Button btnUnder05;
    @BindView(R.id.btnOver15)
    Button btnOver15;
    @BindView(R.id.btnUnder15)
    Button btnUnder15;
    @BindView(R.id.btnOver25)
    Button btnOver25;
    @BindView(R.id.btnUnder25)
    Button btnUnder25;
    @BindView(R.id.btnOver35)
    Button btnOver35;
    @BindView(R.id.btnUnder35)
    Button btnUnder35;
    @BindView(R.id.btnOver45)
    Button btnOver45;
    @BindView(R.id.btnUnder45)
    Button btnUnder45;
    @BindView(R.id.btnOver55)
    Button btnOver55;
    @BindView(R.id.btnUnder55)
    Button btnUnder55;
    @BindView(R.id.ivBanderaCompeticionPartido)
    AppCompatImageView ivBanderaCompeticionPartido;


    ViewHolder(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        view = itemView;
        this.context = context;
    }

    /**
     * Both listeners capture the match of the current bind, so calling this again on a reused
     * holder replaces them. The long press returns true, which consumes it so that no plain click
     * follows.
     */
    void setOnClickListener(final Partido partido, final OnItemClickListener listener) {
        view.setOnClickListener(v -> listener.onItemClick(partido));
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onLongItemClick(partido);
                return true;
            }
        });
    }

    /**
     * Acts only from the closed state, so a second call while the panel is open changes nothing.
     */
    public void mostrar(View view) {
        if(layoutAnimado.getVisibility() == View.GONE) {
            animar(true);
            layoutAnimado.setVisibility(View.VISIBLE);
            ivDesplegable.setBackground(context.getResources().getDrawable(R.drawable.ver_menos));
        }
    }

    /**
     * Acts only while the panel is visible, the mirror of mostrar.
     */
    void ocultar() {
        if(layoutAnimado.getVisibility() == View.VISIBLE) {
            animar(false);
            layoutAnimado.setVisibility(View.GONE);
            ivDesplegable.setBackground(context.getResources().getDrawable(R.drawable.ver_mas));
        }
    }

    /**
     * Slides the panel vertically by its own height over 500 ms: opening moves it from one full
     * height below its place up to it, and closing moves it from its place down by one height. The
     * layout animation controller staggers the children by 0.25 of the duration, which is 125 ms
     * each.
     */
    private void animar(boolean mostrar) {
        AnimationSet set = new AnimationSet(true);
        Animation animacion = null;
        if(mostrar)
        {
            animacion = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 1.0f,Animation.RELATIVE_TO_SELF, 0.0f);
        }else
        {
            animacion = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 1.0f);
        }
        animacion.setDuration(500);
        set.addAnimation(animacion);

        LayoutAnimationController controller =
                new LayoutAnimationController(set, 0.25f);
        layoutAnimado.setLayoutAnimation(controller);
        layoutAnimado.startAnimation(animacion);
    }

}
