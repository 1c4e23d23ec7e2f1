// Stand-in for the Sobot SDK's api.model.Information (com.sobot.chat): who opens the customer-service chat.
package com.sobot.chat.api.model;

import java.io.Serializable;

public class Information implements Serializable {

    private String face;
    private String app_key;
    private String user_name;
    private String partnerid;

    /** The user's avatar URL. */
    public void setFace(String face) {
        this.face = face;
    }

    public String getFace() {
        return face;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_name() {
        return user_name;
    }

    /** The app's own id for the user. */
    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }
}
