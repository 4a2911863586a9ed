/*
 * Feeds a ViewPager with fragments and tab titles registered through addFragment. The two lists
 * are kept in step by index, so getItem and getPageTitle for the same position always describe the
 * same page.
 */
package com.ralmerix.tipstergame.mainModule.view.adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SectionPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList = new ArrayList<>(); //Listado de fragment
    private List<String> tituloFragment = new ArrayList<>(); //Listado de títulos

    /**
     * behavior is passed straight to FragmentPagerAdapter, which uses it to choose the lifecycle
     * state that off-screen pages reach.
     */
    public SectionPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tituloFragment.get(position);
    }

    /**
     * Adds a page and its title at the same index. Nothing here calls notifyDataSetChanged, so
     * pages added after the pager has read the count also need that call.
     */
    public void addFragment(Fragment fragment, String titulo) {
        fragmentList.add(fragment);
        tituloFragment.add(titulo);
    }
}
