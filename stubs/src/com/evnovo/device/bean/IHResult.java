// Stand-in for a class of the evnovo cooker SDK that is absent from the tree, written from its callers (IHResultCallBack):
// the induction-cooker recipe server's reply envelope.
package com.evnovo.device.bean;

public class IHResult<T> {
    private int code;
    private String message;
    private T result;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public T getResult() { return result; }
}
