package app.share2;

/**
 * The kinds of content that can be shared.
 */
public enum ShareType {
    web,//分享网页
    picture,//分享图集
    applet,//分享小程序
    text//分享文字
}
