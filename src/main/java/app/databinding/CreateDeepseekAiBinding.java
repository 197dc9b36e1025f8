/*
 * Holds typed references to the views of the activity_create_deepseek_ai layout: a search field,
 * an image, a chat RecyclerView, a title bar and two text views. Both inflate overloads end in
 * bind, and callers with a view that is already inflated can call bind directly. bind looks up
 * each required child by id in a fixed order. It stops at the first one that is absent and throws
 * with that id's resource name; otherwise it builds the binding through the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalio.android.common.widget.CommonTitleBar;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.util2.ViewFinder;

public final class CreateDeepseekAiBinding implements ViewBinding {
  /**
   * Inflated layout root, the same object getRoot returns; bind casts the given view to
   * ConstraintLayout, so a root of another type fails with a ClassCastException.
   */
  public final ConstraintLayout rootView;

  public final REditText etSearch;

  public final ImageView ivSeed;

  public final RecyclerView rvDeepChatList;

  public final CommonTitleBar titleBar;

  public final RTextView tvDeepThinkSearch;

  public final RTextView tvDeepWebSearch;

  /**
   * Stores the references as given without checking them; only bind guarantees that none of them
   * is null.
   */
  public CreateDeepseekAiBinding(ConstraintLayout rootView, REditText etSearch,
      ImageView ivSeed, RecyclerView rvDeepChatList, CommonTitleBar titleBar,
      RTextView tvDeepThinkSearch, RTextView tvDeepWebSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivSeed = ivSeed;
    this.rvDeepChatList = rvDeepChatList;
    this.titleBar = titleBar;
    this.tvDeepThinkSearch = tvDeepThinkSearch;
    this.tvDeepWebSearch = tvDeepWebSearch;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateDeepseekAiBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and created without layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateDeepseekAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added here instead; with
    // attachToParent true the parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_create_deepseek_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateDeepseekAiBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = R.id.et_search;
      REditText etSearch = (REditText) ViewFinder.findChildViewById(id, rootView);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_seed;
      ImageView ivSeed = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivSeed == null) {
        break missingId;
      }

      // ll_deep_search must exist for bind to succeed, yet no field keeps it, so removing it from
      // the layout makes bind throw.
      id = R.id.ll_deep_search;
      LinearLayout llDeepSearch = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (llDeepSearch == null) {
        break missingId;
      }

      // The cast runs only after the first three lookups pass, so a missing et_search, iv_seed or
      // ll_deep_search is reported before a wrong root type would be.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rv_deep_chat_list;
      RecyclerView rvDeepChatList = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (rvDeepChatList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTitleBar titleBar = (CommonTitleBar) ViewFinder.findChildViewById(id, rootView);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_deep_think_search;
      RTextView tvDeepThinkSearch = (RTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvDeepThinkSearch == null) {
        break missingId;
      }

      id = R.id.tv_deep_web_search;
      RTextView tvDeepWebSearch = (RTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvDeepWebSearch == null) {
        break missingId;
      }

      return new CreateDeepseekAiBinding(root, etSearch, ivSeed, rvDeepChatList, titleBar,
          tvDeepThinkSearch, tvDeepWebSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
