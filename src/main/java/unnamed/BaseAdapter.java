package unnamed;

/**
 * Passes null to the superclass constructor.
 */
public abstract class BaseAdapter extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

	protected BaseAdapter() {
		super(null);
	}
}
