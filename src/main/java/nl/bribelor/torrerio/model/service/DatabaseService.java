/*
 * Reads and writes the app's local records (ingredients, feed types, livestock, preferences, user,
 * tokens, recipes, transactions and calculation results) through a fluent Select/Delete query
 * builder and FlowManager model adapters. Most methods build one query and run it synchronously on
 * the caller's thread. Two methods instead return RxJava Singles created from task objects, and
 * the private emit methods run the matching query and pass the result to an emitter. Every
 * ingredient list that depends on the user goes through _filterIngredientsByCountry, which removes
 * entries from the caller's list in place.
 */
package nl.bribelor.torrerio.model.service;

import query.Condition;
import query.Delete;
import query.NameAlias;
import query.Select;
import query.Where;

import property.IProperty;
import property.Property;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import tasks.GetLivestockConcentratesTask;

import callbacks.IsConcentrateAllowedForCountryTask;

import android.util.Pair;

import timber.log.Timber;

import com.raizlabs.android.dbflow.config.FlowManager;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import nl.bribelor.torrerio.model.entity.calculate.CalculationResult;
import nl.bribelor.torrerio.model.entity.calculate.Rule;
import nl.bribelor.torrerio.model.entity.calculate.Rule_Table;
import nl.bribelor.torrerio.model.entity.country.Country;
import nl.bribelor.torrerio.model.entity.country.CountryIngredientMapping;
import nl.bribelor.torrerio.model.entity.country.CountryIngredientMapping_Table;
import nl.bribelor.torrerio.model.entity.country.Country_Table;
import nl.bribelor.torrerio.model.entity.feed.ConsumptionRate;
import nl.bribelor.torrerio.model.entity.feed.ConsumptionRate_Table;
import nl.bribelor.torrerio.model.entity.feed.FeedType;
import nl.bribelor.torrerio.model.entity.feed.FeedTypeIngredientMapping;
import nl.bribelor.torrerio.model.entity.feed.FeedTypeIngredientMapping_Table;
import nl.bribelor.torrerio.model.entity.feed.FeedTypeInputPreference;
import nl.bribelor.torrerio.model.entity.feed.FeedTypeInputPreference_Table;
import nl.bribelor.torrerio.model.entity.feed.FeedType_Table;
import nl.bribelor.torrerio.model.entity.ingredient.Ingredient;
import nl.bribelor.torrerio.model.entity.ingredient.IngredientLivestockPreference;
import nl.bribelor.torrerio.model.entity.ingredient.IngredientLivestockPreference_Table;
import nl.bribelor.torrerio.model.entity.ingredient.Ingredient_Table;
import nl.bribelor.torrerio.model.entity.ingredient.Sachet;
import nl.bribelor.torrerio.model.entity.ingredient.Sachet_Table;
import nl.bribelor.torrerio.model.entity.livestock.Livestock;
import nl.bribelor.torrerio.model.entity.livestock.LivestockPreference;
import nl.bribelor.torrerio.model.entity.livestock.LivestockType;
import nl.bribelor.torrerio.model.entity.livestock.LivestockType_Table;
import nl.bribelor.torrerio.model.entity.livestock.Livestock_Table;
import nl.bribelor.torrerio.model.entity.transaction.Transaction;
import nl.bribelor.torrerio.model.entity.user.ConcentrateBrand;
import nl.bribelor.torrerio.model.entity.user.Contract;
import nl.bribelor.torrerio.model.entity.user.Tokens;
import nl.bribelor.torrerio.model.entity.user.User;
import nl.bribelor.torrerio.model.entity.user.recipe.CreatedRecipe;

public class DatabaseService {

    /**
     * Column list shared by the three ingredient selects. It matches
     * Ingredient_Table.ALL_COLUMN_PROPERTIES, except that the _id entry is replaced by
     * Ingredient_Table._id.withTable().
     */
    private static final IProperty[] INGREDIENT_PROPERTIES;
    static {
        // Arrays.asList returns a fixed-size list backed by the array, so set works but add or
        // remove would throw. The _id column is qualified with its table because the joins below
        // also bring in FeedType, LivestockType and Livestock tables that have an _id column, and
        // an unqualified _id would be ambiguous.
        List<IProperty> properties = Arrays.asList( Ingredient_Table.ALL_COLUMN_PROPERTIES );
        int indexOfId = properties.indexOf( Ingredient_Table._id );
        // indexOf matches with equals; if no entry matches, the columns are used unchanged.
        if( indexOfId >= 0 ) {
            properties.set( indexOfId, Ingredient_Table._id.withTable() );
        }
        INGREDIENT_PROPERTIES = properties.toArray( new IProperty[]{} );
    }

    /**
     * RoughagesOnly keeps only Ingredient.ROUGHAGE_GROUP_NAME and IngredientsOnly drops that
     * group. IngredientsAndRoughages, or any other value including null, adds no group condition
     * in queryAllIngredientsForFeedTypeAndUser.
     */
    public enum IngredientFilter {
        RoughagesOnly, IngredientsOnly, IngredientsAndRoughages
    }

    // Entry points called by the subscribe callbacks of the singles created below
    public static void subscribeConcentrateAllowedForCountry( DatabaseService service, String brand, User user, SingleEmitter emitter ) {
        // Any exception from the emit method, checked or not, leaves this method unwrapped through
        // rethrow and does not reach the emitter.
        try {
            service.emitConcentrateAllowedForCountry( brand, user, emitter );
        }
        catch( Throwable thrown ) {
            // rethrow never returns normally. Writing throw in front of it only tells Java's flow
            // analysis that this path ends.
            throw rethrow( thrown );
        }
    }

    /**
     * Same pattern as subscribeConcentrateAllowedForCountry, for the livestock concentrate query.
     */
    public static void subscribeLivestockConcentrates( DatabaseService service, long livestockId, String concentrateBrand, User user, SingleEmitter emitter ) {
        try {
            service.emitLivestockConcentrates( livestockId, concentrateBrand, user, emitter );
        }
        catch( Throwable thrown ) {
            throw rethrow( thrown );
        }
    }

    private void emitLivestockConcentrates( long livestockId, String concentrateBrand, User user, SingleEmitter emitter ) throws Exception {
        // Walks Ingredient to FeedTypeIngredientMapping to FeedType to LivestockType to Livestock
        // and keeps rows for one livestock id. There is no DISTINCT, so an ingredient mapped to
        // two feed types of the same livestock comes back twice.
        Where<Ingredient> select = new Select( INGREDIENT_PROPERTIES )
                .from( Ingredient.class )
                .innerJoin( FeedTypeIngredientMapping.class )
                .on( FeedTypeIngredientMapping_Table.ingredient__id.eq( Ingredient_Table._id.withTable() ) )
                .innerJoin( FeedType.class )
                .on( FeedType_Table._id.withTable().eq( FeedTypeIngredientMapping_Table.feedType__id.withTable() ) )
                .innerJoin( LivestockType.class )
                .on( LivestockType_Table._id.withTable().eq( FeedType_Table._typeId.withTable() ) )
                .innerJoin( Livestock.class )
                .on( Livestock_Table._id.withTable().eq( LivestockType_Table._livestockId ) )
                .where( Livestock_Table._id.withTable().eq( livestockId ) );
        // The brand is concatenated as is, so brand "x" matches group "concentrate_x" and a null
        // brand matches "concentrate_null".
        select.and( Ingredient_Table.groupNameReference.eq( "concentrate_" + concentrateBrand ) );

        List<Ingredient> ingredients = select.queryList();
        // The list is filtered in place before it is emitted, so subscribers only see ingredients
        // allowed for the user's country.
        _filterIngredientsByCountry( user, ingredients );
        emitter.onSuccess( ingredients );
    }

    private void emitConcentrateAllowedForCountry( String brand, User user, SingleEmitter emitter ) throws Exception {
        // Every ingredient of the brand's group is loaded, with no livestock join, so the answer
        // covers the brand as a whole.
        List<Ingredient> ingredients = new Select( INGREDIENT_PROPERTIES )
                .from( Ingredient.class )
                .where( Ingredient_Table.groupNameReference.eq( "concentrate_" + brand ) )
                .queryList();
        _filterIngredientsByCountry( user, ingredients );
        // True when at least one ingredient of the brand survives the country filter. A user
        // without a country gets true whenever the group has any ingredient.
        Boolean allowed = ingredients.size() > 0;
        emitter.onSuccess( allowed );
    }

    public void deleteAllTokens() {
        new Delete().from( Tokens.class ).execute();
    }

    public void deleteAllUsers() {
        // Clearing users also clears every Contract row.
        new Delete().from( User.class ).execute();
        new Delete().from( Contract.class ).execute();
    }

    public void deleteIngredientPreferenceWithIds( Long ingredientId, Long livestockId ) {
        // Both ids must match. Every matching row is removed, so duplicates go too, and absent
        // rows make this a no-op.
        Where<IngredientLivestockPreference> delete = new Delete()
                .from( IngredientLivestockPreference.class )
                .where( IngredientLivestockPreference_Table._ingredientId.eq( ingredientId ) );
        delete.and( IngredientLivestockPreference_Table._livestockId.eq( livestockId ) );
        delete.execute();
    }

    public Country getCountryForId( String id ) {
        // querySingle yields null when no country has this id.
        return new Select().from( Country.class ).where( Country_Table._id.eq( id ) ).querySingle();
    }

    public Single<List<Ingredient>> getLivestockConcentrates( User user, long livestockId, String concentrateBrand ) {
        // The query runs only when the Single is subscribed to, not when this method returns.
        return Single.create( new GetLivestockConcentratesTask( this, livestockId, concentrateBrand, user ) );
    }

    public List<Transaction> getUnfinishedTransactions() {
        return new Select().from( Transaction.class ).queryList();
    }

    public Single<Boolean> isConcentrateAllowedForCountry( User user, @ConcentrateBrand String brand ) {
        // A null brand or "general" is answered with true immediately, with no database access and
        // no country check.
        if( brand == null || "general".equals( brand ) )
            return Single.just( true );

        return Single.create( new IsConcentrateAllowedForCountryTask( this, brand, user, 4 ) );
    }

    public boolean isIngredientCheckedForLivestock( Ingredient ingredient, Long livestockId ) {
        // The selected column does not affect the result. Only the row count of preferences that
        // match both the livestock id and the ingredient id is used.
        Where<IngredientLivestockPreference> select = new Select( Ingredient_Table._id )
                .from( IngredientLivestockPreference.class )
                .where( IngredientLivestockPreference_Table._livestockId.eq( livestockId ) );
        select.and( IngredientLivestockPreference_Table._ingredientId.eq( ingredient.getId() ) );

        // Counts against the writable database of the table's owning database. The result is true
        // once saveIngredientPreferenceWithIds has stored the pair, and a null ingredient throws
        // at getId before this.
        return select.count( FlowManager.getDatabaseForTable( select.getTable() ).getWritableDatabase() ) > 0;
    }

    public List<ConsumptionRate> queryAllConsumptionsForFeedType( Collection<Long> feedTypeIds ) {
        // Returns consumption rates for all the given feed types in one list, sorted by start age
        // ascending across feed types, not grouped per feed type.
        Where<ConsumptionRate> select = new Select()
                .from( ConsumptionRate.class )
                .where( ConsumptionRate_Table._feedTypeId.in( feedTypeIds ) );
        select.orderBy( ConsumptionRate_Table._startAge, true );
        return select.queryList();
    }

    public List<CreatedRecipe> queryAllCreatedRecipes() {
        return new Select().from( CreatedRecipe.class ).queryList();
    }

    public List<FeedType> queryAllFeedTypesForLivestockType( Long id ) {
        return new Select().from( FeedType.class ).where( FeedType_Table._typeId.eq( id ) ).queryList();
    }

    public List<FeedType> queryAllFeedTypesInSameGroupAsFeedType( FeedType feedType ) {
        return new Select().from( FeedType.class ).where( FeedType_Table._groupName.eq( feedType.getGroupName() ) ).queryList();
    }

    public List<Ingredient> queryAllIngredients() {
        // An empty where adds no condition, so every ingredient is returned, including ones with
        // negative sort priority that queryIngredients drops.
        Where<Ingredient> select = new Select()
                .from( Ingredient.class )
                .where();
        // The three orderBy calls give the ordering shared by the ingredient queries: sort
        // priority, then group name reference, then name, all ascending.
        select.orderBy( Ingredient_Table.sortPriority, true );
        select.orderBy( Ingredient_Table.groupNameReference, true );
        select.orderBy( Ingredient_Table.name, true );
        return select.queryList();
    }

    public List<Ingredient> queryAllIngredientsForFeedTypeAndUser( FeedType feedType, User user, IngredientFilter filter ) {
        // Joins ingredients to the feed type's mapping rows. The qualified _id keeps the
        // ingredient column distinct from the mapping table's columns.
        Where<Ingredient> select = new Select( INGREDIENT_PROPERTIES )
                .from( Ingredient.class )
                .innerJoin( FeedTypeIngredientMapping.class )
                .on( Ingredient_Table._id.withTable().eq( FeedTypeIngredientMapping_Table.ingredient__id ) )
                .where( FeedTypeIngredientMapping_Table.feedType__id.eq( feedType.getId() ) );
        if( filter == IngredientFilter.RoughagesOnly ) {
            select.and( Ingredient_Table.groupNameReference.eq( Ingredient.ROUGHAGE_GROUP_NAME ) );
        }
        else if( filter == IngredientFilter.IngredientsOnly ) {
            // Group name differs from the roughage group
            Condition notRoughage = Ingredient_Table.groupNameReference.op();
            notRoughage.operation = "!=";
            notRoughage.value = Ingredient.ROUGHAGE_GROUP_NAME;
            notRoughage.isValueSet = true;
            select.and( notRoughage );
        }
        select.orderBy( Ingredient_Table.sortPriority, true );
        select.orderBy( Ingredient_Table.groupNameReference, true );
        select.orderBy( Ingredient_Table.name, true );

        List<Ingredient> ingredients = select.queryList();

        // Filter concentrates
        String allowedConcentrate = user == null || user.getConcentrateBrand() == null || "general".equals( user.getConcentrateBrand() ) ? null
                : "concentrate_" + user.getConcentrateBrand();
        ListIterator<Ingredient> iterator = ingredients.listIterator();
        while( iterator.hasNext() ) {
            Ingredient ing = iterator.next();
            // Only groups starting with "concentrate_" are checked. For brand "x", concentrate_x
            // and concentrate_general stay, concentrate_y is removed, and roughage or other groups
            // are never touched here.
            if( ing != null && ing.groupNameReference != null && ing.groupNameReference.startsWith( "concentrate_" ) ) {
                if( !ing.groupNameReference.equals( allowedConcentrate )
                        && !ing.groupNameReference.equals( "concentrate_general" ) ) {
                    iterator.remove();
                }
            }
        }

        // Filter by current user country
        _filterIngredientsByCountry( user, ingredients );

        return ingredients;
    }

    public List<Pair<LivestockType, FeedType>> queryAllLivestockTypeAndFeedTypesForLivestock( Livestock livestock ) {
        // Selecting FeedType.* qualified by table keeps LivestockType's columns, joined only to
        // filter by livestock, out of the loaded FeedType objects.
        NameAlias.Builder allColumnsAlias = NameAlias.rawBuilder( "*" );
        Where<FeedType> select = new Select( new Property( FeedType.class, new NameAlias( allColumnsAlias ) ).withTable() )
                .from( FeedType.class )
                .innerJoin( LivestockType.class )
                .on( LivestockType_Table._id.withTable().eq( FeedType_Table._typeId ) )
                .where( LivestockType_Table._livestockId.eq( livestock.getId() ) );
        // Ordering by type id then feed type id groups the resulting pairs by livestock type, in a
        // fixed order.
        select.orderBy( FeedType_Table._typeId, true );
        select.orderBy( FeedType_Table._id, true );
        List<FeedType> feedTypes = select.queryList();

        ArrayList<Pair<LivestockType, FeedType>> result = new ArrayList<>();
        for( FeedType feedType : feedTypes ) {
            // Each feed type costs one more query for its LivestockType, so n feed types mean n+1
            // queries in total.
            LivestockType livestockType = new Select().from( LivestockType.class ).where( LivestockType_Table._id.eq( feedType.getTypeId() ) ).querySingle();
            // A feed type whose type row is not found is logged and left out of the result rather
            // than paired with null.
            if( livestockType == null ) {
                Timber.w( "Unable to find matching livestock type for feed type! (feed type: %s, livestock ID: %d)", new Object[]{ feedType.getReferenceName(), feedType.getTypeId() } );
                continue;
            }
            result.add( new Pair( livestockType, feedType ) );
        }
        return result;
    }

    public List<Sachet> queryAllSachets() {
        return new Select().from( Sachet.class ).queryList();
    }

    public FeedType queryFeedType( long id ) {
        return new Select().from( FeedType.class ).where( FeedType_Table._id.eq( id ) ).querySingle();
    }

    public List<IngredientLivestockPreference> queryIngredientPreferenceWithIds( Long livestockId ) {
        // Unlike the two-argument overload below, this returns every preference row of the
        // livestock, whatever the ingredient.
        return new Select()
                .from( IngredientLivestockPreference.class )
                .where( IngredientLivestockPreference_Table._livestockId.eq( livestockId ) )
                .queryList();
    }

    public List<Ingredient> queryIngredients( Collection<Long> ids ) {
        Where<Ingredient> select = new Select()
                .from( Ingredient.class )
                .where( Ingredient_Table._id.in( ids ) );
        // Only ingredients with a non-negative sort priority
        Condition minimumPriority = Ingredient_Table.sortPriority.op();
        minimumPriority.operation = ">=";
        minimumPriority.value = 0;
        minimumPriority.isValueSet = true;
        select.and( minimumPriority );
        select.orderBy( Ingredient_Table.sortPriority, true );
        select.orderBy( Ingredient_Table.groupNameReference, true );
        select.orderBy( Ingredient_Table.name, true );
        return select.queryList();
    }

    public CalculationResult queryLastCalculationResults() {
        return new Select().from( CalculationResult.class ).querySingle();
    }

    /**
     * Returns null when no livestock has this id.
     */
    public Livestock queryLivestock( long livestockId ) {
        return new Select().from( Livestock.class ).where( Livestock_Table._id.eq( livestockId ) ).querySingle();
    }

    public LivestockPreference queryLivestockPreference() {
        return new Select().from( LivestockPreference.class ).querySingle();
    }

    public LivestockType queryLivestockType( long livestockId ) {
        // Matches the type's own _id even though the parameter is named livestockId.
        // queryTypesForLivestock is the lookup by the _livestockId column.
        return new Select().from( LivestockType.class ).where( LivestockType_Table._id.eq( livestockId ) ).querySingle();
    }

    public FeedTypeInputPreference queryRememberedLivestockAgeForFeedType( FeedType feedType ) {
        // Returns null when no input preference is stored for this feed type.
        return new Select()
                .from( FeedTypeInputPreference.class )
                .where( FeedTypeInputPreference_Table._feedTypeId.eq( feedType.getId() ) )
                .querySingle();
    }

    public List<Ingredient> queryRoughages( Collection<Long> ids ) {
        // Returns only ids from the collection that are in the roughage group, with no
        // sort-priority condition, unlike queryIngredients.
        Where<Ingredient> select = new Select()
                .from( Ingredient.class )
                .where( Ingredient_Table._id.in( ids ) );
        select.and( Ingredient_Table.groupNameReference.eq( Ingredient.ROUGHAGE_GROUP_NAME ) );
        select.orderBy( Ingredient_Table.sortPriority, true );
        select.orderBy( Ingredient_Table.groupNameReference, true );
        select.orderBy( Ingredient_Table.name, true );
        return select.queryList();
    }

    public List<Rule> queryRulesForFeedType( Long feedTypeId ) {
        return new Select().from( Rule.class ).where( Rule_Table._feedTypeId.eq( feedTypeId ) ).queryList();
    }

    public Sachet querySachet( Long sachetId ) {
        return new Select().from( Sachet.class ).where( Sachet_Table._id.eq( sachetId ) ).querySingle();
    }

    public Tokens queryTokens() {
        return new Select().from( Tokens.class ).querySingle();
    }

    public List<LivestockType> queryTypesForLivestock( Long livestockId ) {
        return new Select().from( LivestockType.class ).where( LivestockType_Table._livestockId.eq( livestockId ) ).queryList();
    }

    public User queryUser() {
        return new Select().from( User.class ).querySingle();
    }

    public void saveCalculationResults( CalculationResult founds ) {
        // Every existing result is removed before saving, so the unfiltered querySingle in
        // queryLastCalculationResults finds only this one.
        if( new Select().from( CalculationResult.class ).queryList().size() > 0 )
            new Delete().from( CalculationResult.class ).execute();
        FlowManager.getModelAdapter( CalculationResult.class ).save( founds );
    }

    public void saveLivestockPreference( LivestockPreference livestockPreference ) {
        // Same replace pattern as saveCalculationResults, but it deletes without checking for rows
        // first.
        new Delete().from( LivestockPreference.class ).execute();
        FlowManager.getModelAdapter( LivestockPreference.class ).save( livestockPreference );
    }

    public IngredientLivestockPreference queryIngredientPreferenceWithIds( Long ingredientId, Long livestockId ) {
        // Both ids must match. If several rows match, querySingle returns only one of them.
        Where<IngredientLivestockPreference> select = new Select().from( IngredientLivestockPreference.class )
                .where( IngredientLivestockPreference_Table._livestockId.eq( livestockId ) );
        select.and( IngredientLivestockPreference_Table._ingredientId.eq( ingredientId ) );
        return select.querySingle();
    }

    public void deleteCreatedRecipe( CreatedRecipe recipe ) {
        FlowManager.getModelAdapter( CreatedRecipe.class ).delete( recipe );
    }

    public void deleteTransaction( Transaction transaction ) {
        FlowManager.getModelAdapter( Transaction.class ).delete( transaction );
    }

    public void saveCreatedRecipe( CreatedRecipe recipe ) {
        FlowManager.getModelAdapter( CreatedRecipe.class ).save( recipe );
    }

    public void saveCreatedRecipes( List<CreatedRecipe> recipes ) {
        FlowManager.getModelAdapter( CreatedRecipe.class ).saveAll( recipes );
    }

    public void saveIngredient( Ingredient ingredient ) {
        FlowManager.getModelAdapter( Ingredient.class ).save( ingredient );
    }

    public void saveIngredientPreferenceWithIds( Long ingredientId, Long livestockId ) {
        // This lookup keeps repeated saves of the same pair from adding a second preference row.
        // An existing row is left as it is.
        IngredientLivestockPreference existing = queryIngredientPreferenceWithIds( ingredientId, livestockId );
        if( existing == null ) {
            IngredientLivestockPreference preference = new IngredientLivestockPreference();
            preference.setIngredientId( ingredientId );
            preference.setLivestockId( livestockId );
            FlowManager.getModelAdapter( IngredientLivestockPreference.class ).save( preference );
        }
    }

    public void saveLivestockAgeForFeedType( FeedType feedType, Long ageInWeeks, Long numAnimals ) {
        // A new preference object is built on every call with no lookup, unlike
        // saveIngredientPreferenceWithIds. Whether an older row for the feed type is replaced
        // depends on how the adapter's save treats its key.
        FeedTypeInputPreference preference = new FeedTypeInputPreference();
        preference.setAgeInWeeks( ageInWeeks );
        preference.setCount( numAnimals );
        preference.setFeedTypeId( feedType.getId() );
        FlowManager.getModelAdapter( FeedTypeInputPreference.class ).save( preference );
    }

    public void saveSachet( Sachet sachet ) {
        FlowManager.getModelAdapter( Sachet.class ).save( sachet );
    }

    public void saveTokens( Tokens tokens ) {
        FlowManager.getModelAdapter( Tokens.class ).save( tokens );
    }

    public void saveTransaction( Transaction transaction ) {
        FlowManager.getModelAdapter( Transaction.class ).save( transaction );
    }

    public void saveUser( User user ) {
        FlowManager.getModelAdapter( User.class ).save( user );
    }

    private void _filterIngredientsByCountry( User user, List<Ingredient> ingredients ) {
        // Without a user or a user country, the list is returned untouched.
        String country = user != null ? user.getCountry() : null;
        if( country == null ) {
            return;
        }

        // Fetch mapping for ingredients
        Set<Long> ingredientIds = new HashSet<>( ingredients.size() );
        for( Ingredient ingredient : ingredients ) {
            ingredientIds.add( ingredient.getId() );
        }
        List<CountryIngredientMapping> mappings = new Select()
                .from( CountryIngredientMapping.class )
                .where( CountryIngredientMapping_Table.ingredient__id.in( ingredientIds ) )
                .queryList();

        // Filter mappings
        Set<Long> excludeIngredientIds = new HashSet<>();
        Set<Long> includeIngredientIds = new HashSet<>();
        // An ingredient ends up excluded only if it has mappings and none of them is for the
        // user's country. Ingredients with no mapping rows are kept. The order of mappings does
        // not matter: for user country "ug" and mappings KE then UG for ingredient 7, KE puts 7 in
        // exclude, then UG moves it to include.
        for( CountryIngredientMapping mapping : mappings ) {
            Long ingredientId = mapping.getIngredient().getId();

            // Country ids are compared case-insensitively, so "ug" matches "UG".
            if( country.equalsIgnoreCase( mapping.getCountry().getId() ) ) {
                includeIngredientIds.add( ingredientId );
                excludeIngredientIds.remove( ingredientId );
            }
            else {
                if( !includeIngredientIds.contains( ingredientId ) )
                    excludeIngredientIds.add( ingredientId );
            }
        }
        // When nothing is excluded, the list walk is skipped.
        if( !excludeIngredientIds.isEmpty() ) {
            ListIterator<Ingredient> iterator = ingredients.listIterator();
            while( iterator.hasNext() ) {
                Ingredient ingredient = iterator.next();
                // Ingredients in group "concentrate_general" are never removed here. An
                // ingredient with a null group name reference is treated like any other group.
                if( "concentrate_general".equals( ingredient.getGroupNameReference() ) )
                    continue; // don't filter general concentrates
                if( excludeIngredientIds.contains( ingredient.getId() ) )
                    iterator.remove();
            }
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T {
        // The cast to T is unchecked and erased, and T is inferred as a RuntimeException at the
        // call sites. A checked exception therefore passes without being declared or wrapped.
        throw (T) thrown;
    }
}
