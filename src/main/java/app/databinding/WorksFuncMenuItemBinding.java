/*
 * Binds the R.layout.item_my_works_text_2_image_func_menu layout. inflate builds the view tree and
 * hands its root to bind, which looks up the icon and the name by id and wraps them with the root
 * in a holder of final fields. A missing child aborts binding with a NullPointerException naming
 * it, so every returned holder has non-null fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;
import com.yt.aispeed.R;

public final class WorksFuncMenuItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView menuIcon;
    public final TextView menuName;

    public WorksFuncMenuItemBinding(ConstraintLayout rootView, ImageView menuIcon, TextView menuName) {
        this.rootView = rootView;
        this.menuIcon = menuIcon;
        this.menuName = menuName;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static WorksFuncMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorksFuncMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, while a non-null parent still supplies
        // the root's layout parameters. When attachToParent is true, parent must not be null or
        // addView throws.
        View root = inflater.inflate(R.layout.item_my_works_text_2_image_func_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorksFuncMenuItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id left at the view that was missing.
        // For example, a missing menuTvName leaves id = R.id.menuTvName for the message below.
        missingId:
        {
            id = R.id.menuIvIcon;
            ImageView menuIcon = ViewFinder.find(id, rootView);
            if (menuIcon == null) {
                break missingId;
            }

            id = R.id.menuTvName;
            TextView menuName = ViewFinder.find(id, rootView);
            if (menuName == null) {
                break missingId;
            }

            return new WorksFuncMenuItemBinding((ConstraintLayout) rootView, menuIcon, menuName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
