/*
 * Abstract subclass of DataSetObservable that adds no members, so subclasses get its observer list
 * and notify methods unchanged.
 */
package unnamed;

import android.database.DataSetObservable;

public abstract class ObservableDataSet extends DataSetObservable {
}
