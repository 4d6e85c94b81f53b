package nl.bribelor.torrerio.model.entity.user;

import json.JsonName;

/**
 * Request body for a password reset; serializes to a single "email" key.
 */
public class ForgotPassword {
    @JsonName("email")
    protected String _email;

    public ForgotPassword(String email) {
        this._email = email;
    }
}
