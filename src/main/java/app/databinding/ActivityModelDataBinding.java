/*
 * Wraps the activity_model_data layout and gives typed access to its back icon, two RecyclerViews,
 * refresh layout, title and title background. Both inflate overloads end in bind, which looks up
 * each required child by id and builds the binding only when all six are found. Otherwise it
 * throws, naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.ViewFinder;

import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yt.aispeed.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityModelDataBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView backIv;

    public final RecyclerView rvActionTemplate;

    public final RecyclerView rvTemplateCategory;

    public final SmartRefreshLayout templateRefreshLayout;

    public final FontWeightValueTextView title;

    public final View titleBg;

    public ActivityModelDataBinding(ConstraintLayout rootView, ImageView backIv,
            RecyclerView rvActionTemplate, RecyclerView rvTemplateCategory,
            SmartRefreshLayout templateRefreshLayout, FontWeightValueTextView title, View titleBg) {
        this.rootView = rootView;
        this.backIv = backIv;
        this.rvActionTemplate = rvActionTemplate;
        this.rvTemplateCategory = rvTemplateCategory;
        this.templateRefreshLayout = templateRefreshLayout;
        this.title = title;
        this.titleBg = titleBg;
    }

    @Override
    public final View getRoot() {
        // Returns the ConstraintLayout that bind received, so attaching it to a window or parent
        // shows every bound child.
        return rootView;
    }

    @NonNull
    public static ActivityModelDataBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no LayoutParams from a container until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityModelDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false still gives the root LayoutParams suited to parent
        // without adding it; the optional addView below does the attaching. attachToParent true
        // therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_model_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityModelDataBinding bind(@NonNull View rootView) {
                int id;
// Each step writes its id before searching. A null result breaks out of the labeled block with id
// still holding that id, so the exception names the first view missing in this order.
missingId: {
            id = R.id.back_iv;
            ImageView backIv = (ImageView) ViewFinder.find(id, rootView);
            if (backIv == null) {
                break missingId;
            }

            id = R.id.rv_action_template;
            RecyclerView rvActionTemplate = (RecyclerView) ViewFinder.find(id, rootView);
            if (rvActionTemplate == null) {
                break missingId;
            }

            id = R.id.rvTemplateCategory;
            RecyclerView rvTemplateCategory = (RecyclerView) ViewFinder.find(id, rootView);
            if (rvTemplateCategory == null) {
                break missingId;
            }

            id = R.id.templateRefreshLayout;
            SmartRefreshLayout templateRefreshLayout = (SmartRefreshLayout) ViewFinder.find(id, rootView);
            if (templateRefreshLayout == null) {
                break missingId;
            }

            // This id is taken from the com.lxj.xpopup R class rather than the app's R, and the
            // result is cast to FontWeightValueTextView.
            id = com.lxj.xpopup.R.id.title;
            FontWeightValueTextView title = (FontWeightValueTextView) ViewFinder.find(id, rootView);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_bg;
            View titleBg = ViewFinder.find(id, rootView);
            if (titleBg == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of another type throws
            // ClassCastException even when every child was found.
            return new ActivityModelDataBinding((ConstraintLayout) rootView, backIv, rvActionTemplate, rvTemplateCategory, templateRefreshLayout, title, titleBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
