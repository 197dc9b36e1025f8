/*
 * Holds two untyped slots, first and second, whose meaning depends on which constructor built the
 * instance; each method casts them to the types it needs. The Context constructor serves the OAID
 * methods, which reach KeyguardManager methods by reflection. The int constructor's list and map
 * back listFor and findRegisteredTypes. unzipAndVerify expects a LocalPayData in first and a
 * LocalWebPayState in second, and the request callbacks expect a listener in first. A method used
 * on an instance built for another role throws ClassCastException whenever a slot holds the wrong
 * type.
 */
package braravel;

import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;

import androidx.camera.core.f_2;
import androidx.camera.core.impl.utils.executor.i_2;
import com.blankj.utilcode.util.ZipUtils;

import app.util2.ViewFinder;
import app.util4.DownloadListener;

import com.github.gzuliyujiang.oaid.OAIDException;
import com.google.android.gms.common.images.WebImage;

import hashing.RxCoroutineRequests;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import mediaclient.MediaClient;
import mediaclient.MediaClientCallback;

import mediacontrol.AnchorTemplateVipClickListener;
import mediacontrol.CreateCallback;
import mediacontrol.Logger;

import oaid.OaidProvider;
import oaidresult.OaidCallback;

import paydata.LocalPayData;

import registry.TypeEntry;

public final class LocalWebPayManager implements OaidProvider, AnchorTemplateVipClickListener, DownloadListener {
    public final Object first;
    public Object second;

    public LocalWebPayManager(Object second, Object first) {
        this.second = second;
        this.first = first;
    }

    /**
     * Passing 6 gives two Rect objects. Any other value gives the ArrayList and HashMap that
     * listFor and findRegisteredTypes cast first and second to.
     */
    public LocalWebPayManager(int carousel) {
        switch (carousel) {
            case 6:
                this.first = new Rect();
                this.second = new Rect();
                break;
            default:
                this.first = new ArrayList();
                this.second = new HashMap();
                break;
        }
    }

    public LocalWebPayManager(Map map, byte[] blob) {
        this.first = map;
        this.second = blob;
    }

    public LocalWebPayManager(WebImage image) {
        this.first = image == null ? null : image.b;
    }

    /**
     * second caches the KeyguardManager taken from the context, and supported and requestOaid read
     * it from there.
     */
    public LocalWebPayManager(Context context) {
        this.first = context;
        this.second = (KeyguardManager) context.getSystemService(
                Context.KEYGUARD_SERVICE);
    }

    @Override
    public void onMessageSent(String type, long time, long traceId, long process) {
        if (this.first != null) {
            ((AnchorTemplateVipClickListener) this.first).onMessageSent(type, time, traceId, process);
        }
    }

    @Override
    public void onRequestCompleted(String opid, long timeStamp, int apiCmd, Object info, long delayTime, long processTime) {
        if (this.first != null) {
            // Only for apiCmd 2001 must second be a CreateCallback. Its current sequence number is
            // logged as a warning, and every MediaClientCallback on the owner's client gets
            // onQueueOutOfSync before the completion is forwarded to first. Any other code goes
            // straight to forwarding.
            if (apiCmd == 2001) {
                CreateCallback createCallback = (CreateCallback) second;
                Object[] args = new Object[] {createCallback.sequenceNumber};
                Logger logger = createCallback.logger;
                Log.w(logger.tag,
                        logger.format("Possibility of local queue out of sync with receiver queue. Refetching sequence number. Current Local Sequence Number = %d",
                        args));
                // Iterating a CopyOnWriteArrayList walks a snapshot, so callbacks added or removed
                // during onQueueOutOfSync do not disturb this loop.
                for (MediaClientCallback callback : (CopyOnWriteArrayList<MediaClientCallback>) ((MediaClient) createCallback.owner.client).callbacks) {
                    callback.onQueueOutOfSync();
                }
            }
            ((AnchorTemplateVipClickListener) this.first).onRequestCompleted(opid, timeStamp, apiCmd, info, delayTime, processTime);
        }
    }

    @Override
    public boolean supported() {
        KeyguardManager keyguardManager = (KeyguardManager) second;
        if (first != null) {
            if (keyguardManager == null) {
                return false;
            }
            try {
                // getDeclaredMethod finds only methods declared on the manager's runtime class,
                // not inherited ones. A missing method, an invocation failure or a null result
                // (through requireNonNull) all end in false via the catch.
                Method isSupported = keyguardManager.getClass().getDeclaredMethod("isSupported");
                Object result = isSupported.invoke(keyguardManager);
                Objects.requireNonNull(result);
                return (boolean) result;
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }


    @Override
    public void requestOaid(OaidCallback callback) {
        KeyguardManager keyguardManager = (KeyguardManager) second;
        if (first != null) {
            // A null manager is reported to the callback as an OAIDException rather than thrown.
            if (keyguardManager == null) {
                callback.onOaidError(new OAIDException("KeyguardManager not found"));
                return;
            }
            try {
                // obtainOaid is looked up the same way as isSupported, and a non-null result
                // reaches the callback as its toString text.
                Method obtainOaid = keyguardManager.getClass().getDeclaredMethod("obtainOaid");
                Object obj = obtainOaid.invoke(keyguardManager);
                if (obj == null) {
                    throw new OAIDException("OAID obtain failed");
                }
                callback.onOaidReceived(obj.toString());
            } catch (Exception e) {
                callback.onOaidError(e instanceof OAIDException ? (OAIDException) e : new OAIDException(e));
            }
        }
    }

    /**
     * 解压校验下载好的压缩数据包
     * src sha256
     * unzip
     * src to dst
     */
    public void unzipAndVerify() {
        i_2.c("LocalWebPayManager", "checkAndUpdateLocalData downloadListener onSuccess");
        LocalWebPayState LocalWebPayState = (LocalWebPayState) second;
        LocalPayData data = (LocalPayData) first;
        if (data != null) {
            String dataSha256 = data.sha256;
            i_2.c("LocalWebPayManager", "unzipAndCheckSHA256 dataSHA256:" + dataSha256);
            try {
                File fileDirectory = new File(LocalWebPayState.unzipDir);
                File zipFile = null;
                // Every entry ending in .zip is checked and the last one wins, so the order
                // returned by listFiles decides which archive is hashed when several exist.
                File[] filelist = fileDirectory.listFiles();
                for (int i = 0; i < filelist.length; i++) {
                    if (filelist[i].getName().endsWith(".zip")) {
                        zipFile = filelist[i];
                    }

                }
                String sourceSHA256 = RxCoroutineRequests.sha256Of(zipFile);
                i_2.c("LocalWebPayManager", "unzipAndCheckSHA256 fileSha256:" + sourceSHA256);
                // TextUtils.equals treats two nulls as equal and otherwise compares contents. On a
                // mismatch nothing is unpacked or moved, and the existing local directory stays as
                // it was.
                if (TextUtils.equals(sourceSHA256, dataSha256)) {
                    i_2.c("LocalWebPayManager", "unzipAndCheckSHA256 unzip");
                    ZipUtils.unzipFile(zipFile.getAbsolutePath(), LocalWebPayState.unzipDir);//unzip
                    File dstDir = new File(LocalWebPayState.localDir);
                    File srcDir = new File(LocalWebPayState.unzipDir);
                    // The old local directory is removed before the rename. renameTo reports
                    // failure only through its boolean result, which is logged and not acted on.
                    if (dstDir.exists()) {
                        f_2.d(LocalWebPayState.localDir);//删除本地目录（原始的）
                    }
                    boolean resultReNameTo = srcDir.renameTo(dstDir);//重命名解压目录名作为本地目录名
                    i_2.c("LocalWebPayManager", "unzipAndCheckSHA256 resultReNameTo:" + resultReNameTo);
                }
            } catch (Throwable ex) {
                i_2.d(ex);
                ViewFinder.logError(LocalWebPayState.context, "biz", "LocalWebPayManager.unzipAndCheckSHA256Error", ex);
            }
        }
        ((LocalWebPayState) second).updating = false;
    }


    /**
     * Records the key in the ordered list the first time it is seen and returns its live
     * registration list, creating and storing an empty one on first use. Entries added to the
     * returned list are what findRegisteredTypes later reads, and both methods synchronize on this
     * instance.
     */
    public synchronized List listFor(String picResourceStr) {
        // The contains check keeps the key list in insertion order without duplicates; it is a
        // linear scan.
        if (!((ArrayList) first).contains(picResourceStr)) {
            ((ArrayList) first).add(picResourceStr);
        }
        List registrations = (List) ((HashMap) second).get(picResourceStr);
        if (registrations == null) {
            registrations = new ArrayList();
            ((HashMap) second).put(picResourceStr, registrations);
        }
        return registrations;
    }

    /**
     * Walks keys in registration order and collects each distinct toClass whose entry accepts the
     * first class as a source and yields a subtype of the second. Example: an entry with fromClass
     * List and toClass ArrayList matches the query (ArrayList.class, Collection.class), because
     * List is assignable from ArrayList and Collection from ArrayList. ArrayList is then added
     * once, even if several keys hold it.
     */
    public synchronized ArrayList findRegisteredTypes(Class disconnectTimerSeconds, Class backBackGameUrl) {
        ArrayList matchingRegistrations;
        matchingRegistrations = new ArrayList();
        for (String ccTypeStr : (ArrayList<String>) first) {
            List ccType = (List) ((HashMap) second).get(ccTypeStr);
            if (ccType == null) {
                continue;
            }
            for (TypeEntry registration : (List<TypeEntry>) ccType) {
                boolean matched = false;
                if (registration.fromClass.isAssignableFrom(disconnectTimerSeconds)) {
                    if (backBackGameUrl.isAssignableFrom(registration.toClass)) {
                        matched = true;
                    }
                }

                if (matched && !matchingRegistrations.contains(registration.toClass)) {
                    matchingRegistrations.add(registration.toClass);
                }
            }
        }
        return matchingRegistrations;
    }
}
