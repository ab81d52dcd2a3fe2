/*
 * Holds one news entry: an id, image and thumbnail addresses, a title, a description, a publish
 * time and a link.
 */
package com.calrofen.interurbanos.data.model;

public class NewsItem {

    private int id;
    private String image;
    private String imageThumbnail;
    private String title;
    private String description;
    /**
     * This is a boxed Long, so the getter returns null when the value is absent. Unboxing that
     * null into a long throws NullPointerException.
     */
    private Long publishedAt;
    private String url;

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImageThumbnail() {
        return imageThumbnail;
    }

    public Long getPublishedAt() {
        return publishedAt;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
