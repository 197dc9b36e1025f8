/*
 * Runs one Robolectric case per generated binding class found among the compiled classes. Each
 * case calls the class's static inflate with a themed context and a FrameLayout parent, then
 * checks that getRoot is non-null. Classes without that inflate overload end early and count as
 * passing.
 */
package app.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import static org.junit.Assert.assertNotNull;

/**
 * Inflates every layout through its binding class: bind() looks up each id the screen's code uses
 * and throws when the layout lacks one or holds it under another view class.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindingsInflateTest {
    private final String binding;

    public BindingsInflateTest(String binding) {
        this.binding = binding;
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> bindings() {
        List<Object[]> out = new ArrayList<>();
        // The path is relative to the working directory, so the classes must already be compiled
        // there. File.list returns null when the directory is absent, and the loop then throws.
        String[] names = new File("target/classes/app/databinding").list();
        for (String name : names) {
            if (name.endsWith("Binding.class")) {
                out.add(new Object[]{name.substring(0, name.length() - ".class".length())});
            }
        }
        return out;
    }

    @Test
    public void inflates() throws Throwable {
        Class<?> cls = Class.forName("app.databinding." + binding);
        // An AppCompat theme is applied so that views resolving AppCompat theme attributes can
        // inflate.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup parent = new FrameLayout(context);
        Object result;
        try {
            Method inflate = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            // The receiver is null because inflate is static. Passing false means the parent only
            // supplies layout params and the root is not attached to it.
            result = inflate.invoke(null, inflater, parent, false);
        } catch (NoSuchMethodException e) {
            return; // bound by its callers onto views they inflate themselves
        } catch (InvocationTargetException e) {
            // Reflection wraps whatever inflate or bind threw, so rethrowing the cause makes the
            // case fail with the binding's own error, such as its missing-view message.
            throw e.getCause();
        }
        View root = (View) cls.getMethod("getRoot").invoke(result);
        assertNotNull(root);
    }
}
