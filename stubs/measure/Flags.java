// Stand-in for the analytics SDK's feature flags, by name.
package measure;

public final class Flags {
    public static final String notifyNewSession = "notify_new_session";
    public static final String includeAib = "include_aib";
    public static final String sendRollouts = "send_rollouts";
}
