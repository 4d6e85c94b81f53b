// Stand-in for the social SDK's app-events key: access token and application id an event batch belongs to.
package appevents;

import java.util.Objects;

public class TokenAppKey {
    public final String accessToken;
    public final String applicationId;

    public TokenAppKey(String accessToken, String applicationId) {
        this.accessToken = accessToken;
        this.applicationId = applicationId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TokenAppKey && Objects.equals(((TokenAppKey) o).accessToken, accessToken)
                && Objects.equals(((TokenAppKey) o).applicationId, applicationId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(accessToken, applicationId);
    }
}
