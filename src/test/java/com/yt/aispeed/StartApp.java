package com.yt.aispeed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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
import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: runs the app from its manifest under Robolectric against the backend
 * stand-in. It creates the Application, launches the LAUNCHER activity, then runs the steps of the
 * system property start.steps (separated by ';'):
 * click:NAME (a view by id name, else by its text), type:ID=TEXT, back, wait[:MS],
 * open:CLASS[?key=value&key=value] (an activity with string extras). After the launch and after
 * each step it saves the screen as target/start/NN.png and prints the texts it shows. Activities
 * the app starts are launched in turn, as the system would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    static BackendServer backend;
    final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    int shot;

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
        if (step.startsWith("click:")) {
            View v = find(top, arg);
            if (v == null) throw new AssertionError("no view " + arg);
            v.performClick();
        } else if (step.startsWith("type:")) {
            String[] kv = arg.split("=", 2);
            ((EditText) find(top, kv[0])).setText(kv[1]);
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
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.add(Robolectric.buildActivity(cls, intent).setup());
    }

    Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** Lets the main looper and the network answers run, and follows the activities the app starts or finishes. */
    void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (next == null && !stack.isEmpty()) {
                next = shadowOf(top()).getNextStartedActivity();
                if (next == null) break;
            }
            if (next != null) {
                launch(next);
            }
            while (stack.size() > 1 && top().isFinishing()) {
                stack.remove(stack.size() - 1).pause().stop().destroy();
                stack.get(stack.size() - 1).resume();
            }
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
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
        System.out.println("[start] " + step + " -> " + top().getClass().getName() + " " + png + "\n[start]   texts: " + texts);
    }

    public static View find(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        View v = id != 0 ? root.findViewById(id) : null;
        return v != null ? v : findByText(root, name);
    }

    static View findByText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findByText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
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
