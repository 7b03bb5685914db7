package com.bralerix.model.app;

/** The server's answer: an error code (0 = fine), its message and the data. */
public class ResultData<T> {
    /**
     * Any value but 0 makes RequestManager.Callback call onError.
     */
    public int errorCode;
    public String errorMsg;
    public T data;
}
