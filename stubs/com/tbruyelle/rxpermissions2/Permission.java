// Stand-in for RxPermissions' Permission (com.tbruyelle.rxpermissions2): the answer for one or more permissions.
package com.tbruyelle.rxpermissions2;

public class Permission {
    /** The permission names, comma separated when several were asked together. */
    public final String name;
    /** True only when every permission asked is granted. */
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
