/*
 * Produces a blurred copy of a bitmap using a two-pass stack blur with radius 2. A horizontal pass
 * reads the packed pixels into separate red, green and blue arrays. A vertical pass then reads
 * those arrays and writes the result back into the pixel array. Each pass slides a five-slot ring
 * buffer along a row or column, keeping a weighted sum plus the sums of the window's two halves,
 * so each output pixel costs a fixed number of additions. Border pixels repeat past the edge,
 * alpha is kept, and the input bitmap is not modified.
 */
package com.dravazo.domyphonemate.utils;

import android.graphics.Bitmap;

/**
 * 图片模糊效果工具类
 */
public final class BitmapBlur {

    /**
     * 对原位图进行快速模糊
     * @param bitmap 原位图
     * @return 模糊后位图
     */
    public static Bitmap blur(Bitmap bitmap) {
        // 复制位图并设置为可变位图，以便进行运算
        Bitmap blurBitmap = bitmap.copy(bitmap.getConfig(), true);
        // 位图大小
        int w = blurBitmap.getWidth();
        int h = blurBitmap.getHeight();
        // 像素大小数组
        int[] pixels = new int[w * h];
        blurBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // 位图宽度、高度极值
        int wm = w - 1;
        int hm = h - 1;
        int wh = w * h;
        // 目标红、绿、蓝分量
        int[] red = new int[wh];
        int[] green = new int[wh];
        int[] blue = new int[wh];
        int[] vmin = new int[Math.max(w, h)];
        // The weights for offsets -2 to 2 are 1, 2, 3, 2, 1, which add up to 9, so dividing a
        // weighted sum by div gives a weighted average.
        int div = 3 * 3;
        // A lookup table replaces the division: a channel sum is at most 255 × 9 = 2295, which is
        // below 256 × 9, so dv[sum] equals sum / 9 (for example dv[2295] = 255).
        int[] dv = new int[256 * div];
        for (int i = 0; i < 256 * div; i++) {
            dv[i] = (i / div);
        }
        int[][] stack = new int[2 * 2 + 1][3];
        // 带权匹配因子
        int sumRed;
        int sumGreen;
        int sumBlue;
        // 输入红、绿、蓝分量
        int inRed;
        int inGreen;
        int inBlue;
        // 输出红、绿、蓝分量
        int outRed;
        int outGreen;
        int outBlue;
        // 搜索半径
        int radius = 2;
        int x, y, i, p, yp, yi = 0, yw = 0, stackpointer, rbs;
        // 行操作
        for (y = 0; y < h; y++) {
            // 所有分量清0
            sumRed = sumGreen = sumBlue = inRed = inGreen = inBlue = 0;
            outRed = outGreen = outBlue = 0;
            // 设置邻域范围得到平均
            for (i = -radius; i <= radius; i++) {
                // Offsets before the row start clamp to column 0 and offsets past the end clamp to
                // wm. At x = 0, column 0 fills three slots with weights 1 + 2 + 3 = 6, and with
                // columns 1 and 2 (weights 2 and 1) the total is 9.
                p = pixels[yi + Math.min(wm, Math.max(i, 0))];
                int sir[] = stack[i + radius];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0xff00) >> 8;
                sir[2] = p & 0xff;
                rbs = radius + 1 - Math.abs(i);
                // 目标RGB
                sumRed += sir[0] * rbs;
                sumGreen += sir[1] * rbs;
                sumBlue += sir[2] * rbs;
                // The in sums hold pixels right of the centre, and the out sums hold the centre
                // and pixels left of it. Each step subtracts out and adds in, so every weight
                // shifts by one position.
                if (i > 0) {
                    inRed += sir[0];
                    inGreen += sir[1];
                    inBlue += sir[2];
                } else {
                    outRed += sir[0];
                    outGreen += sir[1];
                    outBlue += sir[2];
                }
            }
            stackpointer = radius;
            for (x = 0; x < w; x++) {
                red[yi] = dv[sumRed];
                green[yi] = dv[sumGreen];
                blue[yi] = dv[sumBlue];
                sumRed -= outRed;
                sumGreen -= outGreen;
                sumBlue -= outBlue;
                // 堆栈起始位置
                int sir[] = stack[(stackpointer - radius + 2 * 2 + 1) % (2 * 2 + 1)];
                outRed -= sir[0];
                outGreen -= sir[1];
                outBlue -= sir[2];

                // The entering column x + 3, clamped to wm, is the same for every row, so it is
                // computed on the first row only.
                if (y == 0) {
                    vmin[x] = Math.min(x + radius + 1, wm);
                }
                p = pixels[yw + vmin[x]];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0xff00) >> 8;
                sir[2] = p & 0xff;

                inRed += sir[0];
                inGreen += sir[1];
                inBlue += sir[2];

                sumRed += inRed;
                sumGreen += inGreen;
                sumBlue += inBlue;

                // 下移堆栈位置
                stackpointer = (stackpointer + 1) % (2 * 2 + 1);
                sir = stack[stackpointer % (2 * 2 + 1)];

                outRed += sir[0];
                outGreen += sir[1];
                outBlue += sir[2];
                inRed -= sir[0];
                inGreen -= sir[1];
                inBlue -= sir[2];
                yi++;
            }
            yw += w;
        }
        for (x = 0; x < w; x++) {
            sumRed = sumGreen = sumBlue = inRed = inGreen = inBlue = 0;
            outRed = outGreen = outBlue = 0;
            yp = -radius * w;
            for (i = -radius; i <= radius; i++) {
                yi = Math.max(0, yp) + x;
                int sir[] = stack[i + radius];
                sir[0] = red[yi];
                sir[1] = green[yi];
                sir[2] = blue[yi];
                // 计算当前位置的权值
                rbs = radius + 1 - Math.abs(i);
                sumRed += red[yi] * rbs;
                sumGreen += green[yi] * rbs;
                sumBlue += blue[yi] * rbs;
                if (i > 0) {
                    inRed += sir[0];
                    inGreen += sir[1];
                    inBlue += sir[2];
                } else {
                    outRed += sir[0];
                    outGreen += sir[1];
                    outBlue += sir[2];
                }
                // Stopping yp once i reaches hm repeats the last row. For example, with h = 2,
                // offsets 1 and 2 both read row 1, and with h = 1 every offset reads row 0.
                if (i < hm) {
                    yp += w;
                }
            }
            yi = x;
            stackpointer = radius;
            for (y = 0; y < h; y++) {
                // 像素数组赋值，保留原透明度
                pixels[yi] = (pixels[yi] & 0xff000000) | (dv[sumRed] << 16) | (dv[sumGreen] << 8) | dv[sumBlue];
                sumRed -= outRed;
                sumGreen -= outGreen;
                sumBlue -= outBlue;
                int sir[] = stack[(stackpointer - radius + 2 * 2 + 1) % (2 * 2 + 1)];
                outRed -= sir[0];
                outGreen -= sir[1];
                outBlue -= sir[2];

                if (x == 0) {
                    // Stores the offset of the entering row y + 3, clamped to hm and already
                    // multiplied by w. It is computed for the first column only.
                    vmin[y] = Math.min(y + radius + 1, hm) * w;
                }
                p = x + vmin[y];
                sir[0] = red[p];
                sir[1] = green[p];
                sir[2] = blue[p];
                inRed += sir[0];
                inGreen += sir[1];
                inBlue += sir[2];
                sumRed += inRed;
                sumGreen += inGreen;
                sumBlue += inBlue;
                stackpointer = (stackpointer + 1) % (2 * 2 + 1);
                sir = stack[stackpointer];
                outRed += sir[0];
                outGreen += sir[1];
                outBlue += sir[2];
                inRed -= sir[0];
                inGreen -= sir[1];
                inBlue -= sir[2];
                yi += w;
            }
        }
        blurBitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return blurBitmap;
    }
}
