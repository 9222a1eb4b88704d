package app.share2;

/**
 * Targets that content can be shared to.
 */
public enum SharePlatform {
    wxChat,//微信好友
    wxCircle,//朋友圈
    qqChat,//qq好友
    qqZone//qq空间
}
