// DBFlow replacement (the library is not served): fetches the converter a converted column uses.
package property;

import converter.TypeConverter;

public interface TypeConverterGetter {

    TypeConverter getTypeConverter(Class<?> modelClass);
}
