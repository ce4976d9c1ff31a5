package com.pelveria.sdosdpsdkkkkk.model;

/**
 * Server settings. The flags are "1" for on and "0" for off.
 */
public class ConfigEntity {

    private String appMail;
    private String isCodeLogin;
    private String isSelectLogin;
    private String videoTape;

    public String getAppMail() {
        return appMail;
    }

    public String getIsCodeLogin() {
        return isCodeLogin;
    }

    public String getIsSelectLogin() {
        return isSelectLogin;
    }

    public String getVideoTape() {
        return videoTape;
    }
}
