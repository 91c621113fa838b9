// Stand-in for the JShare SDK (cn.jiguang.share.android.utils.BitmapUtil): roundBitmap draws a
// bitmap scaled to width x height with its corners rounded by the given radii.
package cn.jiguang.share.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

public class BitmapUtil {

    /** Radii in pixels, clockwise from the top left corner. */
    public static Bitmap roundBitmap(Bitmap source, int width, int height, float topLeft, float topRight,
                                     float bottomRight, float bottomLeft) {
        if (source == null || width <= 0 || height <= 0) {
            return source;
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix scale = new Matrix();
        scale.setScale(width / (float) source.getWidth(), height / (float) source.getHeight());
        shader.setLocalMatrix(scale);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height), new float[]{
                topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft
        }, Path.Direction.CW);
        new Canvas(out).drawPath(path, paint);
        return out;
    }
}
