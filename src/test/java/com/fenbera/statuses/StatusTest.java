/*
 * Robolectric tests that drive the Status screen through intents and clicks and compare its text
 * with lines of the raw statuses file. Sections hold 50 lines each, so section n starts at file
 * line (n-1)*50.
 */
package com.fenbera.statuses;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;
import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StatusTest {

    /**
     * Runs the full setup lifecycle first, then clicks the given view ids in order, so each test
     * replays a tap sequence.
     */
    static Status open(Intent intent, int... clicks) {
        Status s = Robolectric.buildActivity(Status.class, intent).setup().get();
        for (int id : clicks) s.findViewById(id).performClick();
        return s;
    }

    static Status open(int section, int... clicks) {
        return open(new Intent().putExtra("section", section), clicks);
    }

    /**
     * The path is relative, so tests must run from the module directory; index is zero-based.
     */
    static String line(int index) throws Exception {
        return Files.readAllLines(Paths.get("src/main/res/raw/statuses.txt")).get(index);
    }

    static void assertShows(String text, Status s) {
        assertEquals(text, ((TextView) s.findViewById(R.id.textViewS)).getText().toString());
    }

    @Test
    public void opensSectionOneWithoutExtra() throws Exception {
        // Without a "section" extra the screen falls back to section one: position 1/50, a blank
        // line, then the first status.
        assertShows("1/50\n\n" + line(0), open(new Intent()));
    }

    @Test
    public void launcherOpensChosenSection() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.buttonSection3).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Status.class.getName(), started.getComponent().getClassName());
        // Reuses the intent the launcher actually started, checking the whole hop: section 3
        // begins at line (3-1)*50 = 100.
        assertShows("1/50\n\n" + line(100), open(started));
    }

    @Test
    public void nextStopsAtSectionEnd() throws Exception {
        int[] clicks = new int[50];
        java.util.Arrays.fill(clicks, R.id.imageView6);
        assertShows("50/50\n\n" + line(199), open(4, clicks));
    }

    @Test
    public void previousStopsAtSectionStart() throws Exception {
        assertShows("1/50\n\n" + line(50), open(2, R.id.imageView6, R.id.imageView5, R.id.imageView5));
    }

    @Test
    public void sharesStatusOnScreen() throws Exception {
        Intent chooser = shadowOf(open(2, R.id.buttonShare)).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Share via " + Intent.ACTION_SEND + " text/plain Best Status", chooser.getStringExtra(Intent.EXTRA_TITLE)
                + " " + send.getAction() + " " + send.getType() + " " + send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(line(50) + "\nhttps://play.google.com/store/apps/details?id=com.fenbera.statuses",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copiesStatusOnScreen() throws Exception {
        Status s = open(2, R.id.imageView6, R.id.imageView7);
        ClipboardManager clipboard = (ClipboardManager) s.getSystemService(Status.CLIPBOARD_SERVICE);
        assertEquals(line(51), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text was copied to clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensStoreOnlyWhereOneIsInstalled() {
        Status s = open(1);
        // No app resolves the market link yet, so the menu item is handled but starts nothing.
        assertTrue(shadowOf(s).clickMenuItem(R.id.action_settings));
        assertNull(shadowOf(s).getNextStartedActivity());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fenbera.statuses"));
        // Registering a resolver for the market link makes the same click start exactly that view
        // intent.
        shadowOf(s.getPackageManager()).addResolveInfoForIntent(market, new ResolveInfo());
        assertTrue(shadowOf(s).clickMenuItem(R.id.action_settings));
        assertTrue(market.filterEquals(shadowOf(s).getNextStartedActivity()));
    }

    @Test
    public void emptyStreamGivesEmptyString() {
        assertEquals("", Status.convertStreamToString(new ByteArrayInputStream(new byte[0])));
    }
}
