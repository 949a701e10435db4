package com.soldadex.cartoon42.model;

/**
 * A playlist of the database path "playlists".
 */
public class PlaylistModel {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
