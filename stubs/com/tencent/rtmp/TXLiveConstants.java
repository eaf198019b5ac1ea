// Stand-in for the Tencent LiteAV player SDK (not served by any registry): TXLiveConstants (event and render constants, same values as the SDK).
package com.tencent.rtmp;

public class TXLiveConstants {
    public static final int PLAY_EVT_RCV_FIRST_I_FRAME = 2003;
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_PLAY_END = 2006;
    public static final int PLAY_EVT_VOD_PLAY_PREPARED = 2013;
    public static final int PLAY_ERR_NET_DISCONNECT = -2301;

    public static final int RENDER_MODE_FULL_FILL_SCREEN = 0;

    public static final int RENDER_ROTATION_PORTRAIT = 0;

    public static final String EVT_MSG = "EVT_MSG";
}
