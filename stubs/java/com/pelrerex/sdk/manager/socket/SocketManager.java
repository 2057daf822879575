// Stand-in for the vendored device SDK's SocketManager (not served); written from this app's calls.
package com.pelrerex.sdk.manager.socket;

import com.pelrerex.sdk.interfs.IDeviceManager;
import com.pelrerex.sdk.manager.CONNECTION_STATE;
import com.pelrerex.sdk.manager.CallbackData;
import com.pelrerex.sdk.manager.DeviceManager;
import com.pelrerex.sdk.util.ByteUtil;
import com.pelrerex.sdk.util.SdkLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Talks to a device in SocketFrames over a TCP socket. Requests go one at a time: each is sent and
 * waits for the frame that carries its sequence back. Subclasses read the reply in parseRespone,
 * and may send the frames another way by overriding sendFrameList and feeding handleData.
 */
public abstract class SocketManager extends DeviceManager {
    protected enum ConnectType {
        TCP, BLE
    }

    private static final int CONNECT_TIMEOUT = 10000;
    private static final int REPLY_TIMEOUT = 5000;
    private static final short MSG_TYPE_LOGIN = 512;

    protected ConnectType mConnectType = ConnectType.TCP;
    private volatile boolean needLogin = true;
    private volatile Socket mSocket;
    private volatile OutputStream mOutput;

    private final Object mRequestLock = new Object();
    private final Object mReplyLock = new Object();
    private boolean mWaiting;
    private short mWaitSequence;
    private SocketFrame mReply;

    private final Object mRecvLock = new Object();
    private byte[] mRecvBuffer = new byte[1024];
    private int mRecvLength;

    /**
     * Whether a login request (512) follows the connect. Its reply sets SocketFrame.ChannelID.
     */
    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    /**
     * Opens a TCP connection to ip:port off the caller's thread. Listeners hear CONNECTED, or
     * DISCONNECT if it could not be opened. A link still open is dropped without telling.
     */
    public void connectDevice(final String ip, final int port) {
        Socket old;
        synchronized (this) {
            old = mSocket;
            mSocket = null;
            mOutput = null;
        }
        if (old != null) {
            closeQuietly(old);
        }
        sTheadExecutor.execute(new Runnable() {

            @Override
            public void run() {
                Socket socket = new Socket();
                try {
                    socket.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT);
                    synchronized (mRecvLock) {
                        mRecvLength = 0;
                    }
                    OutputStream out = socket.getOutputStream();
                    synchronized (SocketManager.this) {
                        mOutput = out;
                        mSocket = socket;
                    }
                } catch (IOException | RuntimeException e) {
                    SdkLog.log(TAG + " connect " + ip + ":" + port + " failed: " + e);
                    closeQuietly(socket);
                    stateCallback(CONNECTION_STATE.DISCONNECT);
                    return;
                }
                startReader(socket);
                stateCallback(CONNECTION_STATE.CONNECTED);
            }
        });
    }

    private void startReader(final Socket socket) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                byte[] buf = new byte[1024];
                try {
                    InputStream in = socket.getInputStream();
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        handleData(Arrays.copyOf(buf, n));
                    }
                } catch (IOException e) {
                    SdkLog.log(TAG + " read end: " + e);
                }
                closeSocket(socket);
            }
        }, TAG + "-reader").start();
    }

    @Override
    public boolean isConnected() {
        Socket socket = mSocket;
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    public void disconnect() {
        Socket socket = mSocket;
        if (socket != null) {
            closeSocket(socket);
        }
    }

    /**
     * Closes the socket; DISCONNECT is told once, by whichever of disconnect and the reader gets
     * here first.
     */
    private void closeSocket(Socket socket) {
        boolean wasCurrent;
        synchronized (this) {
            wasCurrent = mSocket == socket;
            if (wasCurrent) {
                mSocket = null;
                mOutput = null;
            }
        }
        closeQuietly(socket);
        if (wasCurrent) {
            synchronized (mReplyLock) {
                mReplyLock.notifyAll();
            }
            stateCallback(CONNECTION_STATE.DISCONNECT);
        }
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Reacts to this manager's own link changes, for a subclass that registers itself as a
     * listener: after a connect it logs in unless setNeedLogin(false) was called.
     */
    public void onStateChanged(IDeviceManager manager, CONNECTION_STATE state) {
        if (state == CONNECTION_STATE.CONNECTED && needLogin) {
            sTheadExecutor.execute(new Runnable() {

                @Override
                public void run() {
                    SdkLog.log(TAG + " login:" + requestServer(MSG_TYPE_LOGIN));
                }
            });
        }
    }

    @Override
    public void release() {
        disconnect();
    }

    protected CallbackData requestServer(short msgType) {
        return requestServer(new byte[0], msgType);
    }

    protected CallbackData requestServer(byte[] content, short msgType) {
        return requestServer(content, msgType, (short) 0, (byte) 1);
    }

    /**
     * Sends one frame and waits up to 5 s for the reply with its sequence, sending it again up to
     * tryCount times in all. Status -1 means no link, -2 no reply; otherwise parseRespone fills
     * the result.
     */
    protected CallbackData requestServer(byte[] content, short msgType, short msgStatus, byte tryCount) {
        CallbackData cbData = new CallbackData();
        cbData.setMsgType(msgType);
        synchronized (mRequestLock) {
            SocketFrame frame = new SocketFrame(msgType, msgStatus, content);
            SocketFrame reply = null;
            for (int i = 0; i < Math.max(1, (int) tryCount) && reply == null; i++) {
                if (!isConnected()) {
                    break;
                }
                synchronized (mReplyLock) {
                    mWaiting = true;
                    mWaitSequence = frame.getSequence();
                    mReply = null;
                }
                sendFrameList(Collections.singletonList(frame));
                reply = waitReply();
            }
            if (reply == null) {
                cbData.setStatus((short) (isConnected() ? -2 : -1));
                return cbData;
            }
            cbData.setData(reply.getMsgContent());
            parseRespone(cbData, reply);
        }
        return cbData;
    }

    private SocketFrame waitReply() {
        synchronized (mReplyLock) {
            long end = System.currentTimeMillis() + REPLY_TIMEOUT;
            long left = REPLY_TIMEOUT;
            while (mReply == null && left > 0 && isConnected()) {
                try {
                    mReplyLock.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
                left = end - System.currentTimeMillis();
            }
            SocketFrame reply = mReply;
            mReply = null;
            mWaiting = false;
            return reply;
        }
    }

    /**
     * Fills cbData (status and result) from the reply frame.
     */
    protected abstract void parseRespone(CallbackData cbData, SocketFrame resp);

    /**
     * Writes the frames to the socket.
     */
    protected void sendFrameList(List<SocketFrame> list) {
        OutputStream out = mOutput;
        if (out == null) {
            return;
        }
        try {
            synchronized (out) {
                for (SocketFrame frame : list) {
                    out.write(SocketFrame.frame2Byte(frame));
                }
                out.flush();
            }
        } catch (IOException e) {
            SdkLog.log(TAG + " send failed: " + e);
            disconnect();
        }
    }

    /**
     * Takes bytes as they arrive, in pieces of any size, and cuts whole frames out of them by the
     * head and length fields. Bytes before a head are skipped.
     */
    public void handleData(byte[] data) {
        List<SocketFrame> frames = new ArrayList<>();
        synchronized (mRecvLock) {
            if (mRecvLength + data.length > mRecvBuffer.length) {
                mRecvBuffer = Arrays.copyOf(mRecvBuffer, Math.max(mRecvBuffer.length * 2, mRecvLength + data.length));
            }
            System.arraycopy(data, 0, mRecvBuffer, mRecvLength, data.length);
            mRecvLength += data.length;

            int pos = 0;
            while (mRecvLength - pos >= 4) {
                if (ByteUtil.byte2short(mRecvBuffer, pos) != SocketFrame.HEAD) {
                    pos++;
                    continue;
                }
                int length = ByteUtil.byte2short(mRecvBuffer, pos + 2) & 0xffff;
                if (length < SocketFrame.HEAD_LENGTH) {
                    pos++;
                    continue;
                }
                if (mRecvLength - pos < length) {
                    break;
                }
                SocketFrame frame = SocketFrame.byte2Frame(Arrays.copyOfRange(mRecvBuffer, pos, pos + length));
                if (frame != null) {
                    frames.add(frame);
                }
                pos += length;
            }
            System.arraycopy(mRecvBuffer, pos, mRecvBuffer, 0, mRecvLength - pos);
            mRecvLength -= pos;
        }
        for (SocketFrame frame : frames) {
            onFrame(frame);
        }
    }

    private void onFrame(SocketFrame frame) {
        synchronized (mReplyLock) {
            if (mWaiting && mReply == null && frame.getSequence() == mWaitSequence) {
                mReply = frame;
                mReplyLock.notifyAll();
                return;
            }
        }
        SdkLog.log(TAG + " frame with no request waiting: " + frame);
    }
}
