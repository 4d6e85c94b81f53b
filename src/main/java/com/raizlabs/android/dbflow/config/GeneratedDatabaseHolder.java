/*
 * Registers everything the database needs: type converters for stored Booleans, Dates and ratio
 * maps, and one model adapter per entity table. The constructor does all the work, so the holder
 * is complete as soon as it exists. Every table adapter receives the shared DatabaseDefinition,
 * and some also receive the holder itself.
 */
package com.raizlabs.android.dbflow.config;

import app.dalvolio.RatioMapJson;

import converter.BooleanConverter;
import converter.DateToLongConverter;

import java.util.Date;

import nl.bribelor.torrerio.model.entity.calculate.CalculationResult;
import nl.bribelor.torrerio.model.entity.calculate.CalculationResult_Table;
import nl.bribelor.torrerio.model.entity.calculate.Rule_Table;
import nl.bribelor.torrerio.model.entity.country.CountryIngredientMapping_Table;
import nl.bribelor.torrerio.model.entity.country.Country_Table;
import nl.bribelor.torrerio.model.entity.feed.ConsumptionRate_Table;
import nl.bribelor.torrerio.model.entity.feed.FeedTypeIngredientMapping_Table;
import nl.bribelor.torrerio.model.entity.feed.FeedTypeInputPreference_Table;
import nl.bribelor.torrerio.model.entity.feed.FeedType_Table;
import nl.bribelor.torrerio.model.entity.history.IngredientRatioHistory_Table;
import nl.bribelor.torrerio.model.entity.ingredient.IngredientLivestockPreference_Table;
import nl.bribelor.torrerio.model.entity.ingredient.Ingredient_Table;
import nl.bribelor.torrerio.model.entity.ingredient.Sachet_Table;
import nl.bribelor.torrerio.model.entity.livestock.LivestockPreference_Table;
import nl.bribelor.torrerio.model.entity.livestock.LivestockType_Table;
import nl.bribelor.torrerio.model.entity.livestock.Livestock_Table;
import nl.bribelor.torrerio.model.entity.transaction.Transaction_Table;
import nl.bribelor.torrerio.model.entity.user.Contract_Table;
import nl.bribelor.torrerio.model.entity.user.Tokens_Table;
import nl.bribelor.torrerio.model.entity.user.User_Table;
import nl.bribelor.torrerio.model.entity.user.recipe.CreatedRecipeIngredient_Table;
import nl.bribelor.torrerio.model.entity.user.recipe.CreatedRecipe_Table;

/**
 * The app's one database, feedcalculator.db (db.DatabaseHelper opens it at version 37): its type
 * converters and every table adapter. FlowManager.init loads this class by name.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

    public GeneratedDatabaseHolder() {
        // Converters are keyed by Java type, so every column of that type in any table goes
        // through the same converter. They are put in before any adapter is built, because
        // adapters that get the holder fetch their converters from it in their constructors.
        typeConverters.put(Boolean.class, new BooleanConverter());
        typeConverters.put(Date.class, new DateToLongConverter());
        typeConverters.put(CalculationResult.RatioMap.class, new RatioMapJson());

        // One definition collects every table adapter. addModelAdapter records each adapter's
        // model class against this definition in the holder, so lookups by model class find both
        // the table and its database.
        DatabaseDefinition database = new DatabaseDefinition();
        database.addModelAdapter(new Livestock_Table(database), this);
        database.addModelAdapter(new LivestockType_Table(database), this);
        // Adapters built with this as well as the definition read their converters from the
        // holder.
        database.addModelAdapter(new FeedType_Table(this, database), this);
        database.addModelAdapter(new Ingredient_Table(database), this);
        database.addModelAdapter(new FeedTypeIngredientMapping_Table(database), this);
        database.addModelAdapter(new Country_Table(database), this);
        database.addModelAdapter(new CountryIngredientMapping_Table(database), this);
        database.addModelAdapter(new Rule_Table(database), this);
        database.addModelAdapter(new ConsumptionRate_Table(this, database), this);
        database.addModelAdapter(new Sachet_Table(database), this);
        database.addModelAdapter(new FeedTypeInputPreference_Table(database), this);
        database.addModelAdapter(new IngredientLivestockPreference_Table(database), this);
        database.addModelAdapter(new IngredientRatioHistory_Table(this, database), this);
        database.addModelAdapter(new LivestockPreference_Table(database), this);
        database.addModelAdapter(new CalculationResult_Table(this, database), this);
        database.addModelAdapter(new User_Table(this, database), this);
        database.addModelAdapter(new Contract_Table(this, database), this);
        database.addModelAdapter(new Tokens_Table(database), this);
        database.addModelAdapter(new CreatedRecipe_Table(this, database), this);
        database.addModelAdapter(new CreatedRecipeIngredient_Table(database), this);
        // Each entity needs its adapter added here; a model class with no registered adapter has
        // no table that DBFlow can find.
        database.addModelAdapter(new Transaction_Table(this, database), this);
    }
}
