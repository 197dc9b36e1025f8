/*
 * Bundles many small, unrelated roles into one class. The kind fixed at construction picks the
 * role, and the untyped slots first and second hold that role's state, cast back to the right type
 * on every use. Constructors and the of factory fill the slots for each role: a cache and digest
 * pool for key hashing, the head and tail of a post queue, a lifecycle map and factory for request
 * managers, or an Intent and Bundle for cropping. Shared callbacks such as onSuccess, onFailure
 * and toString branch on kind. Other methods assume the matching role, so a mismatched one fails
 * with ClassCastException.
 */
package support;

import actionmode.ActionModeCallback;
import actionmode.ActionModeHandle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.app.e0_2;
import androidx.appcompat.app.e1_2;
import androidx.appcompat.app.r0_2;
import androidx.camera.core.impl.utils.o_2;
import androidx.camera.core.y_2;
import androidx.compose.animation.core.AnimationEndReason;
import androidx.compose.runtime.e4_2;
import androidx.compose.ui.node.h0_2;
import androidx.core.view.c2_2;
import androidx.core.view.i2_2;
import androidx.core.view.j1_2;
import androidx.fragment.app.i1_2;
import androidx.fragment.app.l0_2;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.app.o0_2;
import androidx.mediarouter.app.s_2;
import androidx.mediarouter.media.a0_2;
import androidx.mediarouter.media.i0_2;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.f0_2;
import com.bumptech.glide.load.m_2;
import com.bumptech.glide.manager.j_2;
import com.bumptech.glide.manager.n_2;
import com.bumptech.glide.x_2;
import com.yalantis.ucrop.UCropDevelopConfig;
import com.yalantis.ucrop.UCropMultipleActivity;
import com.yt.aispeed.feature.create.creativespecialeffects.crop.UCropActivity;

import app.util2.ViewUtils;
import availability.AvailabilityChecker;
import cast.NamespaceUtils;
import compose.ItemProvider;
import data.SqliteDriver;
import digest.DigestContainerFactory;
import imageengine.CoilUCropImageEngine;
import logging.LogCollector;
import mediaroute.SelectorProvider;
import pool.Pools;
import util.MemoryCache;
import util.Utils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ScheduledFuture;

import kotlinx.coroutines.k_2;

import okhttp3.b1_2;

import org.json.JSONObject;

import retrofit2.p0_2;

public class TaggedHolder implements com.google.android.gms.tasks.c_2, ActionModeCallback,
        androidx.camera.core.impl.utils.futures.c_2,
        androidx.dynamicanimation.animation.d_2,
        o0_2, m_2, okhttp3.g_2, ItemProvider, retrofit2.g_2,
        com.google.android.gms.tasks.e_2 {

    // Selects which role this instance plays; first and second hold that role's state.
    public final int kind;
    /**
     * Most constructors set this slot, but TaggedHolder(Object, int) and TaggedHolder(int,
     * boolean) leave it null until a caller assigns it, as of() does for kind 15.
     */
    public Object first;
    public Object second;

    /**
     * Resumes the coroutine continuation in first with the value kotlin.g_2.a builds from the
     * exception, the same path onResponse takes when parsing throws.
     */
    @Override
    public void onFailure(okhttp3.f_2 call, IOException e) {
        k_2 continuation = (k_2) first;
        continuation.resumeWith(kotlin.g_2.a(e));
    }

    /**
     * Unwraps the Bitmap from the BitmapDrawable resource and wraps it together with the bitmap
     * pool from first. It then hands that to the bitmap encoder in second and returns the
     * encoder's success flag. A resource holding any other drawable type throws
     * ClassCastException.
     */
    @Override
    public boolean encode(Object obj, File outFile, com.bumptech.glide.load.k_2 options) {
        f0_2 resource = (f0_2) obj;
        com.bumptech.glide.load.resource.bitmap.b_2 encoder = (com.bumptech.glide.load.resource.bitmap.b_2) this.second;
        Bitmap bitmap = ((BitmapDrawable) resource.get()).getBitmap();
        com.bumptech.glide.load.engine.bitmap_recycle.c_2 bitmapPool = (com.bumptech.glide.load.engine.bitmap_recycle.c_2) this.first;
        return encoder.encode(new com.bumptech.glide.load.resource.bitmap.d_2(bitmapPool, bitmap), outFile, options);
    }

    /**
     * The boolean is ignored, and the argument order puts second before first.
     */
    public TaggedHolder(int kind, Object second, Object first, boolean ignored) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Removes the entry keyed by first from the entries map of the SqliteDriver in second; the
     * layer argument is not used.
     */
    @Override
    public void a(androidx.compose.ui.graphics.layer.a_2 layer) {
        ((Map) ((SqliteDriver) second).entries).remove((com.google.android.gms.tasks.h) first);
    }

    @Override
    public void onSuccess(Object result) {
        // Kinds 4 and 5 complete the future held in first; every other kind takes the media route
        // button path.
        switch (kind) {
            case 4:
                List<String> list = (List<String>) result;
                // Copies the list so later changes to the caller's list cannot reach the receiver.
                // Cancelling the ScheduledFuture in second after delivery stops it from firing
                // later; onFailure does the same for kind 4.
                ArrayList<String> copy = new ArrayList<>(list);
                ((androidx.concurrent.futures.b_2) first).b(copy);
                ((ScheduledFuture) second).cancel(true);
                break;
            case 5:
                // The Void result carries nothing; the value delivered is the y_2 held in second.
                Void ignored = (Void) result;
                ((androidx.concurrent.futures.b_2) first).b((y_2) second);
                break;
            default:
                MediaRouteButton button = (MediaRouteButton) first;
                com.google.android.gms.tasks.h tcs = (com.google.android.gms.tasks.h) second;
                SelectorProvider selectorProvider = (SelectorProvider) result;
                // A null provider or a null selector leaves the button's current route selector
                // unchanged.
                if (selectorProvider != null) {
                    a0_2 newSelector = selectorProvider.getSelector();
                    if (newSelector != null) {
                        button.setRouteSelector(newSelector);
                    }
                }
                // Completes the task in second with null on every path, so anything waiting on it
                // proceeds whether or not a selector was applied.
                tcs.b(null);
                break;
        }
    }

    /**
     * Always asks the delegate in first for its list with null, not n. When the e4_2 in second has
     * v below zero, that list is returned as is. Otherwise o_2.f builds a collection from n, v and
     * holder.C(v, b), and the result is u_2.w0 of the source list and that collection.
     */
    @Override
    public List itemsAt(Integer n) {
        ItemProvider delegate = (ItemProvider) first;
        List sourceList = delegate.itemsAt(null);
        e4_2 holder = (e4_2) this.second;
        if (holder.v < 0) {
            return sourceList;
        } else {
            Collection<?> items = (Collection<?>) o_2.f(
                    holder, n, holder.v, holder.C(
                            holder.v, holder.b));

            return kotlin.collections.u_2.w0((Iterable) sourceList, items);
        }
    }

    /**
     * Does not handle the failure inline. It posts an l_2 runnable to executor a of the n_2 in
     * second, carrying this holder, the callback in first, the throwable and code 20; e posts the
     * same runnable with the response and 19.
     */
    @Override
    public void c(retrofit2.d_2 call, Throwable throwable) {
        ((retrofit2.n_2) second).a.execute(new androidx.camera.camera2.internal.compat.l_2(
                this,
                (retrofit2.g_2) first,
                throwable,
                20
        ));
    }

    /**
     * Maps a key to a hex digest string. Reads and writes lock the MemoryCache in first, but the
     * digest itself runs outside that lock, so two threads may both compute the same key and store
     * equal strings.
     */
    public String computeSafeKey(com.bumptech.glide.load.g_2 key) {
        String string;
        synchronized ((MemoryCache) first) {
            string = (String) ((MemoryCache) first).get(key);
        }
        // On a miss, a digest container is borrowed from the pool in second. The finally block
        // returns it even if updateDiskCacheKey or digest throws, so failures do not drain the
        // pool of 10.
        if (string == null) {
            com.bumptech.glide.load.engine.cache.n_2 container = (com.bumptech.glide.load.engine.cache.n_2) ((e1_2) second).acquire();
            try {
                key.updateDiskCacheKey(container.a);
                byte[] digest = container.a.digest();
                char[] hexBuffer = Utils.HEX_BUFFER;
                // HEX_BUFFER is shared by all callers, so it stays locked for the whole fill and
                // copy; new String copies the chars before another thread can overwrite them.
                synchronized (hexBuffer) {
                    for (int i = 0; i < digest.length; i++) {
                        byte b = digest[i];
                        int offset = i * 2;
                        char[] hexDigits = Utils.HEX_DIGITS;
                        // b & 255 undoes sign extension, so byte -1 becomes 255 and yields
                        // HEX_DIGITS[15] twice, while byte 0x3C yields indices 3 and 12. Byte i
                        // fills slots 2*i and 2*i+1.
                        hexBuffer[offset] = hexDigits[(b & 255) >>> 4];
                        hexBuffer[offset + 1] = hexDigits[b & 15];
                    }
                    string = new String(hexBuffer);
                }
            } finally {
                ((e1_2) second).release(container);
            }
        }
        // Runs on hits too, putting the found value back under the same key.
        synchronized ((MemoryCache) first) {
            ((MemoryCache) first).put(key, string);
        }
        return string;
    }

    /**
     * Forwards to the wrapped callback in first, as onCreateMenu does.
     */
    @Override
    public boolean onItemClicked(ActionModeHandle mode, MenuItem menuItem) {
        return ((ActionModeCallback) first).onItemClicked(mode, menuItem);
    }

    @Override
    public void e(retrofit2.d_2 call, p0_2 response) {
        ((retrofit2.n_2) second).a.execute(new androidx.camera.camera2.internal.compat.l_2(
                this,
                (retrofit2.g_2) first,
                response,
                19
        ));
    }

    @Override
    public EncodeStrategy getEncodeStrategy(com.bumptech.glide.load.k_2 options) {
        return EncodeStrategy.TRANSFORMED;
    }

    @Override
    public boolean onCreateMenu(ActionModeHandle mode, Menu menu) {
        return ((ActionModeCallback) first).onCreateMenu(mode, menu);
    }

    /**
     * Scans the change list in the SqliteDriver's items linearly and returns h of the first change
     * whose a equals pointerId; an id that is not present yields false.
     */
    public boolean isPointerDown(long pointerId) {
        List list = (List) ((SqliteDriver) second).items;
        int size = list.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                break;
            }
            androidx.compose.ui.input.pointer.o_2 change = (androidx.compose.ui.input.pointer.o_2) list.get(i);
            if (change.a == pointerId) {
                return change.h;
            }
            i++;
        }
        return false;
    }

    @Override
    public boolean onPrepareMenu(ActionModeHandle mode, Menu menu) {
        // Before delegating, passes the view group A of the r0_2 in second to j1_2.c.
        ViewGroup viewGroup = ((r0_2) second).A;
        WeakHashMap weakHashMap = c2_2.a;
        j1_2.c(viewGroup);
        return ((ActionModeCallback) first).onPrepareMenu(mode, menu);
    }

    @Override
    public void onFinished(ActionModeHandle mode) {
        ((ActionModeCallback) first).onFinished(mode);
        // The wrapped callback in first has already been told the mode ended; what follows tears
        // down the r0_2's own state.
        final r0_2 delegate = (r0_2) second;
        // When w is set, removes the pending runnable x from the window's decor view.
        if (delegate.w != null) {
            delegate.l.getDecorView().removeCallbacks(delegate.x);
        }
        // Cancels any animation still held in y, then starts a new one on v toward 0 and stores it
        // in y; its e0_2 listener receives this holder.
        if (delegate.v != null) {
            i2_2 fadeAnim = delegate.y;
            if (fadeAnim != null) {
                fadeAnim.b();
            }
            i2_2 animator = c2_2.a(delegate.v);
            animator.a(0.0f);
            delegate.y = animator;
            animator.d(new e0_2(this, 2));
        }
        ((androidx.appcompat.app.u_2) delegate.n).onSupportActionModeFinished(delegate.u);
        // Cleared only after u was passed to onSupportActionModeFinished on n, so that callback
        // still sees the ending mode.
        delegate.u = null;
        ViewGroup viewGroup = delegate.A;
        WeakHashMap weakHashMap = c2_2.a;
        j1_2.c(viewGroup);
        // Runs J last, after A has gone through j1_2.c again and u is null.
        delegate.J();
    }

    /**
     * Sets only kind and second; first stays null until the caller assigns it.
     */
    public TaggedHolder(Object second, int kind) {
        this.kind = kind;
        this.second = second;
    }

    /**
     * Picks the multi-image crop screen only when the bundle lists more than one source. A missing
     * list or a single entry goes to UCropActivity. The bundle is copied into the Intent from
     * first as extras, and that same Intent is returned.
     */
    public Intent createCropIntent(l0_2 activity) {
        Intent intent = (Intent) first;
        Bundle bundle = (Bundle) second;
        ArrayList<String> stringArrayList = bundle.getStringArrayList("com.yalantis.ucrop.CropTotalDataSource");
        if (stringArrayList == null || stringArrayList.size() <= 1) {
            intent.setClass(activity, UCropActivity.class);
        } else {
            intent.setClass(activity, UCropMultipleActivity.class);
        }
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Kind 9 holds two k_2 structures built with the same flag, read and written by containsNode,
     * updateNode and hasPendingNodes.
     */
    public TaggedHolder(boolean flag) {
        this.kind = 9;
        this.first = new androidx.compose.ui.node.k_2(flag);
        this.second = new androidx.compose.ui.node.k_2(flag);
    }

    /**
     * Kind 19 holds an empty map from lifecycle to request manager in first and the factory in
     * second, the layout getRequestManager expects.
     */
    public TaggedHolder(n_2 requestManagerFactory) {
        this.kind = 19;
        this.first = new HashMap();
        this.second = requestManagerFactory;
    }

    /**
     * Kinds 17 and 21 get their own state; any other kind gets two empty insertion-ordered maps.
     */
    public TaggedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 17:
                // The state computeSafeKey relies on: a cache sized 1000 and a pool of up to 10
                // digest containers.
                this.first = new MemoryCache(1000L);
                this.second = Pools.create(10, new DigestContainerFactory());
                return;
            case 21:
            {
                AvailabilityChecker checker = AvailabilityChecker.INSTANCE;
                this.first = new SparseIntArray();
                this.second = checker;
                return;
            }
            default:
                this.first = new LinkedHashMap<>();
                this.second = new LinkedHashMap<>();
                return;
        }
    }

    // Uploads the newest finished log file, then deletes the older ones.
    public static void deleteOldLogs(TaggedHolder holder) {
        // Locking the holder keeps two runs from uploading or deleting the same files; first is
        // the log directory and second the collector.
        synchronized (holder) {
            // Does nothing when the directory is unset, missing, not a directory or empty.
            if (holder.first != null && ((File) holder.first).exists() && ((File) holder.first).isDirectory() && ((File) holder.first).list().length != 0) {
                List names = new ArrayList();
                for (String name : ((File) holder.first).list()) {
                    names.add(name);
                }
                // Names of the form yyyyMMdd.log sort oldest first, so the last entry is the
                // newest.
                Collections.sort(names);
                String target = (String) names.get(names.size() - 1);
                int size = names.size();
                // Today's log is skipped. With 3 files, the second-newest becomes the target and
                // only the first 2 remain eligible for deletion. With today's file alone, the
                // method returns.
                if (target.equals(new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime()) + ".log")) {
                    int total = names.size();
                    if (total < 2) {
                        return;
                    }
                    target = (String) names.get(names.size() - 2);
                    size = total - 1;
                }
                String content = ViewUtils.readFile(((File) holder.first).getAbsolutePath(), target);
                JSONObject jSONObject = new JSONObject();
                // If building the JSON throws, the payload stays as initialised and the upload
                // still runs.
                String payload = "";
                try {
                    jSONObject.put("type", "id");
                    jSONObject.put("error", content);
                    payload = jSONObject.toString();
                } catch (Exception e) {
                }
                // The target always sits at index size - 1, so a failed upload drops the count by
                // one and keeps it. For example, with 4 files and none from today, success deletes
                // all four and failure deletes the three oldest.
                if (!((LogCollector) holder.second).logCollect(payload)) {
                    size--;
                }
                for (int i = 0; i < size; i++) {
                    File file = new File((File) holder.first, (String) names.get(i));
                    file.delete();
                }
            }
        }
    }

    /**
     * Sets only kind; both slots stay null, and of() fills them for kind 15.
     */
    public TaggedHolder(int kind, boolean ignored) {
        this.kind = kind;
    }

    /**
     * Takes the slots in natural order, unlike the four-argument constructor.
     */
    public TaggedHolder(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Builds a kind 15 crop request and throws IllegalArgumentException for a null or empty source
     * list. One source stores only the input and output URIs. More than one also stores the list,
     * which later makes createCropIntent choose the multi-image screen.
     */
    public static TaggedHolder of(Uri inputUri, Uri outputUri, ArrayList<String> sources) {
        if (sources == null || sources.size() <= 0) {
            throw new IllegalArgumentException("Missing required parameters, count cannot be less than 1");
        }
        if (sources.size() == 1) {
            TaggedHolder holder = new TaggedHolder(15, false);
            holder.first = new Intent();
            Bundle bundle = new Bundle();
            holder.second = bundle;
            bundle.putParcelable("com.yalantis.ucrop.InputUri", inputUri);
            bundle.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);
            return holder;
        }
        TaggedHolder holder = new TaggedHolder(15, false);
        holder.first = new Intent();
        Bundle bundle = new Bundle();
        holder.second = bundle;
        bundle.putParcelable("com.yalantis.ucrop.InputUri", inputUri);
        bundle.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);
        bundle.putStringArrayList("com.yalantis.ucrop.CropTotalDataSource", sources);
        return holder;
    }

    /**
     * Removes and returns the head of a singly linked post queue, where first is the head, second
     * the tail and c the next link. Returns null when the queue is empty. Taking the last post
     * also clears the tail, so enqueue sees an empty queue.
     */
    public synchronized org.greenrobot.eventbus.k_2 poll() {
        org.greenrobot.eventbus.k_2 head = (org.greenrobot.eventbus.k_2) this.first;
        if (head != null) {
            this.first = head.c;
            if (head.c == null) {
                this.second = null;
            }
        }
        return head;
    }

    /**
     * Kind 4 swallows the error by delivering an empty unmodifiable list as a success and
     * cancelling the timer, as onSuccess does. All other kinds fail the future in first with the
     * throwable.
     */
    @Override
    public void onFailure(Throwable throwable) {
        switch (this.kind) {
            case 4:
                List<?> copy = Collections.unmodifiableList(
                        Collections.emptyList());
                ((androidx.concurrent.futures.b_2) first).b(copy);
                ((ScheduledFuture<?>) second).cancel(true);
                break;
            default:
                ((androidx.concurrent.futures.b_2) this.first).c(throwable);
                break;
        }
    }

    /**
     * When attached is true, only the first structure is consulted; otherwise a node found in
     * either one counts.
     */
    public boolean containsNode(h0_2 node, boolean attached) {
        boolean z = ((androidx.compose.ui.node.k_2) this.first).b(node);
        return attached ? z : z || ((androidx.compose.ui.node.k_2) this.second).b(node);
    }

    /**
     * Stores the engine in UCropDevelopConfig's static imageEngine field, so it applies to every
     * later crop screen, not only this request.
     */
    public void setImageEngine(CoilUCropImageEngine coilUCropImageEngine) {
        Bundle bundle = (Bundle) this.second;
        ArrayList<String> stringArrayList = bundle.getStringArrayList("com.yalantis.ucrop.CropTotalDataSource");
        bundle.getBoolean("com.yalantis.ucrop.CustomLoaderCropBitmap", false);
        if (stringArrayList != null) {
            stringArrayList.size();
        }
        UCropDevelopConfig.imageEngine = coilUCropImageEngine;
    }

    /**
     * True while the c collection of either structure still holds entries.
     */
    public boolean hasPendingNodes() {
        return !((androidx.compose.ui.node.k_2) this.second).c.isEmpty() ||
                !((androidx.compose.ui.node.k_2) this.first).c.isEmpty();
    }

    /**
     * Appends under the holder's lock. Head and tail are either both null or both set, and a
     * missing tail behind an existing head throws IllegalStateException. notifyAll wakes any
     * thread waiting on this holder for a new post.
     */
    public synchronized void enqueue(org.greenrobot.eventbus.k_2 pendingPost) {
        org.greenrobot.eventbus.k_2 tail = (org.greenrobot.eventbus.k_2) this.second;
        if (tail != null) {
            tail.c = pendingPost;
            this.second = pendingPost;
        } else if (((org.greenrobot.eventbus.k_2) this.first) == null) {
            this.second = pendingPost;
            this.first = pendingPost;
        } else {
            throw new IllegalStateException("Head present, but no tail");
        }
        notifyAll();
    }

    /**
     * Attached nodes go into both structures. A detached node goes into the second only when the
     * first does not already contain it.
     */
    public void updateNode(h0_2 node, boolean attached) {
        androidx.compose.ui.node.k_2 secondaryNodeStack = (androidx.compose.ui.node.k_2) this.second;
        androidx.compose.ui.node.k_2 primaryNodeStack = (androidx.compose.ui.node.k_2) this.first;
        if (attached) {
            primaryNodeStack.a(node);
            secondaryNodeStack.a(node);
            return;
        }
        if (!primaryNodeStack.b(node)) {
            secondaryNodeStack.a(node);
        }
    }

    /**
     * Removes the i0_2 in first from the dialog's D list and tells adapter z that its data
     * changed.
     */
    public void removeItemAndNotify() {
        s_2 dialog = (s_2) second;
        dialog.D.remove((i0_2) first);
        dialog.z.notifyDataSetChanged();
    }

    // Builds the cast category: application ID, percent-encoded namespaces and the IPv6 flag.
    public static String buildCastCategory(TaggedHolder holder) {
        // Four slash-separated slots always follow the prefix: app ID, namespaces, an empty slot,
        // then ALLOW_IPV6. ID abc1 with namespaces a and b gives prefix/ABC1/a,b//ALLOW_IPV6. Both
        // null gives prefix////ALLOW_IPV6.
        StringBuilder sb = new StringBuilder("com.google.android.gms.cast.CATEGORY_CAST");
        String appId = (String) holder.first;
        if (appId != null) {
            String upperCase = appId.toUpperCase(Locale.ROOT);
            // Upper-casing comes first, so lower-case hex is accepted; any other character throws.
            if (!upperCase.matches("[A-F0-9]+")) {
                String concat = "Invalid application ID: ".concat(appId);
                throw new IllegalArgumentException(concat);
            }
            sb.append("/");
            sb.append(upperCase);
        }
        Collection namespaces = (Collection) holder.second;
        if (namespaces != null) {
            // An empty collection is rejected, while null means the namespace slot stays empty.
            if (namespaces.isEmpty()) {
                throw new IllegalArgumentException("Must specify at least one namespace");
            }
            // Without an ID, this extra slash keeps the empty ID slot, so namespace a alone gives
            // prefix//a//ALLOW_IPV6.
            if (appId == null) {
                sb.append("/");
            }
            sb.append("/");
            boolean isFirst = true;
            for (String namespace : (Collection<String>) namespaces) {
                NamespaceUtils.checkNamespace(namespace);
                if (!isFirst) {
                    sb.append(",");
                }
                // Namespaces the safe pattern rejects are escaped one char at a time. Letters,
                // digits and _ - . : stay as they are; any other char becomes % plus four hex
                // digits of its code, so a space becomes %0020.
                if (!NamespaceUtils.SAFE_PATTERN.matcher(namespace).matches()) {
                    StringBuilder encoded = new StringBuilder(namespace.length());
                    for (int i = 0; i < namespace.length(); i++) {
                        char ch = namespace.charAt(i);
                        if (ch >= 'A' && ch <= 'Z' || ch >= 'a' && ch <= 'z'
                                || ch >= '0' && ch <= '9' || ch == '_' || ch == '-' || ch == '.'
                                || ch == ':') {
                            encoded.append(ch);
                        } else {
                            encoded.append(String.format("%%%04x", Integer.valueOf(ch)));
                        }
                    }
                    namespace = encoded.toString();
                }
                sb.append(namespace);
                isFirst = false;
            }
        }
        // These two steps emit empty slots for absent parts; an ID alone gives
        // prefix/ABC1///ALLOW_IPV6.
        if (appId == null && namespaces == null) {
            sb.append("/");
        }
        if (namespaces == null) {
            sb.append("/");
        }
        sb.append("//");
        sb.append("ALLOW_IPV6");
        return sb.toString();
    }

    /**
     * Parses the response with the parser in second and resumes the continuation in first with the
     * result. A throwable from parsing resumes it with that failure instead, so the continuation
     * is resumed on every path.
     */
    @Override
    public void onResponse(okhttp3.f_2 call, b1_2 response) {
        k_2 continuation = (k_2) first;
        try {
            rxhttp.wrapper.parse.a_2 parser = (rxhttp.wrapper.parse.a_2) second;
            continuation.resumeWith(parser.onParse(response));
        }
        catch (Throwable e) {
            continuation.resumeWith(kotlin.g_2.a(e));
        }
    }

    /**
     * Keeps one request manager per lifecycle, cached in the map in first. A new one comes from
     * the factory in second, built around a j_2 wrapper of the lifecycle. It is stored before the
     * l_2 listener with this holder and the lifecycle is added, and it is started only when
     * isParentVisible. A cached one is returned unchanged, whatever the flag.
     */
    public x_2 getRequestManager(Context context, com.bumptech.glide.c_2 glide, androidx.lifecycle.n_2 lifecycle, i1_2 childFragmentManager, boolean isParentVisible) {
        Utils.checkThread();
        Utils.checkThread();
        Map<androidx.lifecycle.n_2, x_2> lifecycleRequestManagers = (Map<androidx.lifecycle.n_2, x_2>) first;
        x_2 existing = (x_2) lifecycleRequestManagers.get(lifecycle);
        if (existing == null) {
            j_2 lifecycleWrapper =
                    new j_2(lifecycle);
            x_2 requestManager = ((n_2) second).c(
                    glide, lifecycleWrapper, new com.bumptech.glide.manager.e_2(),
                    context);
            lifecycleRequestManagers.put(lifecycle, requestManager);
            lifecycleWrapper.d(new com.bumptech.glide.manager.l_2(
                    this, lifecycle));
            if (isParentVisible) {
                requestManager.onStart();
            }
            return requestManager;
        }
        return existing;
    }

    /**
     * Kind 0 delegates to the b1_2 in first, 6 prints the end reason and state, 10 prints the
     * first nine entries of h then the object, and 16 prints name and version; other kinds use
     * Object.toString.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
            {
                return ((b1_2)this.first).toString();
            }
            case 6:
            {
                StringBuilder str = new StringBuilder().append("AnimationResult(")
                        .append("endReason=").append((AnimationEndReason)second).append(", ")
                        .append("endState=").append((androidx.compose.animation.core.f_2)first).append(')');
                return str.toString();
            }
            case 10:
            {
                String str = "[ ";
                // With first null, kind 10 prints "[ ] null".
                if (((androidx.constraintlayout.core.j_2) first) != null) {
                    for (int i = 0; i < 9; i++) {
                        str = str + ((androidx.constraintlayout.core.j_2) first).h[i] + " ";
                    }
                }
                str += "] ";
                return str + ((androidx.constraintlayout.core.j_2) first);
            }
            case 16:
            {
                return "RomInfo{name=" + (String) first + ", version=" + (String) second + "}";
            }
            default:
            {
                return super.toString();
            }
        }
    }
}
