/*
 * Gson target for each server answer; data can be null when the answer carries no list, which
 * callers check before use.
 */
package com.telrarex.beans;

import java.util.List;

/**
 * The server's answer: {"status":"success","data":[...]}.
 */
public class ResponseModel {
    private String status;
    private List<ResponseData> data;

    public String getStatus() {
        return status;
    }

    public List<ResponseData> getData() {
        return data;
    }
}
