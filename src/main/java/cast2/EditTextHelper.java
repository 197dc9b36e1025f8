/*
 * Serves as one of several small adapters chosen by constructor and mKind, keeping two untyped
 * slots that each method casts to the types its role needs. The EditText form attaches a
 * TextChangedWatcher and installs a WatcherEditableFactory shared by all instances. The request
 * callbacks forward to a listener held in primary, and onBitmapLoaded hands a bitmap to an
 * ImageFetcher through a LocalWebPayManager. sendResult and parseJson write or read JSON using the
 * string in secondary, and toString has a custom form only for kind 4.
 */
package cast2;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.camera.core.impl.utils.executor.i_2;
import androidx.compose.runtime.v1_2;

import java.util.concurrent.atomic.AtomicReference;

import braravel.LocalWebPayManager;

import mediacontrol.AnchorTemplateVipClickListener;
import mediacontrol.CreateCallback;

import org.json.JSONException;
import org.json.JSONObject;

import paybridge.BridgeHandler;

import textinput.TextChangedWatcher;
import textinput.WatcherEditableFactory;

import unnamed.ToStringHelper;

public final class EditTextHelper implements ClickListenerWrapper, BridgeHandler, AnchorTemplateVipClickListener {

    public final Object primary;
    final public Object secondary;
    final public int mKind;

    /**
     * Mind the parameter order: secondary comes first here, while the String constructor takes
     * primary first.
     */
    public EditTextHelper(Object secondary, Object primary, int kind) {
        this.mKind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    public EditTextHelper(Object primary, String secondary, int kind) {
        this.mKind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    public EditTextHelper() {
        this.mKind = 2;
        this.primary = new AtomicReference();
        this.secondary = new androidx.collection.f_2(0);
    }

    public EditTextHelper(EditText editText) {
        this.mKind = 5;
        this.primary = editText;
        TextChangedWatcher textChangedWatcher = new TextChangedWatcher(editText);
        this.secondary = textChangedWatcher;
        editText.addTextChangedListener(textChangedWatcher);
        // the shared editable factory is created once, under its lock
        if (WatcherEditableFactory.instance == null) {
            synchronized (WatcherEditableFactory.lock) {
                if (WatcherEditableFactory.instance == null) {
                    WatcherEditableFactory factory = new WatcherEditableFactory();
                    try {
                        // The lookup uses the factory's own class loader without initializing the
                        // class. If it fails, watcherClass keeps its previous value and the
                        // factory is still published.
                        WatcherEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                                WatcherEditableFactory.class.getClassLoader());
                    } catch (Throwable ignore) {
                    }
                    WatcherEditableFactory.instance = factory;
                }
            }
        }
        // Every EditText built through this constructor gets the same factory instance.
        editText.setEditableFactory(WatcherEditableFactory.instance);
    }

    @Override
    public void onMessageSent(String opid, long sendDelay, long receivDelay, long callCreateTime) {
        if (this.primary != null) {
            ((AnchorTemplateVipClickListener) this.primary).onMessageSent(opid, sendDelay, receivDelay, callCreateTime);
        }
    }

    /**
     * activeRequest is cleared even when primary holds no listener, so secondary must be a
     * CreateCallback whenever this callback fires.
     */
    @Override
    public void onRequestCompleted(String uid, long error, int errorType, Object resultInfo, long opRet, long statisticType) {
        ((CreateCallback) this.secondary).activeRequest = null;
        if (this.primary != null) {
            ((AnchorTemplateVipClickListener) this.primary).onRequestCompleted(uid, error, errorType, resultInfo, opRet, statisticType);
        }
    }

    @Override
    public String toString() {
        switch (this.mKind) {
            // Example: primary "a" and secondary "b" give <Letter envelop=a body=b>.
            case 4:/*Letter*/
                return ToStringHelper.concat(
                        "<Letter envelop=",
                        (String) this.primary,
                        " body=",
                        (String) this.secondary,
                        ">");
            default:
                return super.toString();
        }
    }

    /**
     * The bitmap is stored and loadedImage is set before notifyLoaded, so whatever notifyLoaded
     * triggers can read both.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        ((LocalWebPayManager) this.primary).second = bitmap;
        ImageFetcher fetcher = (ImageFetcher) this.secondary;
        fetcher.loadedImage = (LocalWebPayManager) this.primary;
        fetcher.notifyLoaded();
    }

    /**
     * Packs the arguments into a new JSONObject and passes it to the v1_2 held in primary. The
     * flag named text becomes success, secondary becomes random, msg becomes code and result
     * becomes status.
     */
    public void sendResult(String result, boolean text, JSONObject msg) {
        try {
            ((v1_2) this.primary)
                    .a(
                            new JSONObject()
                                    .put("success", text)
                                    .put("random", (String) this.secondary)
                                    .put("code", msg)
                                    .put("status", result));
        } catch (JSONException ignore) {
        }
    }

    /**
     * Returns null when secondary is null, empty or not valid JSON. A parse failure is passed to
     * i_2.d instead of being thrown.
     */
    public JSONObject parseJson() {
        String paramsJson = (String) this.secondary;

        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(paramsJson)) {
            try {
                jsonObject = new JSONObject(paramsJson);
            } catch (Exception e) {
                i_2.d(e);
            }
        }
        return jsonObject;
    }
}
