package com.telmenia.tachan;

import android.support.v7.app.AppCompatActivity;

/**
 * A category's posts. The feed only builds its Intent (extra "cat") and never starts it.
 */
public class CatPost extends AppCompatActivity {
}
