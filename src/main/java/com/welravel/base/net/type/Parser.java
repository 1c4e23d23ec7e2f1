/*
 * Deserializes a JSON response into a wrapper type whose generic parameter is built at runtime, so
 * Gson knows the concrete payload type. Both parse methods read one shared static wrapper class,
 * BaseResponse by default, so any replacement must be set before parsing.
 */
package com.welravel.base.net.type;

import com.google.gson.Gson;
import com.welravel.base.net.response.BaseResponse;
import com.welravel.base.net.response.IResponse;

import java.lang.reflect.Type;
import java.util.List;

public class Parser {

    /**
     * 响应格式类
     */
    private static final Class<? extends IResponse> DEFAULT_DATA_CLASS = BaseResponse.class;
    private static Class<? extends IResponse> dataStructureClass = DEFAULT_DATA_CLASS;

    /**
     * 设置响应格式类
     * */
    public static void setDataStructureClass(Class<? extends IResponse> dataClass){
        // A null argument is ignored, so the previous wrapper class stays in use.
        if (dataClass != null){
            dataStructureClass = dataClass;
        }
    }

    /**
     * 主要使用泛型转换i：解决{"code":200,"msg":"操作成功.","data":{"trainUserList":[{"userName":"","userTrueName":"","userAge":25,"userHeight":0,"userWeight":0}]}}
     * */
    public static<T> IResponse<T> fromJsonObject(String json, Class<T> dataClass){
        // With the default wrapper and a User class, the type built is BaseResponse<User>, so Gson
        // can resolve the wrapper's type variable.
        Type type = TypeBuilder
                .newInstance(dataStructureClass)
                .addTypeParam(dataClass)
                .build();
        return new Gson().fromJson(json, type);
    }
    public static<T> IResponse<List<T>> fromJsonArray(String json, Class<T> dataClass){
        // Nests List inside the wrapper, giving BaseResponse<List<User>> for an array payload.
        Type type = TypeBuilder
                .newInstance(dataStructureClass)
                .beginSubType(List.class)
                    .addTypeParam(dataClass)
                .endSubType()
                .build();
        return new Gson().fromJson(json, type);
    }

}
