/*
 * Presenter that binds a menu model to a BottomNavigationMenuView. initForMenu stores the menu in
 * menuView.y, and updateMenuView, saveState and restoreState then read and write the view's fields
 * directly. updateMenuView syncs the selected id and index and updates each item button. saveState
 * packs the selected id and every badge's state into a SavedMenuState, and restoreState rebuilds
 * them from one. menuView must be assigned before any method that dereferences it.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;

/**
 * Keeps a BottomNavigationMenuView in sync with its menu and saves and restores its
 * selected item and badges.
 */
public final class BottomNavigationPresenter implements MenuViewPresenter {

    public BottomNavigationMenuView menuView;
    public int id;
    /**
     * While true, updateMenuView returns at once. The per-item loop sets this flag on menuView.x
     * around each button update and clears it afterwards.
     */
    public boolean updateSuspended = false;

    @Override
    public final int getId() {
        return id;
    }

    @Override
    public final void onMenuModeChange(MenuModel menu, boolean allMenusAreClosing) {
        // Do nothing.
    }

    @Override
    public final void initForMenu(Context context, MenuModel menu) {
        // The menu stored here is what updateMenuView and restoreState later read through
        // menuView.y.
        menuView.y = menu;
    }

    @Override
    public final boolean onSubMenuItemSelected(MenuEntry subMenu) {
        // Do nothing.
        return false;
    }

    @Override
    public final boolean onSubMenuOpened(SubMenuModel subMenu) {
        // Do nothing.
        return false;
    }

    @Override
    public final boolean shouldHideMenuItems() {
        return false;
    }

    @Override
    public final boolean onMenuItemSelected(MenuEntry menuItem) {
        // Do nothing.
        return false;
    }

    @Override
    public final void updateMenuView(boolean cleared) {
        if (this.updateSuspended) {
            return;
        }

        if (cleared) {
            this.menuView.a();
        } else {
            BottomNavigationMenuView menuView = this.menuView;
            MenuModel menu = menuView.y;
            // If the menu or the button array is still null, the update does nothing.
            if (menu != null && menuView.k != null) {
                int size = menu.size();
                if (size != menuView.k.length) {
                    // Item count changed, rebuild the buttons.
                    menuView.a();
                } else {
                    // If several items are checked, the last one in the loop ends up in l and m.
                    int previousSelectedId = menuView.l;
                    for (int i = 0; i < size; i++) {
                        MenuItem item = menuView.y.getItem(i);
                        if (item.isChecked()) {
                            menuView.l = item.getItemId();
                            menuView.m = i;
                        }
                    }
                    // The delayed transition starts only when the selected id really changed.
                    if (previousSelectedId != menuView.l) {
                        TransitionHelper.beginDelayedTransition(menuView, menuView.a);
                    }
                    int labelVisibilityMode = menuView.j;
                    int visibleItemCount = menuView.y.getVisibleItems().size();
                    // With mode -1 the visible count decides: 4 visible items give shifting true
                    // and 3 give false. Mode 0 always gives true, and any other mode gives false.
                    boolean shifting = labelVisibilityMode == -1 ? visibleItemCount > 3 : labelVisibilityMode == 0;
                    for (int i = 0; i < size; i++) {
                        menuView.x.updateSuspended = true;
                        menuView.k[i].setLabelVisibilityMode(menuView.j);
                        menuView.k[i].setShifting(shifting);
                        menuView.k[i].d((MenuEntry) menuView.y.getItem(i));
                        menuView.x.updateSuspended = false;
                    }
                }
            }
        }
    }

    @Override
    public final Parcelable saveState() {
        // A null badge aborts the save with IllegalArgumentException, so no partial state is
        // returned.
        SavedMenuState savedState = new SavedMenuState();
        BottomNavigationMenuView menuView = this.menuView;
        savedState.selectedItemId = menuView.l;
        SparseArray badges = menuView.w;
        StateSparseArray badgeStates = new StateSparseArray();
        for (int i = 0; i < badges.size(); i++) {
            int key = badges.keyAt(i);
            Badge badge = (Badge) badges.valueAt(i);
            if (badge == null) {
                throw new IllegalArgumentException("badgeDrawable cannot be null");
            }
            badgeStates.put(key, badge.state);
        }
        savedState.badgeStates = badgeStates;
        return savedState;
    }

    @Override
    public final void restoreState(Parcelable state) {
        // Any Parcelable that is not a SavedMenuState is ignored.
        if (state instanceof SavedMenuState) {
            BottomNavigationMenuView menuView = this.menuView;
            SavedMenuState savedState = (SavedMenuState) state;
            int selectedItemId = savedState.selectedItemId;
            int size = menuView.y.size();
            // The first item with the saved id becomes selected. If no item matches, l, m and the
            // checked flags stay as they were.
            for (int i = 0; i < size; i++) {
                MenuItem item = menuView.y.getItem(i);
                if (selectedItemId == item.getItemId()) {
                    menuView.l = selectedItemId;
                    menuView.m = i;
                    item.setChecked(true);
                    break;
                }
            }

            Context context = this.menuView.getContext();
            SparseArray badgeStates = savedState.badgeStates;
            SparseArray badgeDrawables = new SparseArray<>(badgeStates.size());
            for (int i = 0; i < badgeStates.size(); i++) {
                int key = badgeStates.keyAt(i);
                BadgeState badgeState = (BadgeState) badgeStates.valueAt(i);
                if (badgeState == null) {
                    throw new IllegalArgumentException("BadgeDrawable's savedState cannot be null");
                }
                Badge badge = new Badge(context);
                badge.setMaxCharacterCount(badgeState.maxCharacterCount);
                int number = badgeState.number;
                // -1 means no number was saved, so setNumber is skipped and the new badge keeps
                // its default.
                if (number != -1) {
                    badge.setNumber(number);
                }
                badge.setBackgroundColor(badgeState.backgroundColor);
                int textColor = badgeState.textColor;
                // The colour goes into both the state and the paint. Redrawing is requested only
                // when the paint colour actually differs.
                badge.state.textColor = textColor;
                TextPaintHolder textHelper = badge.textHelper;
                if (textHelper.textPaint.getColor() != textColor) {
                    textHelper.textPaint.setColor(textColor);
                    badge.invalidateSelf();
                }
                badge.setGravity(badgeState.gravity);
                badgeDrawables.put(key, badge);
            }

            BottomNavigationMenuView target = this.menuView;
            // The rebuilt array replaces the old one entirely, so badges not present in the saved
            // state are dropped.
            target.w = badgeDrawables;
            BottomNavigationItemView[] buttons = target.k;
            if (buttons != null) {
                for (BottomNavigationItemView button : buttons) {
                    // Each button is matched by its view id and gets null when no badge was saved
                    // for that id.
                    button.b((Badge) badgeDrawables.get(button.getId()));
                }
            }
        }
    }
}
