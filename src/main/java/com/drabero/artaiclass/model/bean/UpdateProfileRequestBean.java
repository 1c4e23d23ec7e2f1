package com.drabero.artaiclass.model.bean;

/**
 * Body of u/v1/user/updateProfile; Gson writes the field names as the request keys. sex and
 * basePainting are "DEFAULT" while unset, birthday is in epoch seconds.
 */
public class UpdateProfileRequestBean {
    private String id;
    private String head;
    private String sex;
    private String username;
    private String birthday;
    private String basePainting;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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
