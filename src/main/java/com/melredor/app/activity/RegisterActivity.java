/*
 * Runs a registration screen whose three text watchers copy the account, code and password fields
 * into fields of the activity, and whose buttons read those fields rather than the views. The
 * get-code button checks the account, disables itself, asks RegisterViewModel for a code and
 * starts a 60-second countdown that re-enables it. The confirm button checks account, password and
 * code in that order, then calls the view model's register. subscribeUi, run at the end of
 * initViews, turns a register result into a success toast and close, and an error message into a
 * toast.
 */
package com.melredor.app.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.appbar.AppBarLayout;
import com.melredor.app.R;
import com.melredor.app.base.BaseActivity;
import com.melredor.app.bean.Result;
import com.melredor.app.viewmodels.RegisterViewModel;

import java.util.HashMap;

import kotlin.text.StringsKt;

public final class RegisterActivity extends BaseActivity {
    /**
     * pwd, code and account hold the latest text of their fields and stay null until the user
     * first edits that field; the button handlers treat null like blank.
     */
    public String pwd;
    public String code;
    public String account;
    public RegisterViewModel viewModel;
    /**
     * Holds the latest countdown so onDestroy can cancel it; null until a get-code tap passes
     * validation.
     */
    public CountDownTimer countDownTimer;
    /**
     * Maps a view id to its view; created on the first lookup.
     */
    public HashMap _$_findViewCache;
    
    public final String getPwd() {
        return pwd;
    }
    
    public final void setPwd(String pwd) {
        this.pwd = pwd;
    }
    
    public final String getCode() {
        return code;
    }
    
    public final void setCode(String code) {
        this.code = code;
    }
    
    public final String getAccount() {
        return account;
    }
    
    public final void setAccount(String account) {
        this.account = account;
    }
    
    public final RegisterViewModel getViewModel() {
        return viewModel;
    }
    
    public final void setViewModel(RegisterViewModel viewModel) {
        this.viewModel = viewModel;
    }
    
    @Override
    public void initViews(Bundle savedInstanceState) {
        // Must run before any cached lookup, since lookups go through findViewById on this layout.
        setContentView(R.layout.activity_register);
        initImmersionBar((AppBarLayout) _$_findCachedViewById(R.id.linearLayout6));
        // Scoped to this activity, so the same view model instance survives configuration changes.
        viewModel = ViewModelProviders.of(this).get(RegisterViewModel.class);
        setSupportActionBar((Toolbar) _$_findCachedViewById(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // Hides the toolbar's default title text.
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        ((Toolbar) _$_findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RegisterActivity.this.finishActivity();
            }
        });
        ((EditText) _$_findCachedViewById(R.id.accountEditText)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit stores the whole current text, so clearing the box leaves "" rather
                // than null.
                if (editable != null) {
                    setAccount(editable.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        ((EditText) _$_findCachedViewById(R.id.codeEditText)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    setCode(editable.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        ((EditText) _$_findCachedViewById(R.id.passwordText)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    setPwd(editable.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        ((Button) _$_findCachedViewById(R.id.tv_register_get_code)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String currentAccount = getAccount();
                // isBlank also rejects whitespace-only input such as "   "; the error is shown on
                // the field and no request is sent.
                if (currentAccount == null || StringsKt.isBlank(currentAccount)) {
                    EditText accountEditText = (EditText) _$_findCachedViewById(R.id.accountEditText);
                    accountEditText.setError(getString(R.string.no_empty));
                    return;
                }
                Button getCodeButton = (Button) _$_findCachedViewById(R.id.tv_register_get_code);
                // Disabled before the request so repeated taps send no more requests while the
                // countdown runs.
                getCodeButton.setEnabled(false);
                // The third argument is always an empty string here.
                getViewModel().getVerifyCode(RegisterActivity.this, getAccount(), "");
                // The button stays disabled for 60 seconds and shows the remaining time
                countDownTimer = new CountDownTimer(60000L, 1000L) {
                    @Override
                    public void onFinish() {
                        // On finish the button is enabled again and its fixed label is put back.
                        Button button = (Button) _$_findCachedViewById(R.id.tv_register_get_code);
                        button.setEnabled(true);
                        Button resetButton = (Button) _$_findCachedViewById(R.id.tv_register_get_code);
                        resetButton.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division rounds down, so 59,999 ms left shows as 59.
                        long seconds = millisUntilFinished / 1000;
                        Button button = (Button) _$_findCachedViewById(R.id.tv_register_get_code);
                        button.setText("\u91cd\u53d1" + seconds + "S");
                    }
                }.start();
            }
        });
        ((Button) _$_findCachedViewById(R.id.btnConfirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first failing check, in the order account, password, code, gets an
                // error; with a blank password and a blank code only the password field is marked.
                String currentAccount = getAccount();
                if (currentAccount == null || StringsKt.isBlank(currentAccount)) {
                    EditText accountEditText = (EditText) _$_findCachedViewById(R.id.accountEditText);
                    accountEditText.setError(getString(R.string.no_empty));
                    return;
                }
                String currentPwd = getPwd();
                if (currentPwd == null || StringsKt.isBlank(currentPwd)) {
                    EditText passwordText = (EditText) _$_findCachedViewById(R.id.passwordText);
                    passwordText.setError(getString(R.string.no_empty));
                    return;
                }
                String currentCode = getCode();
                if (currentCode == null || StringsKt.isBlank(currentCode)) {
                    EditText codeEditText = (EditText) _$_findCachedViewById(R.id.codeEditText);
                    codeEditText.setError(getString(R.string.no_empty));
                    return;
                }
                // Sends the stored strings, not the views' text, with the flag set to true.
                getViewModel().register(RegisterActivity.this, true, getAccount(), getPwd(), getCode());
            }
        });
        // Runs last, after viewModel has been assigned, because subscribeUi uses the field
        // directly.
        subscribeUi();
    }
    
    private final void subscribeUi() {
        // Observing with this activity as owner delivers values only while the screen is at least
        // started.
        viewModel.getRegisterResult().observe(this, new Observer<Result>() {
            @Override
            public void onChanged(Result result) {
                // The callback does not look inside the Result; any emitted value shows the
                // success toast and closes the screen.
                Toast toast = Toast.makeText(RegisterActivity.this, R.string.register_success, Toast.LENGTH_SHORT);
                toast.show();
                RegisterActivity.this.finishActivity();
            }
        });
        viewModel.getErrorMsg().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                // The message text from the view model is shown as given.
                Toast toast = Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT);
                toast.show();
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
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // After clearing, every lookup calls findViewById again.
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        // The int id is boxed to an Integer key.
        View view = (View) _$_findViewCache.get(id);
        // A view that findViewById returned as null is stored as null, so it is looked up again on
        // the next call.
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
}
