package com.jaltaren.wuyou.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltaren.wuyou.R;

/**
 * A screen with a title, its label in the manifest, above a container for its content.
 */
public class NamedScreenActivity extends AppCompatActivity {
    public TextView titleView;
    public FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        titleView = findViewById(R.id.tv_title);
        container = findViewById(R.id.container);
        titleView.setText(getTitle());
    }
}
