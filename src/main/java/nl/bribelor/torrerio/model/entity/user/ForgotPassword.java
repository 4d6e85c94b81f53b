/*
 * Request body holding only an email address, which Gson writes under the key "email".
 */
package nl.bribelor.torrerio.model.entity.user;

import com.google.gson.annotations.SerializedName;

public class ForgotPassword {
    @SerializedName("email")
    protected String _email;

    public ForgotPassword(String email) {
        this._email = email;
    }
}
