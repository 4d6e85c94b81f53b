// Stand-in for Play Core's update-manager factory: holds the one manager of the process.
package client;

public class ClientHolder {

    public static ClientManager instance;
}
