/*
 * Holds typed references to the views of R.layout.item_discover_type_article_creation so callers
 * can reach them without repeated id lookups. Both inflate overloads build the view tree detached
 * and pass its root to bind. bind fetches each child through ViewFinder.findChildView in a fixed
 * order and creates the binding only when every child was found. The first missing child stops the
 * search and is reported by name in a NullPointerException.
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
import com.drasalio.android.common.widget.RadiusConstraintLayout;
import com.drasalio.android.common.widget.RadiusImageView;
import com.ruffian.library.widget.RView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

/**
 * All fields are final and set once in the constructor, so a binding keeps pointing at the same
 * views for its life; a new tree needs a new inflate or bind.
 */
public final class DiscoverArticleCreationItemBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout rootView;

  @NonNull
  public final ImageView discoverArticleCreationIvArrow;

  @NonNull
  public final RadiusImageView discoverArticleCreationIvBgImg;

  @NonNull
  public final CckRTextView discoverArticleCreationTvContent;

  @NonNull
  public final CckRTextView discoverArticleCreationTvTitleName;

  @NonNull
  public final CckRTextView discoverArticleCreationTvUsageCount;

  @NonNull
  public final RView discoverArticleCreationVLine;

  /**
   * Stores the views exactly as passed, with no checks of its own; bind is the path that first
   * proves each one was found.
   */
  public DiscoverArticleCreationItemBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull ImageView discoverArticleCreationIvArrow,
      @NonNull RadiusImageView discoverArticleCreationIvBgImg,
      @NonNull CckRTextView discoverArticleCreationTvContent,
      @NonNull CckRTextView discoverArticleCreationTvTitleName,
      @NonNull CckRTextView discoverArticleCreationTvUsageCount,
      @NonNull RView discoverArticleCreationVLine) {
    this.rootView = rootView;
    this.discoverArticleCreationIvArrow = discoverArticleCreationIvArrow;
    this.discoverArticleCreationIvBgImg = discoverArticleCreationIvBgImg;
    this.discoverArticleCreationTvContent = discoverArticleCreationTvContent;
    this.discoverArticleCreationTvTitleName = discoverArticleCreationTvTitleName;
    this.discoverArticleCreationTvUsageCount = discoverArticleCreationTvUsageCount;
    this.discoverArticleCreationVLine = discoverArticleCreationVLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverArticleCreationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached, with no parent-derived layout params,
    // ready for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverArticleCreationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the layout root itself rather than the
    // parent; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_discover_type_article_creation, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverArticleCreationItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Each step sets id before its lookup and breaks out of this labeled block on null, so the
    // code after the block runs only on failure. For example, if the arrow and background image
    // are found but the content text is not, id holds R.id.discoverArticleCreationTvContent when
    // the block ends.
    missingId: {
      id = R.id.discoverArticleCreationIvArrow;
      ImageView discoverArticleCreationIvArrow = (ImageView) ViewFinder.findChildView(id, rootView);
      if (discoverArticleCreationIvArrow == null) {
        break missingId;
      }

      id = R.id.discoverArticleCreationIvBgImg;
      RadiusImageView discoverArticleCreationIvBgImg = (RadiusImageView) ViewFinder.findChildView(id, rootView);
      if (discoverArticleCreationIvBgImg == null) {
        break missingId;
      }

      id = R.id.discoverArticleCreationTvContent;
      CckRTextView discoverArticleCreationTvContent = (CckRTextView) ViewFinder.findChildView(id, rootView);
      if (discoverArticleCreationTvContent == null) {
        break missingId;
      }

      id = R.id.discoverArticleCreationTvTitleName;
      CckRTextView discoverArticleCreationTvTitleName = (CckRTextView) ViewFinder.findChildView(id, rootView);
      if (discoverArticleCreationTvTitleName == null) {
        break missingId;
      }

      id = R.id.discoverArticleCreationTvUsageCount;
      CckRTextView discoverArticleCreationTvUsageCount = (CckRTextView) ViewFinder.findChildView(id, rootView);
      if (discoverArticleCreationTvUsageCount == null) {
        break missingId;
      }

      id = R.id.discoverArticleCreationVLine;
      RView discoverArticleCreationVLine = (RView) ViewFinder.findChildView(id, rootView);
      if (discoverArticleCreationVLine == null) {
        break missingId;
      }

      // Reached only once all six children are non-null; the cast throws ClassCastException if the
      // root is some other kind of view.
      return new DiscoverArticleCreationItemBinding((RadiusConstraintLayout) rootView,
          discoverArticleCreationIvArrow, discoverArticleCreationIvBgImg,
          discoverArticleCreationTvContent, discoverArticleCreationTvTitleName,
          discoverArticleCreationTvUsageCount, discoverArticleCreationVLine);
    }
    // getResourceName turns the integer id into its full resource name, so the crash message says
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
