package cn.ixletro.dig.logic.loader;

import cn.ixletro.dig.logic.api.ArticleCategoryLogic;
import cn.ixletro.dig.logic.callback.DataListener;

/**
 * The attention tab's feed, on ArticleCategoryLogic; direction 2 refreshes, 1 loads more.
 */
public class AttentionDataLoader {

    private final ArticleCategoryLogic categoryLogic = new ArticleCategoryLogic();

    public void load(int direction, DataListener listener) {
        categoryLogic.load(direction, listener);
    }
}
