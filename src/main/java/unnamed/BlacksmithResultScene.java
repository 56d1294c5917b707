/*
 * Base for blacksmith outcome overlays. createView inflates a shared result layout, and
 * onViewShown fills in the message with the item's display name and wires both the frame and the
 * close button to host.start2(). Subclasses supply only the message resource.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalrifen.BlurTransition;
import com.dalrifen.TransitionController;
import com.dalrifen.location.R;

import eightbitlab.com.blurview.BlurView;

/**
 * A blacksmith outcome shown over the screen: its message names the item; the frame or the close
 * button closes it.
 */
public abstract class BlacksmithResultScene extends BlurTransition {
    /**
     * The controller whose start2 is called when the overlay is dismissed.
     */
    public final TransitionController host;
    /**
     * The item named in the message.
     */
    public final ItemData item;

    public BlacksmithResultScene(TransitionController host, ItemData item) {
        this.host = host;
        this.item = item;
    }

    /** The message template; %1$s is the item's name. */
    public abstract int getMessageRes();

    @Override
    public View createView(LayoutInflater inflater, BlurView blurView) {
        // The view is inflated without attaching it; the blur transition adds it to the overlay.
        return inflater.inflate(R.layout.blacksmith_result_scene, blurView, false);
    }

    @Override
    public void onViewShown(View view) {
        TextView message = view.findViewById(R.id.blacksmith_result_text);
        // getString substitutes the item's display name into the subclass's template.
        message.setText(view.getContext().getString(getMessageRes(), item.getDisplayName()));
        // A single listener serves both tap targets, so both close the overlay the same way.
        View.OnClickListener close = v -> host.start2();
        view.findViewById(R.id.blacksmith_result_frame).setOnClickListener(close);
        view.findViewById(R.id.close).setOnClickListener(close);
    }
}
