/*
 * Shows an update screen with two buttons: one opens a store listing through an ACTION_VIEW
 * intent, falling back to a second URI from Utils when no app can open the first. The other button
 * opens TabbedMainActivity with an "UPDATE_FLAG" extra and closes this screen.
 */
package org.midaria.isn;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.midaria.isn.utils.Utils;

public class UpdateActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);

        findViewById(R.id.buttonUpdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // ActivityNotFoundException means no installed app handles the first URI, and
                    // only then is the second URI tried; if that also fails, the click does
                    // nothing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Utils.marketUrl()));
                } catch (ActivityNotFoundException e1) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Utils.marketHttpsUrl()));
                    } catch (Exception e2) {
                    }
                }
            }
        });


        findViewById(R.id.buttonUpdateLater).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UpdateActivity.this, TabbedMainActivity.class);
                intent.putExtra("UPDATE_FLAG", "UPDATE_FLAG");
                startActivity(intent);
                // finish() removes this screen, so pressing Back in the main activity does not
                // return here.
                finish();
            }
        });

    }
}
