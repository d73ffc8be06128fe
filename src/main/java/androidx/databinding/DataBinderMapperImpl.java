/*
 * Registers the core and ticketmaster module mappers with the merged mapper when it is
 * constructed, so that layouts from either module can be resolved to their bindings.
 */
package androidx.databinding;

/**
 * What the data binding compiler normally generates in the app module: DataBindingUtil does
 * {@code new androidx.databinding.DataBinderMapperImpl()}, a class the runtime AAR does not ship.
 * It lists the app's module mappers; MergedDataBinderMapper follows their collectDependencies()
 * to the base-adapters mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.vallavel.alliance.core.DataBinderMapperImpl());
    addMapper(new com.vallavel.alliance.sdks.ticketmaster.DataBinderMapperImpl());
  }
}
