// Stand-in for the Play services location listener: told of each new location.
package location;

import android.location.Location;

public interface LocationChangeListener {
    void onLocationChanged(Location location);
}
