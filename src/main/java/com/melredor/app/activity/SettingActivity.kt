/*
 * Shows the settings screen, whose logout button clears the stored login and tells other screens
 * through EventBus.
 */
package com.melredor.app.activity

import android.os.Bundle
import com.melredor.app.R
import com.melredor.app.base.BaseActivity
import com.melredor.app.event.LogoutEvent
import com.melredor.app.utils.SharePreferencesUtil
import kotlinx.android.synthetic.main.activity_setting.*
import org.greenrobot.eventbus.EventBus

/** Settings: log out clears the stored login and tells the mine tab. */
class SettingActivity : BaseActivity() {
    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_setting)
        initImmersionBar(settingAppBar)
        settingToolbar.setNavigationOnClickListener { finishActivity() }
        btnLogout.setOnClickListener {
            // The token, phone number and avatar are each written as null before LogoutEvent is
            // posted, so subscribers see the cleared values.
            for (key in arrayOf("token", "phone_number", "avatar")) SharePreferencesUtil.writeString(key, null)
            EventBus.getDefault().post(LogoutEvent())
            finishActivity()
        }
    }
}
