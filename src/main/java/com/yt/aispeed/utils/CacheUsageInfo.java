/*
 * Immutable pair of a total size and a key count, with value equality over both fields.
 */
package com.yt.aispeed.utils;

/**
 * 缓存使用情况
 */
public final class CacheUsageInfo {
    public final long totalSize;
    public final int keyCount;

    public CacheUsageInfo(long totalSize, int keyCount) {
        this.totalSize = totalSize;
        this.keyCount = keyCount;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CacheUsageInfo)) {
            return false;
        }
        CacheUsageInfo other = (CacheUsageInfo) o;
        if (totalSize != other.totalSize) {
            return false;
        }
        return keyCount == other.keyCount;
    }

    @Override
    public final int hashCode() {
        // Combines as Long.hashCode(totalSize) * 31 + keyCount, so totalSize 2 with keyCount 3
        // hashes to 65; equal objects therefore always share a hash.
        int result = Long.hashCode(totalSize) * 31;
        return Integer.hashCode(keyCount) + result;
    }

    @Override
    public final String toString() {
        return "CacheUsageInfo(totalSize=" + totalSize + ", keyCount=" + keyCount + ")";
    }
}
