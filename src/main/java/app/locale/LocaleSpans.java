/*
 * Turns the LocaleTag elements of a LocaleSnapshot into Android locale objects.
 * createLocaleSpan reads each tag's locale in iteration order, packs the locales into a LocaleList
 * and returns it wrapped in a LocaleSpan, typed as Object. INSTANCE is a stateless singleton, so
 * calls share nothing.
 */
package app.locale;

import android.os.LocaleList;
import android.text.style.LocaleSpan;

import androidx.annotation.DoNotInline;
import annotations.MethodMarker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

import locale.LocaleSnapshot;
import locale.LocaleTag;

import android.text.TextPaint;

import androidx.annotation.NonNull;

public final class LocaleSpans {

    public static final LocaleSpans INSTANCE = new LocaleSpans();

    @DoNotInline
    @MethodMarker
    @NonNull
    public final Object createLocaleSpan(@NonNull LocaleSnapshot localeTags) {
        // Presized to the element count when the input is a Collection, else to 10; this affects
        // only capacity, not the result.
        Collection<Locale> locales = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(localeTags, 10));
        Iterator<?> iterator = localeTags.iterator();
        while (iterator.hasNext()) {
            // Every element must be a LocaleTag, otherwise the cast throws ClassCastException.
            locales.add(((LocaleTag) iterator.next()).getLocale());
        }
        Locale[] arr = locales.toArray(new Locale[0]);
        Locale[] array = Arrays.copyOf(arr, arr.length);
        // Iteration order becomes the list's priority order; an empty input gives an empty
        // LocaleList.
        LocaleList localeList = new LocaleList(array);
        return new LocaleSpan(localeList);
    }

    @DoNotInline
    @MethodMarker
    public final void applyLocaleList(@NonNull TextPaint view, @NonNull LocaleSnapshot localeTags) {
        Collection<Locale> locales = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(localeTags, 10));
        Iterator<?> iterator = localeTags.iterator();
        while (iterator.hasNext()) {
            locales.add(((LocaleTag) iterator.next()).getLocale());
        }
        Locale[] arr = locales.toArray(new Locale[0]);
        Locale[] array = Arrays.copyOf(arr, arr.length);
        view.setTextLocales(new LocaleList(array));
    }
}
