/*
 * Lets the ingredient screen handle ingredients and sachets through one type. Operations that
 * touch storage take the service they need as a parameter. The checked state goes through
 * PreferenceService, mix-ratio writes go through DatabaseService, and price reads and writes go
 * through DatabaseService and UserService. Callers therefore supply these services on every call.
 */
package nl.bribelor.torrerio.model.entity.ingredient;

import nl.bribelor.torrerio.model.service.DatabaseService;
import nl.bribelor.torrerio.model.service.PreferenceService;
import nl.bribelor.torrerio.model.service.UserService;

/**
 * A row the user can pick on the ingredient screen: an ingredient or a sachet (premix).
 */
public interface SelectableMarketItem {

    Long getId();

    String getReferenceName();

    String getGroupNameReference();

    double getMixRatio();

    void setMixRatio(DatabaseService databaseService, double mixRatio);

    boolean isChecked(PreferenceService preferenceService);

    void setChecked(PreferenceService preferenceService, boolean checked);

    double getPrice(DatabaseService databaseService, UserService userService);

    void setPrice(double price, DatabaseService databaseService, UserService userService);
}
