package unnamed;

/** A model that a binder binds. */
public interface DataModel {
}
