/*
 * Holds typed references to the views of the activity_complaint_and_report layout: two text
 * inputs, two lists, a title bar and an evaluate button. Both inflate overloads build the layout
 * and pass its root to bind. bind requires six children in a set order and throws, naming the
 * first absent one. Otherwise it wraps them with the root in a binding whose fields never change.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;

import com.drasalio.android.common.widget.CommonTitleBar;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

public final class ComplaintAndReportBinding implements ViewBinding {
  /**
   * bind casts the root it receives to LinearLayout, so the layout's top element must be one or
   * bind throws ClassCastException.
   */
  public final LinearLayout rootView;

  public final RTextView evaluateButton;

  public final CommonTitleBar titleBar;

  public final REditText contentInput;

  public final REditText phoneInput;

  public final RecyclerView list;

  public final RecyclerView secondList;

  /**
   * list and secondList share the type RecyclerView, as do the two REditText inputs, so swapping
   * either pair in a call compiles but binds the wrong views.
   */
  public ComplaintAndReportBinding(LinearLayout rootView, RTextView evaluateButton,
      CommonTitleBar titleBar, REditText contentInput,
      REditText phoneInput, RecyclerView list, RecyclerView secondList) {
    this.rootView = rootView;
    this.evaluateButton = evaluateButton;
    this.titleBar = titleBar;
    this.contentInput = contentInput;
    this.phoneInput = phoneInput;
    this.list = list;
    this.secondList = secondList;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplaintAndReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root has no container layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComplaintAndReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params for that container while
    // keeping the add under the control of attachToParent.
    View root = inflater.inflate(R.layout.activity_complaint_and_report, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplaintAndReportBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Any null lookup exits this block to the throw with id set to that view's id; the return is
    // reached only after all six lookups.
    missingId: {
      id = R.id.btn_evaluate;
      RTextView evaluateButton = ViewFinder.findChildViewById(R.id.btn_evaluate, rootView);
      if (evaluateButton == null) {
        break missingId;
      }

      id = R.id.commonTitleBar;
      CommonTitleBar titleBar = ViewFinder.findChildViewById(R.id.commonTitleBar, rootView);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.et_content;
      REditText contentInput = ViewFinder.findChildViewById(R.id.et_content, rootView);
      if (contentInput == null) {
        break missingId;
      }

      id = R.id.et_phone;
      REditText phoneInput = ViewFinder.findChildViewById(R.id.et_phone, rootView);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView list = ViewFinder.findChildViewById(R.id.rv_list, rootView);
      if (list == null) {
        break missingId;
      }

      // Looked up after rv_list, so a layout missing both reports rv_list, the first absent one.
      id = R.id.rv_list2;
      RecyclerView secondList = ViewFinder.findChildViewById(R.id.rv_list2, rootView);
      if (secondList == null) {
        break missingId;
      }

      return new ComplaintAndReportBinding((LinearLayout) rootView, evaluateButton, titleBar,
          contentInput, phoneInput, list, secondList);
    }
    // getResourceName gives the id's package:type/entry name, which is appended to the fixed
    // prefix for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
