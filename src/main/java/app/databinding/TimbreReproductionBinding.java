/*
 * Wraps the timbre reproduction fragment layout, exposing its two styled row containers and the
 * history label. inflate creates the tree and delegates to bind. bind requires four IDs in order
 * and throws a NullPointerException naming the first one missing. Otherwise it casts the root to
 * LinearLayout and constructs the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class TimbreReproductionBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final RLinearLayout firstContainer;

    public final RLinearLayout secondContainer;

    public final TextView historyText;

    public TimbreReproductionBinding(LinearLayout rootLayout,
        RLinearLayout firstContainer, RLinearLayout secondContainer,
        TextView historyText) {
        this.rootLayout = rootLayout;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.historyText = historyText;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TimbreReproductionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimbreReproductionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added to parent afterwards only when attachToParent is
        // true; a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_timbre_reproduction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimbreReproductionBinding bind(@NonNull View rootView) {
        // Breaks out at the first required view that is missing.
        int id;
        missingId: {
            id = R.id.ll_1;
            RLinearLayout firstContainer = ViewFinder.findChildViewById(id, rootView);
            if (firstContainer == null) {
                break missingId;
            }

            id = R.id.ll_2;
            RLinearLayout secondContainer = ViewFinder.findChildViewById(id, rootView);
            if (secondContainer == null) {
                break missingId;
            }

            // The content container must be present for binding to succeed, but it is not exposed
            // as a field.
            id = R.id.ll_content;
            LinearLayout llContent = ViewFinder.findChildViewById(id, rootView);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.tv_history;
            TextView historyText = ViewFinder.findChildViewById(id, rootView);
            if (historyText == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after all four
            // lookups have passed.
            return new TimbreReproductionBinding((LinearLayout) rootView, firstContainer,
                    secondContainer, historyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
