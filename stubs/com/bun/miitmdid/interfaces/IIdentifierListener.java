// Stand-in for the MSA OAID SDK (com.bun.miitmdid.interfaces.IIdentifierListener): the answer to
// MdidSdkHelper.InitSdk, whether the device gives an OAID and, if so, its supplier.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
