/*
 * Hosts a tab strip over a pager with two pages, upcoming matches first and competitions second,
 * and the tabs follow the pager's page.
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

public class PartidosFragment extends Fragment {


    TabLayout tabs;
    ViewPager viewPager;
    View myFragment;


    public PartidosFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myFragment = inflater.inflate(R.layout.clasificacion, container, false);
        viewPager = myFragment.findViewById(R.id.pagerClasificacion);
        tabs = myFragment.findViewById(R.id.tabsClasificacion);
        // The pager needs its adapter before setupWithViewPager, which builds one tab per page
        // from the adapter's page titles.
        setupViewPager(viewPager);
        tabs.setupWithViewPager(viewPager);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        return myFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void setupViewPager(ViewPager viewPager) {
        // Uses the child fragment manager because the pages live inside this fragment. With
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the other stops
        // at STARTED.
        SectionPagerAdapter adapter = new SectionPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The order of addFragment calls sets the tab order: index 0 is upcoming, index 1 is
        // competitions.
        adapter.addFragment(new SiguientesPartidosFragment(), getString(R.string.siguientes_partidos));
        adapter.addFragment(new CompeticionesFragment(), getString(R.string.otros_partidos));
        viewPager.setAdapter(adapter);

    }


}
