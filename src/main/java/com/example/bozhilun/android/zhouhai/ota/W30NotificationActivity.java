/*
 * Turns a notification tap into a visit to the W30S firmware upgrade screen, then closes itself.
 */
package com.example.bozhilun.android.zhouhai.ota;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class W30NotificationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launched alone from a notification: rebuild the upgrade screen in a new task
        if (isTaskRoot()){
            Intent parentIntent = new Intent(this,NewW30sFirmwareUpgrade.class);
            parentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent childIntent = new Intent(this,NewW30sFirmwareUpgrade.class);
            // The top screen gets the notification's extras, and Back from it returns to the plain
            // upgrade screen beneath.
            childIntent.putExtras(getIntent().getExtras());
            Intent[] intents = {parentIntent,childIntent};
            startActivities(intents);
        }
        // Runs in both cases, so when the task already has other screens nothing new starts.
        finish();
    }
}
