/*
 * Carries one home-grid tile as three immutable strings set once by the constructor and read back
 * through getters.
 */
package com.r365.merchantapp.models;

/**
 * A tile of the home grid: its title, the name of its icon and the tag of the screen it opens.
 */
public class HomeItem {

    private final String title;
    private final String image;
    private final String tag;

    /**
     * Stores the values as given, nulls included.
     */
    public HomeItem(String title, String image, String tag) {
        this.title = title;
        this.image = image;
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getTag() {
        return tag;
    }
}
