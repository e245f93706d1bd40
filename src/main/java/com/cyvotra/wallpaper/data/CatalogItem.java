/*
 * An immutable, serializable pair of a wallpaper's id and its site, so it can travel as an Intent
 * extra from the list screen to the preview.
 */
package com.cyvotra.wallpaper.data;

import java.io.Serializable;

/**
 * The wallpaper that the preview's menu acts on: its id (the folder it unpacks to) and its site.
 */
public class CatalogItem implements Serializable {
    private final String id;
    private final String site;

    public CatalogItem(String id, String site) {
        this.id = id;
        this.site = site;
    }

    public String getId() {
        return id;
    }

    public String getSite() {
        return site;
    }
}
