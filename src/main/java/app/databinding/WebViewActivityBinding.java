/*
 * Binds the web view screen layout, a title bar with a back icon and title text above a WebView,
 * to typed fields. inflate creates the layout and hands its root to bind, which resolves the
 * children by id and constructs the binding. webViewContent is not looked up; it is the root
 * itself, so the binding exposes the same ConstraintLayout under two names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;

import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.yt.aispeed.R;

public final class WebViewActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final RelativeLayout rlTitleContainer;

    /**
     * The same object as rootView: bind assigns the cast root to both fields.
     */
    @NonNull
    public final ConstraintLayout webViewContent;

    @NonNull
    public final FontWeightValueTextView webViewTitle;

    /**
     * The WebView is only found here; the binding configures nothing on it.
     */
    @NonNull
    public final WebView webView;

    public WebViewActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
                                  @NonNull RelativeLayout rlTitleContainer, @NonNull ConstraintLayout webViewContent,
                                  @NonNull FontWeightValueTextView webViewTitle, @NonNull WebView webView) {
        this.rootView = rootView;
        this.backIv = backIv;
        this.rlTitleContainer = rlTitleContainer;
        this.webViewContent = webViewContent;
        this.webViewTitle = webViewTitle;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static WebViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params until the caller adds it to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the call returns the root for bind; the parent is still passed so
        // layout params match it.
        View root = inflater.inflate(R.layout.activity_web_view, parent, false);
        if (attachToParent) {
            // A true flag with a null parent throws NullPointerException on addView.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebViewActivityBinding bind(@NonNull View rootView) {
        // Every listed child is required; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.back_iv;
            ImageView backIv = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (backIv == null) {
                break missingId;
            }

            id = R.id.rl_title_container;
            RelativeLayout rlTitleContainer = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
            if (rlTitleContainer == null) {
                break missingId;
            }

            // No lookup and no change to id here, so this step never breaks out. The cast runs
            // before the remaining checks, so a root that is not a ConstraintLayout throws
            // ClassCastException even if the title or WebView is missing.
            ConstraintLayout webViewContent = (ConstraintLayout) rootView;

            // This id comes from com.lxj.xpopup.R rather than the app's R class, so the title view
            // in this layout must carry that id; on failure the message names it.
            id = com.lxj.xpopup.R.id.title;
            FontWeightValueTextView webViewTitle = (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
            if (webViewTitle == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = (WebView) ViewFinder.findChildViewById(id, rootView);
            if (webView == null) {
                break missingId;
            }

            return new WebViewActivityBinding((ConstraintLayout) rootView, backIv, rlTitleContainer,
                    webViewContent, webViewTitle, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
