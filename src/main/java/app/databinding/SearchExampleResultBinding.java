/*
 * Binds the search-result screen layout: a back icon, a title row, a search button, a list inside
 * a refresh container, and the loading and empty views. Callers use inflate to create the tree or
 * bind to wrap an existing one. Both paths end in bind, which either returns a binding with every
 * field non-null or throws naming the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;

import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.CommonLoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yt.aispeed.R;
import com.yt.aispeed.widget.CommonEmptyView;

public final class SearchExampleResultBinding implements ViewBinding {
  /**
   * Root of the layout, cast from the bound view; a root that is not a ConstraintLayout makes bind
   * throw ClassCastException.
   */
  public final ConstraintLayout rootView;

  public final ImageView searchIvBack;

  public final CckRTextView searchResultBtnSearch;

  public final CommonEmptyView searchResultEmptyView;

  public final LinearLayout searchResultLlTitleContainer;

  public final CommonLoadingView searchResultLoadingView;

  public final RecyclerView searchResultRvList;

  public final SmartRefreshLayout searchResultSrlContainer;

  public final CckRTextView searchResultTvTitle;

  /**
   * Assigns the given references without validation; only bind guarantees that they are all
   * non-null.
   */
  public SearchExampleResultBinding(ConstraintLayout rootView,
      ImageView searchIvBack, CckRTextView searchResultBtnSearch,
      CommonEmptyView searchResultEmptyView,
      LinearLayout searchResultLlTitleContainer,
      CommonLoadingView searchResultLoadingView,
      RecyclerView searchResultRvList,
      SmartRefreshLayout searchResultSrlContainer,
      CckRTextView searchResultTvTitle) {
    this.rootView = rootView;
    this.searchIvBack = searchIvBack;
    this.searchResultBtnSearch = searchResultBtnSearch;
    this.searchResultEmptyView = searchResultEmptyView;
    this.searchResultLlTitleContainer = searchResultLlTitleContainer;
    this.searchResultLoadingView = searchResultLoadingView;
    this.searchResultRvList = searchResultRvList;
    this.searchResultSrlContainer = searchResultSrlContainer;
    this.searchResultTvTitle = searchResultTvTitle;
  }

  /**
   * Returns the outermost view so the binding can be handed to code that only knows the
   * ViewBinding interface.
   */
  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the root's layout_ attributes then
   * have no container to resolve against.
   */
  @NonNull
  public static SearchExampleResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself; attaching is done by the explicit addView below.
   * A true attachToParent therefore needs a non-null parent.
   */
  @NonNull
  public static SearchExampleResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_example_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first absent view, in the order the fields are declared. If both
   * searchIvBack and searchResultTvTitle were missing, only searchIvBack would be reported.
   */
  @NonNull
  public static SearchExampleResultBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which is the id the exception reports once a break
    // leaves the block.
    int id;
    // Breaking out of this label skips the return and lands on the throw, so no partly filled
    // binding can escape.
    missingId: {
      id = R.id.searchIvBack;
      ImageView searchIvBack = (ImageView) ViewFinder.findChildViewById(R.id.searchIvBack, rootView);
      if (searchIvBack == null) {
        break missingId;
      }

      id = R.id.searchResultBtnSearch;
      CckRTextView searchResultBtnSearch = (CckRTextView) ViewFinder.findChildViewById(R.id.searchResultBtnSearch, rootView);
      if (searchResultBtnSearch == null) {
        break missingId;
      }

      id = R.id.searchResultEmptyView;
      CommonEmptyView searchResultEmptyView = (CommonEmptyView) ViewFinder.findChildViewById(R.id.searchResultEmptyView, rootView);
      if (searchResultEmptyView == null) {
        break missingId;
      }

      id = R.id.searchResultLlTitleContainer;
      LinearLayout searchResultLlTitleContainer = (LinearLayout) ViewFinder.findChildViewById(R.id.searchResultLlTitleContainer, rootView);
      if (searchResultLlTitleContainer == null) {
        break missingId;
      }

      id = R.id.searchResultLoadingView;
      CommonLoadingView searchResultLoadingView = (CommonLoadingView) ViewFinder.findChildViewById(R.id.searchResultLoadingView, rootView);
      if (searchResultLoadingView == null) {
        break missingId;
      }

      id = R.id.searchResultRvList;
      RecyclerView searchResultRvList = (RecyclerView) ViewFinder.findChildViewById(R.id.searchResultRvList, rootView);
      if (searchResultRvList == null) {
        break missingId;
      }

      id = R.id.searchResultSrlContainer;
      SmartRefreshLayout searchResultSrlContainer = (SmartRefreshLayout) ViewFinder.findChildViewById(R.id.searchResultSrlContainer, rootView);
      if (searchResultSrlContainer == null) {
        break missingId;
      }

      id = R.id.searchResultTvTitle;
      CckRTextView searchResultTvTitle = (CckRTextView) ViewFinder.findChildViewById(R.id.searchResultTvTitle, rootView);
      if (searchResultTvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, so every field of the new binding
      // refers to a live child of rootView.
      return new SearchExampleResultBinding((ConstraintLayout) rootView, searchIvBack,
          searchResultBtnSearch, searchResultEmptyView, searchResultLlTitleContainer,
          searchResultLoadingView, searchResultRvList, searchResultSrlContainer,
          searchResultTvTitle);
    }
    // Turns the numeric id into its package:type/entry resource name, so the exception message
    // names the layout element that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
