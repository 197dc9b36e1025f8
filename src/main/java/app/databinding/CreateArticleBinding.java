/*
 * Gives typed access to the views of the article-creation screen layout, so callers do not look
 * them up by id each time. The inflate overloads build the view tree and pass it to bind; callers
 * that already have a tree can call bind directly. bind checks each required child in a fixed
 * order and stops at the first one that is absent. When every child is found, it passes all the
 * references to the constructor. The binding then holds only the final fields set at construction
 * and keeps no other state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;

import com.drasalio.android.common.widget.CommonTitleBar;
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;
import com.wang.avi.AVLoadingIndicatorView;
import com.yt.aispeed.R;

public final class CreateArticleBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so a root of any other class fails with ClassCastException before any field
   * is set.
   */
  public final ConstraintLayout rootView;

  public final FontWeightValueTextView btnCreate;

  public final ConstraintLayout clBottom;

  public final REditText etContentEt;

  public final FrameLayout llBtnCreate;

  public final RelativeLayout llCopyChenpian;

  public final LinearLayout llRecommend;

  public final LinearLayout llResult;

  public final AVLoadingIndicatorView loading;

  /**
   * Same object as rootView, because bind fills both fields from the one view it is given.
   */
  public final ConstraintLayout root;

  public final RecyclerView rvRecommend;

  public final NestedScrollView scrollView;

  public final CommonTitleBar titleBar;

  public final RTextView tvCopy;

  public final FontWeightValueTextView tvCount;

  public final FontWeightValueTextView tvDescription;

  public final FontWeightValueTextView tvResultContent;

  /**
   * Stores each reference exactly as given, with no null checks. bind only gets here after every
   * lookup returned non-null, so code that calls this constructor directly must give that
   * guarantee itself.
   */
  public CreateArticleBinding(ConstraintLayout rootView,
      FontWeightValueTextView btnCreate, ConstraintLayout clBottom,
      REditText etContentEt, FrameLayout llBtnCreate,
      RelativeLayout llCopyChenpian, LinearLayout llRecommend,
      LinearLayout llResult, AVLoadingIndicatorView loading,
      ConstraintLayout root, RecyclerView rvRecommend,
      NestedScrollView scrollView, CommonTitleBar titleBar,
      RTextView tvCopy, FontWeightValueTextView tvCount,
      FontWeightValueTextView tvDescription,
      FontWeightValueTextView tvResultContent) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.clBottom = clBottom;
    this.etContentEt = etContentEt;
    this.llBtnCreate = llBtnCreate;
    this.llCopyChenpian = llCopyChenpian;
    this.llRecommend = llRecommend;
    this.llResult = llResult;
    this.loading = loading;
    this.root = root;
    this.rvRecommend = rvRecommend;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.tvCopy = tvCopy;
    this.tvCount = tvCount;
    this.tvDescription = tvDescription;
    this.tvResultContent = tvResultContent;
  }

  /**
   * Meets the ViewBinding contract by returning the outermost view, which is the view to place on
   * screen or into a container.
   */
  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to build layout
   * params from, and the view is not attached anywhere.
   */
  @NonNull
  public static CreateArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false, so the parent only supplies layout params, then adds
   * the view itself when attachToParent is true. In that case parent must be non-null, because
   * addView is called on it.
   */
  @NonNull
  public static CreateArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Sends the fresh tree through the same checks as a direct bind call, so a layout that lacks a
    // required view fails here with the same exception.
    return bind(root);
  }

  /**
   * Each lookup is followed by a cast to the expected class. A view with the right id but a
   * different class throws ClassCastException instead of reaching the null check.
   */
  @NonNull
  public static CreateArticleBinding bind(@NonNull View rootView) {
    // Set to the id about to be looked up before every lookup, so after a break it names the first
    // view that was absent.
    int id;
    // Every break leaves this labeled block and falls through to the throw below; only a complete
    // set of views reaches the return inside it.
    missingId: {
      id = R.id.btn_create;
      FontWeightValueTextView btnCreate = (FontWeightValueTextView) ViewFinder.findChildViewById(R.id.btn_create, rootView);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = (ConstraintLayout) ViewFinder.findChildViewById(R.id.cl_bottom, rootView);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.et_content;
      RFrameLayout etContent = (RFrameLayout) ViewFinder.findChildViewById(R.id.et_content, rootView);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_content_et;
      REditText etContentEt = (REditText) ViewFinder.findChildViewById(R.id.et_content_et, rootView);
      if (etContentEt == null) {
        break missingId;
      }

      id = R.id.ll_btn_create;
      FrameLayout llBtnCreate = (FrameLayout) ViewFinder.findChildViewById(R.id.ll_btn_create, rootView);
      if (llBtnCreate == null) {
        break missingId;
      }

      id = R.id.ll_copy_chenpian;
      RelativeLayout llCopyChenpian = (RelativeLayout) ViewFinder.findChildViewById(R.id.ll_copy_chenpian, rootView);
      if (llCopyChenpian == null) {
        break missingId;
      }

      id = R.id.ll_recommend;
      LinearLayout llRecommend = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_recommend, rootView);
      if (llRecommend == null) {
        break missingId;
      }

      id = R.id.ll_result;
      LinearLayout llResult = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_result, rootView);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.ll_start;
      LinearLayout llStart = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_start, rootView);
      if (llStart == null) {
        break missingId;
      }

      id = R.id.loading;
      AVLoadingIndicatorView loading = (AVLoadingIndicatorView) ViewFinder.findChildViewById(R.id.loading, rootView);
      if (loading == null) {
        break missingId;
      }

      // The root needs no lookup: it is the view passed in, cast to the type of the root field.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rv_recommend;
      RecyclerView rvRecommend = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_recommend, rootView);
      if (rvRecommend == null) {
        break missingId;
      }

      // This id is taken from the R class of the com.lxj.xpopup package rather than the app's own
      // R. The lookup therefore depends on the layout declaring the scroll view under that
      // resource id.
      id = com.lxj.xpopup.R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildViewById(com.lxj.xpopup.R.id.scrollView, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTitleBar titleBar = (CommonTitleBar) ViewFinder.findChildViewById(R.id.title_bar, rootView);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_ai;
      FontWeightValueTextView tvAi = (FontWeightValueTextView) ViewFinder.findChildViewById(R.id.tv_ai, rootView);
      if (tvAi == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      RTextView tvCopy = (RTextView) ViewFinder.findChildViewById(R.id.tv_copy, rootView);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_count;
      FontWeightValueTextView tvCount = (FontWeightValueTextView) ViewFinder.findChildViewById(R.id.tv_count, rootView);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_description;
      FontWeightValueTextView tvDescription = (FontWeightValueTextView) ViewFinder.findChildViewById(R.id.tv_description, rootView);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      FrameLayout tvRecommend = (FrameLayout) ViewFinder.findChildViewById(R.id.tv_recommend, rootView);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_result;
      FrameLayout tvResult = (FrameLayout) ViewFinder.findChildViewById(R.id.tv_result, rootView);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_result_content;
      FontWeightValueTextView tvResultContent = (FontWeightValueTextView) ViewFinder.findChildViewById(R.id.tv_result_content, rootView);
      if (tvResultContent == null) {
        break missingId;
      }

      // The cast here matches the one used for root, which is why both fields end up holding the
      // same view.
      return new CreateArticleBinding((ConstraintLayout) rootView, btnCreate, clBottom, etContentEt,
          llBtnCreate, llCopyChenpian, llRecommend, llResult, loading, root, rvRecommend,
          scrollView, titleBar, tvCopy, tvCount, tvDescription, tvResultContent);
    }
    // Example: if btn_create and cl_bottom are found but et_content is not, id still holds
    // R.id.et_content. The message then ends with its full package:type/entry resource name.
    // getResourceName throws Resources.NotFoundException instead if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
