/*
 * Binds the popup layout. inflate builds the view tree, bind checks four children by ID in order,
 * and the constructor keeps the close icon, the confirm button and the RConstraintLayout root in
 * final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.util2.ViewFinder;

public final class PopupCoinNotEnoughBinding implements ViewBinding {
    @NonNull
    public final RConstraintLayout rootView;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final RTextView confirmButton;

    public PopupCoinNotEnoughBinding(@NonNull RConstraintLayout rConstraintLayout,
            @NonNull ImageView imageView,
            @NonNull RTextView rTextView) {
        this.rootView = rConstraintLayout;
        this.closeIcon = imageView;
        this.confirmButton = rTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PopupCoinNotEnoughBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PopupCoinNotEnoughBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so bind always receives the inflated root; attaching with z true
        // needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.popup_coin_not_enough, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static PopupCoinNotEnoughBinding bind(@NonNull View view) {
        // i tracks the ID being checked. The order is iv_close, tv_confirm, tv_sub_title, then
        // tv_title, and the first null leaves i on its ID so the exception names that view.
        int i = R.id.iv_close;
        ImageView imageView = (ImageView) ViewFinder.findView(R.id.iv_close,view);
        if (imageView != null) {
            i = R.id.tv_confirm;
            RTextView rTextView = (RTextView) ViewFinder.findView(R.id.tv_confirm,view);
            if (rTextView != null) {
                i = R.id.tv_sub_title;
                // tv_sub_title and tv_title must be present for binding to succeed but are not
                // kept in fields, so any text on them has to be set through another lookup.
                FontWeightValueTextView fontWeightValueTextView = (FontWeightValueTextView) ViewFinder.findView(R.id.tv_sub_title,view);
                if (fontWeightValueTextView != null) {
                    i = R.id.tv_title;
                    FontWeightValueTextView fontWeightValueTextView2 = (FontWeightValueTextView) ViewFinder.findView(R.id.tv_title,view);
                    if (fontWeightValueTextView2 != null) {
                        // The root is cast, so a root of another type fails with
                        // ClassCastException rather than the missing-view message.
                        return new PopupCoinNotEnoughBinding((RConstraintLayout) view, imageView, rTextView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
