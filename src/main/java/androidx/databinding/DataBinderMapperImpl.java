package androidx.databinding;

/**
 * Created by DataBindingUtil; merges the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.tormerio.chaeunwoofakevideocall.DataBinderMapperImpl());
    }
}
