/*
 * Parses a JSON response body into a Result whose payload type is the subclass's type argument,
 * then calls onSuccess with the payload when state is 1 and onFailure with the state and message
 * otherwise. Transport failures reach the same onFailure through onFailed.
 */
package com.evnovo.device.http;

import com.evnovo.device.bean.Result;
import com.evnovo.device.common.CommonHandler;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class KCResultCallBack<T> implements CommonHandler<String>, ParameterizedType {
    protected Gson gson = new Gson();
    protected String message = "";
    protected String content;

    public abstract void onSuccess(T content);
    public abstract void onFailure(int errorCode, String msg);

    @Override
    public void onFailed(int errorCode, String msg) {
        onFailure(errorCode, msg);
    }

    @Override
    public void onSucceed(String body) {
        // Passing this as the Type makes Gson read Result<T>, whose raw type is Result and whose
        // argument comes from getActualTypeArguments.
        Result<T> result = gson.fromJson(body,this);
        int state = result.getState();

        if(state == 1)
        {
            onSuccess(result.getResult());
        }
        else
        {
            Object object = result.getMessage();
            String message = object != null ?object.toString():"" ;
            onFailure(state, message);
        }
    }

    public Type[] getActualTypeArguments() {
        // For an anonymous new KCResultCallBack<Foo>(){}, the generic superclass is
        // KCResultCallBack<Foo>, giving [Foo]. A subclass that names no type argument gets a plain
        // Class here and throws.
        Type superClass = getClass().getGenericSuperclass();
        if (superClass instanceof Class)
        {
            throw new RuntimeException("Missing type parameter.");
        }
        return ((ParameterizedType) superClass).getActualTypeArguments();
    }
    @Override
    public Type getRawType() {
        return Result.class;
    }
    @Override
    public Type getOwnerType() {
        return null;
    }
}
