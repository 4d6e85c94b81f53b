// Stand-in for the crash SDK's file store: the directory its files live in.
package storage;

import android.content.Context;

import java.io.File;

public class FileStore {
    public final File filesDir;

    public FileStore(Context context) {
        this.filesDir = new File(context.getFilesDir(), ".com.google.firebase.crashlytics.files.v1");
        this.filesDir.mkdirs();
    }
}
