/*
 * Supplies Glide data rewinders for ByteBuffer sources: it reports ByteBuffer as its data class,
 * and build wraps whatever buffer it receives in a new ByteBufferRewinder.
 */
package loader.bytebuffer;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.resource.bytes.ByteBufferRewinder;

import java.nio.ByteBuffer;

public final class ByteBufferLoaderFactory implements DataRewinder.Factory<ByteBuffer> {
    @Override // com.bumptech.glide.load.data.DataRewinder.Factory
    public final Class<ByteBuffer> getDataClass() {
        return ByteBuffer.class;
    }

    @Override // com.bumptech.glide.load.data.DataRewinder.Factory
    public final DataRewinder<ByteBuffer> build(ByteBuffer byteBuffer) {
        // Each call creates its own rewinder, so no rewinder is shared between buffers.
        return new ByteBufferRewinder(byteBuffer);
    }
}
