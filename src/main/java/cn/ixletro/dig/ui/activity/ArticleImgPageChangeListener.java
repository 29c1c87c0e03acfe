package cn.ixletro.dig.ui.activity;

class ArticleImgPageChangeListener implements android.support.v4.view.bi {
    final ArticleImgActivity activity;

    ArticleImgPageChangeListener(ArticleImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(int state) {
    }

    @Override
    public void a(int position, float offset, int offsetPixels) {
    }

    /**
     * Only this callback reacts, showing info for the selected position; the other two do nothing.
     */
    @Override
    public void a(int position) {
        this.activity.showPageInfo(position);
    }

}
