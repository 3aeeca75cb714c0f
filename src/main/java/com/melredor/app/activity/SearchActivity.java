/*
 * Shows a full-screen search screen with dark status-bar icons and hosts a SearchFragment in the
 * R.id.content container. On first creation it adds a new fragment; after recreation it takes the
 * instance the fragment manager restored. Views are looked up through the same lazily built
 * id-to-view map as other screens.
 */
package com.melredor.app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.melredor.app.R;
import com.melredor.app.base.BaseActivity;
import com.melredor.app.fragment.SearchFragment;

import java.util.HashMap;

public final class SearchActivity extends BaseActivity {
    public SearchFragment fragment;
    public HashMap _$_findViewCache;
    
    public final SearchFragment getFragment() {
        return fragment;
    }
    
    public final void setFragment(SearchFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);
        // Applies the full-screen style, then ImmersionBar sets dark status-bar icons, the toolbar
        // colour and fitsSystemWindows, so content is not drawn under the status bar.
        setContentViewStyle(getSTYLE_FULL_SCREEN());
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.toolbarColor).fitsSystemWindows(true)
                .init();
        // The field keeps the instance that was added, or the one the system restored, so other
        // code can reach the fragment through getFragment.
        if (savedInstanceState == null) {
            // Added only on first creation, because the fragment manager puts restored fragments
            // back itself and adding here would create a second copy.
            fragment = new SearchFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.content, fragment).commit();
        } else {
            fragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // The cache map is created on the first lookup, and null views are looked up again each
        // time.
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
}
