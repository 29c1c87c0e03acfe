/*
 * Entry activity for WeChat callbacks, whose behaviour comes entirely from the ShareSDK
 * WechatHandlerActivity base class.
 */
package cn.ixletro.dig.wxapi;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {
}
