package app.imagecache;

import java.security.MessageDigest;

import support.Hasher;
import support.HasherHolder;

/**
 * Holds a MessageDigest together with one Hasher. getHasher always returns that same instance.
 */
public final class Digester implements HasherHolder {
    public final Hasher hasher = new Hasher();
    public final MessageDigest digest;

    public Digester(MessageDigest digest) {
        this.digest = digest;
    }

    @Override
    public final Hasher getHasher() {
        return this.hasher;
    }
}
