// Stand-in for the Shumei anti-fraud SDK (com.ishumei.smantifraud.SmAntiFraud). There is no Shumei
// server here: create() gives this install a device id made on the device (kept in its preferences),
// getDeviceId() answers it, and no server id ever comes back to the registered callback.
package com.ishumei.smantifraud;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;
import java.util.UUID;

public class SmAntiFraud {

    public static class SmOption {
        private String organization;
        private String appId;
        private String publicKey;
        private String ainfoKey;
        private Set<String> notCollect;

        public String getOrganization() {
            return organization;
        }

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getPublicKey() {
            return publicKey;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public String getAinfoKey() {
            return ainfoKey;
        }

        public void setAinfoKey(String ainfoKey) {
            this.ainfoKey = ainfoKey;
        }

        public Set<String> getNotCollect() {
            return notCollect;
        }

        public void setNotCollect(Set<String> notCollect) {
            this.notCollect = notCollect;
        }
    }

    /** Told the id that the Shumei server gives this device. */
    public interface IServerSmidCallback {
        void onSuccess(String serverId);

        void onError(int code);
    }

    private static final String PREFS = "smantifraud_stand_in";
    private static final String KEY_DEVICE_ID = "device_id";

    private static volatile String deviceId = "";

    public static void create(Context context, SmOption option) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        deviceId = id;
    }

    /** This install's device id, or "" before create(). */
    public static String getDeviceId() {
        return deviceId;
    }

    /** No server answers here, so the callback is kept but never called. */
    public static void registerServerIdCallback(IServerSmidCallback callback) {
    }
}
