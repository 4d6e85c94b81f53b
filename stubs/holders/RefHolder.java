// Stand-in for a holder of one reference that can be cleared.
package holders;

public class RefHolder {
    public Object value;
}
