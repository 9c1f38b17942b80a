// Stand-in for a class of the evnovo cooker SDK that is absent from the tree, written from its callers (KCResultCallBack,
// DownloadRecipeHandler): the recipe server's reply envelope, state 1 meaning success.
package com.evnovo.device.bean;

public class Result<T> {
    private int state;
    private String message;
    private T result;

    public int getState() { return state; }
    public String getMessage() { return message; }
    public T getResult() { return result; }
}
