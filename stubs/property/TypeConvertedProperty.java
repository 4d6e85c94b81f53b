// DBFlow replacement (the library is not served): a column whose value goes through a type converter.
package property;

public class TypeConvertedProperty<DataClass, ModelClass> extends Property<ModelClass> {

    public final TypeConverterGetter getter;

    public TypeConvertedProperty(Class<?> table, String columnName, TypeConverterGetter getter) {
        super(table, columnName);
        this.getter = getter;
    }
}
