/*
 * Contract for mapping one f0_2 value to another, given k_2 options.
 */
package transform;

import com.bumptech.glide.load.k_2;
import com.bumptech.glide.load.engine.f0_2;

public interface Transformation2<Z, R> {
    f0_2 transform(f0_2 resource, k_2 options);
}
