/*
 * Shows home categories as a vertical tab strip beside a vertical pager, with one child page per
 * category. When the activity is created, it gets an activity-scoped view model, asks it to load
 * categories, links tab selection and page selection in both directions, and then observes the
 * category list. Each new list is stored in dataList, and both adapters are rebuilt from it, so
 * the tab count and the page count stay equal. Views are looked up through an id-keyed cache that
 * is emptied when the view is destroyed.
 */
package com.melredor.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.melredor.app.R;
import com.melredor.app.base.BaseFragment;
import com.melredor.app.bean.HomeCategory;
import com.melredor.app.viewmodels.CategoryViewModel;
import com.melredor.app.widget.ITabView;
import com.melredor.app.widget.TabAdapter;
import com.melredor.app.widget.TabView;
import com.melredor.app.widget.VerticalTabLayout;
import com.melredor.app.widget.VerticalViewPager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class CategoryFragment extends BaseFragment {

   /**
    * Null until the first category list arrives. Both adapters report zero items while it is null.
    */
   @Nullable public List<HomeCategory> dataList;
   public java.util.ArrayList<HomeCategory> data = new ArrayList<>();
   /**
    * Used with MIN_ALPHA in the page transformer's alpha formula.
    */
   public final float MIN_SCALE = 0.75F;
   public final float MIN_ALPHA = 0.75F;
   public CategoryViewModel viewModel;
   // Cache of views looked up by id in the fragment's root view
   public HashMap<Integer, View> findViewCache;

   @Nullable
   public final List<HomeCategory> getDataList() {
      return this.dataList;
   }

   public final void setDataList(@Nullable List<HomeCategory> dataList) {
      this.dataList = dataList;
   }

   @Override
   public void onActivityCreated(@Nullable Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // Scoping to the activity gives every fragment of the same activity the same view model
      // instance. requireNonNull throws if the fragment is not attached.
      this.viewModel = ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(CategoryViewModel.class);
      this.viewModel.loadCategories(Objects.requireNonNull(getActivity()), true);
      ((VerticalTabLayout)this._$_findCachedViewById(R.id.mTabLayout)).addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
         @Override
         public void onTabSelected(@Nullable TabView tab, int position) {
            VerticalViewPager viewPager = (VerticalViewPager)CategoryFragment.this._$_findCachedViewById(R.id.mViewpager);
            // Tab clicks drive the pager, and the page listener below drives the tab back, so
            // either control keeps the other in step.
            viewPager.setCurrentItem(position);
         }

         @Override
         public void onTabReselected(@Nullable TabView tab, int position) {
         }
      });
      ((VerticalViewPager)this._$_findCachedViewById(R.id.mViewpager)).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
         @Override
         public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
         }

         @Override
         public void onPageSelected(int position) {
            ((VerticalTabLayout)CategoryFragment.this._$_findCachedViewById(R.id.mTabLayout)).setTabSelected(position);
         }

         @Override
         public void onPageScrollStateChanged(int state) {
         }
      });
      // Called last, after viewModel is assigned, because subscribeUi dereferences it. The view
      // lifecycle owner exists here because onCreateView has already run.
      this.subscribeUi();
   }

   @Override
   @Nullable
   public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // attachToRoot is false because the fragment manager attaches the returned view itself.
      return inflater.inflate(R.layout.fragment_categroy, container, false);
   }

   public final void subscribeUi() {
      this.viewModel.getCategories().observe(this.getViewLifecycleOwner(), new Observer<List<HomeCategory>>() {
         @Override
         public final void onChanged(@Nullable List<HomeCategory> mData) {
            // Stored before the adapters are built, because DummyAdapter's constructor and both
            // getCount methods read dataList.
            CategoryFragment.this.setDataList(mData);

            ((VerticalTabLayout)CategoryFragment.this._$_findCachedViewById(R.id.mTabLayout)).setTabAdapter(CategoryFragment.this.new CategoryTabAdapter());
            VerticalViewPager mViewPager = (VerticalViewPager)CategoryFragment.this._$_findCachedViewById(R.id.mViewpager);
            FragmentManager childFragmentManager = CategoryFragment.this.getChildFragmentManager();
            // A new adapter on each emission creates one child fragment per category in list
            // order, so page positions match tab positions.
            mViewPager.setAdapter(CategoryFragment.this.new DummyAdapter(childFragmentManager));
            // Pages beyond one position away are hidden; nearby pages are shifted vertically
            ((VerticalViewPager)CategoryFragment.this._$_findCachedViewById(R.id.mViewpager)).setPageTransformer(true, new ViewPager.PageTransformer() {
               @Override
               public final void transformPage(@NotNull View view, float position) {
                  int pageWidth = view.getWidth();
                  int pageHeight = view.getHeight();
                  // Position 0 is the centred page, and -1 and 1 are the neighbours one page away.
                  // Anything beyond them is made fully transparent.
                  if (position < -1) {
                     view.setAlpha(0.0F);
                  } else if (position <= 1) {
                     float scaleFactor = 1.0F;
                     // With scaleFactor at 1, both margins are 0, so translationY is set to 0 on
                     // either side of the centre.
                     float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                     float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                     if (position < 0) {
                        view.setTranslationY(vertMargin - horzMargin / 2);
                     } else {
                        view.setTranslationY(-vertMargin + horzMargin / 2);
                     }

                     view.setScaleX(1.0F);
                     view.setScaleY(1.0F);
                     // (1 - 0.75) / (1 - 0.75) * (1 - 0.75) gives 0.25, so alpha becomes 0.75 +
                     // 0.25 = 1.0 for every page in range.
                     scaleFactor = (1.0F - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA);
                     view.setAlpha(MIN_ALPHA + scaleFactor);
                  } else {
                     view.setAlpha(0.0F);
                  }

               }
            });
         }
      });
   }

   @Override
   public void _$_clearFindViewByIdCache() {
      if (this.findViewCache != null) {
         this.findViewCache.clear();
      }
   }

   @Override
   public View _$_findCachedViewById(int id) {
      if (this.findViewCache == null) {
         this.findViewCache = new HashMap<>();
      }
      // A cached null counts as a miss, so an id not found earlier is looked up again.
      View view = this.findViewCache.get(id);
      if (view == null) {
         View root = getView();
         // No view exists before onCreateView or after the view is destroyed, so null is returned
         // and nothing is cached.
         if (root == null) {
            return null;
         }
         view = root.findViewById(id);
         this.findViewCache.put(id, view);
      }
      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clearing drops references to the destroyed view hierarchy, so a recreated view is looked
      // up afresh instead of returning stale views.
      this._$_clearFindViewByIdCache();
   }

   public final class CategoryTabAdapter implements TabAdapter {

      @Override
      public int getCount() {
         // Uses the same count as DummyAdapter.getCount, so each tab has a matching page.
         return CategoryFragment.this.getDataList() != null ? CategoryFragment.this.getDataList().size() : 0;
      }

      @Override
      @NotNull
      public ITabView.TabTitle getTitle(int position) {
         // The tab text is the title of the category at the same index as the page.
         ITabView.TabTitle title = (new ITabView.TabTitle.Builder()).setContent(CategoryFragment.this.getDataList().get(position).getTitle()).setTextSize(13).setTextColor(R.color.tabIndicator, R.color.black).build();
         return title;
      }

      @Override
      @Nullable public ITabView.TabBadge getBadge(int position) {
         return null;
      }

      @Override
      @Nullable public ITabView.TabIcon getIcon(int position) {
         return null;
      }

      @Override
      public int getBackground(int position) {
         // Every tab gets the same background drawable.
         return R.drawable.bg_category_selector;
      }
   }

   public final class DummyAdapter extends FragmentPagerAdapter {
      @NotNull
      public List<CategoryChildFragment> fragments;

      @Override
      public int getCount() {
         return CategoryFragment.this.getDataList() != null ? CategoryFragment.this.getDataList().size() : 0;
      }

      @Override
      @NotNull
      public Fragment getItem(int position) {
         // The index matches category order because fragments was filled from dataList in the
         // constructor.
         CategoryChildFragment fragment = this.fragments.get(position);
         return fragment;
      }

      @Override
      @Nullable
      public CharSequence getPageTitle(int position) {
         return "PAGE 0";
      }

      @NotNull
      public final List<CategoryChildFragment> getFragments() {
         return this.fragments;
      }

      public final void setFragments(@NotNull List<CategoryChildFragment> fragments) {
         this.fragments = fragments;
      }

      public DummyAdapter(@NotNull FragmentManager fm) {
         super(fm);
         this.fragments = new ArrayList<>();
         // Reads the list once at construction. A later setDataList does not change fragments,
         // which is why a new adapter is built for each list.
         List<HomeCategory> categories = CategoryFragment.this.getDataList();
         if (categories != null) {
            for (HomeCategory category : categories) {
               this.fragments.add(CategoryChildFragment.Companion.newInstance(category));
            }
         }

      }
   }
}
