// Stand-in for a library's host record that MultiTypeHolder kind 3 keeps; nothing in the app creates one.
package hosts;

public class Host {
}
