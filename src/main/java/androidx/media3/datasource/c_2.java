/*
 * One predicate type serves three header filters chosen by the tag a: 0 keeps a map entry and 1 a
 * key that is not null (the filters of DefaultHttpDataSource's NullFilteringHeadersMap), and any
 * other tag tests a content type with HttpDataSource.REJECT_PAYWALL_TYPES.
 */
package androidx.media3.datasource;

import com.google.common.base.Predicate;

import java.util.Map;

public final class c_2 implements Predicate {
    public final /* synthetic */ int a;

    public c_2(int i) {
        this.a = i;
    }

    @Override
    public final boolean apply(Object obj) {
        switch (this.a) {
            case 0:
                return ((Map.Entry) obj).getKey() != null;
            case 1:
                return (String) obj != null;
            default:
                return HttpDataSource.REJECT_PAYWALL_TYPES.apply((String) obj);
        }
    }
}
