/*
 * Holds the id, name and picture URL of one listener, as filled in from the radio API.
 * HorizontalListenerAdapter reads the name and picture.
 */
package com.jalrinor.radio.base.service;

/**
 * A user listening to a station.
 */
public class Listener {

    private String userID;
    private String name;
    private String imageURL;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }
}
