package com.drabero.artaiclass.model.bean;

import java.util.List;

/**
 * App start data: the profile-complete flag, a guest token and the splash images ("starups").
 */
public class SplashImageBean {
    private boolean userInfoProfile;
    private String token;
    private List<StarupsBean> starups;

    public boolean isUserInfoProfile() {
        return userInfoProfile;
    }

    public String getToken() {
        return token;
    }

    public List<StarupsBean> getStarups() {
        return starups;
    }

    public static class StarupsBean {
        private String imageType;
        private String image;
        private String url;

        /**
         * "PAD" or "PHONE".
         */
        public String getImageType() {
            return imageType;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
