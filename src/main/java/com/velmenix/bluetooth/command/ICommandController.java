/*
 * Callers register a listener before sending: each command below returns nothing, and its reply
 * reaches only the registered listeners.
 */
package com.velmenix.bluetooth.command;

/**
 * Commands the app sends to the watch; replies come back as ResponseBean JSON to the listeners.
 */
public interface ICommandController {

    void addResponseListener(OnResponseListener listener);

    void removeResponseListener(OnResponseListener listener);

    void setPhoneType(boolean android);

    void getDeviceVersionCommand();

    void sendDateCommand();

    void sendTimeCommand();

    void sendLanguageCommand();
}
