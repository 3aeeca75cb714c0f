/*
 * Shows a consent card that asks the user to accept the privacy policy and the user agreement
 * before going on. initViews builds the prompt from plain text pieces and two tappable titles,
 * each of which opens AuthActivity with its URL as the "url" extra, and it wires three click
 * targets. Accepting stores a flag, swaps the card for the app bar and enables the root layout.
 * Rejecting, by the button or the back key, finishes the activity and posts an
 * AgreementRejectedEvent on the default EventBus. Every view lookup goes through a per-activity
 * cache that maps ids to views.
 */
package com.melredor.app.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melredor.app.event.AgreementRejectedEvent;
import com.melredor.app.span.LinkTextSpan;

import com.melredor.app.R;
import com.melredor.app.base.BaseActivity;
import com.melredor.app.utils.Constant;
import com.melredor.app.utils.SharePreferencesUtil;

import kotlin.Pair;
import kotlin.TuplesKt;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.anko.internals.AnkoInternals;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AgreementActivity extends BaseActivity {
    public HashMap _$_findViewCache;

    @Override
    public void initViews(@Nullable Bundle bundle) {
        setContentView(R.layout.pop_agree_layout);
        ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R.id.layout);
        // The root layout starts disabled so that its click listener below, which closes the
        // screen, cannot fire until the user accepts; a disabled clickable view takes the touch
        // without performing the click.
        constraintLayout.setEnabled(false);
        TextView textView = (TextView) _$_findCachedViewById(R.id.textView53);
        // Cleared first so that the appended pieces make up the whole text, even if the layout
        // supplied some.
        textView.setText("");
        ((TextView) _$_findCachedViewById(R.id.textView53)).append("如您同意");
        SpannableString spannableString = new SpannableString("《隐私政策》");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NotNull View view) {
                AgreementActivity agreementActivity = AgreementActivity.this;
                // Opens the privacy policy page, passing the PRIVACY URL from Constant as the
                // "url" extra, then plays the left-push transition.
                AnkoInternals.internalStartActivity(agreementActivity, AuthActivity.class, new Pair[]{TuplesKt.to("url", Constant.Companion.getPRIVACY())});
                agreementActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both spans cover the whole title, so its full length is tappable.
        spannableString.setSpan(new LinkTextSpan(this, "《隐私政策》"), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) _$_findCachedViewById(R.id.textView53)).append(spannableString);
        ((TextView) _$_findCachedViewById(R.id.textView53)).append("、");
        SpannableString spannableString2 = new SpannableString("《用户协议》");
        spannableString2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NotNull View view) {
                AgreementActivity agreementActivity = AgreementActivity.this;
                // Same pattern as the privacy title, but this one passes the PROTOCOL URL.
                AnkoInternals.internalStartActivity(agreementActivity, AuthActivity.class, new Pair[]{TuplesKt.to("url", Constant.Companion.getPROTOCOL())});
                agreementActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        }, 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new LinkTextSpan(this, "《用户协议》"), 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) _$_findCachedViewById(R.id.textView53)).append(spannableString2);
        ((TextView) _$_findCachedViewById(R.id.textView53)).append("，请点击“继续使用”开始试用我们的产品和服务。");
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.textView53);
        // Without LinkMovementMethod the TextView does not route taps to ClickableSpans, so
        // neither title would open anything.
        textView2.setMovementMethod(LinkMovementMethod.getInstance());
        ((Button) _$_findCachedViewById(R.id.button12)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Remember that the user accepted the agreement
                SharePreferencesUtil.INSTANCE.writeInt("agreePop", 1);
                // Once the flag is saved, the card is hidden and the app bar shown, so this
                // activity stays open on its underlying content.
                CardView cardView = (CardView) AgreementActivity.this._$_findCachedViewById(R.id.parentView);
                cardView.setVisibility(View.GONE);
                LinearLayout linearLayout = (LinearLayout) AgreementActivity.this._$_findCachedViewById(R.id.appBarLayout);
                linearLayout.setVisibility(View.VISIBLE);
                ConstraintLayout constraintLayout = (ConstraintLayout) AgreementActivity.this._$_findCachedViewById(R.id.layout);
                // Only from this point can a tap on the root layout finish the activity.
                constraintLayout.setEnabled(true);
            }
        });
        ((Button) _$_findCachedViewById(R.id.button11)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining closes the screen and broadcasts the rejection so that subscribers can
                // react; this path writes no preference.
                AgreementActivity.this.finish();
                EventBus.getDefault().post(new AgreementRejectedEvent());
            }
        });
        ((ConstraintLayout) _$_findCachedViewById(R.id.layout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without posting an event, unlike the reject button and the back key; it
                // only fires after acceptance, because the layout is enabled there.
                AgreementActivity.this.finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Pressing back counts as rejecting the agreement
    @Override
    public boolean onKeyDown(int keyCode, @NotNull KeyEvent keyEvent) {
        // Every other key or action goes to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        finish();
        EventBus.getDefault().post(new AgreementRejectedEvent());
        // Returning true marks the back press as consumed, so the default back handling does not
        // also run.
        return true;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // There is nothing to clear if no lookup has created the cache yet.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        // The map is created lazily on the first lookup.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A miss calls findViewById and stores the result; for example, the first request for
        // R.id.textView53 searches the hierarchy and later requests return the stored view. A null
        // result is stored too but reads back as a miss, so an absent id is searched again on
        // every call.
        if (view == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
