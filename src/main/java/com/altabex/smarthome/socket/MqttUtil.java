/*
 * Keeps one MQTT connection for the current user, held by a singleton that a static initializer
 * builds. init checks the user, tears down any earlier client, builds a new client with its
 * options and the shared callback, then connects. A successful connect subscribes to the user's
 * notice topic. Each message that arrives is parsed from JSON into ChangeDevices and posted on the
 * event bus with code 10105, while publish sends text to the fixed topic "user". Connect,
 * subscribe and lost-connection retries all draw on one counter, repetitionCount, which successes
 * and incoming messages refill.
 */
package com.altabex.smarthome.socket;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.altabex.comomlib.utils.LogUtil;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.bean.ChangeDevices;
import com.altabex.smarthome.bean.User;
import com.altabex.smarthome.utils.EventBusUtil;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttUtil {
    private static final String TAG = "MqttUtil";
    private MqttAndroidClient client;
    private MqttConnectOptions mqttConnectOptions;

    private static final String CLIENT_URL = "tcp://broker.example:1883";
    /** Setting that replaces CLIENT_URL as the broker's address when it is set. */
    private static final String KEY_MQTT_URL = "mqtt_url";
    /**
     * Assigned once in the static block below, so getInstance returns the same object from the
     * first call on.
     */
    private static MqttUtil mqttUtil;

    public static MqttUtil getInstance(){
        return mqttUtil;
    }

    static {
        mqttUtil = new MqttUtil();
    }

    private MqttUtil() {
    }

    /**
     * Retry budget shared by connect, subscribe and connectionLost. Each retry call is followed by
     * a decrement, so starting from 3 the count goes 3, 2, 1, 0 over three retries, and a fourth
     * straight failure sees 0 and stops. init, a successful connect or subscribe, and every
     * arriving message set it back to 3.
     */
    private int repetitionCount = 3;
    /**
     * Cached by init; subscribe builds its topic from this user's userId.
     */
    private User user;

    /**
     * Needs a current user with a nonzero userId and a non-empty mobile. Otherwise it only logs
     * and returns, before disconnect runs, so any existing client is left as it was.
     */
    public void init(Context context) {
        String androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String serialNumber = Build.SERIAL;
        user = App.getInstance().getCurUser();
        if (user == null || user.userId == 0 || TextUtils.isEmpty(user.mobile)) {
            LogUtil.i(TAG, "用户名等基本信息不能为空" + user);
            return;
        }
        // An old client is dropped first, connected or not. disconnect also nulls the client and
        // the options before new ones are built.
        if (client != null) {
            disconnect();
        }
        repetitionCount = 3;
        // The current time in milliseconds makes each init's client id differ, even for the same
        // mobile number.
        String clientId = "A_YOUR_MQTT_USERNAME" + "_" + user.mobile + "_" + System.currentTimeMillis();
        // The broker address comes from the stored setting under KEY_MQTT_URL, or from CLIENT_URL
        // when that setting is absent.
        client = new MqttAndroidClient(context, SPUtils.getInstance().getString(KEY_MQTT_URL, CLIENT_URL), clientId);
        LogUtil.i(TAG, "client：" + client);
        mqttConnectOptions = new MqttConnectOptions();
        mqttConnectOptions.setCleanSession(true);
        mqttConnectOptions.setAutomaticReconnect(true);//设置自动重新连接（断线后）
        // Keep-alive interval in seconds, so the connection is pinged about once a minute when
        // idle.
        mqttConnectOptions.setKeepAliveInterval(60);
        mqttConnectOptions.setUserName("YOUR_MQTT_USERNAME");
        mqttConnectOptions.setPassword("YOUR_MQTT_PASSWORD".toCharArray());
        mqttConnectOptions.setConnectionTimeout(30);//tcp连接的超时时间
        // The callback is set before connect so that connectComplete, connectionLost and
        // messageArrived are in place for the first connection too.
        client.setCallback(mqttCallbackExtended);

        connect();
    }

    /**
     * Connects asynchronously. Success refills the budget and subscribes. Failure calls connect
     * again while budget remains. An exception thrown synchronously by client.connect is only
     * logged and is not retried.
     */
    private void connect() {
        try {
            client.connect(mqttConnectOptions, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    LogUtil.i(TAG, "连接成功！");
                    repetitionCount = 3;
                    subscribe();
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    LogUtil.i(TAG, "连接失败！");
                    if (repetitionCount > 0){
                        connect();
                        repetitionCount -- ;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, "连接失败！");
        }
    }

    /**
     * 订阅
     */
    private void subscribe() {
        try {
            // Subscribes to "/notice/" followed by the user's id at QoS 0. A failed subscribe
            // retries from the same budget that connect uses.
            client.subscribe("/notice/" + user.userId, 0, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    LogUtil.i(TAG, "订阅成功！");
                    repetitionCount = 3;
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    LogUtil.i(TAG, "订阅失败！" + exception);
                    if (repetitionCount > 0){
                        subscribe();
                        repetitionCount -- ;
                    }
                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
            LogUtil.i(TAG, "订阅失败！");
        }

    }


    /**
     * 发送主题
     */
    public void publish(String content) {
        // The payload is content's bytes in the platform default charset. publish needs a client
        // built by init.
        MqttMessage message = new MqttMessage();
        message.setPayload(content.getBytes());

        try {
            // Every publish goes to the fixed topic "user", whatever the content. Success and
            // failure are only logged.
            client.publish("user", message, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Log.i("tester", "发布消息成功");
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    LogUtil.i(TAG, "发布消息失败");
                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
            LogUtil.i(TAG, "发布消息失败");
        }
    }


    MqttCallbackExtended mqttCallbackExtended = new MqttCallbackExtended() {
        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            // reconnect is true only when the client re-established the link itself, so the first
            // connection, which connect's onSuccess already subscribes, is not subscribed twice.
            if (reconnect) {
                // Because Clean Session is true, we need to re-subscribe
                subscribe();
            }
        }

        @Override
        public void connectionLost(Throwable cause) {
            LogUtil.i(TAG, "连接异常！");
            // A lost connection draws on the same retry budget as a failed connect. After
            // disconnect the client is cleared: that loss was asked for and is not retried.
            if (client != null && repetitionCount > 0){
                connect();
                repetitionCount -- ;
            }
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) throws Exception {
            // An incoming message counts as proof the link works, so the retry budget is refilled
            // here as well.
            repetitionCount = 3;
            LogUtil.all(TAG,"收到通知时间：" + System.currentTimeMillis());
            LogUtil.all(TAG, "收到服务器消息：" + topic + message.toString());
            // The payload text is read as JSON into ChangeDevices and posted with event code 10105
            // to whoever listens on the event bus.
            EventBusUtil.post(10105,new Gson().fromJson(message.toString(), ChangeDevices.class));
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {

        }
    };

    private void addToHistory(String mainText) {
        System.out.println("LOG: " + mainText);
    }

    /**
     * Releases the current client and clears it. Disconnect or close is chosen by connection
     * state, and unregisterResources runs in finally so the service resources are released even if
     * that step throws.
     */
    public void disconnect() {
        try {
            if (client != null) {
                try {
                    // The service forgets a client once it disconnects, so only one that is not
                    // connected is closed.
                    if (client.isConnected()) {
                        client.disconnect();
                    } else {
                        client.close();
                    }
                } finally {
                    client.unregisterResources();
                }
            }
            // Reached only when nothing above threw MqttException. Once client is null here,
            // connectionLost no longer retries.
            client = null;
            mqttConnectOptions = null;
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }
}
