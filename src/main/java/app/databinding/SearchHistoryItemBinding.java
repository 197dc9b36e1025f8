/*
 * Binds R.layout.item_search_history to typed fields for its RLinearLayout root, the
 * searchHistoryDelete ImageView and the searchHistoryTvWords text view. inflate builds the tree
 * detached, optionally adds it to a parent, and passes the root to bind. bind looks up both
 * children by id and throws a NullPointerException naming the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.CckRTextView;
import com.ruffian.library.widget.RLinearLayout;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class SearchHistoryItemBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final ImageView searchHistoryDelete;

  @NonNull
  public final CckRTextView searchHistoryTvWords;

  public SearchHistoryItemBinding(@NonNull RLinearLayout rootView,
      @NonNull ImageView searchHistoryDelete, @NonNull CckRTextView searchHistoryTvWords) {
    this.rootView = rootView;
    this.searchHistoryDelete = searchHistoryDelete;
    this.searchHistoryTvWords = searchHistoryTvWords;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching, so the returned view is the layout root; the addView
    // below then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // The delete icon is looked up first; if it is absent, the words text is never searched and
    // the message names searchHistoryDelete.
    missingId: {
      id = R.id.searchHistoryDelete;
      ImageView searchHistoryDelete = (ImageView) ViewFinder.findChildView(id, rootView);
      if (searchHistoryDelete == null) {
        break missingId;
      }

      id = R.id.searchHistoryTvWords;
      CckRTextView searchHistoryTvWords = (CckRTextView) ViewFinder.findChildView(id, rootView);
      if (searchHistoryTvWords == null) {
        break missingId;
      }

      // The root is cast to RLinearLayout only after both children are found, so a missing child
      // is reported before a wrong root type would be.
      return new SearchHistoryItemBinding((RLinearLayout) rootView, searchHistoryDelete,
          searchHistoryTvWords);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
