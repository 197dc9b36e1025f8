/*
 * One predicate type serves three header filters chosen by the tag a: 0 tests a map entry and 1 a
 * key through NullFilteringHeadersMap, and any other tag tests a string through HttpDataSource.a.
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
                return DefaultHttpDataSource.NullFilteringHeadersMap.a((Map.Entry) obj);
            case 1:
                return DefaultHttpDataSource.NullFilteringHeadersMap.b((String) obj);
            default:
                return HttpDataSource.a((String) obj);
        }
    }
}
