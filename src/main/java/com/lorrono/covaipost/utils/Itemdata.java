/*
 * Immutable record of one category, fixed by the constructor and read through three getters;
 * values are kept as given, null included.
 */
package com.lorrono.covaipost.utils;

/**
 * One category: its title, id and image URL.
 */
public class Itemdata {
    private final String categoryTitle;
    private final String categoryId;
    private final String categoryImg;

    /**
     * Order is title, id, image; all three are strings, so swapped arguments still compile.
     */
    public Itemdata(String categoryTitle, String categoryId, String categoryImg) {
        this.categoryTitle = categoryTitle;
        this.categoryId = categoryId;
        this.categoryImg = categoryImg;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryImg() {
        return categoryImg;
    }
}
