package com.telmenia.tachan;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The drawer's disclaimer page: a fixed text (R.string.disclaimer_text).
 */
public class Disclaimer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);
    }
}
