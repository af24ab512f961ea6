/*
 * Checks that each home menu entry opens its screen and that each screen shows the expected
 * content, under Robolectric. open and text are shared with PointTableTest, and Launcher.settle
 * and Launcher.screen supply the waiting and the screen text.
 */
package com.t20.wc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Taps a home menu entry and starts the activity that it asks for. */
    static Activity open(int menuEntry) {
        // Each call builds a fresh MainActivity, so taps in one test never see the state left by
        // another.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(menuEntry).performClick();
        // Robolectric only records the intent the click sends; the target activity is built here
        // from that intent, and setup takes it to resumed.
        Intent started = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(Launcher.activityClass(started), started).setup().get();
    }

    @Test
    public void eachMenuEntryStartsItsScreen() {
        assertEquals(MatchActivity.class, open(R.id.matchTxt).getClass());
        assertEquals(GroupActivity.class, open(R.id.groupTxt).getClass());
        assertEquals(PointTableActivity.class, open(R.id.pointTableTxt).getClass());
        assertEquals(ICCRankActivity.class, open(R.id.rankTxt).getClass());
    }

    @Test
    public void matchListShowsEveryFixtureInOrder() throws Exception {
        Activity matches = open(R.id.matchTxt);
        Launcher.settle(matches);
        ListView list = matches.findViewById(R.id.matchesListview);
        ListAdapter adapter = list.getAdapter();
        // Row i must show date[i], match[i], venue[i] and time[i], so the four arrays are read in
        // step by index.
        assertEquals(MatchContant.date.length, adapter.getCount());
        for (int i = 0; i < MatchContant.date.length; i++) {
            View row = adapter.getView(i, null, list);
            assertEquals(MatchContant.date[i], text(row, R.id.date));
            assertEquals(MatchContant.match[i], text(row, R.id.vsTeam));
            assertEquals(MatchContant.venue[i], text(row, R.id.venue));
            assertEquals(MatchContant.time[i], text(row, R.id.time));
        }
    }

    @Test
    public void groupsScreenShowsTheFourGroups() {
        String screen = Launcher.screen(open(R.id.groupTxt));
        // contains requires these eight lines to be adjacent and in this order within the screen
        // text.
        assertTrue(screen, screen.contains("First Round Group A\nBangladesh, Netherlands, Ireland, Oman\n"
                + "First Round Group B\nZimbabwe, Scotland, Hong Kong, Afghanistan\n"
                + "Super 10 Group 1\nSri Lanka, South Africa, West Indies, England, Q1B\n"
                + "Super 10 Group 2\nIndia, Pakistan, Australia, New Zealand, Q1A\n"));
    }

    @Test
    public void rankScreenAddsTheBanner() {
        RelativeLayout banner = open(R.id.rankTxt).findViewById(R.id.banner_rank);
        // Exactly one child is expected, and it must be the AdView that the activity adds to the
        // banner layout.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void backHintsOnTheFirstPressAndClosesOnTheSecond() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first press only shows a hint toast, and the second press on the same instance
        // finishes the activity.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    static String text(View row, int id) {
        // String.valueOf turns the CharSequence into a String so that assertEquals compares it
        // with Strings.
        return String.valueOf(((TextView) row.findViewById(id)).getText());
    }
}
