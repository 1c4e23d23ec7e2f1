package com.drabero.component.bean;

/**
 * Answer of u/v1/user/login; UserManager keeps it, and it is handed to H5 as JSON.
 */
public class LoginBean {

    private String id;
    private String token;
    /** True when the profile is complete, so the profile form is not shown. */
    private boolean profile;
    private UserBean user;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public boolean isProfile() {
        return profile;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class UserBean {
        private String id;
        private String mobile;
        private String username;
        private String head;
        private String sex;
        /** Epoch seconds as text, "0" when unset. */
        private String birthday;
        private String basePainting;

        /** Never null: the id goes into request maps, which refuse null values. */
        public String getId() {
            return id == null ? "" : id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getBasePainting() {
            return basePainting;
        }

        public void setBasePainting(String basePainting) {
            this.basePainting = basePainting;
        }
    }
}
