/*
 * Binds a header layout. inflate builds the view tree, and bind checks two children by ID, keeping
 * the RecyclerView and the ConstraintLayout root in final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.yt.aispeed.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.util2.ViewFinder;

public final class ItemText2imgHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView exampleRecycler;

    public ItemText2imgHeaderBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.exampleRecycler = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemText2imgHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemText2imgHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent supplies only LayoutParams; with z true the root is added to viewGroup below,
        // and viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.item_text2img_header, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemText2imgHeaderBinding bind(@NonNull View view) {
        // text2ImgHeaderIvTitle must be present for binding to succeed, yet it is not stored, so
        // code that needs it has to find it again. i holds the ID being checked so the exception
        // names the first missing one.
        int i = R.id.text2ImgHeaderIvTitle;
        ImageView imageView = (ImageView) ViewFinder.findView(R.id.text2ImgHeaderIvTitle,view);
        if (imageView != null) {
            i = R.id.text2ImgHeaderRvExampleList;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(R.id.text2ImgHeaderRvExampleList,view);
            if (recyclerView != null) {
                // The root is cast directly, so a layout whose root is not a ConstraintLayout
                // throws ClassCastException here.
                return new ItemText2imgHeaderBinding((ConstraintLayout) view, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
