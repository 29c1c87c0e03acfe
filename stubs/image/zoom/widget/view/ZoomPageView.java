// Replacement for the zoom library's page view contract: a page whose zoom can be undone.
package image.zoom.widget.view;

public interface ZoomPageView {

    /**
     * Shows the whole image again, unzoomed and centred.
     */
    void resetZoom();
}
