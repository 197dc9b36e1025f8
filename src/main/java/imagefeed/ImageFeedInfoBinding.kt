/*
 * One page of an image feed: binding holds the page's views, of which photoView is the zoomable
 * image that PreviewDoubleTapListener scales on a double tap.
 */
package imagefeed

import com.luck.picture.lib.photoview.PhotoView

class ImageFeedInfoBinding(val binding: Views) {
    /** The page's views. */
    class Views(val photoView: PhotoView)
}
