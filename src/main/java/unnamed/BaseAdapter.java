package unnamed;

/**
 * Passes its row's view to the superclass constructor.
 */
public abstract class BaseAdapter extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

	protected BaseAdapter(android.view.View itemView) {
		super(itemView);
	}
}
