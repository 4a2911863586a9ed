package com.ralmerix.tipstergame.mainModule.view.adapters;

import com.ralmerix.tipstergame.common.pojo.Partido;

public interface OnItemClickListener {
    /**
     * Determina la acción a realizar al hacer click sobre un elemento del recyclerview.
     */
    public void onItemClick(Partido partido);

    /**
     * Called on a long press of a match row.
     */
    public void onLongItemClick(Partido partido);
}
