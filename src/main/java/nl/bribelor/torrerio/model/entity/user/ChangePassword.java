package nl.bribelor.torrerio.model.entity.user;

import json.JsonName;

/**
 * Model class used for updating a user's password
 */
public class ChangePassword
{
    @JsonName("currentPassword")
    protected String _currentPassword;

    @JsonName("password")
    protected String _password;

    //region Constructors
    public ChangePassword(String currentPassword, String password)
    {
        // No getters or setters are declared, so the values are fixed here.
        _currentPassword = currentPassword;
        _password = password;
    }
    //endregion
}
