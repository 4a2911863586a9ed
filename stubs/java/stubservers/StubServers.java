// Starts, once per JVM, the stand-ins for the app's outside servers: the quiz HTTPS server and the
// SNTP time server (both on 127.0.0.1; the hosts file in stubs/ points their names there).
package stubservers;

public final class StubServers {

    private static boolean started;

    private StubServers() {
    }

    public static synchronized void start() {
        if (started) {
            return;
        }
        try {
            QuizServer.start();
            SntpServer.start();
        } catch (Exception e) {
            throw new IllegalStateException("Stand-in servers could not start", e);
        }
        started = true;
    }
}
