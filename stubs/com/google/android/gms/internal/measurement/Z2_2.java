// Stand-in for the analytics SDK's rollout flags as read from its flag store.
package com.google.android.gms.internal.measurement;

public class Z2_2 {
}
