package com.yt.aispeed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: runs the app from its manifest under Robolectric against the backend
 * stand-in. It creates the Application, launches the LAUNCHER activity, then runs the steps of the
 * system property start.steps (separated by ';'):
 * click:NAME (a finger's tap on a view by id name, else by its text, preferring one on the screen), click:NAME#N (the
 * N-th, from 0, of the shown views of that id or text), swipe:NAME=DX,DY (a finger dragged by DX,DY px from the view's
 * centre), tapat:NAME=FX,FY (a tap at that fraction of the view's width and height), longclick:NAME, vip:PHONE (the
 * stand-in makes PHONE's account VIP: test code only), maintenance:on / maintenance:off, unbound:PHONE (PHONE's account
 * has no bound mobile) and screenshots:PHONE (PHONE's account is flagged for screenshot blocking) (the stand-in's test
 * hooks), type:ID=TEXT, type:ID#N=TEXT (the N-th shown field of that id), sms:ID=PHONE (types
 * the code the stand-in last texted to PHONE, as read off the phone's messages), elsewhere:PHONE (PHONE's account
 * signs in on another phone), back, wait[:MS],
 * open:CLASS[?key=value&key=value] (an activity with string extras). After the launch and after
 * each step it saves the screen as target/start/NN.png and prints the screens, the texts the top one shows and the
 * texts of the notices (toasts) shown since the last step, and whether the screen is kept out of screenshots. Activities
 * the app starts are launched in turn, as the system would (a finished one's result goes back to the screen
 * that asked for it; one started with FLAG_ACTIVITY_CLEAR_TASK finishes the screens under it); an intent that names no activity of the
 * app is answered as a user would: a permission request is allowed, a pick gets the phone's first
 * matching medium (TestPhone), anything else comes back cancelled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = TestPhone.Retriever.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    static BackendServer backend;
    final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    final List<Intent> started = new ArrayList<>(); // the intent each screen on the stack was started with
    int shot;
    int noticesSeen;

    @BeforeClass
    public static void startBackend() {
        backend = BackendServer.start(0);
        System.setProperty("aispeed.base_url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestPhone.setUp();
        TestPhone.installPayApps();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launch(new Intent(launcher).setClassName(app, info.activityInfo.name));
        show("launch");
        String steps = System.getProperty("start.steps", "");
        for (String step : steps.split(";")) {
            if (!step.trim().isEmpty()) {
                run(step.trim());
                show(step.trim());
            }
        }
    }

    /** Runs one step on the activity on top. */
    void run(String step) throws Exception {
        Activity top = top();
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        if (step.startsWith("click:") && arg.matches(".*#\\d+")) {
            Finger.tap(nth(top, arg));
        } else if (step.startsWith("click:")) {
            View v = find(top, arg);
            if (v == null) throw new AssertionError("no view " + arg);
            Finger.tap(v);
        } else if (step.startsWith("swipe:")) {
            String[] kv = arg.split("=", 2);
            String[] d = kv[1].split(",");
            View v = find(top, kv[0]);
            if (v == null) throw new AssertionError("no view " + kv[0]);
            Finger.drag(v, Float.parseFloat(d[0].trim()), Float.parseFloat(d[1].trim()));
        } else if (step.startsWith("tapat:")) {
            String[] kv = arg.split("=", 2);
            String[] f = kv[1].split(",");
            Finger.tapAt(need(top, kv[0]), Float.parseFloat(f[0].trim()), Float.parseFloat(f[1].trim()));
        } else if (step.startsWith("vip:")) { // test code may set paid: the stand-in's account PHONE becomes VIP
            stubs.backend.TestVip.set(backend, arg, true);
        } else if (step.startsWith("maintenance:")) { // the stand-in answers every request as under maintenance (on) or not (off)
            backend.setMaintenanceForTests(arg.equals("on") ? "尊敬的AiSpeed用户：系统维护中，请稍后再来。" : null);
        } else if (step.startsWith("unbound:")) { // PHONE's account has no bound mobile, as a WeChat sign-up leaves it
            backend.setMobileUnboundForTests(arg);
        } else if (step.startsWith("screenshots:")) { // PHONE's account is flagged: its screens are kept out of screenshots
            backend.setScreenshotBlockedForTests(arg, true);
        } else if (step.startsWith("elsewhere:")) { // the account signs in by SMS code on another phone, as the app does
            new URL(backend.baseUrl() + "api/v1/postAliSms?mobile=" + arg).openStream().close();
            new URL(backend.baseUrl() + "api/v1/user/user-code-login?mobile=" + arg + "&code=" + backend.smsCodeForTests(arg)).openStream().close();
        } else if (step.startsWith("longclick:")) {
            need(top, arg).performLongClick();
        } else if (step.startsWith("type:")) {
            String[] kv = arg.split("=", 2);
            ((EditText) (kv[0].matches(".*#\\d+") ? nth(top, kv[0]) : need(top, kv[0]))).setText(kv[1]);
        } else if (step.startsWith("sms:")) {
            String[] kv = arg.split("=", 2);
            ((EditText) need(top, kv[0])).setText(backend.smsCodeForTests(kv[1]));
        } else if (step.equals("back")) {
            top.onBackPressed();
        } else if (step.startsWith("wait")) {
            settle(arg.isEmpty() ? 3000 : Long.parseLong(arg));
        } else if (step.startsWith("open:")) {
            String[] parts = arg.split("\\?", 2);
            Intent intent = new Intent().setClassName(top, parts[0]);
            if (parts.length > 1) {
                for (String kv : parts[1].split("&")) {
                    String[] p = kv.split("=", 2);
                    intent.putExtra(p[0], p.length > 1 ? p[1] : "");
                }
            }
            launch(intent);
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
    }

    void launch(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent asked = intent;
        if (intent.getComponent() == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
                answer(intent);
                return;
            }
            intent = new Intent(intent).setClassName(app, info.activityInfo.name);
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        int under = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 ? stack.size() : 0;
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        started.add(asked);
        for (int i = 0; i < under; i++) { // CLEAR_TASK: as the system does, the task's screens under the new one are finished
            ActivityController<? extends Activity> old = stack.remove(0);
            started.remove(0);
            old.get().finish();
            old.pause().stop().destroy();
        }
    }

    /** Answers an intent that names no activity of the app, as the user of the phone would. */
    void answer(Intent intent) {
        Activity top = top();
        Intent result = null;
        int code = Activity.RESULT_CANCELED;
        String[] asked = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        if (asked != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
            int[] granted = new int[asked.length];
            result = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", granted);
            code = Activity.RESULT_OK;
        } else if (Intent.ACTION_PICK.equals(intent.getAction()) || Intent.ACTION_GET_CONTENT.equals(intent.getAction())) {
            Uri picked = TestPhone.first(intent.getType());
            if (picked != null) {
                result = new Intent().setData(picked);
                code = Activity.RESULT_OK;
            }
        }
        System.out.println("[start]   answered " + intent + (result != null ? " with " + result + (result.getData() != null ? " " + result.getData() : "") : " (cancelled)"));
        try {
            shadowOf(top).receiveResult(intent, code, result);
        } catch (RuntimeException notForResult) {
            // started without asking for a result: nothing to hand back
        }
    }

    Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** Lets the main looper and the network answers run, and follows the activities the app starts or finishes. */
    void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            step(50);
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper's tasks of the next [millis] one at a time, following the activities started after each. */
    void step(long millis) throws Exception {
        org.robolectric.shadows.ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long until = SystemClock.uptimeMillis() + millis;
        follow();
        while (!stack.isEmpty()) {
            long next = looper.getNextScheduledTaskTime().toMillis();
            if (next == 0 || next > until) break;
            looper.runOneTask();
            follow();
        }
        if (SystemClock.uptimeMillis() < until) looper.idleFor(java.time.Duration.ofMillis(until - SystemClock.uptimeMillis()));
        follow();
    }

    /** Launches or answers the intents started so far, and drops finished activities. */
    void follow() throws Exception {
        while (true) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (next == null && !stack.isEmpty()) {
                next = shadowOf(top()).getNextStartedActivity();
                if (next == null) break;
            }
            if (next == null) break;
            launch(next);
        }
        while (stack.size() > 1 && top().isFinishing()) {
            Activity done = top();
            Intent asked = started.remove(started.size() - 1);
            stack.remove(stack.size() - 1).pause().stop().destroy();
            try { // as the system does, the result goes back to the screen that asked for one
                shadowOf(top()).receiveResult(asked, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            } catch (RuntimeException notForResult) {
                // started without asking for a result
            }
            stack.get(stack.size() - 1).resume();
        }
        for (int i = stack.size() - 2; i >= 0; i--) { // a screen under the top that finished itself (a splash) goes too
            if (stack.get(i).get().isFinishing()) {
                started.remove(i);
                stack.remove(i).pause().stop().destroy();
            }
        }
        TestPhone.showSurfaces();
    }

    /** Saves the top screen as a PNG and prints the texts it shows. */
    void show(String step) throws Exception {
        settle(1500);
        View root = top().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d.png", shot++));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        List<String> screens = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) screens.add(c.get().getClass().getSimpleName());
        System.out.println("[start] " + step + " -> " + top().getClass().getName() + " " + png + "\n[start]   screens: "
                + String.join(" > ", screens) + "\n[start]   texts: " + texts);
        if ((top().getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_SECURE) != 0) {
            System.out.println("[start]   secure: the screen is kept out of screenshots (FLAG_SECURE)");
        }
        List<Toast> notices = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; noticesSeen < notices.size(); noticesSeen++) { // the app's toasts hold their text in a view of their own
            List<String> said = new ArrayList<>();
            View view = notices.get(noticesSeen).getView();
            if (view != null) collectTexts(view, said);
            System.out.println("[start]   notice: " + String.join(" ", said));
        }
    }

    /** For NAME#N, the N-th (from 0) of the shown views of that id or text. */
    static View nth(Activity activity, String arg) {
        int at = arg.lastIndexOf('#');
        List<View> shown = shown(activity, arg.substring(0, at));
        int n = Integer.parseInt(arg.substring(at + 1));
        if (n >= shown.size()) throw new AssertionError("no view " + arg + ": " + shown.size() + " shown");
        return shown.get(n);
    }

    /** The view find gives, or for a label its nearest ancestor that takes clicks (a list row, a tile). */
    static View need(Activity activity, String name) {
        View v = find(activity, name);
        if (v == null) throw new AssertionError("no view " + name);
        View c = v;
        while (!c.isClickable() && !c.isLongClickable() && c.getParent() instanceof View) c = (View) c.getParent();
        return c.isClickable() || c.isLongClickable() ? c : v;
    }

    public static View find(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        View v = id != 0 ? root.findViewById(id) : null;
        return v != null ? v : findByText(root, name);
    }

    /** The views of that id, else those showing that text, that are shown on the screen, in the order of the view tree. */
    static List<View> shown(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        List<View> found = new ArrayList<>();
        if (id != 0) collectById(root, id, found);
        if (found.isEmpty()) collectByText(root, name, found);
        found.removeIf(v -> !v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect()));
        return found;
    }

    static void collectById(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectById(g.getChildAt(i), id, out);
        }
    }

    /** A view showing the text: of several, the first that is on the screen. */
    static View findByText(View root, String text) {
        List<View> found = new ArrayList<>();
        collectByText(root, text, found);
        for (View v : found) {
            if (v.getGlobalVisibleRect(new android.graphics.Rect())) return v;
        }
        return found.isEmpty() ? null : found.get(0);
    }

    static void collectByText(View v, String text, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectByText(g.getChildAt(i), text, out);
        }
    }

    static void collectTexts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectTexts(g.getChildAt(i), out);
        }
    }
}
