package com.image.select.bean;

import java.util.ArrayList;

/**
 * A folder of the album: a directory of images, or the folder of all images.
 */
public class AlbumFolder {
    public String name;
    /**
     * The directory, or for a folder that is no directory the key it is cached under.
     */
    public String path;
    public ImageInfo cover;
    public ArrayList<ImageInfo> images = new ArrayList<>();

    public AlbumFolder() {
    }

    public AlbumFolder(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public ArrayList<ImageInfo> getImages() {
        return images;
    }
}
