package com.fenbera.statuses;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusTest {

    static Status open(Intent intent, int... clicks) {
        Status s = Robolectric.buildActivity(Status.class, intent).setup().get();
        for (int id : clicks) s.findViewById(id).performClick();
        return s;
    }

    static String line(int index) throws Exception {
        return Files.readAllLines(Paths.get("src/main/res/raw/statuses.txt")).get(index);
    }

    static void assertShows(String text, Status s) {
        assertEquals(text, ((TextView) s.findViewById(R.id.textViewS)).getText().toString());
    }

    @Test
    public void opensSectionOneWithoutExtra() throws Exception {
        assertShows("1/50\n\n" + line(0), open(new Intent()));
    }

    @Test
    public void launcherOpensChosenSection() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.buttonSection3).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Status.class.getName(), started.getComponent().getClassName());
        assertShows("1/50\n\n" + line(100), open(started));
    }
}
