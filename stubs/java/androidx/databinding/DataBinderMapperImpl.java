// A stand-in for the unserved data-binding runtime: the app-wide mapper the data-binding
// compiler would generate, merging the app module's mapper and the libraries it names.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new fi.synemex.solmioqs.DataBinderMapperImpl());
    }
}
