/*
 * Wraps a layout with no child that is looked up, so binding is just a cast of the inflated root
 * into rootView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yt.aispeed.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityPBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ActivityPBinding(@NonNull ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityPBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityPBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_p, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityPBinding bind(@NonNull View view) {
        // The null check runs even though the parameter is annotated NonNull, because the
        // annotation is not enforced at run time; a null view gives a NullPointerException with
        // the message rootView, and a root of another type fails the cast.
        if (view != null) {
            return new ActivityPBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
