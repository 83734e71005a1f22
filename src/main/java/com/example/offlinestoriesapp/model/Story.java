/*
 * A mutable row holder: setters fill every column, and getters hand the values to the screens.
 */
package com.example.offlinestoriesapp.model;

import java.io.Serializable;

/**
 * One row of the stories table. It travels between screens in the "story" intent extra.
 */
public class Story implements Serializable {

    /**
     * A Story built in code keeps id 0; ReaderTest shows that such a story, with no row behind it,
     * gets no like item.
     */
    private int id;
    private String title;
    /**
     * The body as HTML markup, which the reader renders in a WebView and also shows as plain text.
     */
    private String story;
    private String link1;
    private int favorite;
    private String category;
    private String image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStory() {
        return story;
    }

    public void setStory(String story) {
        this.story = story;
    }

    public String getLink1() {
        return link1;
    }

    public void setLink1(String link1) {
        this.link1 = link1;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
