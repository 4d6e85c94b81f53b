/*
 * Holds only a static decode that always throws UnsupportedOperationException, so every call to it
 * fails at runtime. The private constructor keeps the class from being created.
 */
package coding;

/**
 * Decodes the strings the code keeps encoded (the SQLCipher key). Their decoding is not part of
 * this build: the plain SQLite helper (db.DatabaseHelper) is the one that opens the database, so
 * nothing here turns an encoded value into text.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String encoded) {
        throw new UnsupportedOperationException("Encoded values are not decoded in this build");
    }
}
