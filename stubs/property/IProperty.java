// DBFlow replacement (the library is not served): a column as it appears in a query.
package property;

import query.NameAlias;

public interface IProperty {

    NameAlias getNameAlias();

    /** The column as SQL, e.g. "`_id`" or "`Ingredient`.`_id`". */
    String getQuery();
}
