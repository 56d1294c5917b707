package unnamed;

/**
 * How an ImageRequest shapes its bitmap: target size and scaling.
 */
public final class ImageOptions {
    public int targetWidth;
    public int targetHeight;
    public boolean centerCrop;
    public boolean centerInside;

    /** A size of 0 on one side keeps the aspect ratio. */
    public void resize(int targetWidth, int targetHeight) {
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }
}
