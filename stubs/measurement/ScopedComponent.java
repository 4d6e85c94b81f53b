// Stand-in for an analytics SDK component: the host it runs in.
package measurement;

public class ScopedComponent {
    public Object host;
}
