/*
 * Asks the device-identifier SDK for the OAID and reports the result to an OaidCallback: init()
 * starts the SDK with this object as listener, and OnSupport() later routes the answer.
 */
package com.cynoria.modules.main.business.identifier;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * @description：获取设备的OAID
 */
public class OaidIdentifierListener implements IIdentifierListener {

    private OaidCallback callback;


    public OaidIdentifierListener(OaidCallback callback) {
        this.callback = callback;
    }

    @Override
    public void OnSupport(boolean b, IdSupplier idSupplier) {
        // An unsupported device gets onOaidNotSupported; a supported result with a null supplier
        // produces no callback at all.
        if (!b) {
            callback.onOaidNotSupported();
            return;
        }
        if (idSupplier==null){
            return;
        }
        String oaid = idSupplier.getOAID();
        callback.onOaidObtained(oaid);

    }

    public void init(Context context){
        MdidSdkHelper.InitSdk(context, true, this);
    }

}
