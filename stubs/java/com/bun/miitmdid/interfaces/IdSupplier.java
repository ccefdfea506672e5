// Stand-in for the MSA device-id SDK's IdSupplier (com.bun.miitmdid.interfaces): the device ids.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    boolean isSupported();

    String getOAID();
}
