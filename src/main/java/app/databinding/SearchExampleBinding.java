/*
 * Holds direct references to the views of the activity_search_example layout so callers can reach
 * them without repeated lookups. Either inflate overload creates the layout and hands its root to
 * bind. bind resolves fifteen required children by ID and builds the instance, so every public
 * field is set once in the constructor and is non-null afterwards. If the layout lacks any of
 * those IDs, bind throws instead of returning a partial object. A root that is not a
 * ConstraintLayout fails the final cast.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.editext.SearchEditText;
import com.drasalio.android.common.widget.flow.FlowTagLayout2;
import com.yt.aispeed.R;
import app.util2.ViewFinder;

/**
 * All fields are final and assigned once, so a binding always refers to the view objects it was
 * built with and never re-queries the hierarchy.
 */
public final class SearchExampleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CckRTextView searchBtnSearch;

  @NonNull
  public final SearchEditText searchEtSearchView;

  @NonNull
  public final FlowTagLayout2 searchFtlHistory;

  @NonNull
  public final ImageView searchIvBack;

  @NonNull
  public final ImageView searchIvClearHistory;

  @NonNull
  public final LinearLayout searchLlEditModelContainer;

  @NonNull
  public final LinearLayout searchLlHistoryContainer;

  @NonNull
  public final LinearLayout searchLlHotContainer;

  @NonNull
  public final LinearLayout searchLlTitleContainer;

  @NonNull
  public final RecyclerView searchRvHot;

  @NonNull
  public final RecyclerView searchRvSuggest;

  @NonNull
  public final ScrollView searchSvContent;

  @NonNull
  public final CckRTextView searchTvClearAll;

  @NonNull
  public final CckRTextView searchTvComplete;

  @NonNull
  public final AppCompatTextView searchTvRefreshHot;

  /**
   * Accepts views that are already resolved. Callers normally go through bind, which checks that
   * each argument is non-null and of the declared type before calling this.
   */
  public SearchExampleBinding(@NonNull ConstraintLayout rootView, @NonNull CckRTextView searchBtnSearch,
      @NonNull SearchEditText searchEtSearchView, @NonNull FlowTagLayout2 searchFtlHistory,
      @NonNull ImageView searchIvBack, @NonNull ImageView searchIvClearHistory,
      @NonNull LinearLayout searchLlEditModelContainer, @NonNull LinearLayout searchLlHistoryContainer,
      @NonNull LinearLayout searchLlHotContainer, @NonNull LinearLayout searchLlTitleContainer,
      @NonNull RecyclerView searchRvHot, @NonNull RecyclerView searchRvSuggest,
      @NonNull ScrollView searchSvContent, @NonNull CckRTextView searchTvClearAll,
      @NonNull CckRTextView searchTvComplete, @NonNull AppCompatTextView searchTvRefreshHot) {
    this.rootView = rootView;
    this.searchBtnSearch = searchBtnSearch;
    this.searchEtSearchView = searchEtSearchView;
    this.searchFtlHistory = searchFtlHistory;
    this.searchIvBack = searchIvBack;
    this.searchIvClearHistory = searchIvClearHistory;
    this.searchLlEditModelContainer = searchLlEditModelContainer;
    this.searchLlHistoryContainer = searchLlHistoryContainer;
    this.searchLlHotContainer = searchLlHotContainer;
    this.searchLlTitleContainer = searchLlTitleContainer;
    this.searchRvHot = searchRvHot;
    this.searchRvSuggest = searchRvSuggest;
    this.searchSvContent = searchSvContent;
    this.searchTvClearAll = searchTvClearAll;
    this.searchTvComplete = searchTvComplete;
    this.searchTvRefreshHot = searchTvRefreshHot;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachment to the code below lets the inflater build layout
    // params from the parent's type, and keeps the inflated root, not the parent, as the return
    // value; with a FrameLayout parent, root gets FrameLayout.LayoutParams built from its XML
    // width and height.
    View root = inflater.inflate(R.layout.activity_search_example, parent, false);
    // parent is dereferenced only on this branch, so it must be non-null whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchExampleBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends in the exception below.
    int id;
    // The labelled block gives a single exit for failure: each null check breaks out with id still
    // holding the ID just tried. For example, if searchIvBack is absent, the first three lookups
    // succeed, id equals R.id.searchIvBack, and the message names that resource.
    missingId: {
      // id is set before each lookup so that a break leaves it on the view that failed rather than
      // the previous one.
      id = R.id.searchBtnSearch;
      CckRTextView searchBtnSearch = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
      if (searchBtnSearch == null) {
        break missingId;
      }

      id = R.id.searchEtSearchView;
      SearchEditText searchEtSearchView = (SearchEditText) ViewFinder.findChildViewById(id, rootView);
      if (searchEtSearchView == null) {
        break missingId;
      }

      id = R.id.searchFtlHistory;
      FlowTagLayout2 searchFtlHistory = (FlowTagLayout2) ViewFinder.findChildViewById(id, rootView);
      if (searchFtlHistory == null) {
        break missingId;
      }

      id = R.id.searchIvBack;
      ImageView searchIvBack = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (searchIvBack == null) {
        break missingId;
      }

      id = R.id.searchIvClearHistory;
      ImageView searchIvClearHistory = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (searchIvClearHistory == null) {
        break missingId;
      }

      id = R.id.searchLlEditModelContainer;
      LinearLayout searchLlEditModelContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (searchLlEditModelContainer == null) {
        break missingId;
      }

      id = R.id.searchLlHistoryContainer;
      LinearLayout searchLlHistoryContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (searchLlHistoryContainer == null) {
        break missingId;
      }

      id = R.id.searchLlHotContainer;
      LinearLayout searchLlHotContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (searchLlHotContainer == null) {
        break missingId;
      }

      id = R.id.searchLlTitleContainer;
      LinearLayout searchLlTitleContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (searchLlTitleContainer == null) {
        break missingId;
      }

      id = R.id.searchRvHot;
      RecyclerView searchRvHot = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (searchRvHot == null) {
        break missingId;
      }

      id = R.id.searchRvSuggest;
      RecyclerView searchRvSuggest = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (searchRvSuggest == null) {
        break missingId;
      }

      id = R.id.searchSvContent;
      ScrollView searchSvContent = (ScrollView) ViewFinder.findChildViewById(id, rootView);
      if (searchSvContent == null) {
        break missingId;
      }

      id = R.id.searchTvClearAll;
      CckRTextView searchTvClearAll = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
      if (searchTvClearAll == null) {
        break missingId;
      }

      id = R.id.searchTvComplete;
      CckRTextView searchTvComplete = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
      if (searchTvComplete == null) {
        break missingId;
      }

      id = R.id.searchTvRefreshHot;
      AppCompatTextView searchTvRefreshHot = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (searchTvRefreshHot == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast still throws ClassCastException if
      // the root is a different view type, even though every child was found.
      return new SearchExampleBinding((ConstraintLayout) rootView, searchBtnSearch,
          searchEtSearchView, searchFtlHistory, searchIvBack, searchIvClearHistory,
          searchLlEditModelContainer, searchLlHistoryContainer, searchLlHotContainer,
          searchLlTitleContainer, searchRvHot, searchRvSuggest, searchSvContent, searchTvClearAll,
          searchTvComplete, searchTvRefreshHot);
    }
    // Converts the numeric ID into its package:type/entry resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
