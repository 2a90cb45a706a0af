/*
 * Shows the activity_description_you_tube layout as a screen, with no further logic.
 */
package com.telmenia.tachan;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class DescriptionYouTube extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description_you_tube);
    }
}
