/*
 * Adds the app package's mapper when constructed, so the merged mapper consults it when a layout
 * is bound.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil instantiates: it merges the app's mapper, which in turn names the
 * base adapters mapper as its dependency.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.talrifen.android.DataBinderMapperImpl());
    }
}
