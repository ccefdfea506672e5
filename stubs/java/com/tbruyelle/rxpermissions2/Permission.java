// Stand-in for RxPermissions' Permission (com.tbruyelle.rxpermissions2), a library no registry here
// serves: the answer for one permission, or for several combined.
package com.tbruyelle.rxpermissions2;

public class Permission {

    public final String name;
    public final boolean granted;
    /**
     * True when a refused permission may still be asked for again with an explanation.
     */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
