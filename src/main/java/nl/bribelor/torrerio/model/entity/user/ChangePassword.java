package nl.bribelor.torrerio.model.entity.user;

import com.google.gson.annotations.SerializedName;

/**
 * Model class used for updating a user's password
 */
public class ChangePassword
{
    @SerializedName("currentPassword")
    protected String _currentPassword;

    @SerializedName("password")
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
