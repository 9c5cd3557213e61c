package org.kymjs.kjframe;

/**
 * Stand-in for KJFrame's Core: hands out the one shared image loader.
 */
public class Core {

    private static final KJBitmap KJ_BITMAP = new KJBitmap();

    public static KJBitmap getKJBitmap() {
        return KJ_BITMAP;
    }
}
