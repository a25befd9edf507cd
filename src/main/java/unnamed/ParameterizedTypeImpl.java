/*
 * Simple ParameterizedType value that holds type arguments, an owner type and a raw type, with
 * equals and hashCode defined over all three so that instances can serve as map keys. The fields
 * are stored exactly as given, and the getters return those same objects, including the same
 * argument array.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

public class ParameterizedTypeImpl implements ParameterizedType {
    public final Type[] typeArguments;
    public final Type ownerType;
    public final Type rawType;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only exact ParameterizedTypeImpl instances can compare equal; a JDK ParameterizedType
        // that describes the same type fails this class check and so compares unequal.
        if (obj != null && ParameterizedTypeImpl.class == obj.getClass()) {
            ParameterizedTypeImpl that = (ParameterizedTypeImpl) obj;
            if (!Arrays.equals(this.typeArguments, that.typeArguments)) {
                return false;
            }
            if (this.ownerType != null) {
                if (!this.ownerType.equals(that.ownerType)) {
                    return false;
                }
            } else {
                if (that.ownerType != null) {
                    return false;
                }
            }
            if (this.rawType != null) {
                return this.rawType.equals(that.rawType);
            } else {
                return that.rawType == null;
            }
        }
        return false;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return this.typeArguments;
    }

    @Override
    public Type getOwnerType() {
        return this.ownerType;
    }

    @Override
    public Type getRawType() {
        return this.rawType;
    }

    @Override
    public int hashCode() {
        // Combines the three parts with the multiply-by-31 scheme; a null part contributes 0,
        // which keeps hashing consistent with equals, where two nulls count as equal.
        int result = (typeArguments != null ? Arrays.hashCode(typeArguments) : 0);
        result = (31 * result) + (this.ownerType != null ? this.ownerType.hashCode() : 0);
        result = (31 * result) + (this.rawType != null ? this.rawType.hashCode() : 0);
        return result;
    }

    public ParameterizedTypeImpl(Type[] typeArguments, Type ownerType, Type rawType) {
        this.typeArguments = typeArguments;
        this.ownerType = ownerType;
        this.rawType = rawType;
    }
}
