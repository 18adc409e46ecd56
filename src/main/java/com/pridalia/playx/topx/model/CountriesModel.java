/*
 * Carries one country entry (a dial code, a name and a numeric id) that Gson maps from the JSON
 * keys dial_code, name and id, with a getter and setter for each field.
 */
package com.pridalia.playx.topx.model;

import com.google.gson.annotations.SerializedName;

public class CountriesModel {

    // ===========================================================
    // Fields
    // ===========================================================

    @SerializedName("dial_code")
    public String dialCode;

    @SerializedName("name")
    public String name;

    /**
     * A primitive long, so an entry whose JSON lacks id reads as 0 and cannot be told apart from a
     * real id of 0.
     */
    @SerializedName("id")
    public long id;


    // ===========================================================
    // Constructors
    // ===========================================================

    public CountriesModel(String dialCode,String name,long id){
        this.dialCode = dialCode;
        this.name =  name;
        this.id = id;
    }

    /**
     * Leaves both strings null and id at 0; Gson can use this constructor before it copies in the
     * keys the JSON contains.
     */
    public CountriesModel(){

    }

    public String getDialCode(){
        return dialCode;
    }

    public long getId(){
        return id;
    }

    public String getName(){
        return name;
    }

    public void setDialCode(String _dialCode){
        dialCode = _dialCode;
    }

    public void setId(long _id){
        id = _id;
    }

    public void setName(String _name){
        name = _name;
    }

    /**
     * id: int64
     * name: string
     * dial_code: string
     */
}
