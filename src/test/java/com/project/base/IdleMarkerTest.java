/*
 * Swaps System.err for a buffer and creates the three loggers. It waits up to 50 × 100 ms for
 * their marker lines and counts each marker. Then it checks that each logger runs one thread named
 * "SaveLogger-…" and that these threads end within 5 seconds of destroy(). The original stream is
 * restored in a finally block, so later output is not lost even when an assertion fails.
 */
package com.project.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.project.base.log.ProjectMtpSaveLogger;
import com.project.base.log.ProjectSaveLogger;
import com.project.base.log.RptSaveLogger;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The idle marker. Surefire runs each test class in a JVM of its own, so the logger classes load
 * here, while the test takes System.err.
 */
public class IdleMarkerTest {
	private static final String[] MARKERS = { "INFO LOG_SAVE_SMS", "WARN LOG_SAVE_SMS",
			"ERROR LOG_SAVE_SMS", "INFO LOG_SAVE_MMS", "WARN LOG_SAVE_MMS", "ERROR LOG_SAVE_MMS",
			"INFO SENDRECORD", "WARN SENDRECORD", "ERROR SENDRECORD" };

	/**
	 * The search restarts at at + 1, so overlapping matches are counted too.
	 */
	private static int count(String text, String line) {
		int count = 0;
		for (int at = text.indexOf(line); at >= 0; at = text.indexOf(line, at + 1)) {
			count++;
		}
		return count;
	}

	@Test
	public void markersAtLoadUntilDestroy() throws Exception {
		PrintStream err = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setErr(new PrintStream(captured, true));
		try {
			ProjectSaveLogger saveLogger = new ProjectSaveLogger();
			ProjectMtpSaveLogger mtpSaveLogger = new ProjectMtpSaveLogger();
			RptSaveLogger rptSaveLogger = new RptSaveLogger();
			// both save logger classes mark LOG_SAVE_SMS and LOG_SAVE_MMS, debug is not enabled
			for (int i = 0; i < 50 && count(captured.toString(), " - .\n") < 15; i++) {
				Thread.sleep(100);
			}
			String text = captured.toString();
			for (int i = 0; i < MARKERS.length; i++) {
				// The first six markers are the SMS and MMS ones, written by both save logger
				// classes, so they count 2. The SENDRECORD markers count 1.
				assertEquals(MARKERS[i], i < 6 ? 2 : 1, count(text, "] " + MARKERS[i] + " - .\n"));
			}

			List<Thread> schedulers = new ArrayList<Thread>();
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if (thread.getName().startsWith("SaveLogger-")) {
					schedulers.add(thread);
				}
			}
			// One scheduler thread per logger. The list is taken before destroy() so the join
			// below can check that each thread has ended.
			assertEquals(3, schedulers.size());
			saveLogger.destroy();
			mtpSaveLogger.destroy();
			rptSaveLogger.destroy();
			for (Thread thread : schedulers) {
				thread.join(5000);
				assertFalse(thread.getName(), thread.isAlive());
			}
		} finally {
			System.setErr(err);
		}
	}
}
