/*
 * Builds the ranking screen as three swipeable tabs, one for each ranking period. On view creation
 * it creates three ranking pages, gives each one its period label, adds them to a pager on the
 * child fragment manager and links the tab strip to that pager. The offscreen limit keeps every
 * page alive once it has been built.
 */
package com.ralmerix.tipstergame.mainModule.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.mainModule.view.adapters.SectionPagerAdapter;
import com.google.android.material.tabs.TabLayout;

public class ClasificacionFragment extends Fragment {


    View myFragment;
    TabLayout tabs;
    ViewPager viewPager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Each call builds fresh page instances, so the period labels are set again every time the
        // view is recreated.
        myFragment = inflater.inflate(R.layout.clasificacion, container, false);

        viewPager = myFragment.findViewById(R.id.pagerClasificacion);
        tabs = myFragment.findViewById(R.id.tabsClasificacion);
        setupViewPager(viewPager);
        // Done after the adapter is set, so one tab appears per page, using the adapter's page
        // titles.
        tabs.setupWithViewPager(viewPager);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        return myFragment;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }


    private void setupViewPager(ViewPager viewPager) {
        // Only the visible page reaches the resumed state, and the other pages stop at started.
        SectionPagerAdapter adapter = new SectionPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);


        // setTipo has to be called before the page is attached, because the page reads it as its
        // period label. Index 0 is weekly, 1 is monthly and 2 is lifetime.
        ClasificacionDatosFragment clasificacionSemanal = new ClasificacionDatosFragment();
        clasificacionSemanal.setTipo("WEEKLY");
        ClasificacionDatosFragment clasificacionMensual = new ClasificacionDatosFragment();
        clasificacionMensual.setTipo("MONTHLY");
        ClasificacionDatosFragment clasificacionGlobal = new ClasificacionDatosFragment();
        clasificacionGlobal.setTipo("LIFETIME");

        adapter.addFragment(clasificacionSemanal, getString(R.string.clasificacion_semanal));
        adapter.addFragment(clasificacionMensual, getString(R.string.clasificacion_mensual));
        adapter.addFragment(clasificacionGlobal, getString(R.string.clasificacion_global));

        // A limit of three pages on each side of the current one covers all three tabs, so no
        // page's view is destroyed while the user swipes between them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);

    }
}
