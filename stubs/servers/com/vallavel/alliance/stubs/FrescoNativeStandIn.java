/*
 * Stand-in for Fresco's native image pipeline library (libimagepipeline.so), which the served
 * imagepipeline AAR loads on a device and which the JVM lacks: a Robolectric shadow of
 * NativeMemoryChunk, named in src/test/resources/robolectric.properties, that loads no library and
 * keeps each chunk's memory in a byte array. An address is the chunk's number in its high 32 bits
 * and the offset into it in the low 32. Fresco's pipeline holds the fetched bytes of every image in
 * these chunks before it decodes them.
 */
package com.vallavel.alliance.stubs;

import com.facebook.imagepipeline.memory.NativeMemoryChunk;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativeMemoryChunk.class)
public class FrescoNativeStandIn {
    private static final Map<Long, byte[]> chunks = new ConcurrentHashMap<>();
    private static final AtomicLong lastChunk = new AtomicLong();

    /**
     * Empty, unlike the real NativeMemoryChunk, whose static initializer loads its native library.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static long nativeAllocate(int size) {
        // The real call returns a native memory address; this one is a chunk number shifted left
        // 32 bits.
        long address = lastChunk.incrementAndGet() << 32;
        chunks.put(address, new byte[size]);
        return address;
    }

    @Implementation
    protected static void nativeFree(long address) {
        chunks.remove(address);
    }

    @Implementation
    protected static void nativeCopyToByteArray(long address, byte[] array, int offset, int count) {
        System.arraycopy(chunk(address), offset(address), array, offset, count);
    }

    @Implementation
    protected static void nativeCopyFromByteArray(long address, byte[] array, int offset, int count) {
        System.arraycopy(array, offset, chunk(address), offset(address), count);
    }

    @Implementation
    protected static void nativeMemcpy(long destination, long source, int count) {
        System.arraycopy(chunk(source), offset(source), chunk(destination), offset(destination), count);
    }

    @Implementation
    protected static byte nativeReadByte(long address) {
        return chunk(address)[offset(address)];
    }

    private static byte[] chunk(long address) {
        return chunks.get(address & 0xFFFFFFFF00000000L);
    }

    private static int offset(long address) {
        return (int) (address & 0xFFFFFFFFL);
    }
}
