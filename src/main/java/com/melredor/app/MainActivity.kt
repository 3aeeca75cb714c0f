/*
 * Hosts a five-tab bottom bar in which each tab shows one fragment in a shared container.
 * initViews builds each tab with addTab and then binds it with addTabItem, which stores the tab's
 * fragment class as the view tag and appends it to tagList. Tab clicks and EventBus events go
 * through switchContent to pushFragment, which hides the current fragment and shows or adds the
 * target, so fragments stay alive between switches. The back key needs two presses within two
 * seconds to close the screen.
 */
package com.melredor.app

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.snackbar.Snackbar
import com.gyf.immersionbar.ImmersionBar
import com.melredor.app.activity.LoginActivity
import com.melredor.app.base.BaseActivity
import com.melredor.app.base.BaseFragment
import com.melredor.app.event.FinishEvent
import com.melredor.app.event.MainEvent
import com.melredor.app.fragment.CategoryFragment
import com.melredor.app.fragment.HomeFragment
import com.melredor.app.fragment.HomeNineFragment
import com.melredor.app.fragment.MineFragment
import com.melredor.app.fragment.TranstionFragment
import com.melredor.app.utils.DataTools
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.socialize.UMShareAPI

import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.litepal.LitePal

class MainActivity : BaseActivity() {
    /**
     * Time of the last back press that showed the prompt. It starts at 0, so the first press is
     * always more than 2000 ms after it and shows the prompt.
     */
    private var exitTime: Long = 0
    /**
     * Fragment currently visible in the container. pushFragment hides it before showing the next
     * fragment.
     */
    private var currFragment: BaseFragment? = null
    lateinit var rxPermissions: RxPermissions
    /**
     * Fragment classes in the order their tabs were added, so an index here matches a child index
     * of main_tabs.
     */
    private var tagList: ArrayList<Class<out BaseFragment>> = ArrayList()

    private fun switchContent(cls: Class<out BaseFragment>) {
        pushFragment(cls, false)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_main)
        setContentViewStyle(STYLE_FULL_SCREEN)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.toolbarColor)
            .fitsSystemWindows(true)
            .init()
        hideActionBar()
        LitePal.getDatabase()
        rxPermissions = RxPermissions(this)
        // The request result is ignored, so the tabs are built whether or not any permission is
        // granted.
        rxPermissions
            .request(
                Manifest.permission.RECEIVE_BOOT_COMPLETED,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .subscribe { }
        // Clears any existing children so the childCount check in addTabItem sees the first new
        // tab as child 1.
        main_tabs.removeAllViews()
        val tabView1 = addTab(main_tabs, R.drawable.ic_home_selector, "首页")
        addTabItem(tabView1, HomeFragment::class.java)
        val tabView2 = addTab(main_tabs, R.drawable.ic_brand_selector, "9.9包邮")
        addTabItem(tabView2, HomeNineFragment::class.java)
        val tabView3 = addTab(main_tabs, R.drawable.ic_category_selector, "分类")
        addTabItem(tabView3, CategoryFragment::class.java)
        val tabView4 = addTab(main_tabs, R.drawable.ic_recommend_selector, "转化")
        addTabItem(tabView4, TranstionFragment::class.java)
        val tabView5 = addTab(main_tabs, R.drawable.ic_mine_selector, "我的")
        addTabItem(tabView5, MineFragment::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results on to the UMeng share API so that share and login flows it started can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    private fun exit() {
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // For example, a press at t shows the prompt and stores t. Another press at t+1500
            // closes the screen. A press at t+2500 shows the prompt again and stores the new time.
            if (System.currentTimeMillis() - this.exitTime > 2000) {
                val snackbar = Snackbar.make(findViewById<View>(R.id.main_layout), "再按一次退出应用", Snackbar.LENGTH_SHORT)
                snackbar.view.setBackgroundColor(resources.getColor(R.color.colorAccent))
                snackbar.show()
                this.exitTime = System.currentTimeMillis()
            } else {
                exit()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchNineFragment(event: MainEvent) {
        // Index 1 is the second tab. In initViews order that tab is bound to HomeNineFragment, and
        // tagList[1] holds the same class.
        if (main_tabs.childCount >= 1) {
            for (i in main_tabs.childCount - 1 downTo 0) {
                main_tabs.getChildAt(i).isSelected = false
            }
            main_tabs.getChildAt(1).isSelected = true
            switchContent(tagList[1])
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishEvent(event: FinishEvent) {
        exit()
    }

    private fun addTab(layout: LinearLayout, drawableResId: Int, title: String): View {
        val view = LayoutInflater.from(this).inflate(R.layout.main_tab_item, layout, false)
        layout.addView(view)
        val tabItem = view.findViewById<View>(R.id.tab_item) as ImageView
        val tabName = view.findViewById<View>(R.id.tab_name) as TextView
        tabItem.setImageResource(drawableResId)

        tabName.text = title
        return view
    }

    private fun addTabItem(view: View, cls: Class<out BaseFragment>) {
        // The click listener reads the class back from the view tag, so each tab needs its own
        // tag.
        view.tag = cls
        tagList.add(cls)
        view.setOnClickListener { v ->
            if (v.tag == MineFragment::class.java) {
                // When DataTools.isLogin() returns true, this tab opens LoginActivity with a slide
                // animation. Selection and content stay unchanged.
                if (DataTools.isLogin()) {
                    this@MainActivity.startActivity<LoginActivity>()
                    this@MainActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
                } else {
                    for (i in main_tabs.childCount - 1 downTo 0) {
                        main_tabs.getChildAt(i).isSelected = false
                    }
                    v.isSelected = true
                    switchContent(v.tag as Class<out BaseFragment>)
                }
            } else {
                for (i in main_tabs.childCount - 1 downTo 0) {
                    main_tabs.getChildAt(i).isSelected = false
                }
                v.isSelected = true
                switchContent(v.tag as Class<out BaseFragment>)
            }
        }
        // addTab has already added this view, so the count is 1 only for the first tab. Only that
        // tab is selected and shown at startup.
        if (main_tabs.childCount == 1) {
            view.isSelected = true
            switchContent(cls)
        }
    }

    private fun pushFragment(cls: Class<out BaseFragment>?, isAddToBackStack: Boolean) {
        if (cls != null) {
            try {
                val fragmentManager = supportFragmentManager
                var fragment: BaseFragment?
                val tag = getFragmentTag(cls)
                // Reuses a fragment the manager already holds under this tag. Otherwise it creates
                // one through the no-argument constructor, which can throw the reflection
                // exceptions caught below.
                fragment = fragmentManager.findFragmentByTag(tag) as BaseFragment? ?: cls.newInstance()
                val transaction = fragmentManager.beginTransaction()
                // Identity check, so tapping the tab that is already showing does not hide its own
                // fragment.
                if (currFragment != null && currFragment !== fragment) {
                    transaction.hide(currFragment!!)
                }
                // An already-added fragment is only unhidden, so its views and state survive tab
                // switches.
                if (fragment!!.isAdded) {
                    transaction.show(fragment)
                } else {
                    transaction.add(R.id.fl_main_container, fragment, tag)
                    // switchContent always passes false here, so tab switches never add back-stack
                    // entries and the back key is handled only by onKeyDown.
                    if (isAddToBackStack) {
                        transaction.addToBackStack(tag)
                    }
                }
                currFragment = fragment
                // Unlike commit, this does not throw if the state was already saved. A transaction
                // made after that point may be lost on restore.
                transaction.commitAllowingStateLoss()
            } catch (e: InstantiationException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }

        }
    }

    private fun getFragmentTag(cls: Class<out BaseFragment>): String {
        // Class.toString gives "class " followed by the qualified name, for example "class
        // com.melredor.app.fragment.HomeFragment". Each class therefore gets a stable, unique tag.
        return cls.toString()
    }
}
