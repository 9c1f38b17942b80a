/*
 * Decodes a response envelope into IHResult and dispatches on its code: code 1 reaches onSuccess
 * with the payload, and any other code reaches onFailure. A transport failure arriving through
 * onFailed is forwarded to onFailure unchanged.
 */
package com.evnovo.device.http;

import com.evnovo.device.bean.IHResult;
import com.evnovo.device.common.CommonHandler;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class IHResultCallBack<T> implements CommonHandler<String>,ParameterizedType{
    Gson gson = new Gson();
    protected String content;
    protected String message = "";

    @Override
    public void onSucceed(String s){
        // The instance itself is the target type: as a ParameterizedType with raw type IHResult
        // and the subclass's type argument, it makes Gson build IHResult<T>.
        IHResult<T> result = gson.fromJson(s, this);
        int code = result.getCode();
        if(code == 1){
            onSuccess(result.getResult());
        }else{
            Object o = result.getMessage();
            // A null message becomes an empty string.
            onFailure(code, (o != null) ? o.toString() : "");
        }
    }

    public abstract void onFailure(int code, String message);
    public abstract void onSuccess(T result);

    @Override
    public Type[] getActualTypeArguments() {
        // T is read from the runtime class's direct superclass; for example, new
        // IHResultCallBack<List<RecipeBody>>(){} yields List<RecipeBody>, while a subclass
        // declared without a type argument has a plain Class superclass and fails here.
        Type t = this.getClass().getGenericSuperclass();
        if (t instanceof Class<?>) {
            throw new RuntimeException("Missing type parameter.");
        }
        Type[] args = ((ParameterizedType) t).getActualTypeArguments();
        return args;
    }

    @Override
    public Type getRawType() {
        return IHResult.class;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

    @Override
    public void onFailed(int code, String message) {
        onFailure(code,message);
    }
}
