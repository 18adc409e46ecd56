/*
 * Models one task record that Gson maps from JSON: display data (icon, name, background image,
 * description), coin counts, sub-task counts, status and type codes, share and tracking links, a
 * package name, a market URL, and currency and asset strings. Most numeric fields are boxed
 * Integers, so a missing key stays null, while taskId and lazyJump are primitives that default to
 * 0. The long constructor and the setters only copy values, and no field is checked or derived
 * from another.
 */
package com.pridalia.playx.topx.model;

import com.google.gson.annotations.SerializedName;

public class TaskDetail {

    // ===========================================================
    // Fields
    // ===========================================================

    @SerializedName("icon")
    public String icon;

    @SerializedName("name")
    public String name;

    @SerializedName("bgImage")
    public String bgImage;

    /**
     * Boxed, so it is null rather than 0 when the JSON omits coinCount, and unboxing it without a
     * null check would throw.
     */
    @SerializedName("coinCount")
    public Integer coinCount;

    @SerializedName("description")
    public String description;

    /**
     * type and status are stored as raw integer codes, and this class gives no meaning or allowed
     * range for either.
     */
    @SerializedName("type")
    public Integer type;

    /**
     * A primitive long, so a record with no taskId key reads as 0.
     */
    @SerializedName("taskId")
    public long taskId;

    /**
     * The two sub-task counts are stored separately: nothing here keeps completeSubTaskCount at or
     * below totalSubTaskCount, and either one may be null.
     */
    @SerializedName("totalSubTaskCount")
    public Integer totalSubTaskCount;

    @SerializedName("completeSubTaskCount")
    public Integer completeSubTaskCount;

    /**
     * A raw string, with no parsing or format check.
     */
    @SerializedName("startTime")
    public String startTime;

    @SerializedName("status")
    public Integer status;

    @SerializedName("shareUrl")
    public String shareUrl;

    @SerializedName("shareCoinCount")
    public Integer shareCoinCount;

    @SerializedName("trackLink")
    public String trackLink;

    @SerializedName("pkgName")
    public String pkgName;

    @SerializedName("hot")
    public Integer hot;

    /**
     * Unlike its Integer neighbours this is an int, so an absent key gives 0, never null.
     */
    @SerializedName("lazyJump")
    public int lazyJump;

    /**
     * The Java name differs from the JSON key time_line_id, and only this annotation links the
     * two, so renaming the key must be done here.
     */
    @SerializedName("time_line_id")
    public String timeLineId;

    @SerializedName("innerOpen")
    public Integer innerOpen;

    @SerializedName("refererCacheTime")
    public Integer refererCacheTime;

    @SerializedName("robAttr")
    public Integer robAttr;

    @SerializedName("marketUrl")
    public String marketUrl;

    /**
     * hasSecondPage and hadInstall are Integers rather than booleans, and each is null when the
     * JSON leaves it out.
     */
    @SerializedName("hasSecondPage")
    public Integer hasSecondPage;

    @SerializedName("hadInstall")
    public Integer hadInstall;

    @SerializedName("currency")
    public String currency;

    @SerializedName("asset")
    public String asset;

    // ===========================================================
    // Constructors
    // ===========================================================

    public TaskDetail(String icon, String name, String bgImage, Integer coinCount, String description, Integer type, long taskId, Integer totalSubTaskCount, Integer completeSubTaskCount, String startTime, Integer status, String shareUrl, Integer shareCoinCount, String trackLink, String pkgName, Integer hot, Integer integer, String timeLineId, Integer innerOpen, Integer refererCacheTime, Integer robAttr, String marketUrl, Integer hasSecondPage, Integer hadInstall, String currency, String asset) {
        // Arguments are copied one to one in declaration order. Callers must match this long
        // positional list exactly, because many neighbouring parameters share the type Integer or
        // String, so a swapped pair still compiles.
        this.icon = icon;
        this.name = name;
        this.bgImage = bgImage;
        this.coinCount = coinCount;
        this.description = description;
        this.type = type;
        this.taskId = taskId;
        this.totalSubTaskCount = totalSubTaskCount;
        this.completeSubTaskCount = completeSubTaskCount;
        this.startTime = startTime;
        this.status = status;
        this.shareUrl = shareUrl;
        this.shareCoinCount = shareCoinCount;
        this.trackLink = trackLink;
        this.pkgName = pkgName;
        this.hot = hot;
        // The seventeenth parameter, named integer, is the one stored in lazyJump, and it must not
        // be null: unboxing it into the int field would throw NullPointerException.
        this.lazyJump = integer;
        this.timeLineId = timeLineId;
        this.innerOpen = innerOpen;
        this.refererCacheTime = refererCacheTime;
        this.robAttr = robAttr;
        this.marketUrl = marketUrl;
        this.hasSecondPage = hasSecondPage;
        this.hadInstall = hadInstall;
        this.currency = currency;
        this.asset = asset;
    }

    /**
     * With this constructor taskId and lazyJump start at 0 and every other field is null, and Gson
     * replaces only the fields whose keys appear in the JSON.
     */
    public TaskDetail(){

    }

    public String getAsset() {
        return asset;
    }

    public String getBgImage() {
        return bgImage;
    }

    public Integer getCoinCount() {
        return coinCount;
    }

    public Integer getCompleteSubTaskCount() {
        return completeSubTaskCount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public Integer getHadInstall() {
        return hadInstall;
    }

    public Integer getHasSecondPage() {
        return hasSecondPage;
    }

    public Integer getHot() {
        return hot;
    }

    public String getIcon() {
        return icon;
    }

    public Integer getInnerOpen() {
        return innerOpen;
    }

    /**
     * Autoboxes the int field, so unlike the other Integer getters this one never returns null.
     */
    public Integer getLazyJump() {
        return lazyJump;
    }

    public String getMarketUrl() {
        return marketUrl;
    }

    public String getName() {
        return name;
    }

    public String getPkgName() {
        return pkgName;
    }

    public Integer getRefererCacheTime() {
        return refererCacheTime;
    }

    public Integer getRobAttr() {
        return robAttr;
    }

    public Integer getShareCoinCount() {
        return shareCoinCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public Integer getStatus() {
        return status;
    }

    public long getTaskId() {
        return taskId;
    }

    public String getTimeLineId() {
        return timeLineId;
    }

    public Integer getTotalSubTaskCount() {
        return totalSubTaskCount;
    }

    public String getTrackLink() {
        return trackLink;
    }

    public Integer getType() {
        return type;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setCoinCount(Integer coinCount) {
        this.coinCount = coinCount;
    }

    public void setCompleteSubTaskCount(Integer completeSubTaskCount) {
        this.completeSubTaskCount = completeSubTaskCount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHadInstall(Integer hadInstall) {
        this.hadInstall = hadInstall;
    }

    public void setHasSecondPage(Integer hasSecondPage) {
        this.hasSecondPage = hasSecondPage;
    }

    public void setHot(Integer hot) {
        this.hot = hot;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setInnerOpen(Integer innerOpen) {
        this.innerOpen = innerOpen;
    }

    /**
     * Takes an Integer but stores it into an int, so a null argument throws NullPointerException.
     */
    public void setLazyJump(Integer _lazyJump) {
        lazyJump = _lazyJump;
    }

    public void setMarketUrl(String marketUrl) {
        this.marketUrl = marketUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setRefererCacheTime(Integer refererCacheTime) {
        this.refererCacheTime = refererCacheTime;
    }

    public void setRobAttr(Integer robAttr) {
        this.robAttr = robAttr;
    }

    public void setShareCoinCount(Integer shareCoinCount) {
        this.shareCoinCount = shareCoinCount;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setTimeLineId(String timeLineId) {
        this.timeLineId = timeLineId;
    }

    public void setTotalSubTaskCount(Integer totalSubTaskCount) {
        this.totalSubTaskCount = totalSubTaskCount;
    }

    public void setTrackLink(String trackLink) {
        this.trackLink = trackLink;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
