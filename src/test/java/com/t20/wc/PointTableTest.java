/*
 * Tests the points table screen against a local HTTP server that serves a pointTables XML feed.
 * The app is pointed at it through the t20.xml.url property. rows opens the screen from the home
 * menu, waits with Launcher.settle, and reads each row's six cells from the adapter. The answer
 * latch lets a test hold the response back, to close the screen while the download is pending.
 */
package com.t20.wc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PointTableTest {

    private HttpServer server;
    /** The feed answers once this is down. */
    private CountDownLatch answer = new CountDownLatch(0);

    @After
    public void tearDown() {
        // Clearing the URL keeps a later test from reaching a server that has been stopped.
        System.clearProperty("t20.xml.url");
        // Releases any handler still waiting on the latch, so it is not left blocked when the
        // server stops.
        answer.countDown();
        if (server != null) {
            server.stop(0);
        }
    }

    private void serve(String pointTables) throws Exception {
        byte[] body = ("<pointTables>" + pointTables + "</pointTables>").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, and the server listens on loopback only.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try {
                answer.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The context "/" matches any path, so /T20.xml is served the same body.
        System.setProperty("t20.xml.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/T20.xml");
    }

    private static String team(String name, String tags) {
        return "<pointTable name=\"" + name + "\">" + tags + "</pointTable>";
    }

    /** Opens the points table from the home menu and reads its rows once the download is done. */
    private static List<List<String>> rows() throws Exception {
        Activity table = ScreensTest.open(R.id.pointTableTxt);
        Launcher.settle(table);
        ListView list = table.findViewById(R.id.teamlistview);
        ListAdapter adapter = list.getAdapter();
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            // Cells are name, played, won, loss, txtNR and points. In the expected rows below,
            // txtNR carries the feed's RT value, and D is not shown.
            rows.add(Arrays.asList(ScreensTest.text(row, R.id.txtname), ScreensTest.text(row, R.id.txtPlayed),
                    ScreensTest.text(row, R.id.txtWon), ScreensTest.text(row, R.id.txtLoss),
                    ScreensTest.text(row, R.id.txtNR), ScreensTest.text(row, R.id.txtPoints)));
        }
        return rows;
    }

    @Test
    public void rowsShowEachTeamFromTheFeedInOrder() throws Exception {
        // Feed names map to display names regardless of case: "new_zealand" becomes "New Zealand"
        // and "SRI_LANKA" becomes "Sri Lanka". Rows keep the feed order.
        serve(team("new_zealand", "<M>4</M><W>4</W><L>0</L><D>0</D><P>8</P><RT>+1.900</RT>")
                + team("SRI_LANKA", "<M>3</M><W>1</W><L>2</L><D>0</D><P>2</P><RT>-1.158</RT>"));
        assertEquals(Arrays.asList(
                Arrays.asList("New Zealand", "4", "4", "0", "+1.900", "8"),
                Arrays.asList("Sri Lanka", "3", "1", "2", "-1.158", "2")), rows());
    }

    @Test
    public void unreachableFeedGivesAnEmptyTableAndDismissesTheDialog() throws Exception {
        int port;
        // The socket takes a free port and closes it at once, so nothing listens there and the
        // connection fails.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        System.setProperty("t20.xml.url", "http://127.0.0.1:" + port + "/T20.xml");
        assertEquals(0, rows().size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unknownTeamGivesARowWithNoName() throws Exception {
        // A name the app does not know leaves the name cell empty while the numbers still show.
        serve(team("nepal", "<M>1</M><W>1</W><L>0</L><D>0</D><P>2</P><RT>+1.000</RT>"));
        assertEquals(Arrays.asList(Arrays.asList("", "1", "1", "0", "+1.000", "2")), rows());
    }

    @Test
    public void pointTableLackingATagEndsTheParseKeepingTheRowsBefore() throws Exception {
        // The england entry has no <D>, so parsing stops there. India's row is kept, and england
        // and pakistan are dropped.
        serve(team("india", "<M>4</M><W>3</W><L>1</L><D>0</D><P>6</P><RT>-0.305</RT>")
                + team("england", "<M>4</M><W>3</W><L>1</L><P>6</P><RT>+0.145</RT>")
                + team("pakistan", "<M>4</M><W>1</W><L>3</L><D>0</D><P>2</P><RT>-0.093</RT>"));
        assertEquals(Arrays.asList(Arrays.asList("India", "4", "3", "1", "-0.305", "6")), rows());
    }

    @Test
    public void closingTheTableWhileItLoadsDismissesTheDialogAndDropsTheRows() throws Exception {
        // A count of one keeps the server from answering until the activity has been destroyed.
        answer = new CountDownLatch(1);
        serve(team("india", "<M>4</M><W>3</W><L>1</L><D>0</D><P>6</P><RT>-0.305</RT>"));
        ActivityController<PointTableActivity> table = Robolectric.buildActivity(PointTableActivity.class).setup();
        table.pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The response is released and the looper settled so that a late result would have its
        // chance to fill the list, and the adapter is still expected to be null.
        answer.countDown();
        Launcher.settle(table.get());
        assertNull(((ListView) table.get().findViewById(R.id.teamlistview)).getAdapter());
    }

    @Test
    public void formatDateTurnsATimestampIntoDayMonthYear() throws Exception {
        // A date-and-time stamp in the form yyyy-MM-ddTHH:mm:ss becomes dd/MM/yyyy. Text in any
        // other form throws ParseException instead of returning a default.
        assertEquals("19/03/2016", PointTableListAdaptor.formatDate("2016-03-19T19:30:00"));
        assertThrows(ParseException.class, () -> PointTableListAdaptor.formatDate("19th March 2016"));
    }
}
