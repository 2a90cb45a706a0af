package com.telmenia.tachan;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telmenia.tachan.pojo.StatusRead;

/**
 * Shows the image of the post passed as "Obj" full screen.
 */
public class FullImage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        StatusRead statusRead = (StatusRead) getIntent().getSerializableExtra("Obj");
        Glide.with(this).load(statusRead.getImage()).into((ImageView) findViewById(R.id.full_image));
    }
}
