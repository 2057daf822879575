// Stand-in for the EZVIZ SDK's EZConstants (not served); the player message codes this app's handlers read.
package com.videogo.openapi;

public class EZConstants {
    public static class EZRealPlayConstants {
        /** Connecting began. */
        public static final int MSG_REALPLAY_CONNECT_START = 100;
        /** Live view is playing. */
        public static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
        /** Live view failed; obj is an ErrorInfo. */
        public static final int MSG_REALPLAY_PLAY_FAIL = 103;
        /** Connection steps between start and success. */
        public static final int MSG_REALPLAY_CONNECT_STEP_1 = 125;
        public static final int MSG_REALPLAY_CONNECT_STEP_2 = 126;
        public static final int MSG_REALPLAY_CONNECT_STEP_3 = 127;
    }
}
