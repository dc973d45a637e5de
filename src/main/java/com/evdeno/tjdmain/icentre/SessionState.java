package com.evdeno.tjdmain.icentre;

/**
 * Global static session state: an int that resetState returns to 0, and a last-message string that
 * clearLastMessage sets back to null.
 */
public class SessionState {
    public static int state = 0;

    public static String lastMessage;
    public static void resetState(){
        state=0;
    }

    public static void setLastMessage(String message){
        lastMessage=message;
    }

    public static String getLastMessage(){
        return lastMessage;
    }

    public static void clearLastMessage(){
        lastMessage=null;
    }
}
