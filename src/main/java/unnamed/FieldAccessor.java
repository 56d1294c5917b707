/*
 * Exposes one int slot of an AnimatableDrawable as a named property, picked by fieldIndex.
 * setValue and get forward to setField and getField, and every branch of their outer switch calls
 * the same method. Index 0 writes through setAlpha but reads alphaValue. Indexes 1 to 4 map to
 * firstValue through fourthValue, and any other index, negative ones included, maps to fifthValue.
 */
package unnamed;

public final class FieldAccessor extends NamedIntProperty {
    public final int fieldIndex;

    public FieldAccessor(final String name, final int fieldIndex) {
        // The second argument to NamedIntProperty is always 1 for this class.
        super(name, 1);
        this.fieldIndex = fieldIndex;
    }

    @Override
    public final void setValue(final int value, final Object object) {
        switch (fieldIndex) {
            case 0: {
                setField((AnimatableDrawable) object, value);
                break;
            }
            case 1: {
                setField((AnimatableDrawable) object, value);
                break;
            }
            case 2: {
                setField((AnimatableDrawable) object, value);
                break;
            }
            case 3: {
                setField((AnimatableDrawable) object, value);
                break;
            }
            case 4: {
                setField((AnimatableDrawable) object, value);
                break;
            }
            default: {
                setField((AnimatableDrawable) object, value);
                break;
            }
        }
    }

    /**
     * The object must be an AnimatableDrawable; the callers' casts throw ClassCastException
     * otherwise. Example: fieldIndex 7 falls to default and writes fifthValue.
     */
    public final void setField(final AnimatableDrawable object, final int value) {
        switch (fieldIndex) {
            case 0: {
                object.setAlpha(value);
                break;
            }
            case 1: {
                object.firstValue = value;
                break;
            }
            case 2: {
                object.secondValue = value;
                break;
            }
            case 3: {
                object.thirdValue = value;
                break;
            }
            case 4: {
                object.fourthValue = value;
                break;
            }
            default: {
                object.fifthValue = value;
                break;
            }
        }
    }

    @Override
    public final Object get(final Object object) {
        switch (fieldIndex) {
            case 0: {
                return getField((AnimatableDrawable) object);
            }
            case 1: {
                return getField((AnimatableDrawable) object);
            }
            case 2: {
                return getField((AnimatableDrawable) object);
            }
            case 3: {
                return getField((AnimatableDrawable) object);
            }
            case 4: {
                return getField((AnimatableDrawable) object);
            }
            default: {
                return getField((AnimatableDrawable) object);
            }
        }
    }

    /**
     * The int field is boxed on return, so get hands callers an Integer, e.g. fieldIndex 3 returns
     * thirdValue.
     */
    public final Integer getField(final AnimatableDrawable object) {
        switch (fieldIndex) {
            case 0: {
                return object.alphaValue;
            }
            case 1: {
                return object.firstValue;
            }
            case 2: {
                return object.secondValue;
            }
            case 3: {
                return object.thirdValue;
            }
            case 4: {
                return object.fourthValue;
            }
            default: {
                return object.fifthValue;
            }
        }
    }
}
