/*
 * Holds three strings, the bucket name, the field named singed and the endpoint. Each has a plain
 * getter and setter that store and return the value unchanged, null included.
 */
package com.drabero.artaiclass.model.bean;

public class OSSPrevateReadBean {

    private String bucketName;
    private String singed;
    private String endpoint;

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getSinged() {
        return singed;
    }

    public void setSinged(String singed) {
        this.singed = singed;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }
}
