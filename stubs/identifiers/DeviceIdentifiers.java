// Stand-in for the social SDK's device identifiers: the advertising id, when one is known.
package identifiers;

public class DeviceIdentifiers {
    public final String advertisingId;

    public DeviceIdentifiers(String advertisingId) {
        this.advertisingId = advertisingId;
    }
}
