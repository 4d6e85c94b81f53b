/*
 * Pairs a MessageDigest with a Glide StateVerifier so that instances can be kept in a Glide
 * FactoryPools pool, which reads the verifier through getVerifier.
 */
package app.imagecache;

import java.security.MessageDigest;

import com.bumptech.glide.util.pool.FactoryPools.Poolable;
import com.bumptech.glide.util.pool.StateVerifier;

public final class Digester implements Poolable {
    public final StateVerifier hasher = StateVerifier.newInstance();
    public final MessageDigest digest;

    public Digester(MessageDigest digest) {
        this.digest = digest;
    }

    @Override
    public final StateVerifier getVerifier() {
        return this.hasher;
    }
}
