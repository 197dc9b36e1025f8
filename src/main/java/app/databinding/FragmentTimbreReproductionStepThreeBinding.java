/*
 * Binds a layout holding a circular progress view, two frame containers, an SVGA animation view
 * and a text view to typed fields. The inflate overloads create the layout and pass its root to
 * bind. bind finds each child by id in a fixed order and constructs the binding only when all five
 * are present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;

import com.opensource.svgaplayer.SVGAImageView;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;
import com.yt.aispeed.widget.CircleProgressView;

public final class FragmentTimbreReproductionStepThreeBinding implements ViewBinding {
    /**
     * The layout root; bind fills it by casting the inflated root to LinearLayout, and getRoot
     * returns it unchanged.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * An app widget from com.yt.aispeed.widget; the binding only holds it and sets no progress
     * value.
     */
    @NonNull
    public final CircleProgressView circleProgress;

    @NonNull
    public final FrameLayout fl1;

    @NonNull
    public final FrameLayout fl2;

    /**
     * Typed as SVGAImageView, so code driving it uses that player library's API; the binding loads
     * nothing into it.
     */
    @NonNull
    public final SVGAImageView ivGif;

    @NonNull
    public final RTextView tv;

    /**
     * Stores the views as given with no checks; only bind guarantees they were all found in one
     * inflated layout.
     */
    public FragmentTimbreReproductionStepThreeBinding(@NonNull LinearLayout rootView,
                                                      @NonNull CircleProgressView circleProgress, @NonNull FrameLayout fl1,
                                                      @NonNull FrameLayout fl2, @NonNull SVGAImageView ivGif, @NonNull RTextView tv) {
        this.rootView = rootView;
        this.circleProgress = circleProgress;
        this.fl1 = fl1;
        this.fl2 = fl2;
        this.ivGif = ivGif;
        this.tv = tv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTimbreReproductionStepThreeBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params until the caller adds it to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTimbreReproductionStepThreeBinding inflate(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params while attach stays false, so the inflater returns
        // the root itself, which is what bind must receive.
        View root = inflater.inflate(R.layout.fragment_timbre_reproduction_step_three, parent, false);
        if (attachToParent) {
            // A true flag with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTimbreReproductionStepThreeBinding bind(@NonNull View rootView) {
        // Every listed child is required; the first missing one is reported by its id.
        int id;
        // id always names the lookup in progress; a missing iv_gif, for example, breaks with id =
        // R.id.iv_gif after circleProgress, fl_1 and fl_2 were found, and tv is never checked.
        missingId: {
            id = R.id.circleProgress;
            CircleProgressView circleProgress = (CircleProgressView) ViewFinder.findChildViewById(id, rootView);
            if (circleProgress == null) {
                break missingId;
            }

            id = R.id.fl_1;
            FrameLayout fl1 = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (fl1 == null) {
                break missingId;
            }

            id = R.id.fl_2;
            FrameLayout fl2 = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (fl2 == null) {
                break missingId;
            }

            id = R.id.iv_gif;
            SVGAImageView ivGif = (SVGAImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivGif == null) {
                break missingId;
            }

            id = R.id.tv;
            // Cast to RTextView; a different widget under R.id.tv throws ClassCastException rather
            // than the missing-view exception.
            RTextView tv = (RTextView) ViewFinder.findChildViewById(id, rootView);
            if (tv == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the cast throws ClassCastException
            // unless the layout root is a LinearLayout.
            return new FragmentTimbreReproductionStepThreeBinding((LinearLayout) rootView, circleProgress,
                    fl1, fl2, ivGif, tv);
        }
        // Turns the id left by the failing step into its resource name so the exception message
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
