// Stand-in for the SNTP time server (time.google.com): UDP on 127.0.0.1:123, answering each
// client request with this machine's clock as receive and transmit time and the request's
// transmit time as originate time.
package stubservers;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;

final class SntpServer {

    private static final long OFFSET_1900_TO_1970 = ((365L * 70L) + 17L) * 24L * 60L * 60L;

    private SntpServer() {
    }

    static void start() throws Exception {
        DatagramSocket socket = new DatagramSocket(new InetSocketAddress("127.0.0.1", 123));
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[48];
            while (true) {
                try {
                    DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                    socket.receive(request);
                    long received = System.currentTimeMillis();
                    // Root delay and dispersion stay zero and the reference time is the receive
                    // time, unlike a real server.
                    byte[] reply = new byte[48];
                    int version = (buffer[0] >> 3) & 0x7;
                    reply[0] = (byte) ((version << 3) | 4); // no leap warning, server mode
                    reply[1] = 1;                           // stratum: primary reference
                    reply[2] = buffer[2];                   // poll interval as asked
                    reply[3] = (byte) -20;                  // precision about a microsecond
                    reply[12] = 'L';                        // reference id "LOCL"
                    reply[13] = 'O';
                    reply[14] = 'C';
                    reply[15] = 'L';
                    writeTimeStamp(reply, 16, received);
                    System.arraycopy(buffer, 40, reply, 24, 8);
                    writeTimeStamp(reply, 32, received);
                    writeTimeStamp(reply, 40, System.currentTimeMillis());
                    socket.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "sntp-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    private static void writeTimeStamp(byte[] buffer, int offset, long time) {
        long seconds = time / 1000L + OFFSET_1900_TO_1970;
        long fraction = (time % 1000L) * 0x100000000L / 1000L;
        for (int i = 0; i < 4; i++) {
            buffer[offset + i] = (byte) (seconds >> (24 - 8 * i));
            buffer[offset + 4 + i] = (byte) (fraction >> (24 - 8 * i));
        }
    }
}
