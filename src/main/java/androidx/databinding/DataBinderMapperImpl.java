package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: the app's own, which brings the library's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.media.photolock.applock.DataBinderMapperImpl());
  }
}
