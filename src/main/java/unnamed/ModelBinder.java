/*
 * A Binder.Callback that only holds a DataModel and adds no methods.
 */
package unnamed;

public class ModelBinder implements Binder.Callback {
    public final DataModel model;

    public ModelBinder(DataModel model) {
        this.model = model;
    }

}
