package com.welraro.configuration;

/**
 * Fixed channel id and the server's endpoints. GameTrackTask posts to TRACK_URL. The server's base
 * address is read from the system property game.server, by default the live one.
 */
public class GameConfiguration {

    //正式
    public static final String INCHANNELID = "1299002003";
    private static final String SERVER = System.getProperty("game.server", "https://api.game.example:8888");
    //上报url
    //线上
    public static final String TRACK_URL = SERVER + "/interface/track/trackRealization";
    //Token Url
    public static final String FORMAL_URL = SERVER + "/interface/user/getToken";





}
