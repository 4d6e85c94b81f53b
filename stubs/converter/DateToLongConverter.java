// DBFlow replacement (the library is not served): stores a Date as its milliseconds.
package converter;

import java.util.Date;

public final class DateToLongConverter extends TypeConverter<Long, Date> {

    @Override
    public Long getDBValue(Date model) {
        return model == null ? null : model.getTime();
    }

    @Override
    public Date getModelValue(Long data) {
        return data == null ? null : new Date(data);
    }
}
