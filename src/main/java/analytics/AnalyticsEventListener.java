/*
 * Declares one method through which an implementer is handed a BreadcrumbHandler to keep.
 */
package analytics;

import crashes.BreadcrumbHandler;

public interface AnalyticsEventListener {
	void registerReceiver(BreadcrumbHandler handler);
}
