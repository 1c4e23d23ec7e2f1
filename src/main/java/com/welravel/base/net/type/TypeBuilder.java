package com.welravel.base.net.type;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds a parameterized type such as BaseResponse&lt;List&lt;User&gt;&gt; for Gson, one raw class
 * per level: beginSubType opens a nested level, endSubType closes it as a parameter of its parent.
 */
public class TypeBuilder {

    private final TypeBuilder parent;
    private final Class<?> raw;
    private final List<Type> args = new ArrayList<>();

    private TypeBuilder(Class<?> raw, TypeBuilder parent) {
        this.raw = raw;
        this.parent = parent;
    }

    public static TypeBuilder newInstance(Class<?> raw) {
        return new TypeBuilder(raw, null);
    }

    public TypeBuilder addTypeParam(Type type) {
        args.add(type);
        return this;
    }

    public TypeBuilder beginSubType(Class<?> raw) {
        return new TypeBuilder(raw, this);
    }

    public TypeBuilder endSubType() {
        parent.addTypeParam(build());
        return parent;
    }

    public Type build() {
        if (args.isEmpty()) {
            return raw;
        }
        return TypeToken.getParameterized(raw, args.toArray(new Type[0])).getType();
    }
}
