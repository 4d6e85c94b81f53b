// Stand-in for a remote service interface: its descriptor and the binder calls go through.
package binder;

import android.os.IBinder;

public class ServiceStub {
    public final String descriptor;
    public final IBinder remote;

    public ServiceStub(String descriptor, IBinder remote) {
        this.descriptor = descriptor;
        this.remote = remote;
    }
}
