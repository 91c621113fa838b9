/*
 * Renders text as a QR code bitmap with ZXing. createQrCode encodes with UTF-8, the highest error
 * correction level and a one-module margin at the requested size. It can crop the matrix with
 * trimMatrix, then turns each module into an opaque black or white ARGB_8888 pixel.
 */
package com.cynoria.modules.share.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class BitmapUtils {


    private static BitMatrix trimMatrix(BitMatrix matrix) {
        // getEnclosingRectangle gives the left, top, width and height of the set bits. Copying
        // from that corner into a new matrix sized from them moves the code to (0,0) and drops the
        // white border around it.
        int[] rect = matrix.getEnclosingRectangle();
        int resWidth = rect[2] + 1;
        int resHeight = rect[3] + 1;

        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(i + rect[0], j + rect[1]))
                    resMatrix.set(i, j);
            }
        }
        return resMatrix;
    }

    /**
     * 生成二维码Bitmap
     *
     * @param content   内容
     * @param width     宽度
     * @param height    高度
     * @param trimBorder 是否裁剪边界
     * @return 二维码Bitmap，生成失败时为null
     */
    public static Bitmap createQrCode(String content, int width, int height, boolean trimBorder) {
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);

            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            BitMatrix bitMatrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            if (trimBorder) {
                bitMatrix = trimMatrix(bitMatrix);
            }
            int[] pixels = new int[bitMatrix.getWidth() * bitMatrix.getHeight()];
            for (int y = 0; y < bitMatrix.getHeight(); y++) {
                for (int x = 0; x < bitMatrix.getWidth(); x++) {
                    if (bitMatrix.get(x, y)) {
                        // Row-major index: in a matrix 200 wide, module (3, 2) lands at 2 * 200 +
                        // 3 = 403.
                        pixels[y * bitMatrix.getWidth() + x] = 0xff000000;
                    } else {
                        pixels[y * bitMatrix.getWidth() + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(bitMatrix.getWidth(), bitMatrix.getHeight(),
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, bitMatrix.getWidth(), 0, 0, bitMatrix.getWidth(), bitMatrix.getHeight());
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
