/*
 * One callback per outcome of the password check, so implementers handle failure and success
 * separately.
 */
package com.example.bozhilun.android.b30.service;

/**
 * Result of the password the user typed for a veep watch.
 */
public interface VerB30PwdListener {
    void verPwdFailed();

    void verPwdSucc();
}
