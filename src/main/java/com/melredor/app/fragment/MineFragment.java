/*
 * Shows the user's profile screen: a header with an avatar and account text, rows that open other
 * activities, and an ad banner that advances on its own. onActivityCreated sets things up in a
 * fixed order. It registers on EventBus, takes a MineViewModel scoped to the host activity, and
 * builds the banner adapter and a Handler around callback. It then attaches click listeners,
 * requests data, and calls subscribeUI to observe the view model's LiveData. Mine data, errors and
 * ad lists come back through those observers into the views, and login or logout events posted on
 * EventBus reload or reset the header. Views are found through a cache keyed by view id, which
 * onDestroyView clears.
 */
package com.melredor.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.melredor.app.R;
import com.melredor.app.activity.AuthActivity;
import com.melredor.app.activity.FavoriteActivity;
import com.melredor.app.activity.FeedbackActivity;
import com.melredor.app.activity.FootprintActivity;
import com.melredor.app.activity.LoginActivity;
import com.melredor.app.activity.SettingActivity;
import com.melredor.app.adapter.MineAdPagerAdapter;
import com.melredor.app.base.BaseFragment;
import com.melredor.app.bean.AdEntity;
import com.melredor.app.bean.MineData;
import com.melredor.app.event.LoginEvent;
import com.melredor.app.event.LogoutEvent;
import com.melredor.app.utils.Constant;
import com.melredor.app.utils.DataTools;
import com.melredor.app.utils.GlideManager;
import com.melredor.app.utils.SharePreferencesUtil;
import com.melredor.app.view.CirclePageIndicator;
import com.melredor.app.view.TabViewPager;
import com.melredor.app.viewmodels.MineViewModel;
import com.melredor.app.widget.VerticalRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.Pair;
import kotlin.TuplesKt;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.anko.internals.AnkoInternals;

public final class MineFragment extends BaseFragment {
    /**
     * Maps view ids to views found under getView(). _$_findCachedViewById fills it on demand, and
     * onDestroyView empties it.
     */
    public HashMap _$_findViewCache;
    public MineViewModel mineViewModel;
    /**
     * Null until onActivityCreated, hence the null checks before each use. The banner loop uses
     * message what 0: observers and the page listener queue it with a 3000 ms delay, and callback
     * moves the pager when it fires.
     */
    public Handler handler;
    /**
     * Ad count from the latest getAdList emission. callback wraps to page 0 once the current page
     * reaches photoSize - 1.
     */
    public int photoSize;
    /**
     * Created in onActivityCreated. pagerChangeListener reads it without a null check, so it must
     * exist before the pager can scroll.
     */
    public MineAdPagerAdapter advAdapter;
    public ShareBottomFragment shareBottomFragment;
    // Advances the banner pager to the next page, wrapping back to the first one
    public Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            TabViewPager viewpager_header_home = (TabViewPager)MineFragment.this._$_findCachedViewById(R.id.viewpager_header_home);
            // Returns false and schedules nothing when the fragment has no view, so the loop waits
            // until something queues a new message.
            if(viewpager_header_home == null) return false;
            int currentItem = viewpager_header_home.getCurrentItem();
            int nextItem = 0;
            // With photoSize 3, page 0 goes to 1, 1 goes to 2, and 2 fails the test and goes back
            // to 0. With photoSize 0 or 1 the test is false for every page, so the target is page
            // 0.
            if(currentItem < MineFragment.this.photoSize - 1) {
                nextItem = currentItem + 1;
            }

            ((TabViewPager)MineFragment.this._$_findCachedViewById(R.id.viewpager_header_home)).setCurrentItem(nextItem, true);
            return true;
        }
    };
    /**
     * Only scroll-state changes matter here; this keeps the banner loop going after both automatic
     * and hand-made page changes.
     */
    public final ViewPager.OnPageChangeListener pagerChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Restart the auto-scroll once the pager has settled
            if(state == ViewPager.SCROLL_STATE_IDLE) {
                // Any pending tick is dropped before a new one is queued, so a manual swipe and a
                // scheduled tick cannot stack into a double advance.
                Handler currentHandler = MineFragment.this.handler;
                if(currentHandler != null) {
                    currentHandler.removeMessages(0);
                }
                MineAdPagerAdapter adapter = MineFragment.this.advAdapter;
                // With exactly one banner no tick is queued, so a lone page stays still. Other
                // counts queue the next tick after 3000 ms.
                if(adapter.getCount() != 1) {
                    Handler delayedHandler = MineFragment.this.handler;
                    if(delayedHandler != null) {
                        delayedHandler.sendEmptyMessageDelayed(0, 3000L);
                    }
                }
            }

        }
    };

    public final MineViewModel getMineViewModel() {
        return this.mineViewModel;
    }

    public final void setMineViewModel(MineViewModel mineViewModel) {
        this.mineViewModel = mineViewModel;
    }

    public final ShareBottomFragment getShareBottomFragment() {
        return this.shareBottomFragment;
    }

    public final void setShareBottomFragment(ShareBottomFragment shareBottomFragment) {
        this.shareBottomFragment = shareBottomFragment;
    }

    public final Handler.Callback getCallback() {
        return this.callback;
    }

    /**
     * Only Handlers created afterwards see the new value. The handler built in onActivityCreated
     * keeps the Handler.Callback it was given.
     */
    public final void setCallback(Handler.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so login and logout events reach
        // this fragment while it has a view, and a rebuilt view registers again.
        EventBus.getDefault().register(this);
        // ViewModelProviders.of(activity) scopes the view model to the host activity, so other
        // fragments of that activity asking for the same class share its LiveData.
        this.mineViewModel = ViewModelProviders.of(this.getActivity()).get(MineViewModel.class);
        GlideManager glideManager = GlideManager.INSTANCE;
        FragmentActivity activity = this.getActivity();
        // When isLogin() returns true the header starts with an empty URL. Otherwise it shows the
        // URL saved under the "avatar" preference until mine data arrives.
        String avatarUrl = DataTools.Companion.isLogin()?"": SharePreferencesUtil.INSTANCE.readString("avatar");
        CircleImageView avatar = (CircleImageView)this._$_findCachedViewById(R.id.avatar);
        glideManager.loadHeadImage(activity, avatarUrl, avatar, GlideManager.INSTANCE.getHeadOptions());
        this.shareBottomFragment = new ShareBottomFragment();
        FragmentActivity adapterActivity = this.getActivity();
        // The adapter and handler are created before any data is requested or observed, because
        // the ad observer and the page listener use both.
        this.advAdapter = new MineAdPagerAdapter(adapterActivity);
        this.handler = new Handler(this.callback);
        MineViewModel viewModel = this.mineViewModel;

        // An error only stops the refresh spinner; the header keeps whatever it showed before.
        viewModel.getErrorMessage().observe(this.getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public final void onChanged(String it) {
                VerticalRefreshLayout refreshLayout = (VerticalRefreshLayout)MineFragment.this._$_findCachedViewById(R.id.refresh_layout);
                refreshLayout.setRefreshing(false);
            }
        });
        ((TextView)this._$_findCachedViewById(R.id.setting)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Fragment fragment = MineFragment.this;
                Pair[] params = new Pair[0];
                Context context = fragment.requireActivity();
                AnkoInternals.internalStartActivity(context, SettingActivity.class, params);
            }
        });
        ((TextView)this._$_findCachedViewById(R.id.accountText)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // isLogin() returning true opens LoginActivity, the same condition that blanks the
                // avatar URL above; otherwise the tap does nothing.
                if(DataTools.Companion.isLogin()) {
                    Fragment fragment = MineFragment.this;
                    Pair[] params = new Pair[0];
                    Context context = fragment.requireActivity();
                    AnkoInternals.internalStartActivity(context, LoginActivity.class, params);
                }

            }
        });
        ((CircleImageView)this._$_findCachedViewById(R.id.avatar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Same check as the account text, so both header views lead to login under the
                // same condition.
                if(DataTools.Companion.isLogin()) {
                    Fragment fragment = MineFragment.this;
                    Pair[] params = new Pair[0];
                    Context context = fragment.requireActivity();
                    AnkoInternals.internalStartActivity(context, LoginActivity.class, params);
                }

            }
        });
        ((VerticalRefreshLayout)this._$_findCachedViewById(R.id.refresh_layout)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                MineViewModel refreshModel = MineFragment.this.getMineViewModel();
                FragmentActivity refreshActivity = MineFragment.this.getActivity();
                refreshModel.loadMineData(refreshActivity);
            }
        });
        ((TextView)this._$_findCachedViewById(R.id.course)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Fragment fragment = MineFragment.this;
                // Passes the course address as the "url" extra; the service row below does the
                // same with its own address.
                Pair[] params = new Pair[]{TuplesKt.to("url", Constant.Companion.getCOURSE_URL())};
                Context context = fragment.requireActivity();
                AnkoInternals.internalStartActivity(context, AuthActivity.class, params);
            }
        });
        ((TextView)this._$_findCachedViewById(R.id.service)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Fragment fragment = MineFragment.this;
                Pair[] params = new Pair[]{TuplesKt.to("url", Constant.Companion.getSERVICE_URL())};
                Context context = fragment.requireActivity();
                AnkoInternals.internalStartActivity(context, AuthActivity.class, params);
            }
        });
        ((TextView)this._$_findCachedViewById(R.id.feedback)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Fragment fragment = MineFragment.this;
                Pair[] params = new Pair[0];
                Context context = fragment.requireActivity();
                AnkoInternals.internalStartActivity(context, FeedbackActivity.class, params);
            }
        });
        ((TextView)this._$_findCachedViewById(R.id.foot)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The footprint and favorite rows share one rule: isLogin() false opens the target
                // screen, and true opens LoginActivity instead.
                if(!DataTools.Companion.isLogin()) {
                    Fragment fragment = MineFragment.this;
                    Pair[] params = new Pair[0];
                    Context context = fragment.requireActivity();
                    AnkoInternals.internalStartActivity(context, FootprintActivity.class, params);
                } else {
                    Fragment loginFragment = MineFragment.this;
                    Pair[] loginParams = new Pair[0];
                    Context loginContext = loginFragment.requireActivity();
                    AnkoInternals.internalStartActivity(loginContext, LoginActivity.class, loginParams);
                }

            }
        });
        ((TextView)this._$_findCachedViewById(R.id.favorite)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if(!DataTools.Companion.isLogin()) {
                    Fragment fragment = MineFragment.this;
                    Pair[] params = new Pair[0];
                    Context context = fragment.requireActivity();
                    AnkoInternals.internalStartActivity(context, FavoriteActivity.class, params);
                } else {
                    Fragment loginFragment = MineFragment.this;
                    Pair[] loginParams = new Pair[0];
                    Context loginContext = loginFragment.requireActivity();
                    AnkoInternals.internalStartActivity(loginContext, LoginActivity.class, loginParams);
                }

            }
        });
        MineViewModel loadModel;
        // Mine data is requested at start only when isLogin() is false, while ads for the
        // "user_banner" slot are requested either way.
        if(!DataTools.Companion.isLogin()) {
            loadModel = this.mineViewModel;

            FragmentActivity loadActivity = this.getActivity();
            loadModel.loadMineData(loadActivity);
        }

        loadModel = this.mineViewModel;

        FragmentActivity bannerActivity = this.getActivity();
        loadModel.loadAds(bannerActivity, "user_banner");
        // Observers are attached after the requests are made. LiveData hands a new observer its
        // latest value once the view lifecycle is started, so results set before this call still
        // reach the views.
        this.subscribeUI();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_mine_new, container, false);
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    public final void onEvent(LoginEvent event) {
        // ThreadMode.MAIN delivers this on the main thread. The header changes only later, when
        // getMineData emits the reloaded data.
        MineViewModel viewModel = this.mineViewModel;

        FragmentActivity activity = this.getActivity();
        viewModel.loadMineData(activity);
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    public final void onLogOutEvent(LogoutEvent event) {
        // Resets the header directly without the view model: fixed placeholder text, and a null
        // URL handed to loadHeadImage.
        TextView accountText = (TextView)this._$_findCachedViewById(R.id.accountText);
        accountText.setText("登录/注册");
        GlideManager glideManager = GlideManager.INSTANCE;
        FragmentActivity activity = this.getActivity();
        String headImgUrl = null;
        CircleImageView avatar = (CircleImageView)this._$_findCachedViewById(R.id.avatar);
        glideManager.loadHeadImage(activity, headImgUrl, avatar, GlideManager.INSTANCE.getHeadOptions());
    }

    private final void subscribeUI() {
        MineViewModel viewModel = this.mineViewModel;

        // A MineData update stops the spinner and fills both the nickname and the avatar from the
        // same object.
        viewModel.getMineData().observe(this.getViewLifecycleOwner(), new Observer<MineData>() {
            @Override
            public final void onChanged(MineData it) {
                VerticalRefreshLayout refreshLayout = (VerticalRefreshLayout)MineFragment.this._$_findCachedViewById(R.id.refresh_layout);
                refreshLayout.setRefreshing(false);
                TextView accountText = (TextView)MineFragment.this._$_findCachedViewById(R.id.accountText);
                accountText.setText(it.getNickname());
                GlideManager glideManager = GlideManager.INSTANCE;
                FragmentActivity activity = MineFragment.this.getActivity();
                String headImgUrl = it.getHeadImgUrl();
                CircleImageView avatar = (CircleImageView)MineFragment.this._$_findCachedViewById(R.id.avatar);
                glideManager.loadHeadImage(activity, headImgUrl, avatar, GlideManager.INSTANCE.getHeadOptions());
            }
        });
        viewModel = this.mineViewModel;

        viewModel.getAdList().observe(this.getViewLifecycleOwner(), new Observer<List<AdEntity.ListBean>>() {
            @Override
            public final void onChanged(List<AdEntity.ListBean> t) {
                // photoSize follows the list size so callback wraps at the right page; for
                // example, five ads make page 4 advance to page 0.
                MineFragment.this.photoSize = t.size();
                MineAdPagerAdapter adapter = MineFragment.this.advAdapter;
                adapter.setData(t);
                TabViewPager pager = (TabViewPager)MineFragment.this._$_findCachedViewById(R.id.viewpager_header_home);
                // Setting the adapter again makes the pager show the new list, and the indicator
                // is bound to the same pager so its dots follow it.
                pager.setAdapter(MineFragment.this.advAdapter);
                ((TabViewPager)MineFragment.this._$_findCachedViewById(R.id.viewpager_header_home)).addOnPageChangeListener(MineFragment.this.pagerChangeListener);
                ((CirclePageIndicator)MineFragment.this._$_findCachedViewById(R.id.indicator_header_home)).setViewPager((TabViewPager)MineFragment.this._$_findCachedViewById(R.id.viewpager_header_home));
                Handler currentHandler = MineFragment.this.handler;
                if(currentHandler != null) {
                    // Starts the banner loop 3000 ms after each ad list arrives. Later ticks come
                    // from the idle branch in pagerChangeListener.
                    currentHandler.sendEmptyMessageDelayed(0, 3000L);
                }

            }
        });
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Only empties the map; the next lookup fills it again from the current view.
        if(this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        // A miss, or a cached null, falls through to findViewById on the current root. With no
        // root view the call returns null and caches nothing, which is what the banner callback
        // checks for.
        View view = (View)this._$_findViewCache.get(Integer.valueOf(viewId));
        if(view == null) {
            View rootView = this.getView();
            if(rootView == null) {
                return null;
            }

            view = rootView.findViewById(viewId);
            this._$_findViewCache.put(Integer.valueOf(viewId), view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache keeps a later view from being handed views of the destroyed
        // hierarchy. Unregistering matches the register call in onActivityCreated.
        this._$_clearFindViewByIdCache();
        EventBus.getDefault().unregister(this);
    }
}
