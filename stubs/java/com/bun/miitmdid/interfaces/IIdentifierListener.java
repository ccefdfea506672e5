// Stand-in for the MSA device-id SDK's IIdentifierListener (com.bun.miitmdid.interfaces): receives
// the device ids.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
