// Stand-in for a Play services remote call: runs against the connected client and completes the task source.
package gmsapi;

import android.os.RemoteException;

public interface RemoteCall {
    void sendParcel(Object client, Object source) throws RemoteException;
}
