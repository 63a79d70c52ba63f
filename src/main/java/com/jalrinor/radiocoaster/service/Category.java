/*
 * Holds the name and image URL of one radio API category. For suggestion categories the name is a
 * number, which the home screen parses as an int.
 */
package com.jalrinor.radiocoaster.service;

/**
 * A category of the radio API: a suggestion category, country or tag, by its name and image.
 */
public class Category {

    private String name;
    private String imageURL;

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
