package com.melredor.app.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.melredor.app.R;
import com.melredor.app.base.BaseActivity;
import com.melredor.app.bean.CodeResult;
import com.melredor.app.bean.User;
import com.melredor.app.event.LoginEvent;
import com.melredor.app.utils.SharePreferencesUtil;
import com.melredor.app.viewmodels.LoginViewModel;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.text.StringsKt;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.anko.internals.AnkoInternals;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoginActivity extends BaseActivity {
    public HashMap viewCache;
    public CountDownTimer countDownTimer;
    @Nullable
    public String account;
    @Nullable
    public String account2;
    @Nullable
    public String code;
    public LoginViewModel loginViewModel;
    // 0: account and password tab, 1: phone and verification code tab
    public int loginType;
    public UMShareAPI mShareAPI;
    public String openid;
    @Nullable
    public String pwd;
    @Nullable
    public String pwd2;

    @Nullable
    public final String getAccount() {
        return this.account;
    }

    public final void setAccount(@Nullable String str) {
        this.account = str;
    }

    @Nullable
    public final String getAccount2() {
        return this.account2;
    }

    public final void setAccount2(@Nullable String str) {
        this.account2 = str;
    }

    @Nullable
    public final String getPwd() {
        return this.pwd;
    }

    public final void setPwd(@Nullable String str) {
        this.pwd = str;
    }

    @Nullable
    public final String getPwd2() {
        return this.pwd2;
    }

    public final void setPwd2(@Nullable String str) {
        this.pwd2 = str;
    }

    @Nullable
    public final String getCode() {
        return this.code;
    }

    public final void setCode(@Nullable String str) {
        this.code = str;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), view);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(@NotNull LoginEvent loginEvent) {
        finishActivity();
    }

    @Override
    public void initViews(@Nullable Bundle bundle) {
        setContentView(R.layout.activity_login);
        initImmersionBar((AppBarLayout) _$_findCachedViewById(R.id.linearLayout6));
        this.loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        initListeners();
        this.mShareAPI = UMShareAPI.get(this);
        UMShareConfig uMShareConfig = new UMShareConfig();
        uMShareConfig.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(uMShareConfig);
        LiveData userData = this.loginViewModel.getUser();
        if (userData != null) {
            userData.observe(this, new Observer<User>() {
                @Override
                public final void onChanged(User user) {
                    SharePreferencesUtil instance = SharePreferencesUtil.INSTANCE;
                    String phone = user.getPhone();
                    instance.writeString("phone_number", phone);
                    instance = SharePreferencesUtil.INSTANCE;
                    String token = user.getToken();
                    instance.writeString("token", token);
                    EventBus.getDefault().post(new LoginEvent());
                    LoginActivity.this.finishActivity();
                }
            });
        }
        LiveData codeResultData = this.loginViewModel.getCodeResult();
        if (codeResultData != null) {
            codeResultData.observe(this, new Observer<CodeResult>() {
                @Override
                public final void onChanged(CodeResult codeResult) {
                    Toast toast = Toast.makeText(LoginActivity.this, "发送成功", Toast.LENGTH_SHORT);
                    toast.show();
                }
            });
        }
        LiveData loginUserData = this.loginViewModel.getLoginUser();
        if (loginUserData != null) {
            loginUserData.observe(this, new Observer<User>() {
                @Override
                public final void onChanged(User user) {
                    SharePreferencesUtil instance = SharePreferencesUtil.INSTANCE;
                    String phone;
                    if (user != null) {
                        phone = user.getPhone();
                    } else {
                        phone = null;
                    }
                    instance.writeString("phone_number", phone);
                    instance = SharePreferencesUtil.INSTANCE;
                    String token = user.getToken();
                    instance.writeString("token", token);
                    EventBus.getDefault().post(new LoginEvent());
                    LoginActivity.this.finishActivity();
                }
            });
        }
        this.loginViewModel.getBindPhone().observe(this, new Observer<Integer>() {
            @Override
            public final void onChanged(Integer num) {
                if (num.intValue() > 0) {
                    AnkoInternals.internalStartActivity(LoginActivity.this, BindPhoneActivity.class, new Pair[]{TuplesKt.to("openid", LoginActivity.this.openid)});
                    LoginActivity.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            }
        });
        this.loginViewModel.getMessage().observe(this, new Observer<String>() {
            @Override
            public final void onChanged(String str) {
                Toast toast = Toast.makeText(LoginActivity.this, str, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
        ((TabLayout) _$_findCachedViewById(R.id.tabLayout2)).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(@Nullable TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(@Nullable TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(@Nullable TabLayout.Tab tab) {
                Integer valueOf = tab != null ? Integer.valueOf(tab.getPosition()) : null;
                if (valueOf != null) {
                    if (valueOf.intValue() == 0) {
                        LinearLayout accountLayout = (LinearLayout) LoginActivity.this._$_findCachedViewById(R.id.linearLayout5);
                        accountLayout.setVisibility(View.VISIBLE);
                        ConstraintLayout codeLayout = (ConstraintLayout) LoginActivity.this._$_findCachedViewById(R.id.codeLayout);
                        codeLayout.setVisibility(View.GONE);
                        LoginActivity.this.loginType = 0;
                    } else if (valueOf.intValue() == 1) {
                        LinearLayout accountLayout = (LinearLayout) LoginActivity.this._$_findCachedViewById(R.id.linearLayout5);
                        accountLayout.setVisibility(View.GONE);
                        ConstraintLayout codeLayout = (ConstraintLayout) LoginActivity.this._$_findCachedViewById(R.id.codeLayout);
                        codeLayout.setVisibility(View.VISIBLE);
                        LoginActivity.this.loginType = 1;
                    }
                }
            }
        });
        ((TextView) _$_findCachedViewById(R.id.textView67)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AnkoInternals.internalStartActivity(LoginActivity.this, ForgetPwdActivity.class, new Pair[0]);
                LoginActivity.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
        ((TextView) _$_findCachedViewById(R.id.textView91)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AnkoInternals.internalStartActivity(LoginActivity.this, RegisterActivity.class, new Pair[0]);
                LoginActivity.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
    }

    public final void initListeners() {
        setSupportActionBar((Toolbar) _$_findCachedViewById(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        ((Toolbar) _$_findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LoginActivity.this.finishActivity();
            }
        });
        ((EditText) _$_findCachedViewById(R.id.accountEditText)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(@Nullable Editable editable) {
                if (editable != null) {
                    LoginActivity.this.setAccount(editable.toString());
                }
            }

            @Override
            public void beforeTextChanged(@Nullable CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(@Nullable CharSequence charSequence, int start, int before, int count) {
            }
        });
        ((EditText) _$_findCachedViewById(R.id.accountEditText2)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(@Nullable Editable editable) {
                if (editable != null) {
                    LoginActivity.this.setAccount2(editable.toString());
                }
            }

            @Override
            public void beforeTextChanged(@Nullable CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(@Nullable CharSequence charSequence, int start, int before, int count) {
            }
        });
        ((EditText) _$_findCachedViewById(R.id.pwdEditText)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(@Nullable Editable editable) {
                if (editable != null) {
                    LoginActivity.this.setPwd(editable.toString());
                }
            }

            @Override
            public void beforeTextChanged(@Nullable CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(@Nullable CharSequence charSequence, int start, int before, int count) {
            }
        });
        ((EditText) _$_findCachedViewById(R.id.pwdEditText2)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(@Nullable Editable editable) {
                if (editable != null) {
                    LoginActivity.this.setPwd2(editable.toString());
                }
            }

            @Override
            public void beforeTextChanged(@Nullable CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(@Nullable CharSequence charSequence, int start, int before, int count) {
            }
        });
        ((Button) _$_findCachedViewById(R.id.btnLogin)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (LoginActivity.this.loginType == 0) {
                    String account = LoginActivity.this.getAccount();
                    if (account == null || StringsKt.isBlank(account)) {
                        EditText editText = (EditText) LoginActivity.this._$_findCachedViewById(R.id.accountEditText);
                        editText.setError(LoginActivity.this.getString(R.string.no_empty));
                        return;
                    }
                    String pwd = LoginActivity.this.getPwd();
                    if (pwd == null || StringsKt.isBlank(pwd)) {
                        EditText editText = (EditText) LoginActivity.this._$_findCachedViewById(R.id.pwdEditText);
                        editText.setError(LoginActivity.this.getString(R.string.no_empty));
                        return;
                    }
                    LoginActivity.this.loginViewModel.login(LoginActivity.this, LoginActivity.this.getAccount(), LoginActivity.this.getPwd());
                } else {
                    String account2 = LoginActivity.this.getAccount2();
                    if (account2 == null || StringsKt.isBlank(account2)) {
                        EditText editText = (EditText) LoginActivity.this._$_findCachedViewById(R.id.accountEditText2);
                        editText.setError(LoginActivity.this.getString(R.string.no_empty));
                        return;
                    }
                    String pwd2 = LoginActivity.this.getPwd2();
                    if (pwd2 == null || StringsKt.isBlank(pwd2)) {
                        EditText editText = (EditText) LoginActivity.this._$_findCachedViewById(R.id.pwdEditText2);
                        editText.setError(LoginActivity.this.getString(R.string.no_empty));
                        return;
                    }
                    LoginActivity.this.loginViewModel.loginByCode(LoginActivity.this, LoginActivity.this.getAccount2(), LoginActivity.this.getPwd2(), "");
                }
            }
        });
        ((Button) _$_findCachedViewById(R.id.button11)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String account2 = LoginActivity.this.getAccount2();
                if (account2 == null || StringsKt.isBlank(account2)) {
                    EditText editText = (EditText) LoginActivity.this._$_findCachedViewById(R.id.accountEditText2);
                    editText.setError(LoginActivity.this.getString(R.string.no_empty));
                    return;
                }
                Button button = (Button) LoginActivity.this._$_findCachedViewById(R.id.button11);
                button.setEnabled(false);
                LoginActivity.this.loginViewModel.sendCode(LoginActivity.this, LoginActivity.this.getAccount2(), "");
                // Keeps the resend button disabled for 60 seconds, showing the countdown
                CountDownTimer timer = new CountDownTimer(60000L, 1000L) {
                    @Override
                    public void onFinish() {
                        Button codeButton = (Button) LoginActivity.this._$_findCachedViewById(R.id.button11);
                        codeButton.setEnabled(true);
                        Button textButton = (Button) LoginActivity.this._$_findCachedViewById(R.id.button11);
                        textButton.setText("获取验证码");
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        long seconds = millisUntilFinished / 1000;
                        Button codeButton = (Button) LoginActivity.this._$_findCachedViewById(R.id.button11);
                        codeButton.setText("重发" + seconds + "S");
                    }
                }.start();
                LoginActivity.this.countDownTimer = timer;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A running code countdown stops with the screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
    }
}
