// Stand-in for com.afollestad.materialdialogs (not served): a small working replacement, members the app calls only.
package com.afollestad.materialdialogs;

public enum DialogAction { POSITIVE, NEUTRAL, NEGATIVE }
