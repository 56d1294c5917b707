/*
 * Base class with two roles that share untyped fields. In the first it validates text in a
 * TextInputLayout, and errorMessage and emptyMessage are strings shown as errors. In the second it
 * is built from a Context and keeps compat MenuItem wrappers, with errorMessage holding the
 * wrapper map. Subclasses supply isValid and the collection-style accessors that toArray walks,
 * and two static helpers implement Set equality and keeping only chosen Map keys.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;

import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class InputValidatorBase {
    public Object errorMessage;
    public Object inputLayout;
    public Object emptyMessage;

    public InputValidatorBase(TextInputLayout inputLayout) {
        this.errorMessage = "";
        this.inputLayout = inputLayout;
    }

    public InputValidatorBase(Context context) {
        // errorMessage stays null here, so wrapMenuItem creates its map on first use.
        this.inputLayout = context;
    }

    public static boolean setsEqual(Set set, Object o) {
        if (o == set) {
            return true;
        }
        if (!(o instanceof Set)) {
            return false;
        }
        Set set2 = (Set) o;
        try {
            // Two sets are equal when their sizes match and one contains all of the other, as with
            // {1,2} and {2,1}. A NullPointerException or ClassCastException from containsAll
            // counts as unequal.
            return set.size() == set2.size() && set.containsAll(set2);
        } catch (NullPointerException e) {
            return false;
        } catch (ClassCastException e2) {
            return false;
        }
    }

    /**
     * Removes keys through the key-set iterator, so the map itself shrinks. Keys {a,b,c} with
     * collection {a} leave {a} and return true, while a map that loses no key returns false.
     */
    public static boolean retainAllKeys(Map map, Collection collection) {
        int size = map.size();
        Iterator iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            if (!collection.contains(iterator.next())) {
                iterator.remove();
            }
        }
        return size != map.size();
    }

    public abstract void clear();

    public abstract p7 getCache();

    public abstract int size();

    public abstract Object getItem(int i, int i2);

    public abstract int indexOf(Object obj);

    public abstract int lastIndexOf(Object obj);

    public abstract void set(Object obj, Object obj2);

    public abstract void removeAt(int i);

    public abstract boolean isValid(CharSequence charSequence);

    public abstract Object replace(int i, Object obj);

    public final boolean validate(CharSequence charSequence) {
        // When emptyMessage is set and the input is null or zero-length, the empty message is
        // shown and isValid is not consulted. On success the error is cleared with an empty
        // string.
        if ((String) this.emptyMessage != null && (charSequence == null || charSequence.length() == 0)) {
            ((TextInputLayout) this.inputLayout).setError((String) this.emptyMessage);
            return false;
        }
        if (isValid(charSequence)) {
            ((TextInputLayout) this.inputLayout).setError("");
            return true;
        }
        ((TextInputLayout) this.inputLayout).setError((String) this.errorMessage);
        return false;
    }

    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        // Only ri1 items are wrapped, and each one gets a single ym0 wrapper that is reused on
        // later calls. Any other item is returned unchanged.
        if (menuItem instanceof ri1) {
            ri1 supportMenuItem = (ri1) menuItem;
            if (this.errorMessage == null) {
                this.errorMessage = new p7();
            }
            MenuItem menuItem2 = (MenuItem) ((Map) this.errorMessage).get(menuItem);
            if (menuItem2 == null) {
                ym0 wrapper = new ym0((Context) this.inputLayout, supportMenuItem);
                ((Map) this.errorMessage).put(supportMenuItem, wrapper);
                return wrapper;
            }
            return menuItem2;
        }
        return menuItem;
    }

    public final Object[] toArray(int i, Object[] objArr) {
        int size = size();
        // Follows Collection.toArray. An array that is too small is replaced by a new one of the
        // same component type, and a larger one gets null right after the last element: size 2
        // into an array of length 5 sets index 2 to null.
        if (objArr.length < size) {
            objArr = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), size);
        }
        for (int i2 = 0; i2 < size; i2++) {
            objArr[i2] = getItem(i2, i);
        }
        if (objArr.length > size) {
            objArr[size] = null;
        }
        return objArr;
    }
}
