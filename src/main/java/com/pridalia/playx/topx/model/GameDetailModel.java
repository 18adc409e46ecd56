/*
 * Describes one game entry that Gson maps from JSON: id, name, short description, icon and game
 * URLs, and an optional ranking. Lists of these entries are the values of the string-keyed map
 * held by AllGameInfo.
 */
package com.pridalia.playx.topx.model;

import com.google.gson.annotations.SerializedName;

public class GameDetailModel {

    // ===========================================================
    // Fields
    // ===========================================================

    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("short_description")
    public String shortDescription;

    @SerializedName("icon_url")
    public String iconUrl;

    @SerializedName("game_url")
    public String gameUrl;

    /**
     * A boxed Integer, so a missing ranking key stays null instead of becoming 0; code that
     * unboxes getRanking must check for null first or it will throw.
     */
    @SerializedName("ranking")
    public Integer ranking;

    // ===========================================================
    // Constructors
    // ===========================================================

    public GameDetailModel(long id, String name, String shortDescription, String iconUrl, String gameUrl, Integer ranking) {
        // Each argument is stored as given with no checks, so null strings and a null ranking are
        // kept.
        this.id = id;
        this.name = name;
        this.shortDescription = shortDescription;
        this.iconUrl = iconUrl;
        this.gameUrl = gameUrl;
        this.ranking = ranking;
    }

    /**
     * Leaves id at 0 and every reference field null until Gson or the setters fill them.
     */
    public GameDetailModel(){

    }

    public String getGameUrl() {
        return gameUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getRanking() {
        return ranking;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRanking(Integer ranking) {
        this.ranking = ranking;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }
}
