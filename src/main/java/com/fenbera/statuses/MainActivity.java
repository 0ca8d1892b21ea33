/*
 * Shows the launcher screen and opens a Status screen for whichever of its four section buttons is
 * tapped. The button's layout tag is parsed as an int and passed as the "section" extra.
 */
package com.fenbera.statuses;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // All four buttons share one listener, so adding a section needs its id here and a numeric
        // tag in the layout.
        for (int id : new int[] {R.id.buttonSection1, R.id.buttonSection2, R.id.buttonSection3, R.id.buttonSection4})
            ((Button) findViewById(id)).setOnClickListener(myhandlerSection);
    }

    // Each button's tag in the layout holds its section number.
    View.OnClickListener myhandlerSection = new View.OnClickListener() {
        public void onClick(View v) {
            startActivity(new Intent(MainActivity.this, Status.class).putExtra("section", Integer.parseInt((String) v.getTag())));
        }
    };
}
