package com.lorrono.covaipost;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorrono.covaipost.utils.CovaiPostApp;

/**
 * Shown when a page finds no network. Retry returns to the home page, with the category_id that
 * this screen was given, once the device is online.
 */
public class NetworkErrorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.network_error);
        findViewById(R.id.buttonRetry).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (CovaiPostApp.appContext.isOnline(NetworkErrorActivity.this)) {
                    Intent intent = new Intent(NetworkErrorActivity.this, NewHomePage.class);
                    String categoryId = getIntent().getStringExtra("category_id");
                    if (categoryId != null) {
                        intent.putExtra("category_id", categoryId);
                    }
                    startActivity(intent);
                    finish();
                }
            }
        });
    }
}
