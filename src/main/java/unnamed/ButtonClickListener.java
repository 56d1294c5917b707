package unnamed;

import android.view.View;

/**
 * buttonType 0 and 1 map to the first and second callbacks; any other value goes to the third.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final ItemActions owner;
    public final int buttonType;

    public ButtonClickListener(ItemActions owner, int buttonType) {
        this.buttonType = buttonType;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (buttonType) {
            case 0:
                owner.callbacks.onFirstClick(view, owner.item);
                break;
            case 1:
                owner.callbacks.onSecondClick(view, owner.item);
                break;
            default:
                owner.callbacks.onThirdClick(view, owner.item);
                break;
        }
    }
}
