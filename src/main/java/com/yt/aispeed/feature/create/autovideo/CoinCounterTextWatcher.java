/*
 * Keeps the story video input's character counter up to date and, for VIP accounts, requests a
 * fresh coin cost after each change. afterTextChanged does all the work, and the two other
 * TextWatcher callbacks are left empty.
 */
package com.yt.aispeed.feature.create.autovideo;

import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;


import app.session.AccountManager;

import androidx.lifecycle.LifecycleKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CoinCounterTextWatcher implements TextWatcher {
    public final CreateStoryVideoNewActivity activity;

    public CoinCounterTextWatcher(CreateStoryVideoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // A null Editable counts as 0 characters.
        int length = s != null ? s.length() : 0;
        CreateStoryVideoNewActivity.Companion companion = CreateStoryVideoNewActivity.Companion;
        CreateStoryVideoNewActivity activity = this.activity;
        TextView tvInputCount = activity.getMBinding().tvInputCount;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int color = Color.parseColor("#ccffffff");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        int length2 = spannableStringBuilder.length();
        // The counter reads "count/3000". For 12 characters, "12/" gets the brighter #cc white
        // span over indices 0 to 3, and "3000" gets the dimmer #80 white span over indices 3 to 7.
        spannableStringBuilder.append(String.valueOf(length));
        spannableStringBuilder.append("/");
        // Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE. Each start offset is taken before its append, so
        // each span covers only the text just added.
        spannableStringBuilder.setSpan(foregroundColorSpan, length2, spannableStringBuilder.length(), 17);
        int color2 = Color.parseColor("#80ffffff");
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(color2);
        int length3 = spannableStringBuilder.length();
        spannableStringBuilder.append("3000");
        spannableStringBuilder.setSpan(foregroundColorSpan2, length3, spannableStringBuilder.length(), 17);
        tvInputCount.setText(new SpannedString(spannableStringBuilder));
        // Empty text or a non-VIP account triggers no cost calculation. The 3000 shown is only a
        // label, and no length limit is enforced here.
        if (s != null && s.length() > 0) {
            if (AccountManager.INSTANCE.isVip()) {
                BuildersKt.launch(LifecycleKt.getCoroutineScope(activity.getLifecycle()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CreateStoryVideoNewActivityCalculateCoinConsumptionKt.calculateCoinConsumption(activity, continuation));
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int i, int i2, int i3) {
    }
}
