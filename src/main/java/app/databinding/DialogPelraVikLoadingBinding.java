/*
 * Binds the loading dialog layout. inflate builds the view tree, bind finds the animation view and
 * the status text by ID, and the constructor keeps them with the RConstraintLayout root in final
 * fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.ruffian.library.widget.RConstraintLayout;
import com.yt.aispeed.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.util2.ViewFinder;

public final class DialogPelraVikLoadingBinding implements ViewBinding {
    @NonNull
    public final RConstraintLayout rootView;

    @NonNull
    public final SVGAImageView loadingSvga;

    @NonNull
    public final TextView statusText;

    public DialogPelraVikLoadingBinding(@NonNull RConstraintLayout rConstraintLayout,
            @NonNull SVGAImageView sVGAImageView,
            @NonNull TextView textView) {
        this.rootView = rConstraintLayout;
        this.loadingSvga = sVGAImageView;
        this.statusText = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogPelraVikLoadingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogPelraVikLoadingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent only supplies LayoutParams, and attaching happens below when z is true, in
        // which case viewGroup must not be null.
        View inflate = layoutInflater.inflate(R.layout.dialog_ai_star_loading, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static DialogPelraVikLoadingBinding bind(@NonNull View view) {
        // i follows the ID being looked up, so if only pelraVikLoadingTvStatus is absent the
        // exception names it rather than pelraVikLoadingSvga.
        int i = R.id.pelraVikLoadingSvga;
        SVGAImageView sVGAImageView = (SVGAImageView) ViewFinder.findView(R.id.pelraVikLoadingSvga,view);
        if (sVGAImageView != null) {
            i = R.id.pelraVikLoadingTvStatus;
            TextView textView = (TextView) ViewFinder.findView(R.id.pelraVikLoadingTvStatus,view);
            if (textView != null) {
                // The root is cast rather than looked up, so a layout whose root is another type
                // fails with ClassCastException.
                return new DialogPelraVikLoadingBinding((RConstraintLayout) view, sVGAImageView, textView);
            }
        }
        // Built only after a null lookup; getResourceName resolves i to its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
