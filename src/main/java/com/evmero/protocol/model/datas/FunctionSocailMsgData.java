/*
 * Records one EFunctionStatus flag per message source in a mutable bean with plain getter/setter
 * pairs and a toString over all 21 flags. Nothing is computed or cross-checked, so each flag is
 * independent of the others and stays null until its setter runs. A reader therefore has three
 * cases to handle per field: null when never set, or whichever EFunctionStatus constant the
 * producer stored. There is no constructor beyond the implicit one, so instances are always filled
 * through setters one flag at a time.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EFunctionStatus;

public class FunctionSocailMsgData {
    /**
     * All 21 fields share the EFunctionStatus type, so assigning a value to the wrong setter
     * compiles silently; each getter must be matched with the setter of the same name.
     */
    private EFunctionStatus phone;
    private EFunctionStatus msg;
    private EFunctionStatus wechat;
    private EFunctionStatus qq;
    private EFunctionStatus sina;
    private EFunctionStatus facebook;
    private EFunctionStatus twitter;
    private EFunctionStatus flickr;
    private EFunctionStatus linkin;
    private EFunctionStatus whats;
    private EFunctionStatus line;
    private EFunctionStatus instagram;
    private EFunctionStatus snapchat;
    private EFunctionStatus skype;
    private EFunctionStatus gmail;
    private EFunctionStatus other;
    private EFunctionStatus tikTok;
    private EFunctionStatus telegram;
    private EFunctionStatus connected2_me;
    private EFunctionStatus kakaoTalk;
    private EFunctionStatus shieldPolice;

    /**
     * Returns the stored constant or null; enum identity means == comparison against an
     * EFunctionStatus constant is valid once null is ruled out.
     */
    public EFunctionStatus getPhone() {
        return phone;
    }

    public void setPhone(EFunctionStatus phone) {
        this.phone = phone;
    }

    public EFunctionStatus getMsg() {
        return msg;
    }

    public void setMsg(EFunctionStatus msg) {
        this.msg = msg;
    }

    public EFunctionStatus getWechat() {
        return wechat;
    }

    public void setWechat(EFunctionStatus wechat) {
        this.wechat = wechat;
    }

    public EFunctionStatus getQq() {
        return qq;
    }

    public void setQq(EFunctionStatus qq) {
        this.qq = qq;
    }

    public EFunctionStatus getSina() {
        return sina;
    }

    public void setSina(EFunctionStatus sina) {
        this.sina = sina;
    }

    public EFunctionStatus getFacebook() {
        return facebook;
    }

    public void setFacebook(EFunctionStatus facebook) {
        this.facebook = facebook;
    }

    public EFunctionStatus getTwitter() {
        return twitter;
    }

    public void setTwitter(EFunctionStatus twitter) {
        this.twitter = twitter;
    }

    public EFunctionStatus getFlickr() {
        return flickr;
    }

    public void setFlickr(EFunctionStatus flickr) {
        this.flickr = flickr;
    }

    public EFunctionStatus getLinkin() {
        return linkin;
    }

    public void setLinkin(EFunctionStatus linkin) {
        this.linkin = linkin;
    }

    public EFunctionStatus getWhats() {
        return whats;
    }

    public void setWhats(EFunctionStatus whats) {
        this.whats = whats;
    }

    public EFunctionStatus getLine() {
        return line;
    }

    public void setLine(EFunctionStatus line) {
        this.line = line;
    }

    public EFunctionStatus getInstagram() {
        return instagram;
    }

    public void setInstagram(EFunctionStatus instagram) {
        this.instagram = instagram;
    }

    public EFunctionStatus getSnapchat() {
        return snapchat;
    }

    public void setSnapchat(EFunctionStatus snapchat) {
        this.snapchat = snapchat;
    }

    public EFunctionStatus getSkype() {
        return skype;
    }

    public void setSkype(EFunctionStatus skype) {
        this.skype = skype;
    }

    public EFunctionStatus getGmail() {
        return gmail;
    }

    public void setGmail(EFunctionStatus gmail) {
        this.gmail = gmail;
    }

    public EFunctionStatus getOther() {
        return other;
    }

    public void setOther(EFunctionStatus other) {
        this.other = other;
    }

    public EFunctionStatus getTikTok() {
        return tikTok;
    }

    public void setTikTok(EFunctionStatus tikTok) {
        this.tikTok = tikTok;
    }

    public EFunctionStatus getTelegram() {
        return telegram;
    }

    public void setTelegram(EFunctionStatus telegram) {
        this.telegram = telegram;
    }

    /**
     * The accessor names keep the underscore, so a bean-property mapping sees this property as
     * connected2_me.
     */
    public EFunctionStatus getConnected2_me() {
        return connected2_me;
    }

    public void setConnected2_me(EFunctionStatus connected2_me) {
        this.connected2_me = connected2_me;
    }

    public EFunctionStatus getKakaoTalk() {
        return kakaoTalk;
    }

    public void setKakaoTalk(EFunctionStatus kakaoTalk) {
        this.kakaoTalk = kakaoTalk;
    }

    public EFunctionStatus getShieldPolice() {
        return shieldPolice;
    }

    /**
     * Like every setter here, it assigns without validation and accepts null, which returns the
     * flag to its unset state.
     */
    public void setShieldPolice(EFunctionStatus shieldPolice) {
        this.shieldPolice = shieldPolice;
    }

    @Override
    public String toString() {
        // Lists the flags in declaration order, from phone through shieldPolice; an unset flag
        // prints as null rather than being omitted, so the output always has 21 entries.
        return "FunctionSocailMsgData{" + "phone=" + phone + ", " + "msg=" + msg + ", " + "wechat=" + wechat + ", " + "qq=" + qq + ", " + "sina=" + sina + ", " + "facebook=" + facebook + ", " + "twitter=" + twitter + ", " + "flickr=" + flickr + ", " + "linkin=" + linkin + ", " + "whats=" + whats + ", " + "line=" + line + ", " + "instagram=" + instagram + ", " + "snapchat=" + snapchat + ", " + "skype=" + skype + ", " + "gmail=" + gmail + ", " + "other=" + other + ", " + "tikTok=" + tikTok + ", " + "telegram=" + telegram + ", " + "connected2_me=" + connected2_me + ", " + "kakaoTalk=" + kakaoTalk + ", " + "shieldPolice=" + shieldPolice + "}";
    }
}
