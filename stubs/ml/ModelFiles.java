// Stand-in for the social SDK's model file store: the directory its model and rule files live in.
package ml;

import java.io.File;

import fbsdk.FacebookConfig;

public final class ModelFiles {
    public static File getDirectory() {
        File directory = new File(FacebookConfig.applicationContext.getFilesDir(), "facebook_ml");
        directory.mkdirs();
        return directory;
    }
}
