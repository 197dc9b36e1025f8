/*
 * Contract for mapping one Glide Resource to another, given the load Options.
 */
package transform;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public interface Transformation2<Z, R> {
    Resource transform(Resource resource, Options options);
}
