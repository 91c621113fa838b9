/*
 * Decodes an image file into a smaller bitmap in four steps. A bounds-only pass reads the size,
 * and a second pass decodes with an integer sample size taken from the short side. The result is
 * then re-encoded as JPEG at falling quality until it is about 100 KB or the quality steps run
 * out. Finally it is rotated to its EXIF orientation. A file that cannot be decoded returns null;
 * other failures in the main steps are rethrown unchanged, while a failed rotation keeps the
 * unrotated bitmap.
 */
package com.cynoria.modules.imageengine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

public class ImageDecoder {
    /**
     * Because the size check uses integer division by 1024, any output up to 103,423 bytes counts
     * as small enough.
     */
    private static Bitmap compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 质量压缩方法，这里 100 表示不压缩，把压缩后的数据存放到 baos 中
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            // Trace: the loop encodes at 100, 90, and so on down to 10, then stops when options
            // reaches 0, keeping the last output even if it is still over the limit.
            options -= 10;//每次都减少10
            if (options <= 0) {
                break;
            }
        }
        // The input bitmap is recycled, so callers must not use it afterwards. The returned bitmap
        // is a new decode of the JPEG bytes with default options, which makes it ARGB_8888 rather
        // than RGB_565.
        bitmap.recycle();
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        return BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
    }

    public static Bitmap decodeSampled(String imagePath, float reqW, float reqH) {
        Bitmap imageBitmap = null;
        InputStream inputStream;
        try {
            inputStream = new FileInputStream(imagePath);
            BitmapFactory.Options op = new BitmapFactory.Options();
            //第一次调用，获取原图片比例
            op.inJustDecodeBounds = true;
            op.inDither = true;
            op.inPreferredConfig = Bitmap.Config.RGB_565;
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
            // are allocated. The stream is closed because the second pass reopens the file from
            // the start.
            BitmapFactory.decodeStream(inputStream, null, op);
            inputStream.close();

            //原图片的size  宽/高
            int imgWidth = op.outWidth;
            int imgHeight = op.outHeight;

            // If the bounds pass fails, both sizes are -1, this block is skipped and the method
            // returns null.
            if (imgWidth != -1 && imgHeight != -1) {//原图片width/height不等于-1，说明是图片
                int sampleSize = 1;
                // Sampling follows the short side: a 4000x3000 image with reqH 1000 gives
                // sampleSize 3. Square images are sampled against reqH.
                if (imgWidth >= imgHeight && imgHeight > reqH) {//横图
                    sampleSize = (int) (imgHeight / reqH);
                } else if (imgWidth < imgHeight && imgWidth > reqW) {
                    // Portrait example: a 1080x1920 image with reqW 500 gives 2.16, which the cast
                    // truncates to 2, so the result can end up larger than requested.
                    sampleSize = (int) (imgWidth / reqW);//反之亦然
                }
                // A negative reqW or reqH gives a negative ratio, which is clamped here to 1,
                // meaning no sampling.
                if (sampleSize <= 0)
                    sampleSize = 1;

                //第二次按采样率解码
                op = new BitmapFactory.Options();
                // The decoder rounds the sample size down to a power of two, so 3 decodes a
                // 4000x3000 image at 2000x1500.
                op.inSampleSize = sampleSize;
                op.inDither = true;
                op.inPreferredConfig = Bitmap.Config.RGB_565;
                // Reopened because the first stream was fully read and closed by the bounds pass.
                inputStream = new FileInputStream(imagePath);
                imageBitmap = BitmapFactory.decodeStream(inputStream, null, op);
                inputStream.close();

                // 质量压缩
                imageBitmap = compressBitmap(imageBitmap);

                // 角度调整
                try {
                    // Runs in its own try, so an unreadable EXIF block or a failed rotation leaves
                    // the compressed, unrotated bitmap as the result.
                    ExifInterface exif = new ExifInterface(imagePath);
                    // Mirrored or other unusual orientations match no case and leave rotate at 0.
                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                    int rotate = 0;
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            rotate = 90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            rotate = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            rotate = 270;
                            break;
                    }
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotate);
                    // For 90 or 270 degrees the width and height swap, so 2000x1500 becomes
                    // 1500x2000; the filter flag smooths the rotated pixels.
                    imageBitmap = Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.getWidth(), imageBitmap.getHeight(), matrix, true);
                } catch (Exception ignore) {

                }
            }

        } catch (Throwable thrown) {
            // Rethrows the original Throwable without wrapping it, so a missing file surfaces as
            // FileNotFoundException even though the method declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
        return imageBitmap;
    }

    // 不声明受检异常地把异常原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable passes through. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
