/*
 * Implements java.lang.reflect.ParameterizedType from an owner type, a raw type and type
 * arguments, checking them when constructed and copying the argument array both when storing and
 * when returning it. Equality and text form delegate to DiffCallback2 helpers, and the hash mixes
 * all three parts, so instances can be compared with other ParameterizedType objects rather than
 * only with this class.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

public final class ParameterizedTypeImpl implements ParameterizedType {
    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Type type, Type type2, Type... typeArr) {
        if (type2 instanceof Class) {
            Class cls = (Class) type2;
            // For a Class raw type, an owner must be given exactly when the class has an enclosing
            // class; an owner on a top-level class, or none on a nested one, throws
            // IllegalArgumentException.
            if ((type == null) != (cls.getEnclosingClass() == null)) {
                throw new IllegalArgumentException();
            }
        }
        for (Type type3 : typeArr) {
            // Each argument is checked in order, so the first null throws NullPointerException
            // with this message before later ones are looked at; checkNotPrimitive is applied to
            // each non-null argument.
            if (type3 == null) {
                throw new NullPointerException("typeArgument == null");
            }
            DiffCallback2.checkNotPrimitive(type3);
        }
        this.ownerType = type;
        this.rawType = type2;
        // Cloning means later writes to the caller's varargs array cannot change this type;
        // getActualTypeArguments clones again so callers cannot alter the stored array either.
        this.typeArguments = (Type[]) typeArr.clone();
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ParameterizedType) && DiffCallback2.typesEqual(this, (ParameterizedType) obj);
    }

    @Override
    public final Type[] getActualTypeArguments() {
        return (Type[]) this.typeArguments.clone();
    }

    @Override
    public final Type getOwnerType() {
        return this.ownerType;
    }

    @Override
    public final Type getRawType() {
        return this.rawType;
    }

    @Override
    public final int hashCode() {
        // XOR of the arguments' array hash, the raw type's hash and the owner's hash;
        // Objects.hashCode gives 0 for a null owner.
        return (Arrays.hashCode(this.typeArguments) ^ this.rawType.hashCode()) ^ Objects.hashCode(this.ownerType);
    }

    @Override
    public final String toString() {
        Type[] typeArr = this.typeArguments;
        int length = typeArr.length;
        Type type = this.rawType;
        // With no arguments only the raw type's text is returned, without empty angle brackets;
        // with arguments A and B the result is raw + "<" + A + ", " + B + ">".
        if (length == 0) {
            return DiffCallback2.typeToString(type);
        }
        // The capacity is only an estimate of 30 characters per type, e.g. 90 for two arguments,
        // and the builder still grows if needed.
        StringBuilder sb = new StringBuilder((typeArr.length + 1) * 30);
        sb.append(DiffCallback2.typeToString(type));
        sb.append("<");
        sb.append(DiffCallback2.typeToString(typeArr[0]));
        for (int i = 1; i < typeArr.length; i++) {
            sb.append(", ");
            sb.append(DiffCallback2.typeToString(typeArr[i]));
        }
        sb.append(">");
        return sb.toString();
    }
}
