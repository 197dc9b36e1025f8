/*
 * Binds the example detail screen, holding its title bar and ViewPager2. Either inflate overload
 * builds the activity_example_detail tree and hands it to bind. bind requires both IDs in order
 * and throws a NullPointerException naming the first missing one. Otherwise it casts the root to
 * ConstraintLayout for the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.drasalio.android.common.widget.CommonTitleBar;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class ExampleDetailBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final CommonTitleBar titleBar;

    public final ViewPager2 viewPager;

    public ExampleDetailBinding(ConstraintLayout rootLayout,
        CommonTitleBar titleBar, ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ExampleDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExampleDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters at inflation. attachToParent
        // true adds the root afterwards and therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_example_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExampleDetailBinding bind(@NonNull View rootView) {
        // Breaks out at the first required view that is missing.
        int id;
        missingId: {
            // With id assigned before each lookup, a layout lacking the title bar is reported as
            // hotDetailTitleBar even if the pager is also missing.
            id = R.id.hotDetailTitleBar;
            CommonTitleBar titleBar = (CommonTitleBar) ViewFinder.findView(id, rootView);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.hotDetailViewPager2;
            ViewPager2 viewPager = (ViewPager2) ViewFinder.findView(id, rootView);
            if (viewPager == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after both
            // views were found.
            return new ExampleDetailBinding((ConstraintLayout) rootView, titleBar, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
