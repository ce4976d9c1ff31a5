/*
 * Holds one user record as plain fields, each with a getter and a setter: ip, device, phone,
 * state, mobileType, userLevel and two time strings. No setter checks or converts its input, so
 * the int fields read 0 and the string fields read null until they are set.
 */
package com.pelveria.sdosdpsdkkkkk.model;

public class DlModel {

    private String ip;
    private String device;
    private String phone;
    private int state;
    private int mobileType;
    private int userLevel;
    /**
     * crtTime and updTime are kept as strings, and no date parsing happens in this class.
     */
    private String crtTime;
    private String updTime;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getMobileType() {
        return mobileType;
    }

    public void setMobileType(int mobileType) {
        this.mobileType = mobileType;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getCrtTime() {
        return crtTime;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }

    public String getUpdTime() {
        return updTime;
    }

    public void setUpdTime(String updTime) {
        this.updTime = updTime;
    }
}
