// Reads a swipe-dismiss behaviour's swipe direction, which the material library keeps package-private (no getter).
package com.google.android.material.behavior;

public final class SwipeDirections {
    public static int of(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }
}
