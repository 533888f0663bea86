/*
 * Mutable holder for one feed entry: seven string fields, each written through its own setter and
 * left null until set.
 */
package com.lorrono.covaipost.utils;

/**
 * A story as the home page's feed list keeps it.
 */
public class FeedItem {
    /**
     * Ids and the time are kept as text as well, so any value is stored exactly as given, without
     * parsing.
     */
    private String title, thumbnail, subtitle, time, news_id, cat_id, cat_name;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }
}
