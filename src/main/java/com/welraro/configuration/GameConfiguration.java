package com.welraro.configuration;

/**
 * Fixed channel id and live endpoints. GameTrackTask posts to TRACK_URL.
 */
public class GameConfiguration {

    //正式
    public static final String INCHANNELID = "1299002003";
    //上报url
    //线上
    public static final String TRACK_URL = "https://api.game.example:8888/interface/track/trackRealization";
    //Token Url
    public static final String FORMAL_URL = "https://api.game.example:8888/interface/user/getToken";





}
