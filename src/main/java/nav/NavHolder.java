package nav;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Makes the presenter or model an MVP fragment names in its type arguments.
 */
public class NavHolder {

    /**
     * A new instance of the index-th type argument of owner's class (or of the nearest superclass
     * that has type arguments); null when there is none or it can't be made.
     */
    public static Object resolveType(Object owner, int index) {
        Class<?> type = owner.getClass();
        while (type != null && type != Object.class) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                if (index < args.length && args[index] instanceof Class) {
                    try {
                        return ((Class<?>) args[index]).newInstance();
                    } catch (InstantiationException | IllegalAccessException e) {
                        return null;
                    }
                }
                return null;
            }
            type = type.getSuperclass();
        }
        return null;
    }
}
