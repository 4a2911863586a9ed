/*
 * Holds the views of one achievement row so the adapter can set its texts and images on each bind;
 * the constructor fills the six annotated fields from the row view through ButterKnife.
 */
package com.ralmerix.tipstergame.logrosModule.view.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmerix.tipstergame.R;

public class LogrosHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_descripcion_logro)
    AppCompatTextView tv_descripcion_logro;
    @BindView(R.id.tv_titulo_logro)
    AppCompatTextView tv_titulo_logro;
    @BindView(R.id.iv_logro_conseguido)
    ImageView iv_logro_conseguido;
    @BindView(R.id.iv_logro)
    ImageView iv_logro;
    @BindView(R.id.color_bloqueado)
    ImageView color_bloqueado;
    @BindView(R.id.tv_coin)
    TextView tvCoin;

    private View view;
    private Context context;

    /**
     * Binding happens in the constructor, so every field is set before onBindViewHolder can write
     * to it.
     */
    LogrosHolder(View view, Context context){
        super(view);
        ButterKnife.bind(this, view);

        this.view = view;
        this.context = context;
    }

}
