/*
 * Holds a code, device id and platform, set once in the constructor; this class only reads them
 * afterwards, through the getters.
 */
package com.calrofen.interurbanos.data.network.pojo;

public class CardRequest {
    String code;

    String deviceId;
    String platform;

    public CardRequest(String code, String deviceId, String platform) {
        this.code = code;
        this.deviceId = deviceId;
        this.platform = platform;
    }

    public String getCode() {
        return code;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPlatform() {
        return platform;
    }
}
