/*
 * Turns a resource into a g0_2 built from a byte array. Mode 0 hands the resource back untouched.
 * Every other mode pulls a ByteBuffer out of the resource's nested fields and extracts its bytes,
 * reusing the backing array only when it exactly spans the buffer.
 */
package transform;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.g0_2;
import com.bumptech.glide.load.resource.gif.d_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ByteBufferTransformation implements Transformation2 {
    /**
     * Shared instance whose mode 0 makes transform return its input unchanged.
     */
    public static final ByteBufferTransformation IDENTITY = new ByteBufferTransformation(0);
    public final int mode;

    public ByteBufferTransformation(int i) {
        this.mode = i;
    }

    @Override
    public final Resource transform(Resource resource, Options options) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                return resource;
            default:
                byte[] byteArray;
                // The chained casts throw ClassCastException if the resource's value has any other
                // shape. The read-only view keeps its own position, so later reads do not move the
                // source buffer.
                ByteBuffer asReadOnlyBuffer = ((com.bumptech.glide.load.resource.gif.k_2) ((d_2) resource.get()).a.b).a.d.asReadOnlyBuffer();

                AtomicReference atomicReference = bufferutil.BufferTools.bufferRef;
                bufferutil.BufferSlice bufferSlice;
                // A read-only buffer does not expose its backing array, so the bytes get copied below.
                if (!asReadOnlyBuffer.isReadOnly() && asReadOnlyBuffer.hasArray()) {
                    byteArray = asReadOnlyBuffer.array();
                    int arrayOffset = asReadOnlyBuffer.arrayOffset();
                    int limit = asReadOnlyBuffer.limit();
                    bufferSlice = new bufferutil.BufferSlice(0);
                    bufferSlice.data = byteArray;
                    bufferSlice.offset = arrayOffset;
                    bufferSlice.limit = limit;
                } else {
                    bufferSlice = null;
                }
                // A copy is made when no slice was built, or when the array does not start at
                // offset 0 with a length equal to the limit. For example, a 1000-byte limit over a
                // 1000-byte array at offset 0 reuses the array, while an offset of 16 forces a
                // 1000-byte copy.
                if (bufferSlice == null || bufferSlice.offset != 0 || bufferSlice.limit != ((byte[]) bufferSlice.data).length) {
                    // Setting a fresh view to position 0 and reading limit bytes copies the whole
                    // content, wherever the current position stood.
                    asReadOnlyBuffer = asReadOnlyBuffer.asReadOnlyBuffer();
                    byteArray = new byte[asReadOnlyBuffer.limit()];
                    ((Buffer) asReadOnlyBuffer).position(0);
                    asReadOnlyBuffer.get(byteArray);
                } else {
                    byteArray = asReadOnlyBuffer.array();
                }
                return new g0_2(byteArray);
        }
    }
}
