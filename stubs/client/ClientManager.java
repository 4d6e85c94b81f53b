// Stand-in for Play Core's update-manager component: builds the update manager once, on first request.
package client;

import clientconfig.ClientOptions;

import update.UpdateService;

public class ClientManager {

    public interface Provider {
        Object get();
    }

    public final ClientOptions options;
    public final Provider sessionProvider;

    private ClientSession session;

    public ClientManager(ClientOptions options) {
        this.options = options;
        this.sessionProvider = new Provider() {
            @Override
            public Object get() {
                synchronized (ClientManager.this) {
                    if (session == null) {
                        session = new ClientSession(ClientManager.this.options.context,
                                new UpdateService(ClientManager.this.options.context));
                    }
                    return session;
                }
            }
        };
    }
}
