package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil instantiates, written by hand (no data binding
 * processor runs). It merges the app's mapper, which in turn brings in the base adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zenmenix.staatus.DataBinderMapperImpl());
  }
}
