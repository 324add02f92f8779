/*
 * Stands in for the app's backend server (which cannot be had): starts the stub server
 * (stub.server.StubServer) before the tests run; surefire names it as a JUnit listener.
 */
package stub.server;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class StubServerListener extends RunListener {
	@Override
	public void testRunStarted(Description description) {
		// JUnit calls testRunStarted once before any test runs, so StubServer.start() comes before
		// every test; nothing is overridden to stop it afterwards.
		StubServer.start();
	}
}
