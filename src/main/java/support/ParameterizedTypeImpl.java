/*
 * Describes a generic type such as List<String> by its raw type plus type arguments, for APIs that
 * need the full generic Type at runtime. The getters return exactly what the constructor received.
 */
package support;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * ParameterizedType 参数化类型
 * 获取指定类型的完整 Type 信息，当你要获取的类型带有泛型时，需要用到它
 */
public final class ParameterizedTypeImpl implements ParameterizedType {
    public final Type rawType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Type rawType, Type typeArgument) {
        this(rawType, new Type[]{typeArgument});
    }

    /**
     * The array is kept as passed in, so getActualTypeArguments hands back that same array.
     */
    public ParameterizedTypeImpl(Type rawType, Type... typeArguments) {
        this.rawType = rawType;
        this.typeArguments = typeArguments;
    }

    @Override
    public final Type[] getActualTypeArguments() {
        return typeArguments;
    }

    /**
     * A null owner marks the type as top-level rather than nested.
     */
    @Override
    public final Type getOwnerType() {
        return null;
    }

    @Override
    public final Type getRawType() {
        return rawType;
    }
}
