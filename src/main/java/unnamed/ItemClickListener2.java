/*
 * Routes a list item click by type. Type 0 treats target as AlertParams: it passes the position to
 * its l listener along with the dialog from dialogHolder, then dismisses that dialog unless m is
 * set. Any other type treats target as a DropDownPopup, selects the position in G and dismisses
 * the popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class ItemClickListener2 implements AdapterView.OnItemClickListener {
    public final int type;
    public final Object target;
    public final Object dialogHolder;
    
    public ItemClickListener2(final int type, final Object target, final Object dialogHolder) {
        this.type = type;
        this.target = target;
        this.dialogHolder = dialogHolder;
    }
    
    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int position, final long id) {
        final int type = this.type;
        final Object target = this.target;
        switch (type) {
            default: {
                final DropDownPopup dropDownPopup = (DropDownPopup)target;
                dropDownPopup.G.setSelection(position);
                // G's own item click is fired only when G has a listener, using the adapter D's id
                // for that position.
                if (dropDownPopup.G.getOnItemClickListener() != null) {
                    final AdapterView g = dropDownPopup.G;
                    g.performItemClick(view, position, dropDownPopup.D.getItemId(position));
                }
                dropDownPopup.dismiss();
                return;
            }
            case 0: {
                final AlertParams alertParams = (AlertParams)target;
                alertParams.l.onClick(((AlertDialogHolder)this.dialogHolder).b, position);
                if (!alertParams.m) {
                    ((AlertDialogHolder)this.dialogHolder).b.dismiss();
                }
                return;
            }
        }
    }
}
