package com.soldadex.cartoon42.model;

/**
 * A cartoon video of the database path "channels"; pll is the id of its playlist.
 */
public class ChannelModel {
    private long id;
    private String name;
    private String url;
    private long pll;
    private boolean isFavorite;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }
}
