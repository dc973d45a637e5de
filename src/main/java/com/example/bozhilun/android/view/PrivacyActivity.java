/*
 * Shows a privacy page bundled with the app in a web view, picked by the device language. onCreate
 * must call initViews first, because that assigns privacyWb and its settings before the link
 * client and the URL are applied. Clicked links leave the view and go to an outside handler. The
 * hardware back key steps back through page history before it closes the screen.
 */
package com.example.bozhilun.android.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.utils.WatchUtils;

import java.util.Locale;

public class PrivacyActivity extends WatchBaseActivity {

    ImageView commBackImg;

    TextView tvTitle;

    CustomerWebView privacyWb;

    private WebSettings webSettings;



    private String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_layout);
        // Must come before any use of privacyWb below, since initViews is where the field is
        // looked up.
        initViews();

        // The country comes from the resource configuration, but the language comes from the
        // default locale. For example, language zh with country TW selects privacy_tw.html, and zh
        // with any other country selects the htmlsrc page.
        Locale locale = getResources().getConfiguration().locale;
        String lan = Locale.getDefault().getLanguage();
        Log.e("YUYAN","---------locale--"+lan);
        if(!WatchUtils.isEmpty(lan)){
            if("zh".equals(lan)){
                if("TW".equals(locale.getCountry())){
                    url = "file:///android_asset/privacy_tw.html";
                }else {
                    url = "file:///android_asset/htmlsrc/privacy_txt.html";
                }
            }else if("en".equals(lan)){
                url = "file:///android_asset/privacy_en.html";
            }else {
                url = "file:///android_asset/privacy_en.html";
            }
        }

        // Set before loadUrl so that links clicked on the loaded page pass through this client.
        privacyWb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Hand clicked links to an external viewer
                Uri uri = Uri.parse(url);
                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                i.setData(uri);
                startActivity(i);
                // Returning true stops the web view from loading the link itself, so the privacy
                // page stays shown.
                return true;
            }
        });

        privacyWb.loadUrl(url);

    }

    private void initViews() {
        commBackImg = (ImageView)findViewById(R.id.commentB30BackImg);
        tvTitle = (TextView)findViewById(R.id.commentB30TitleTv);
        commBackImg.setVisibility(View.VISIBLE);
        privacyWb = (CustomerWebView)findViewById(R.id.privacyWb);
        tvTitle.setText(getResources().getString(R.string.privacy));
        webSettings = privacyWb.getSettings();
        webSettings.setJavaScriptEnabled(false);//设置是否支持JS语言
        webSettings.setSupportZoom(false);//设置是否支持缩放
        commBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The on-screen back image always closes the screen, while the hardware back key
                // first walks back through page history.
                finish();
            }
        });
    }

    //返回按钮时，如果不是第一页则返回上一页
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && privacyWb.canGoBack()) {
            //点击返回按钮的时候判断有没有上一页
            privacyWb.goBack(); //有上一页就返回上一页
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
