/*
 * Shows one status line at a time from a raw text resource, chosen by the integer "section" extra,
 * and lets the user page through, share or copy it. onCreate reads the whole resource into lines,
 * and each click handler derives the array index from the shared counter and intValue fields, so
 * onCreate must run before any click. Next and back change counter and redraw the "n/50" header
 * above the line. Share and copy read the same index without changing counter. The options menu
 * opens a market details link for the app's own package when some activity can handle it.
 */
package com.fenbera.statuses;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.ClipboardManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.util.Scanner;

public class Status extends AppCompatActivity {
 
    TextView txt;
    ImageView imgF, imgB, imgClip;
    Button btnShare;
    /**
     * Every line of the resource in file order, with sections stored back to back, 50 lines each.
     */
    String[] lines;
    int lineToRead = 1;
    String output = "na";
    /**
     * One-based position inside the current section, shared by every handler; it stays within 1 to
     * 50.
     */
    int counter = 1;
    /**
     * Section number from the launching intent; it selects which block of 50 lines counter walks
     * through.
     */
    int intValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statusview);


        // A missing extra falls back to section 1.
        intValue = getIntent().getIntExtra("section", 1);
        txt = (TextView) findViewById(R.id.textViewS);
        imgF = (ImageView) findViewById(R.id.imageView6);
        imgB = (ImageView) findViewById(R.id.imageView5);
        btnShare = (Button) findViewById(R.id.buttonShare);
        imgClip = (ImageView) findViewById(R.id.imageView7);

        imgF.setOnClickListener(myhandlerNext);
        imgB.setOnClickListener(myhandlerBack);
        btnShare.setOnClickListener(myhandlerShare);
        imgClip.setOnClickListener(myhandlerCopy);

        // The stream is closed inside convertStreamToString when its Scanner is closed.
        InputStream jsonStream = getResources().openRawResource(R.raw.statuses); 
        
        output = convertStreamToString(jsonStream);
        
        // String.split drops trailing empty strings, so a final newline in the resource adds no
        // extra element.
        lines = output.split(System.getProperty("line.separator"));
        
        switch (intValue) {
            case 1:
                // Section 1 has a zero offset, so counter - 1 is the same index the general
                // formula gives.
                txt.setText(String.valueOf(counter) + "/50" + "\n\n" + lines[counter - 1]);

                break;
            case 2:
                // Index is (counter - 1) + (section - 1) * 50; for section 3 and counter 7 that is
                // 6 + 100 = 106, the 107th line of the file.
                txt.setText(String.valueOf(counter) + "/50" + "\n\n" + lines[(counter - 1) + ((intValue - 1) * 50)]);
                break;
            case 3:
                txt.setText(String.valueOf(counter) + "/50" + "\n\n" + lines[(counter - 1) + ((intValue - 1) * 50)]);
                break;
            case 4:
                txt.setText(String.valueOf(counter) + "/50" + "\n\n" + lines[(counter - 1) + ((intValue - 1) * 50)]);
                break;
        }
        
    }

    View.OnClickListener myhandlerNext = new View.OnClickListener() {
        public void onClick(View v) {
            // counter runs 1 to 50 in every section; the section picks the block of the index.
            if (counter < 50) {
                // Counter is raised before redrawing, so the header and the line both show the new
                // position.
                counter++;
                
                switch (intValue) {
                    case 1:
                        txt.setText(String.valueOf(counter) + "/50" + "\n\n" + lines[counter - 1]);
                        break;
                    case 2:
                        txt.setText(String.valueOf(counter) + "/50" + "\n\n" + lines[(counter - 1) + ((intValue - 1) * 50)]);
                        break;
                    case 3:
                        txt.setText(String.valueOf(counter) + "/50" + "\n\n" + lines[(counter - 1) + ((intValue - 1) * 50)]);
                        break;
                    case 4:
                        txt.setText(String.valueOf(counter) + "/50" + "\n\n" + lines[(counter - 1) + ((intValue - 1) * 50)]);
                        break;
                }
            }
        }
    };

    View.OnClickListener myhandlerBack = new View.OnClickListener() {
        public void onClick(View v) {
            // Stepping back stops at the section's first status, so counter never drops below 1.
            if (counter > 1) {
                // Counter is lowered first, so the text shown matches the decremented position.
                counter--;
               
                    switch(intValue){
                        case 1:
                            txt.setText(String.valueOf(counter) + "/50" + "\n\n" + lines[counter - 1]);
                            break;
                        case 2:
                            txt.setText(String.valueOf(counter) + "/50" + "\n\n" + lines[(counter - 1) + ((intValue - 1) * 50)]);
                            break;
                        case 3:
                            txt.setText(String.valueOf(counter) + "/50" + "\n\n" + lines[(counter - 1) + ((intValue - 1) * 50)]);
                            break;
                        case 4:
                            txt.setText(String.valueOf(counter) + "/50" + "\n\n" + lines[(counter - 1) + ((intValue - 1) * 50)]);
                            break;
                        }

                }
        }
            };

    View.OnClickListener myhandlerShare = new View.OnClickListener() {
        public void onClick(View v) {

            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // The shared text is the current line followed by a link built from this app's package
            // name.
            String shareBody = lines[(counter - 1) + ((intValue - 1) * 50)] + "\nhttps://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Best Status");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        }
    };


    View.OnClickListener myhandlerCopy = new View.OnClickListener() {
        public void onClick(View v) {

            // Below Honeycomb only the older text clipboard exists, so plain text is set directly;
            // newer versions wrap the line in a ClipData.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Status.this.CLIPBOARD_SERVICE);
                clipboard.setText(lines[(counter - 1) + ((intValue - 1) * 50)]);
            } else {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Status.this.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text label", lines[(counter - 1) + ((intValue - 1) * 50)]);
                clipboard.setPrimaryClip(clip);
            }

            Toast.makeText(getApplicationContext(), "Text was copied to clipboard", Toast.LENGTH_LONG).show();
        }
    };
    
        static String convertStreamToString(InputStream is) {
    // Reads the whole stream into a single string
    Scanner s = new Scanner(is).useDelimiter("\\A");
    String text = s.hasNext() ? s.next() : "";
    s.close();
    return text;
}

        @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

        @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled;

        int id = item.getItemId();
        if (id == R.id.action_settings) {
            Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
            Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
            // Starting only when at least one activity resolves the intent avoids an
            // ActivityNotFoundException when no handler is installed.
            if (getPackageManager().queryIntentActivities(rateAppIntent, 0).size() > 0)
                startActivity(rateAppIntent);

            // The item counts as handled even when nothing was started.
            handled = true;
        } else {
            // Other menu items go to the superclass, which decides the return value.
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
    

}
