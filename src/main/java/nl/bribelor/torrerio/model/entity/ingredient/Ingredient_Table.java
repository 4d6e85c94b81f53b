/*
 * Maps every Ingredient column between the model, the SQL text and bound statements, all following
 * one order: the six fixed columns first, then NUTRIENT_COLUMNS. The static block builds the
 * property array and one reflective Field per nutrient. The INSERT and UPDATE column strings are
 * then built once from that array. Binding, the creation query and both statement queries all walk
 * this same order, so placeholder slots line up. Update, delete, exists and the primary clause all
 * key on _id alone.
 */
package nl.bribelor.torrerio.model.entity.ingredient;

import adapter.ModelAdapter;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import db.SqlCursor;
import db.SqlDatabase;
import db.SqlStatement;

import java.lang.reflect.Field;

import naming.NameUtils;

import property.IProperty;
import property.Property;

import query.ConditionGroup;
import query.Query;
import query.QueryCondition;

import registry.DatabaseRegistry;

import sql.SqlUtils;

import statement.BindableStatement;

/**
 * Table adapter for Ingredient: the id, sort priority, names, group and price, then one REAL column
 * per nutrient field, each named as its field. The id comes with the data (no AUTOINCREMENT).
 */
public final class Ingredient_Table extends ModelAdapter<Ingredient> {

    public static final Property _id = new Property(Ingredient.class, "_id");

    public static final Property sortPriority = new Property(Ingredient.class, "sortPriority");

    public static final Property referenceName = new Property(Ingredient.class, "referenceName");

    public static final Property name = new Property(Ingredient.class, "name");

    public static final Property groupNameReference = new Property(Ingredient.class, "groupNameReference");

    public static final Property price = new Property(Ingredient.class, "price");

    /**
     * The nutrient fields of Ingredient, in column order after price.
     */
    static final String[] NUTRIENT_COLUMNS = {
            "vppi", "oelh", "oebr", "deomni", "digpomni", "cho", "sug", "staew", "ne2015kcal",
            "ne2015mj", "ewcvb2015", "cp", "dcysp", "dlysp", "dthrp", "dtryp", "dilep", "dmcp",
            "dvalp", "dargp", "dneaa", "k", "f_ash", "f_cal", "f_carb", "f_cfat", "f_cfib", "f_cp",
            "f_de", "f_digp", "f_dm", "f_mois", "f_nit", "f_phos", "f_sod", "phetyr", "dm",
            "moist", "opp", "f_staew", "f_phyt", "c20", "c182", "ca", "p", "ip", "na", "cl", "mc",
            "ash", "val", "cys", "ile", "lys", "arg", "thr", "trp", "met", "phe", "tyr", "leu",
            "his", "sidcys", "sidile", "sidlys", "sidmc", "sidthr", "sidtrp", "sidmet", "sidneaa",
            "cfat", "cfibre", "decat", "dmetp", "ailecat", "alyscat", "athrcat", "atrpcat",
            "aargcat", "avalcat", "aleucat", "aphecat", "atyrcat", "amccat", "ahiscat", "acyscat",
            "ametcat", "pcat", "aptcat"
    };

    /**
     * Holds one reflective handle for each entry of NUTRIENT_COLUMNS, at the same index, filled by
     * the static block. nutrient and loadFromCursor read and write values through these handles.
     */
    private static final Field[] NUTRIENT_FIELDS = new Field[NUTRIENT_COLUMNS.length];

    /**
     * Sized for the six fixed columns plus every nutrient, which comes to 95 properties with the
     * 89 names listed. getAllColumnProperties returns this array itself, so a change to any entry
     * is seen by every caller.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[6 + NUTRIENT_COLUMNS.length];

    static {
        // The fixed six come first, in the order the bind methods and the creation query use.
        IProperty[] first = {_id, sortPriority, referenceName, name, groupNameReference, price};
        System.arraycopy(first, 0, ALL_COLUMN_PROPERTIES, 0, first.length);
        for (int i = 0; i < NUTRIENT_COLUMNS.length; i++) {
            ALL_COLUMN_PROPERTIES[6 + i] = new Property(Ingredient.class, NUTRIENT_COLUMNS[i]);
            try {
                // getField finds only public fields. A name without such a field throws here, and
                // the IllegalStateException leaves the class unable to load, surfacing as an
                // ExceptionInInitializerError.
                NUTRIENT_FIELDS[i] = Ingredient.class.getField(NUTRIENT_COLUMNS[i]);
            } catch (NoSuchFieldException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The column lists, fixed when the class loads: DatabaseService later puts a table-qualified _id
     * into ALL_COLUMN_PROPERTIES for its selects, which an INSERT or UPDATE can't take.
     */
    private static final String INSERT_COLUMNS = columnList("");

    /**
     * Static initialisers run in text order, so both column lists must stay below the static
     * block. Above it, the array would still hold nulls and columnList would fail. With the "=?"
     * suffix the list starts as `_id`=?,`sortPriority`=?.
     */
    private static final String UPDATE_COLUMNS = columnList("=?");

    public Ingredient_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Ingredient> getModelClass() { return Ingredient.class; }

    @Override
    public final String getTableName() { return "`Ingredient`"; }

    @Override
    public final Ingredient newInstance() { return new Ingredient(); }

    @Override
    public final Property getProperty(String columnName) {
        // The scan checks all properties and returns the first whose query equals the quoted name.
        // An unknown name throws instead of returning null.
        String quoted = NameUtils.quoteIfNeeded(columnName);
        for (IProperty property : ALL_COLUMN_PROPERTIES) {
            if (property.getQuery().equals(quoted)) {
                return (Property) property;
            }
        }
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }

    @Override
    public final IProperty[] getAllColumnProperties() { return ALL_COLUMN_PROPERTIES; }

    /**
     * Every column in order, each as "`name`" followed by the suffix, separated by commas.
     */
    private static String columnList(String suffix) {
        StringBuilder list = new StringBuilder();
        for (IProperty property : ALL_COLUMN_PROPERTIES) {
            // No comma is added while the builder is still empty, so the list never starts with a
            // separator.
            list.append(list.length() == 0 ? "" : ",").append(property.getQuery()).append(suffix);
        }
        return list.toString();
    }

    private static double nutrient(Ingredient model, int index) {
        try {
            // getDouble also widens numeric fields of other primitive types, and an access failure
            // is rethrown as IllegalStateException.
            return NUTRIENT_FIELDS[index].getDouble(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Ingredient model) {
        // The ContentValues keys are backtick-quoted, in the same form as the statement columns.
        values.put("`_id`", model._id);
        values.put("`sortPriority`", model.sortPriority);
        values.put("`referenceName`", model.referenceName);
        values.put("`name`", model.name);
        values.put("`groupNameReference`", model.groupNameReference);
        values.put("`price`", model.price);
        for (int i = 0; i < NUTRIENT_COLUMNS.length; i++) {
            values.put("`" + NUTRIENT_COLUMNS[i] + "`", nutrient(model, i));
        }
    }

    @Override
    public final void bindToInsertStatement(SqlStatement statement, Ingredient model, int start) {
        BindableStatement bindable = (BindableStatement) statement;
        // Slots are 1-based and offset by start. The id goes to start + 1, price to start + 6 and
        // nutrient i to start + 7 + i, so at start 0 the last nutrient, i = 88, lands in slot 95.
        bindable.bindNumberOrNull(start + 1, model._id);
        bindable.bindLong(start + 2, model.sortPriority);
        bindable.bindStringOrNull(start + 3, model.referenceName);
        bindable.bindStringOrNull(start + 4, model.name);
        bindable.bindStringOrNull(start + 5, model.groupNameReference);
        bindable.bindDouble(start + 6, model.price);
        for (int i = 0; i < NUTRIENT_COLUMNS.length; i++) {
            bindable.bindDouble(start + 7 + i, nutrient(model, i));
        }
    }

    /**
     * The SET list fills slots 1 to n in column order, and the WHERE id takes slot n + 1.
     */
    @Override
    public final void bindToUpdateStatement(SqlStatement statement, Ingredient model) {
        // The insert binding is reused from slot 1 because UPDATE_COLUMNS lists the columns in the
        // same order. The next line then puts the id in slot 96, for the WHERE clause.
        bindToInsertStatement(statement, model, 0);
        ((BindableStatement) statement).bindNumberOrNull(ALL_COLUMN_PROPERTIES.length + 1, model._id);
    }

    /**
     * The delete query has a single placeholder, which takes the id in slot 1.
     */
    @Override
    public final void bindToDeleteStatement(SqlStatement statement, Ingredient model) {
        ((BindableStatement) statement).bindNumberOrNull(1, model._id);
    }

    @Override
    public final String getCreationQuery() {
        // The id and sortPriority are INTEGER, the three names are TEXT and price is REAL. The key
        // is declared in the closing clause.
        StringBuilder columns = new StringBuilder("`_id` INTEGER, `sortPriority` INTEGER, `referenceName` TEXT, `name` TEXT, `groupNameReference` TEXT, `price` REAL");
        for (String column : NUTRIENT_COLUMNS) {
            columns.append(", `").append(column).append("` REAL");
        }
        // IF NOT EXISTS leaves an existing table untouched, so a nutrient added to the array later
        // gets no column in a table that already exists.
        return "CREATE TABLE IF NOT EXISTS `Ingredient`(" + columns + ", PRIMARY KEY(`_id`))";
    }

    @Override
    public final void loadFromCursor(SqlCursor cursor, Ingredient model) {
        // Every value is read by column name, so the order of columns in the cursor does not
        // matter.
        model._id = cursor.getLongOrNull("_id");
        model.sortPriority = cursor.getIntOrZero("sortPriority");
        model.referenceName = cursor.getStringOrNull("referenceName");
        model.name = cursor.getStringOrNull("name");
        model.groupNameReference = cursor.getStringOrNull("groupNameReference");
        model.price = cursor.getDoubleOrZero("price");
        try {
            for (int i = 0; i < NUTRIENT_COLUMNS.length; i++) {
                // setDouble cannot narrow, so each nutrient field must be declared double for the
                // load to work.
                NUTRIENT_FIELDS[i].setDouble(model, cursor.getDoubleOrZero(NUTRIENT_COLUMNS[i]));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final boolean exists(Ingredient model, SqlDatabase database) {
        // Runs a select on Ingredient limited by the _id clause from getPrimaryConditionClause.
        return SqlUtils.exists(new Query(DatabaseRegistry.select(), Ingredient.class),
                new QueryCondition[]{getPrimaryConditionClause(model)}, database);
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(Ingredient model) {
        ConditionGroup clause = new ConditionGroup();
        clause.and(_id.eq(model._id));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Builds one placeholder per property on every call, starting with "?" and adding ",?" for
        // each further column, which gives 95 with the current list.
        StringBuilder placeholders = new StringBuilder("?");
        for (int i = 1; i < ALL_COLUMN_PROPERTIES.length; i++) {
            placeholders.append(",?");
        }
        return "INSERT INTO `Ingredient`(" + INSERT_COLUMNS + ") VALUES (" + placeholders + ")";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // The WHERE placeholder comes after all the SET placeholders, which is why
        // bindToUpdateStatement binds the id at length + 1.
        return "UPDATE `Ingredient` SET " + UPDATE_COLUMNS + " WHERE `_id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Ingredient` WHERE `_id`=?";
    }
}
