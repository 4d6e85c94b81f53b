// Stand-in for a callback that takes one int, such as a failure reason.
package dispatch;

public interface IntCallback {
    void invoke(int value);
}
