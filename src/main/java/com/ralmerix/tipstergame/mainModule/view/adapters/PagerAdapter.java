/*
 * Supplies the three tabs of the main screen, titled from string resources. The fragment for each
 * tab is created on the first getItem call for its position and then reused. getCount follows the
 * length of tabTitles. The presenter must be set through setmPresenter before the third tab is
 * first requested, because it is copied into ApuestasFragment only when that fragment is created.
 */
package com.ralmerix.tipstergame.mainModule.view.adapters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.mainModule.MainPresenter;
import com.ralmerix.tipstergame.mainModule.view.ApuestasFragment;
import com.ralmerix.tipstergame.mainModule.view.ApuestasPendientesFragment;
import com.ralmerix.tipstergame.mainModule.view.ClasificacionFragment;
import com.ralmerix.tipstergame.mainModule.view.PartidosFragment;

public class PagerAdapter extends FragmentPagerAdapter {
    /**
     * The order matches the cases in getItem: 0 partidos, 1 clasificacion, 2 mis apuestas.
     */
    String[] tabTitles = null;
    /**
     * Holds the position of the latest getItem call. ViewPager also requests neighbouring pages,
     * so this need not be the tab on screen.
     */
    public int positionTab;

    ClasificacionFragment clasificacionFragment = null;
    PartidosFragment partidosFragment = null;
    ApuestasFragment apuestasFragment = null;
    ApuestasPendientesFragment apuestasPendientesFragment = null;

    Context context;
    MainPresenter mPresenter;

    public PagerAdapter(@NonNull FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        tabTitles = new String[]{
                context.getResources().getString(R.string.main_partidos)
                , context.getResources().getString(R.string.main_clasificacion)
                , context.getResources().getString(R.string.main_mis_apuestas)
        };
    }

    public MainPresenter getmPresenter() {
        return mPresenter;
    }

    public void setmPresenter(MainPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @NonNull

    @Override
    public Fragment getItem(int position) {
        // Recorded before the switch, so positions with no case are recorded too.
        positionTab = position;
        switch (position) {
            case 0:
                if (partidosFragment == null)
                    partidosFragment = new PartidosFragment();
                return partidosFragment;
            case 1:
                if (clasificacionFragment == null)
                    clasificacionFragment = new ClasificacionFragment();
                return clasificacionFragment;

            case 2:
                if (apuestasFragment == null) {
                    apuestasFragment = new ApuestasFragment();
                    // Set only at creation, so a later setmPresenter call does not reach an
                    // existing ApuestasFragment.
                    apuestasFragment.setmPresenter(getmPresenter());
                }
                return apuestasFragment;

        }
        return null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes tabTitles directly, so a position outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        return tabTitles[position];
    }


}
