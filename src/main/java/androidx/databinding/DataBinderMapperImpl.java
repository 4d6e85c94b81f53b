/*
 * Registers one delegate mapper in the constructor, so every layout-to-binding lookup that the
 * merged mapper makes resolves through it.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name. It hands every lookup on to the app's
 * mapper, nl.bribelor.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new nl.bribelor.DataBinderMapperImpl());
    }
}
