/*
 * Plain model pairing a tag with an error message and a refresh flag that starts false. Code
 * importing it gets this class, not java.lang.Error, under the simple name Error.
 */
package com.dalnorix.icook.models;

public class Error {

    private String TAG;
    private String ErrorMessage;
    private boolean refreshFlag;

    public Error(String TAG, String errorMessage) {
        this.ErrorMessage = errorMessage;
        this.TAG = TAG;
        refreshFlag = false;
    }

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public boolean isRefreshFlag() {
        return refreshFlag;
    }

    public void setRefreshFlag(boolean refreshFlag) {
        this.refreshFlag = refreshFlag;
    }
}
