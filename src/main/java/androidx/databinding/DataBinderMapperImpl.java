// Build-generated class: the data binding compiler writes it in every app build (it is in no
// artifact). DataBindingUtil instantiates it and asks it for the app's binding classes.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.calsator.android.DataBinderMapperImpl());
  }
}
