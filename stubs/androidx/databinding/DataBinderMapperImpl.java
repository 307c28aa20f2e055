// Stand-in for the androidx.databinding.DataBinderMapperImpl that the data binding build generates
// for the application: it merges the app's mapper with those of the libraries it uses.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.selmevio.booster.professor.DataBinderMapperImpl());
        addMapper(new com.android.common.filegadget.DataBinderMapperImpl());
    }
}
