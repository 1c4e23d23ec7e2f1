package com.drabero.componentclassroom.model.bean;

import java.io.Serializable;

/**
 * One choice of the "like what" survey in content.json; image is relative to the course folder.
 * Keeps identity equals, which the survey's selection relies on.
 */
public class LikeWhatBean implements Serializable {
    private String type;
    private String title;
    private String image;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
