/*
 * Checks how the apps list is filled from a JSON feed of three entries. A local HTTP server is set
 * as the JVM's HTTP proxy, so it answers the fetch, and each test may change its status code. Only
 * entries that have every field become rows, a failed fetch leaves the list empty, and in both
 * cases the loading dialog closes.
 */
package com.norletix.tarzanrunnone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MoviesFragmentTest {
	private HttpServer server;
	/**
	 * Written on the test thread and read on the server's handler thread, hence volatile.
	 */
	private volatile int feedStatus = 200;
	/**
	 * Single quotes are swapped for double quotes to give valid JSON. The middle entry has no url
	 * field.
	 */
	private static final String FEED = ("[{'title':'Alpha','image':'','description':'First app','url':'a'},"
			+ "{'title':'Broken','image':'','description':'No url'},"
			+ "{'title':'Gamma','image':'','description':'Third app','url':'c'}]").replace('\'', '"');

	@Before
	public void startFeed() throws IOException {
		// Port 0 lets the system pick a free port, which is read back below for the proxy setting.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body = FEED.getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(feedStatus, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		// With these properties set, plain HTTP requests from the JVM go through the local server,
		// whatever host they name.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@After
	public void stopFeed() {
		// Cleared so that later tests do not route through a stopped server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	private ListView loadList() throws InterruptedException {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Loading...", shadowOf(dialog).getMessage());
		long deadline = System.currentTimeMillis() + 10000;
		// The feed is answered on another thread, so the loop keeps running queued main-looper
		// work until the dialog closes. It gives up after 10 seconds.
		while (dialog.isShowing() && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(dialog.isShowing());
		// A further 100 ms of looper time lets the list lay out its rows before they are read as
		// children.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return (ListView) activity.findViewById(R.id.list);
	}

	@Test
	public void listsWholeEntriesOfFeed() throws InterruptedException {
		ListView list = loadList();
		// Three entries go in and two rows come out: the entry without a url is dropped.
		assertEquals(2, list.getAdapter().getCount());
		assertRow(list.getChildAt(0), "Alpha", "First app");
		assertRow(list.getChildAt(1), "Gamma", "Third app");
	}

	@Test
	public void feedErrorLeavesListEmpty() throws InterruptedException {
		feedStatus = 500;
		assertTrue(loadList().getAdapter().isEmpty());
	}

	private void assertRow(View row, String title, String desc) {
		assertEquals(title, ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals(desc, ((TextView) row.findViewById(R.id.desc)).getText().toString());
	}
}
