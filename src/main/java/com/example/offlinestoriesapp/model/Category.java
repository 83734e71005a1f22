/*
 * Carries one category's id, name and image name; setters fill an instance and getters read it,
 * and the name is what the home list shows and filters on.
 */
package com.example.offlinestoriesapp.model;

/**
 * One row of the categories table. image names a file in assets/category_images without ".png".
 */
public class Category {

    private int id;
    private String category;
    private String image;

    public void setId(int id) {
        this.id = id;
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
