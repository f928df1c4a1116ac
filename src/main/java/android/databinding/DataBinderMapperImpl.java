package android.databinding;

/** Generated-style: DataBindingUtil instantiates this class by name; it merges the app's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dalrivan.write.DataBinderMapperImpl());
    }
}
