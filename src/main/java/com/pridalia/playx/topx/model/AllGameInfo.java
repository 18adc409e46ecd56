/*
 * Holds one response envelope: a numeric code, a message string, and a map from string keys to
 * lists of GameDetailModel, each with a plain getter and setter.
 */
package com.pridalia.playx.topx.model;

import java.util.List;
import java.util.Map;

public class AllGameInfo {
    private int code;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * The map may be null until setData is called or Gson fills it, and each key groups its own
     * list of games.
     */
    private Map<String, List<GameDetailModel>> data;

    public void setData(Map<String, List<GameDetailModel>> data) {
        this.data = data;
    }

    public Map<String, List<GameDetailModel>> getData() {
        return this.data;
    }

    private String msg;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return this.msg;
    }

}
