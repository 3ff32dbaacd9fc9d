package com.hiflying.smartlink.v7;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the HiFlying SmartLink v7 linker. Every 500 ms it sends the datagram
 * "SMARTLINK\nssid=<ssid>\npassword=<password>" (UTF-8) to the module address from the system
 * properties smartlink.host (default 127.0.0.1) and smartlink.port (default 49000), until the
 * module answers "LINKED\nmac=<mac>\nip=<ip>" or smartlink.timeout ms (default 60000) pass.
 */
public class MulticastSmartLinker implements ISmartLinker {
    private static final MulticastSmartLinker INSTANCE = new MulticastSmartLinker();
    private OnSmartLinkListener listener;
    /** The socket of the run in progress; stop() clears it, so no callback follows. */
    private DatagramSocket current;

    public static MulticastSmartLinker getInstance() {
        return INSTANCE;
    }

    @Override
    public void setOnSmartLinkListener(OnSmartLinkListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void start(Context context, String password, String... ssid) throws Exception {
        stop();
        DatagramSocket socket = new DatagramSocket();
        socket.setSoTimeout(500);
        current = socket;
        String text = "SMARTLINK\nssid=" + (ssid.length > 0 ? ssid[0] : "") + "\npassword=" + password;
        Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(() -> run(socket, text.getBytes(StandardCharsets.UTF_8), main), "SmartLink");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public synchronized void stop() {
        if (current != null) {
            current.close();
            current = null;
        }
    }

    private void run(DatagramSocket socket, byte[] data, Handler main) {
        SmartLinkedModule module = null;
        try {
            InetAddress host = InetAddress.getByName(System.getProperty("smartlink.host", "127.0.0.1"));
            int port = Integer.getInteger("smartlink.port", 49000);
            long end = System.currentTimeMillis() + Long.getLong("smartlink.timeout", 60000L);
            byte[] buffer = new byte[512];
            while (module == null && System.currentTimeMillis() < end) {
                socket.send(new DatagramPacket(data, data.length, host, port));
                try {
                    DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
                    socket.receive(reply);
                    module = parse(new String(reply.getData(), 0, reply.getLength(), StandardCharsets.UTF_8));
                } catch (SocketTimeoutException e) {
                    // no answer within 500 ms: send again
                }
            }
        } catch (IOException e) {
            // closed by stop(), or the network failed: the latter ends as a time-out
        }
        SmartLinkedModule linked = module;
        main.post(() -> finish(socket, linked));
    }

    private void finish(DatagramSocket socket, SmartLinkedModule module) {
        synchronized (this) {
            if (current != socket) {
                return;
            }
            current = null;
        }
        socket.close();
        OnSmartLinkListener l = listener;
        if (l == null) {
            return;
        }
        if (module != null) {
            l.onLinked(module);
            l.onCompleted();
        } else {
            l.onTimeOut();
        }
    }

    /** The module of a "LINKED\nmac=..\nip=.." reply, or null for anything else. */
    private static SmartLinkedModule parse(String text) {
        String[] lines = text.split("\n");
        if (lines.length < 3 || !lines[0].equals("LINKED") || !lines[1].startsWith("mac=") || !lines[2].startsWith("ip=")) {
            return null;
        }
        return new SmartLinkedModule(lines[1].substring(4), lines[2].substring(3));
    }
}
