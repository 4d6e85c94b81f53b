// Stand-in for the crash SDK's clock.
package timing;

public interface TimeProvider {
    long getCurrentTimeMillis();
}
