/*
 * Holds one record that Gson maps from JSON keys with the same names as its fields: id, a times
 * count, an icon, a time interval, title and message text, a show flag and a today string. Every
 * field is public and also has a getter and a setter, and no value is checked or derived from
 * another.
 */
package com.pridalia.playx.topx.model;

import com.google.gson.annotations.SerializedName;

public class LockData {

    // ===========================================================
    // Fields
    // ===========================================================

    @SerializedName("id")
    public long id;

    /**
     * times and timeInterval are primitive ints, so keys missing from the JSON leave them at 0,
     * and no unit or range is enforced here.
     */
    @SerializedName("times")
    public int times;

    @SerializedName("icon")
    public String icon;

    @SerializedName("timeInterval")
    public int timeInterval;

    @SerializedName("title")
    public String title;

    @SerializedName("message")
    public String message;

    /**
     * Defaults to false when the key is absent; its accessors are named getIsShow and setIsShow,
     * which tools expecting isShow() will not find.
     */
    @SerializedName("isShow")
    public boolean isShow;

    /**
     * Kept as a raw string, with no date parsing or format check in this class.
     */
    @SerializedName("today")
    public String today;

    // ===========================================================
    // Constructors
    // ===========================================================

    public LockData(long id,int times,String icon,int timeInterval,String title,String message,boolean isShow,String today){
        // Each argument goes unchanged into the field of the same name.
        this.id = id;
        this.times = times;
        this.icon = icon;
        this.timeInterval = timeInterval;
        this.title = title;
        this.message = message;
        this.isShow = isShow;
        this.today = today;
    }

    /**
     * Starts with both ints at 0, isShow false and every string null until set.
     */
    public LockData(){

    }


    // ===========================================================
    // Getters & Setters
    // ===========================================================

    public String getIcon() {
        return icon;
    }

    public long getId() {
        return id;
    }

    public boolean getIsShow() {
        return isShow;
    }

    public String getMessage() {
        return message;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public int getTimes() {
        return times;
    }

    public String getTitle() {
        return title;
    }

    public String getToday() {
        return today;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToday(String today) {
        this.today = today;
    }
}
