/*
 * WebView whose only change is switching JavaScript on at construction; both the code and the XML
 * constructors end in the two-argument one.
 */
package com.example.bozhilun.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's WebView, with JavaScript on.
 */
public class CustomerWebView extends WebView {

    public CustomerWebView(Context context) {
        this(context, null);
    }

    public CustomerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }
}
