/*
 * Maps IngredientLivestockPreference objects to and from the IngredientLivestockPreference table,
 * where each row links an ingredient id to a livestock id under an auto-increment _id. Column
 * Property objects are built once in the static block, and getProperty resolves a column name to
 * them. The bind methods fill statements whose placeholder order must match the SQL strings from
 * the query getters, and the insert binder is reused after _id. Because _id is a nullable Long
 * here, every id is bound with bindLongObject rather than bindLong.
 */
package nl.bribelor.torrerio.model.entity.ingredient;

import adapter.ModelAdapter;
import property.IProperty;
import property.Property;
import query.ConditionGroup;
import query.Query;
import query.QueryCondition;
import registry.DatabaseRegistry;
import sql.SqlUtils;
import statement.BindableStatement;
import naming.NameUtils;
import app.db.write.ModelWriter;
import app.db.write.AutoIncrementInsert;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import android.content.ContentValues;

import db.SqlCursor;
import db.SqlDatabase;
import db.SqlStatement;

public final class IngredientLivestockPreference_Table extends ModelAdapter<IngredientLivestockPreference>
{
    public static final Property _id;

    public static final Property _ingredientId;

    public static final Property _livestockId;

    public static final IProperty[] ALL_COLUMN_PROPERTIES;

    static
    {
        Property id = new Property(IngredientLivestockPreference.class, "_id");
        _id = id;
        Property ingredientId = new Property(IngredientLivestockPreference.class, "_ingredientId");
        _ingredientId = ingredientId;
        Property livestockId = new Property(IngredientLivestockPreference.class, "_livestockId");
        _livestockId = livestockId;
        // The order matches the columns in getCreationQuery and getCompiledStatementQuery.
        ALL_COLUMN_PROPERTIES = new IProperty[] {_id, _ingredientId, _livestockId };
    }

    public IngredientLivestockPreference_Table(DatabaseDefinition databaseHolder )
    {
        super( databaseHolder );
    }

    @Override
    public final ModelWriter createSingleModelSaver()
    {
        return new AutoIncrementInsert();
    }

    public final IProperty[] getAllColumnProperties()
    {
        return ALL_COLUMN_PROPERTIES;
    }

    public final Property getProperty( String columnName )
    {
        // The switch matches only backtick-quoted names, so the name is quoted first; any other
        // column throws.
        columnName = NameUtils.quoteIfNeeded(columnName);
        switch( columnName ) {
        case "`_id`":
            return _id;
        case "`_ingredientId`":
            return _ingredientId;
        case "`_livestockId`":
            return _livestockId;
        default:
            throw new IllegalArgumentException( "Invalid column name passed. Ensure you are calling the correct table's column" );
        }
    }

    public final void bindToContentValues( ContentValues contentValues, IngredientLivestockPreference model)
    {
        // _id can be null here for an unsaved preference, unlike the primitive id in the
        // IngredientRatioHistory adapter.
        contentValues.put( "`_id`", model._id );
        bindToInsertValues( contentValues, model );
    }

    public final void bindToDeleteStatement( SqlStatement sqlStatement, IngredientLivestockPreference model)
    {
        ((BindableStatement) sqlStatement).bindLongObject( 1, model._id );
    }

    /**
     * With position 0 the two ids go to indices 1 and 2 of getInsertStatementQuery; with 1, from
     * bindToStatement, they go to 2 and 3 after _id.
     */
    public final void bindToInsertStatement( SqlStatement sqlStatement, IngredientLivestockPreference model, int position )
    {
        BindableStatement statement = (BindableStatement) sqlStatement;
        statement.bindLongObject(position + 1, model._ingredientId );
        statement.bindLongObject(position + 2, model._livestockId );
    }

    public final void bindToInsertValues( ContentValues contentValues, IngredientLivestockPreference model)
    {
        contentValues.put( "`_ingredientId`", model._ingredientId );
        contentValues.put( "`_livestockId`", model._livestockId );
    }

    public final void bindToStatement( SqlStatement sqlStatement, IngredientLivestockPreference model)
    {
        BindableStatement statement = (BindableStatement) sqlStatement;
        // Fills the three placeholders of getCompiledStatementQuery, _id first.
        statement.bindLongObject( 1, model._id );
        bindToInsertStatement( statement, model, 1);
    }

    public final void bindToUpdateStatement( SqlStatement sqlStatement, IngredientLivestockPreference model)
    {
        BindableStatement statement = (BindableStatement) sqlStatement;
        // Four placeholders: 1 to 3 set all columns, and 4 is the WHERE key, so _id is bound
        // twice.
        statement.bindLongObject( 1, model._id );
        statement.bindLongObject( 2, model._ingredientId );
        statement.bindLongObject( 3, model._livestockId );
        statement.bindLongObject( 4, model._id );
    }

    public final boolean exists(IngredientLivestockPreference model, SqlDatabase sqlDatabase )
    {
        // Case by case: a positive id runs the query, a zero or negative id returns false at once,
        // and a null id also runs the query, with the primary condition built from null.
        return ( model._id != null && model._id > 0L || model._id == null )
                && SqlUtils.exists(new Query( DatabaseRegistry.select(), IngredientLivestockPreference.class), new QueryCondition[] {
                        this.getPrimaryConditionClause( model )}, sqlDatabase );
    }

    @Override
    public final String getAutoIncrementingColumnName()
    {
        return "_id";
    }

    public final Number getAutoIncrementingId( IngredientLivestockPreference model)
    {
        // Returns the boxed field as is, so an unsaved model yields null.
        return model._id;
    }

    @Override
    public final String getCompiledStatementQuery()
    {
        return "INSERT INTO `IngredientLivestockPreference`(`_id`,`_ingredientId`,`_livestockId`) VALUES (?,?,?)";
    }

    @Override
    public final String getCreationQuery()
    {
        return "CREATE TABLE IF NOT EXISTS `IngredientLivestockPreference`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `_ingredientId` INTEGER, `_livestockId` INTEGER)";
    }

    @Override
    public final String getDeleteStatementQuery()
    {
        return "DELETE FROM `IngredientLivestockPreference` WHERE `_id`=?";
    }

    @Override
    public final String getInsertStatementQuery()
    {
        // Omits _id so the AUTOINCREMENT column assigns it.
        return "INSERT INTO `IngredientLivestockPreference`(`_ingredientId`,`_livestockId`) VALUES (?,?)";
    }

    @Override
    public final Class<IngredientLivestockPreference> getModelClass()
    {
        return IngredientLivestockPreference.class;
    }

    public final ConditionGroup getPrimaryConditionClause( IngredientLivestockPreference model)
    {
        ConditionGroup result = new ConditionGroup();
        // Matches on _id only, passing the possibly null Long straight to eq.
        result.and( _id.eq( model._id ) );
        return result;
    }

    @Override
    public final String getTableName()
    {
        return "`IngredientLivestockPreference`";
    }

    @Override
    public final String getUpdateStatementQuery()
    {
        return "UPDATE `IngredientLivestockPreference` SET `_id`=?,`_ingredientId`=?,`_livestockId`=? WHERE `_id`=?";
    }

    public final void loadFromCursor( SqlCursor cursor, IngredientLivestockPreference model)
    {
        // _id is read by name with getLongOrNull, unlike the IngredientRatioHistory adapter, which
        // uses cursor.getId().
        model._id = cursor.getLongOrNull( "_id"  );
        model._ingredientId = cursor.getLongOrNull( "_ingredientId" );
        model._livestockId = cursor.getLongOrNull( "_livestockId" );
    }

    @Override
    public final IngredientLivestockPreference newInstance()
    {
        return new IngredientLivestockPreference();
    }

    public final void updateAutoIncrement( IngredientLivestockPreference model, Number number )
    {
        // Converts the generated key into the Long field; a null number throws.
        model._id = number.longValue();
    }
}
