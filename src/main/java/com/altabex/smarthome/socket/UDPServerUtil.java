/*
 * Runs a UDP echo server on a background thread. The constructor stores the listener and starts
 * the thread on the given port. Each datagram received is decoded as UTF-8, passed to the listener
 * through UIUtil.postTaskSafely, and sent back unchanged to its sender. closeServer stops the loop
 * by zeroing the thread's port and closing the socket. The socket field is shared between the
 * worker thread and the caller.
 */
package com.altabex.smarthome.socket;

import com.altabex.smarthome.utils.UIUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

public class UDPServerUtil {
    private ReceiveListener listener;
    /**
     * Volatile because the worker thread creates it and closeServer, called from another thread,
     * closes it.
     */
    private volatile DatagramSocket server = null;
    private MyThread thread = null;

    public UDPServerUtil(int prot,ReceiveListener listener) {
        this.listener = listener;
        thread = new MyThread();
        thread.setProt(prot);
        thread.start();
    }

    private class MyThread extends Thread {
        private volatile int port;

        public void setProt(int prot) {
            this.port = prot;
        }

        @Override
        public void run() {
            super.run();
            // Datagrams are read into this 1024-byte buffer, and the one packet object is reused
            // for every receive.
            byte[] buf = new byte[1024];
            try {
                // Port 0 is refused: the SocketException is caught below and the thread ends
                // without binding.
                if (port == 0) {
                    throw new SocketException("port can not be empty!");
                }
                server = new DatagramSocket(port);
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                // closeServer sets port to 0 before closing the socket. The blocked receive then
                // fails with a SocketException, which the inner IOException catch takes, and the
                // next check sees 0 and leaves the loop.
                while (port != 0) {
                    try {
                        server.receive(packet);
                        revertMessage(packet);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            } catch (SocketException e) {
                e.printStackTrace();
            } finally {
                if (server != null) {
                    server.close();
                }
            }
        }

        /**
         * 将消息返回
         */
        private void revertMessage(DatagramPacket packet) throws IOException {
            InetAddress address = packet.getAddress();
            int port = packet.getPort();
            // Only the received length is decoded, so a 5-byte datagram "hello" gives "hello", not
            // the rest of the 1024-byte buffer.
            String data = new String(packet.getData(), 0, packet.getLength(), "UTF-8");
            if (listener != null) {
                UIUtil.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        listener.onMessage(data);
                    }
                });
            }
            // The local port shadows the thread's field and holds the sender's port, so the echo
            // goes back to the address and port the datagram came from.
            byte[] mes = data.getBytes();
            DatagramPacket newPacket = new DatagramPacket(mes, mes.length, address, port);
            if (server != null) {
                server.send(newPacket);
            }
        }
    }

    /**
     * Stops the worker. Zeroing the port ends its loop, and closing the socket wakes a receive
     * that is blocked.
     */
    public void closeServer() {
        if (thread != null) {
            thread.port = 0;
            thread = null;
        }
        if (server != null) {
            server.close();
        }
    }

    public interface ReceiveListener {
        void onMessage(String message);
    }
}
