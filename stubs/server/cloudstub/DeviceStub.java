/*
 * Stands in for a Wi-Fi module in SmartLink mode: a UDP responder on 127.0.0.1 that answers the
 * phone's datagram "SMARTLINK\nssid=<ssid>\npassword=<password>" with "LINKED\nmac=<mac>\nip=<ip>",
 * the MAC being a udid of devices.json.
 */
package cloudstub;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class DeviceStub {
    private final String mac;
    private final int port;
    private DatagramSocket socket;
    private volatile String ssid;

    public DeviceStub(String mac, int port) {
        this.mac = mac;
        this.port = port;
    }

    public void start() throws IOException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread thread = new Thread(this::serve, "DeviceStub");
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() {
        socket.close();
    }

    /** The Wi-Fi name of the last SmartLink send, null before one. */
    public String ssid() {
        return ssid;
    }

    private void serve() {
        byte[] buffer = new byte[512];
        while (!socket.isClosed()) {
            try {
                DatagramPacket in = new DatagramPacket(buffer, buffer.length);
                socket.receive(in);
                String[] lines = new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8).split("\n", -1);
                if (lines.length < 3 || !lines[0].equals("SMARTLINK") || !lines[1].startsWith("ssid=") || !lines[2].startsWith("password=")) {
                    continue;
                }
                ssid = lines[1].substring(5);
                System.out.println("[device] " + mac + " joins Wi-Fi \"" + ssid + "\"");
                byte[] reply = ("LINKED\nmac=" + mac + "\nip=" + socket.getLocalAddress().getHostAddress()).getBytes(StandardCharsets.UTF_8);
                socket.send(new DatagramPacket(reply, reply.length, in.getSocketAddress()));
            } catch (IOException e) {
                // closed by stop(), or one bad datagram: the loop condition decides
            }
        }
    }
}
