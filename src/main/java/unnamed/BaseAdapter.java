package unnamed;

/**
 * Passes null to the superclass constructor.
 */
public abstract class BaseAdapter extends androidx.recyclerview.widget.w {

	protected BaseAdapter() {
		super(null);
	}
}
