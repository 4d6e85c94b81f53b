// Stand-in for a measurement SDK's cached settings that app.ui.ContentChangeObserver clears on a change.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public class g1_2 {
    public final Object e = new Object();
    public volatile Object f;
    public Runnable c;
    public final List<Object> g = new ArrayList<>();
}
