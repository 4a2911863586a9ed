/*
 * Fetches network time through one SNTP exchange over UDP. requestTime sends a 48-byte client
 * packet stamped with the local clock, reads the reply into the same buffer, and stores the
 * server-corrected time with its elapsedRealtime reading and the round trip; on any exception it
 * reports to the listener and returns false. getDate runs that exchange on a new thread against
 * time.google.com and hands the listener a formatted date, so both callbacks arrive off the
 * calling thread.
 */
package com.ralmerix.tipstergame.common.sntp;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class SNTPClient {

    private Listener listener;

    SNTPClient(Listener listener){
        this.listener = listener;
    }
    public interface Listener{
        void onTimeReceived(String rawDate);
        void onError(Exception ex);
    }

    public static final String TAG = "SntpClient";

    private static final int RECEIVE_TIME_OFFSET = 32;
    private static final int TRANSMIT_TIME_OFFSET = 40;
    private static final int NTP_PACKET_SIZE = 48;

    private static final int NTP_PORT = 123;
    private static final int NTP_MODE_CLIENT = 3;
    private static final int NTP_VERSION = 3;

    /**
     * Seconds between the NTP epoch of 1900 and the Unix epoch of 1970: 70 years of 365 days plus
     * 17 leap days.
     */
    private static final long OFFSET_1900_TO_1970 = ((365L * 70L) + 17L) * 24L * 60L * 60L;

    private static final int ORIGINATE_TIME_OFFSET = 24;

    private static final int REFERENCE_TIME_OFFSET = 16;

    private long mNtpTime;

    private long mNtpTimeReference;

    private long mRoundTripTime;

    public boolean requestTime(String host, int timeout) {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(timeout);
            InetAddress address = InetAddress.getByName(host);
            byte[] buffer = new byte[NTP_PACKET_SIZE];
            DatagramPacket request = new DatagramPacket(buffer, buffer.length,
                    address, NTP_PORT);
            // The low three bits carry mode 3 (client) and the next three carry version 3, so the
            // first byte is 27 (0x1B).
            buffer[0] = NTP_MODE_CLIENT | (NTP_VERSION << 3);

            // Wall-clock time goes into the packet, while elapsedRealtime, which does not jump
            // when the clock is changed, measures the round trip.
            final long requestTicks = System.currentTimeMillis();
            final long requestTime = SystemClock.elapsedRealtime();
            writeTimeStamp(buffer, TRANSMIT_TIME_OFFSET, requestTicks);

            socket.send(request);

            // The reply overwrites the request buffer, so every timestamp read below comes from
            // the server, whose originate field echoes the transmit time sent.
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            final long responseTime = SystemClock.elapsedRealtime();

            final long roundTripTime = responseTime - requestTime;
            final long responseTicks = requestTicks + roundTripTime;
            final long originateTime = readTimeStamp(buffer, ORIGINATE_TIME_OFFSET);
            final long receiveTime = readTimeStamp(buffer, RECEIVE_TIME_OFFSET);
            final long transmitTime = readTimeStamp(buffer, TRANSMIT_TIME_OFFSET);
            // With originate 1000, receive 1600, transmit 1610 and responseTicks 1020, the offset
            // is (600 + 590) / 2 = 595 ms, and a 20 ms round trip minus the server's 10 ms hold is
            // stored as 10.
            final long clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTicks)) / 2;

            mNtpTime = responseTicks + clockOffset;
            // Keeping the elapsedRealtime of the reply lets mNtpTime be advanced by the time
            // elapsed since then.
            mNtpTimeReference = responseTime;
            mRoundTripTime = roundTripTime - (transmitTime - receiveTime);

        } catch (Exception e) {
            listener.onError(e);
            return false;
        } finally {
            if (socket != null) {
                socket.close();
            }
        }

        return true;
    }

    public long getNtpTime() {
        return mNtpTime;
    }

    public long getNtpTimeReference() {
        return mNtpTimeReference;
    }

    public long getRoundTripTime() {
        return mRoundTripTime;
    }

    private long read32(byte[] buffer, int offset) {
        byte b0 = buffer[offset];
        byte b1 = buffer[offset+1];
        byte b2 = buffer[offset+2];
        byte b3 = buffer[offset+3];

        // Each signed byte becomes its unsigned 0-255 value, e.g. byte -1 (0xFF) gives 127 + 128 =
        // 255, and the four are joined big-endian.
        int i0 = ((b0 & 0x80) == 0x80 ? (b0 & 0x7F) + 0x80 : b0);
        int i1 = ((b1 & 0x80) == 0x80 ? (b1 & 0x7F) + 0x80 : b1);
        int i2 = ((b2 & 0x80) == 0x80 ? (b2 & 0x7F) + 0x80 : b2);
        int i3 = ((b3 & 0x80) == 0x80 ? (b3 & 0x7F) + 0x80 : b3);

        return ((long)i0 << 24) + ((long)i1 << 16) + ((long)i2 << 8) + (long)i3;
    }

    private long readTimeStamp(byte[] buffer, int offset) {
        long seconds = read32(buffer, offset);
        long fraction = read32(buffer, offset + 4);
        // Seconds since 1900 become Unix milliseconds and the 32-bit fraction scales to
        // milliseconds, e.g. a fraction of 0x80000000 adds 500.
        return ((seconds - OFFSET_1900_TO_1970) * 1000) + ((fraction * 1000L) / 0x100000000L);
    }

    private void writeTimeStamp(byte[] buffer, int offset, long time) {
        long seconds = time / 1000L;
        long milliseconds = time - seconds * 1000L;
        seconds += OFFSET_1900_TO_1970;

        buffer[offset++] = (byte)(seconds >> 24);
        buffer[offset++] = (byte)(seconds >> 16);
        buffer[offset++] = (byte)(seconds >> 8);
        buffer[offset++] = (byte)(seconds >> 0);

        // Milliseconds map to a fraction of 2^32, e.g. 500 gives 0x80000000; only its upper three
        // bytes are written, and the last byte gets a random value.
        long fraction = milliseconds * 0x100000000L / 1000L;
        buffer[offset++] = (byte)(fraction >> 24);
        buffer[offset++] = (byte)(fraction >> 16);
        buffer[offset++] = (byte)(fraction >> 8);

        buffer[offset++] = (byte)(Math.random() * 255.0);
    }


    public static void getDate(TimeZone timeZone, Listener listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                SNTPClient client = new SNTPClient(listener);

                // On failure requestTime has already called onError, so nothing more happens here.
                if (client.requestTime("time.google.com",5000)){
                    long now = client.getNtpTime();

                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
                    format.setTimeZone(timeZone);
                    String date  = format.format(now);

                    listener.onTimeReceived(date);
                }
            }
        }).start();
    }
}
