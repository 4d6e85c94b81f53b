/*
 * Maps IngredientRatioHistory objects to and from the IngredientRatioHistory SQL table. Static
 * Property objects name each column for query building, and getProperty resolves a column name to
 * one of them. The write methods bind fields into ContentValues or prepared statements, and their
 * placeholder order must match the SQL strings from the query getters. bindToStatement and
 * bindToContentValues bind _id first and then reuse the insert binders. Dates become longs through
 * the converter taken from the database holder in the constructor, and loadFromCursor fills a
 * model back from a result row.
 */
package nl.bribelor.torrerio.model.entity.history;

import adapter.ModelAdapter;
import converter.DateToLongConverter;
import converter.TypeConverter;
import property.IProperty;
import property.Property;
import property.TypeConverterGetter;
import property.TypeConvertedProperty;
import query.ConditionGroup;
import query.Query;
import query.QueryCondition;
import registry.DatabaseRegistry;
import sql.SqlUtils;
import statement.BindableStatement;
import naming.NameUtils;
import app.db.write.AutoIncrementInsert;
import app.db.write.ModelWriter;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

import android.content.ContentValues;

import db.SqlCursor;
import db.SqlDatabase;
import db.SqlStatement;

import java.util.Date;

public final class IngredientRatioHistory_Table extends ModelAdapter<IngredientRatioHistory>
{
    public static final Property _id = new Property(IngredientRatioHistory.class, "_id");

    public static final Property _feedTypeId = new Property(IngredientRatioHistory.class, "_feedTypeId");

    /**
     * Set once in the constructor. It is used by every date bind and is also reached by the
     * _creationDate property through the adapter registered for the model class.
     */
    private final DateToLongConverter dateConverter;

    /**
     * The converter is looked up at call time because it lives on the adapter instance, not in a
     * static field. The cast assumes the adapter FlowManager returns for the class is this type.
     */
    public static final TypeConvertedProperty _creationDate = new TypeConvertedProperty(IngredientRatioHistory.class, "_creationDate", new TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((IngredientRatioHistory_Table)FlowManager.getModelAdapter(modelClass)).dateConverter;
      }
    });

    public static final Property _ingredientId = new Property(IngredientRatioHistory.class, "_ingredientId");

    public static final Property _ratio = new Property(IngredientRatioHistory.class, "_ratio");

    public static final Property _price = new Property(IngredientRatioHistory.class, "_price");

    public static final IProperty[] ALL_COLUMN_PROPERTIES;

    static
    {
        // The order follows the columns in getCreationQuery: _id first, then feed type, date,
        // ingredient, ratio and price.
        ALL_COLUMN_PROPERTIES = new IProperty[] {_id, _feedTypeId, _creationDate, _ingredientId, _ratio, _price };
    }

    /**
     * The first argument supplies the Date converter and the second goes to the base adapter. If
     * the converter registered for Date is another type, the cast throws ClassCastException.
     */
    public IngredientRatioHistory_Table( DatabaseHolder db, DatabaseDefinition databaseHolder )
    {
        super( databaseHolder );
        dateConverter = (DateToLongConverter) db.getTypeConverterForClass( Date.class );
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
        // The switch matches only the backtick-quoted form, so the name is quoted first. Any name
        // that is not one of this table's six columns falls to the default and throws.
        columnName = NameUtils.quoteIfNeeded( columnName );
        switch( columnName ) {
        case "`_id`":
            return _id;
        case "`_ingredientId`":
            return _ingredientId;
        case "`_feedTypeId`":
            return _feedTypeId;
        case "`_creationDate`":
            return _creationDate;
        case "`_ratio`":
            return _ratio;
        case "`_price`":
            return _price;
        default:
            throw new IllegalArgumentException( "Invalid column name passed. Ensure you are calling the correct table's column" );
        }
    }

    public final void bindToContentValues( ContentValues contentValues, IngredientRatioHistory model)
    {
        // _id is a primitive, so it is always put, as 0 for a record that was never saved.
        contentValues.put( "`_id`", Long.valueOf( model._id ) );
        bindToInsertValues( contentValues, model );
    }

    public final void bindToDeleteStatement( SqlStatement sqlStatement, IngredientRatioHistory model)
    {
        // Binds the single placeholder of getDeleteStatementQuery.
        sqlStatement.bindLong( 1, model._id );
    }

    /**
     * position is the count of placeholders already bound before these five. With 0, as for
     * getInsertStatementQuery, the fields go to indices 1 to 5; with 1, from bindToStatement, they
     * go to 2 to 6 after _id.
     */
    public final void bindToInsertStatement( SqlStatement sqlStatement, IngredientRatioHistory model, int position)
    {
        BindableStatement statement = (BindableStatement) sqlStatement;
        statement.bindLongObject( position + 1, model._feedTypeId );
        Date creationDate = model._creationDate;
        Long creationTime;
        // A null date is bound as null instead of being passed to the converter, which is only
        // called with a real Date.
        if( creationDate != null )
        {
            creationTime = dateConverter.getDBValue( creationDate );
        }
        else
        {
            creationTime = null;
        }
        statement.bindLongObject( position + 2, creationTime );
        statement.bindLongObject( position + 3, model._ingredientId );
        statement.bindDoubleObject( position + 4, model._ratio );
        statement.bindDoubleObject( position + 5, model._price );
    }

    public final void bindToInsertValues( ContentValues contentValues, IngredientRatioHistory model)
    {
        // Keys use the backtick-quoted column names, the same strings getProperty matches.
        contentValues.put( "`_feedTypeId`", model._feedTypeId );
        Date creationDate = model._creationDate;
        Long creationTime;
        // Same null handling as the statement binder, so both write paths store the same value for
        // a given date.
        if( creationDate != null )
        {
            creationTime = dateConverter.getDBValue( creationDate );
        }
        else
        {
            creationTime = null;
        }
        contentValues.put( "`_creationDate`", creationTime );
        contentValues.put( "`_ingredientId`", model._ingredientId );
        contentValues.put( "`_ratio`", model._ratio );
        contentValues.put( "`_price`", model._price );
    }

    public final void bindToStatement( SqlStatement sqlStatement, IngredientRatioHistory model)
    {
        // Fills the six placeholders of getCompiledStatementQuery: _id at index 1, then the insert
        // fields shifted by one.
        sqlStatement.bindLong( 1, model._id );
        bindToInsertStatement( sqlStatement, model, 1);
    }

    public final void bindToUpdateStatement( SqlStatement sqlStatement, IngredientRatioHistory model)
    {
        // The update query has seven placeholders. Indices 1 to 6 set every column including _id,
        // and index 7 is the WHERE key, so _id is bound twice.
        sqlStatement.bindLong( 1, model._id );
        BindableStatement statement = (BindableStatement) sqlStatement;
        statement.bindLongObject( 2, model._feedTypeId );
        Date creationDate = model._creationDate;
        Long creationTime;
        if( creationDate != null )
        {
            creationTime = dateConverter.getDBValue( creationDate );
        }
        else
        {
            creationTime = null;
        }
        statement.bindLongObject( 3, creationTime );
        statement.bindLongObject( 4, model._ingredientId );
        statement.bindDoubleObject( 5, model._ratio );
        statement.bindDoubleObject( 6, model._price );
        sqlStatement.bindLong( 7, model._id );
    }

    public final boolean exists( IngredientRatioHistory model, SqlDatabase sqlDatabase )
    {
        // A model whose _id is 0 or negative, such as a new object, returns false without
        // querying. Otherwise a select on the primary key decides.
        return model._id > 0L && SqlUtils.exists( new Query( DatabaseRegistry.select(), IngredientRatioHistory.class),
                new QueryCondition[] { getPrimaryConditionClause( model ) }, sqlDatabase );
    }

    @Override
    public final String getAutoIncrementingColumnName()
    {
        return "_id";
    }

    public final Number getAutoIncrementingId( IngredientRatioHistory model)
    {
        // Boxes the primitive, so an unsaved model reports 0 rather than null.
        return Long.valueOf( model._id );
    }

    @Override
    public final String getCompiledStatementQuery()
    {
        // Unlike getInsertStatementQuery, this includes _id, so the key comes from the model
        // instead of being generated.
        return "INSERT INTO `IngredientRatioHistory`(`_id`,`_feedTypeId`,`_creationDate`,`_ingredientId`,`_ratio`,`_price`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery()
    {
        // Ids and the date are INTEGER, with the date kept as the long from dateConverter; ratio
        // and price are REAL.
        return "CREATE TABLE IF NOT EXISTS `IngredientRatioHistory`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `_feedTypeId` INTEGER, `_creationDate` INTEGER, `_ingredientId` INTEGER, `_ratio` REAL, `_price` REAL)";
    }

    @Override
    public final String getDeleteStatementQuery()
    {
        return "DELETE FROM `IngredientRatioHistory` WHERE `_id`=?";
    }

    @Override
    public final String getInsertStatementQuery()
    {
        // Leaves _id out so the AUTOINCREMENT column assigns it; bindToInsertStatement with
        // position 0 fills these five placeholders.
        return "INSERT INTO `IngredientRatioHistory`(`_feedTypeId`,`_creationDate`,`_ingredientId`,`_ratio`,`_price`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final Class<IngredientRatioHistory> getModelClass()
    {
        return IngredientRatioHistory.class;
    }

    public final ConditionGroup getPrimaryConditionClause( IngredientRatioHistory model)
    {
        ConditionGroup result = new ConditionGroup();
        // Matches on _id only; for a model never saved this compares against 0.
        result.and( _id.eq( Long.valueOf( model._id ) ) );
        return result;
    }

    @Override
    public final String getTableName()
    {
        return "`IngredientRatioHistory`";
    }

    @Override
    public final String getUpdateStatementQuery()
    {
        return "UPDATE `IngredientRatioHistory` SET `_id`=?,`_feedTypeId`=?,`_creationDate`=?,`_ingredientId`=?,`_ratio`=?,`_price`=? WHERE `_id`=?";
    }

    public final void loadFromCursor( SqlCursor cursor, IngredientRatioHistory model)
    {
        // The id comes from cursor.getId(), while the other columns are read by name.
        model._id = cursor.getId();
        model._feedTypeId = cursor.getLongOrNull( "_feedTypeId" );
        int index = cursor.getColumnIndex( "_creationDate" );
        Date creationDate;
        // Both a column missing from the result (index -1) and a stored NULL leave the date null.
        if( index != -1 && !cursor.isNull( index ) )
        {
            creationDate = new Date( cursor.getLong( index ) );
        }
        else
        {
            creationDate = null;
        }

        model._creationDate = creationDate;
        model._ingredientId = cursor.getLongOrNull( "_ingredientId" );
        model._ratio = cursor.getDoubleOrNull( "_ratio" );
        model._price = cursor.getDoubleOrNull( "_price" );
    }

    @Override
    public final IngredientRatioHistory newInstance()
    {
        return new IngredientRatioHistory();
    }

    public final void updateAutoIncrement( IngredientRatioHistory model, Number number )
    {
        // Stores a generated key in the primitive field. The number must not be null, or longValue
        // throws.
        model._id = number.longValue();
    }
}
