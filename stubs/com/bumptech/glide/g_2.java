// Stand-in for Glide's experiments builder (package-private in the library): the experiments switched on, by class.
package com.bumptech.glide;

import java.util.HashMap;
import java.util.Map;

public final class g_2 {
    public final Map<Class<?>, Object> a = new HashMap<>();
}
