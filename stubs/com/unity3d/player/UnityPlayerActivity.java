package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Stand-in for Unity's activity: it becomes the current activity and shows one solid view standing
 * for the game's surface.
 */
public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
        // A plain colored view replaces Unity's player view.
        View game = new View(this);
        game.setBackgroundColor(0xFF263238);
        setContentView(game);
    }
}
