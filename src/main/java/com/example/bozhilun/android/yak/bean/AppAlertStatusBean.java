/*
 * Holds fifteen independent boolean flags, named after the phone, SMS, a set of messaging and
 * social apps, and an "other" entry. The flags are written through the full constructor or the
 * setters and read back through the is-prefixed getters. No method reads or changes more than one
 * flag, and no flag depends on another, so any mix of on and off values is valid. toString reports
 * every flag in field order, which makes the bean easy to inspect in logs.
 */
package com.example.bozhilun.android.yak.bean;

public class AppAlertStatusBean {

    /**
     * Each field defaults to false when no value is given, which is the Java default for an
     * uninitialised boolean field.
     */
    private boolean phoneStatus;
    private boolean smsStatus;
    private boolean qqStatus;
    private boolean weChatStatus;
    private boolean facebookStatus;
    private boolean twitterStatus;
    private boolean whatsAppStatus;
    private boolean instagramStatus;
    private boolean linkedInStatus;
    private boolean messengerStatus;
    private boolean skypeStatus;
    private boolean lineStatus;
    private boolean snapchatStatus;
    private boolean gmailStatus;
    /**
     * Kept as a separate flag, so switching the named apps on or off never changes it.
     */
    private boolean otherStatus;


    /**
     * Leaves all fifteen flags false, so a caller restoring saved settings must call a setter for
     * each flag it wants turned on.
     */
    public AppAlertStatusBean() {
    }

    /**
     * Arguments are assigned strictly by position in field order, and all fifteen are boolean, so
     * the compiler cannot catch a swapped pair; passing the WeChat value in the QQ slot would
     * silently set the wrong flag.
     */
    public AppAlertStatusBean(boolean phoneStatus, boolean smsStatus, boolean qqStatus,
                              boolean weChatStatus, boolean facebookStatus, boolean twitterStatus,
                              boolean whatsAppStatus, boolean instagramStatus, boolean linkedInStatus,
                              boolean messengerStatus, boolean skypeStatus, boolean lineStatus,
                              boolean snapchatStatus, boolean gmailStatus, boolean otherStatus) {
        this.phoneStatus = phoneStatus;
        this.smsStatus = smsStatus;
        this.qqStatus = qqStatus;
        this.weChatStatus = weChatStatus;
        this.facebookStatus = facebookStatus;
        this.twitterStatus = twitterStatus;
        this.whatsAppStatus = whatsAppStatus;
        this.instagramStatus = instagramStatus;
        this.linkedInStatus = linkedInStatus;
        this.messengerStatus = messengerStatus;
        this.skypeStatus = skypeStatus;
        this.lineStatus = lineStatus;
        this.snapchatStatus = snapchatStatus;
        this.gmailStatus = gmailStatus;
        this.otherStatus = otherStatus;
    }

    /**
     * Boolean getters use the is-prefix form rather than get, following the JavaBeans naming
     * convention for boolean properties.
     */
    public boolean isPhoneStatus() {
        return phoneStatus;
    }

    public void setPhoneStatus(boolean phoneStatus) {
        this.phoneStatus = phoneStatus;
    }

    public boolean isSmsStatus() {
        return smsStatus;
    }

    public void setSmsStatus(boolean smsStatus) {
        this.smsStatus = smsStatus;
    }

    public boolean isQqStatus() {
        return qqStatus;
    }

    public void setQqStatus(boolean qqStatus) {
        this.qqStatus = qqStatus;
    }

    public boolean isWeChatStatus() {
        return weChatStatus;
    }

    public void setWeChatStatus(boolean weChatStatus) {
        this.weChatStatus = weChatStatus;
    }

    public boolean isFacebookStatus() {
        return facebookStatus;
    }

    public void setFacebookStatus(boolean facebookStatus) {
        this.facebookStatus = facebookStatus;
    }

    public boolean isTwitterStatus() {
        return twitterStatus;
    }

    public void setTwitterStatus(boolean twitterStatus) {
        this.twitterStatus = twitterStatus;
    }

    public boolean isWhatsAppStatus() {
        return whatsAppStatus;
    }

    public void setWhatsAppStatus(boolean whatsAppStatus) {
        this.whatsAppStatus = whatsAppStatus;
    }

    public boolean isInstagramStatus() {
        return instagramStatus;
    }

    public void setInstagramStatus(boolean instagramStatus) {
        this.instagramStatus = instagramStatus;
    }

    public boolean isLinkedInStatus() {
        return linkedInStatus;
    }

    public void setLinkedInStatus(boolean linkedInStatus) {
        this.linkedInStatus = linkedInStatus;
    }

    public boolean isMessengerStatus() {
        return messengerStatus;
    }

    public void setMessengerStatus(boolean messengerStatus) {
        this.messengerStatus = messengerStatus;
    }

    public boolean isSkypeStatus() {
        return skypeStatus;
    }

    public void setSkypeStatus(boolean skypeStatus) {
        this.skypeStatus = skypeStatus;
    }

    public boolean isLineStatus() {
        return lineStatus;
    }

    public void setLineStatus(boolean lineStatus) {
        this.lineStatus = lineStatus;
    }

    public boolean isSnapchatStatus() {
        return snapchatStatus;
    }

    public void setSnapchatStatus(boolean snapchatStatus) {
        this.snapchatStatus = snapchatStatus;
    }

    public boolean isGmailStatus() {
        return gmailStatus;
    }

    public void setGmailStatus(boolean gmailStatus) {
        this.gmailStatus = gmailStatus;
    }

    /**
     * Read and written like every other flag, with no link to the state of the named apps.
     */
    public boolean isOtherStatus() {
        return otherStatus;
    }

    public void setOtherStatus(boolean otherStatus) {
        this.otherStatus = otherStatus;
    }

    @Override
    public String toString() {
        // Produces text such as AppAlertStatusBean{phoneStatus=true, smsStatus=false, ...}; a
        // field added to the class must also be added here or it will be missing from the output.
        return "AppAlertStatusBean{" +
                "phoneStatus=" + phoneStatus +
                ", smsStatus=" + smsStatus +
                ", qqStatus=" + qqStatus +
                ", weChatStatus=" + weChatStatus +
                ", facebookStatus=" + facebookStatus +
                ", twitterStatus=" + twitterStatus +
                ", whatsAppStatus=" + whatsAppStatus +
                ", instagramStatus=" + instagramStatus +
                ", linkedInStatus=" + linkedInStatus +
                ", messengerStatus=" + messengerStatus +
                ", skypeStatus=" + skypeStatus +
                ", lineStatus=" + lineStatus +
                ", snapchatStatus=" + snapchatStatus +
                ", gmailStatus=" + gmailStatus +
                ", otherStatus=" + otherStatus +
                '}';
    }
}
