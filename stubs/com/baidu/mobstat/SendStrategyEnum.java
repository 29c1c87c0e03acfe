// Stand-in for Baidu mobile stats: when the collected logs are sent.
package com.baidu.mobstat;

public enum SendStrategyEnum {
    APP_START
}
