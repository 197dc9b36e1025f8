/*
 * Binds the item_search_suggest layout, a ConstraintLayout root holding one required CckRTextView.
 * bind throws, naming the id, if that text view is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util2.ViewFinder;

import com.drasalio.android.common.widget.CckRTextView;
import com.yt.aispeed.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class SearchSuggestItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final CckRTextView tvSuggest;

    public SearchSuggestItemBinding(ConstraintLayout rootView, CckRTextView tvSuggest) {
        this.rootView = rootView;
        this.tvSuggest = tvSuggest;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchSuggestItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchSuggestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so parent only supplies LayoutParams. attachToParent true requires
        // a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_search_suggest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchSuggestItemBinding bind(@NonNull View rootView) {
                int id;
missingId: {
            // The layout id searchTvSuggest is exposed as the field tvSuggest.
            id = R.id.searchTvSuggest;
            CckRTextView searchTvSuggest = (CckRTextView) ViewFinder.find(id, rootView);
            if (searchTvSuggest == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; another root class throws ClassCastException.
            return new SearchSuggestItemBinding((ConstraintLayout) rootView, searchTvSuggest);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
