/*
 * Holds the name, flag and arrow views of one competition row and shows or collapses the row by
 * changing its height. Both methods replace itemView's layout params with new ConstraintLayout
 * params at full parent width.
 */
package com.ralmerix.tipstergame.mainModule.view.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmerix.tipstergame.R;

class CompeticionHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ivBanderaCompeticion)
    ImageView ivBanderaCompeticion;
    @BindView(R.id.tvNombreCompeticion)
    TextView tvNombreCompeticion;
    @BindView(R.id.ivDesplegar)
    ImageView ivDesplegar;

    private View view;
    private Context context;

    CompeticionHolder(View view, Context context) {
        super(view);
        // Fills the three @BindView fields from ids under view; this must run before those fields
        // are used.
        ButterKnife.bind(this, view);
        this.view = view;
        this.context = context;
    }

    public void hideView() {
        // New params carry no margins, so a collapsed row also drops any earlier margins.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0);
        itemView.setLayoutParams(params);
    }

    public void resetView(int height, int width) {
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, height);
        // setMargins takes raw pixels, so these offsets do not scale with density the way the dp
        // height does.
        params.setMargins(40, 8, 8, 0);
        itemView.setLayoutParams(params);
    }
}
