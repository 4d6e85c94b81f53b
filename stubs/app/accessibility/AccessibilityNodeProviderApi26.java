// Stand-in for the support library's API 26 platform node provider: the same forwarding as the adapter it extends.
package app.accessibility;

public class AccessibilityNodeProviderApi26 extends AccessibilityNodeProviderAdapter {
    public AccessibilityNodeProviderApi26(AccessibilityNodeProviderCompat provider) {
        super(provider);
    }
}
