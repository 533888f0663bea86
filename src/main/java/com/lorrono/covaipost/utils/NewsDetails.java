/*
 * Mutable holder for one story: text fields plus an integer video flag, each written by a setter
 * and most read back by a getter. Unset strings stay null and the video flag stays 0.
 */
package com.lorrono.covaipost.utils;

/**
 * One story as the pages show it. The pages read the time text through the public field time.
 */
public class NewsDetails {
    /**
     * Holds the same value that setTime writes and getTime returns, so a direct write and the
     * setter are interchangeable.
     */
    public String time;
    private String newsId;
    private String nameHeader;
    private String timeHeader;
    private String title;
    private String news;
    /**
     * A second image URL kept apart from image, so a page can choose either one per story.
     */
    private String hdImage;
    private String image;
    private String news_url;
    private String news_location;
    private int video_flag;
    private String video_url;
    private String audio_flag;
    private String audio_url;
    private String cat_name;
    private String cat_id;

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNameHeader(String nameHeader) {
        this.nameHeader = nameHeader;
    }

    public String getNameHeader() {
        return nameHeader;
    }

    public void setTimeHeader(String timeHeader) {
        this.timeHeader = timeHeader;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setNews(String news) {
        this.news = news;
    }

    public String getNews() {
        return news;
    }

    public void setHdImage(String hdImage) {
        this.hdImage = hdImage;
    }

    public String getHdImage() {
        return hdImage;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setNews_url(String news_url) {
        this.news_url = news_url;
    }

    public String getNews_url() {
        return news_url;
    }

    public void setNews_location(String news_location) {
        this.news_location = news_location;
    }

    public String getNews_location() {
        return news_location;
    }

    /**
     * Any int is accepted; nothing here limits it to particular flag values.
     */
    public void setVideo_flag(int video_flag) {
        this.video_flag = video_flag;
    }

    public int getVideo_flag() {
        return video_flag;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    /**
     * Held as text, unlike the video flag, so callers must compare it as a string, not as a
     * number.
     */
    public void setAudio_flag(String audio_flag) {
        this.audio_flag = audio_flag;
    }

    public String getAudio_flag() {
        return audio_flag;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_id() {
        return cat_id;
    }
}
