/*
 * Shows a full-screen pager of images whose URLs arrive in the "url" string-list extra, starting
 * at the index in the "pos" extra, with a "current/total" counter above it. The shared listener
 * closes the album on any image tap and is handed to AlbumImageAdapter. A page listener rewrites
 * the counter as the pager scrolls, using the imageCount field set during setup. Views are looked
 * up through an id-to-view cache that is built lazily.
 */
package com.melredor.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.melredor.app.R;
import com.melredor.app.adapter.AlbumImageAdapter;
import com.melredor.app.base.BaseActivity;
import com.melredor.app.view.TabViewPager;
import com.melredor.app.widget.ScrollItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AlbumActivity extends BaseActivity {
    public HashMap _$_findViewCache;
    /**
     * Number of URLs, set once in initViews and read by the page listener; it stays 0 when the
     * list is missing or empty.
     */
    public int imageCount;
    // Any click on an image closes the album
    @NotNull
    public ScrollItemClickListener listener = new ScrollItemClickListener() {
        @Override
        public void onItemClick(int position) {
            AlbumActivity.this.onHomeAsUpClick();
        }

        @Override
        public void onClick() {
            AlbumActivity.this.onHomeAsUpClick();
        }
    };
    /**
     * Start index from the "pos" extra, defaulting to 0; it is not checked against the list size.
     */
    public int position;

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_album);
        setContentViewStyle(getSTYLE_FULL_SCREEN());
        ArrayList<String> stringArrayListExtra = getIntent().getStringArrayListExtra("url");
        this.position = getIntent().getIntExtra("pos", 0);
        // A missing or empty list skips all setup, leaving the pager without an adapter and the
        // counter as the layout defines it.
        if (stringArrayListExtra != null && (!stringArrayListExtra.isEmpty())) {
            this.imageCount = stringArrayListExtra.size();
            TextView textView = (TextView) _$_findCachedViewById(R.id.currentItem);
            // The index is zero-based, so a "pos" of 2 with five URLs shows "3/5".
            textView.setText(String.valueOf(this.position + 1) + "/" + this.imageCount);
            // The adapter receives the listener object held at this moment, so a later setListener
            // call does not reach this adapter.
            AlbumImageAdapter albumImageAdapter = new AlbumImageAdapter(this, stringArrayListExtra, this.listener);
            TabViewPager tabViewPager = (TabViewPager) _$_findCachedViewById(R.id.album_gallery);
            tabViewPager.setAdapter(albumImageAdapter);
            ((TabViewPager) _$_findCachedViewById(R.id.album_gallery)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int i) {
                }

                @Override
                public void onPageSelected(int i) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    TextView textView = (TextView) AlbumActivity.this._$_findCachedViewById(R.id.currentItem);
                    // Here position is the first visible page, so in a swipe from index 1 toward 2
                    // the counter still reads "2/total" and changes only once index 2 is fully in
                    // place.
                    textView.setText(String.valueOf(position + 1) + "/" + AlbumActivity.this.imageCount);
                }
            });
            TabViewPager tabViewPager2 = (TabViewPager) _$_findCachedViewById(R.id.album_gallery);
            // Called after the listener is added, so any scroll callbacks from this jump also
            // refresh the counter.
            tabViewPager2.setCurrentItem(this.position);
        }
    }

    @NotNull
    public final ScrollItemClickListener getListener() {
        return this.listener;
    }

    public final void setListener(@NotNull ScrollItemClickListener scrollItemClickListener) {
        this.listener = scrollItemClickListener;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Only the stored entries are dropped; the map itself is kept for reuse.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A cache hit returns the stored view; a miss, or a stored null from an absent id, falls
        // through to findViewById.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
