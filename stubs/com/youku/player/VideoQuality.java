// Stand-in for the Youku player SDK: the picture qualities a video is offered in.
package com.youku.player;

public enum VideoQuality {
    STANDARD,
    HIGHT,
    SUPER
}
