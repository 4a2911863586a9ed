/*
 * Builds the bets screen as two swipeable tabs. On view creation it inflates the layout, fills a
 * pager with a pending-bets page and a closed-bets page, and then ties the tab strip to that
 * pager. The presenter has to be supplied through setmPresenter before onCreateView runs.
 * setupViewPager reads it once, at page construction, and hands it to both child pages.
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
import com.ralmerix.tipstergame.mainModule.MainPresenter;
import com.ralmerix.tipstergame.mainModule.view.adapters.SectionPagerAdapter;
import com.google.android.material.tabs.TabLayout;

public class ApuestasFragment extends Fragment {


    View myFragment;
    /**
     * Stays null until setmPresenter is called. A later call does not reach child pages that were
     * already built.
     */
    MainPresenter mPresenter;
    TabLayout tabs;
    ViewPager viewPager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public MainPresenter getmPresenter() {
        return mPresenter;
    }

    public void setmPresenter(MainPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        myFragment = inflater.inflate(R.layout.apuestas, container, false);

        viewPager = myFragment.findViewById(R.id.pagerApuestas);
        tabs = myFragment.findViewById(R.id.tabsApuestas);
        // Filling the pager first lets setupWithViewPager create one tab per page, taken from the
        // adapter's page titles.
        setupViewPager(viewPager);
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
        // The child fragment manager scopes the pages to this fragment. Under
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed state,
        // and the other one stops at started.
        SectionPagerAdapter adapter = new SectionPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);


        // Page order fixes tab order: index 0 is pending bets and index 1 is closed bets.
        ApuestasPendientesFragment pendingFragment = new ApuestasPendientesFragment();
        pendingFragment.setmPresenter(getmPresenter());
        adapter.addFragment(pendingFragment, getString(R.string.apuestas_pendientes));

        ApuestasTratadasFragment tratadasFragment = new ApuestasTratadasFragment();
        tratadasFragment.setmPresenter(getmPresenter());
        adapter.addFragment(tratadasFragment, getString(R.string.apuestas_cerradas));

        viewPager.setAdapter(adapter);

    }
}
