// Stand-in for Play Core's update-manager factory settings: the context the manager is built on.
package clientconfig;

import android.content.Context;

public class ClientOptions {

    public final Context context;
    public final int kind;

    public ClientOptions(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
