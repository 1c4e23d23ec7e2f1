package com.drabero.component.oss;

/**
 * OSS credentials from home/v1/ossconfig/getStsPubWriteToken (STS token for uploads), or a signed
 * private-read URL from home/v1/ossconfig/getOSSPrivateRead.
 */
public class OssKeys {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String bucketName;
    private String endpoint;
    private String realmName;
    private String singed;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getEndpoint() {
        return endpoint;
    }

    /** The public host of uploaded objects. */
    public String getRealmName() {
        return realmName;
    }

    /** The signed download URL. */
    public String getSinged() {
        return singed;
    }
}
