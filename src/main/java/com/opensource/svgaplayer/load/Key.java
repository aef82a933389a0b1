/*
 * A two-method contract: feed a MessageDigest, or return the raw key bytes.
 */
package com.opensource.svgaplayer.load;

import java.security.MessageDigest;

/**
 * 缓存 Key
 */
public interface Key {
    void updateDiskCacheKey(MessageDigest md);

    byte[] getKeyBytes();
}
