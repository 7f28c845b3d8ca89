/*
 * Turns a string into a square black-and-white QR bitmap with ZXing, can put a logo in the middle,
 * and can write a bitmap to the Download folder. Each generator sets the same hints (UTF-8, error
 * correction H, margin 1) and has ZXing encode a BitMatrix already at the target pixel size. It
 * then copies that matrix cell by cell into an ARGB int array and hands the array to
 * Bitmap.setPixels. createQRCodeWithLogo overwrites a centred square with the scaled logo's
 * pixels, while createQRImage draws the logo onto a Canvas through addLogo. createQRCodeWithLogo
 * rewrites the shared IMAGE_HALFWIDTH field of this singleton on every call.
 */
package com.ralneno.driver.base.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.os.Environment
import android.view.Display
import android.view.WindowManager
import android.widget.Toast
import com.blankj.utilcode.util.FileUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.HashMap
import java.util.Hashtable

object QrCodeUtil {
    /**
     * Uses a 500-pixel side.
     */
    fun createQRCode(text: String?) = createQRCode(text, 500)

    /**
     * Returns null only when ZXing throws WriterException; other exceptions from encoding or
     * bitmap creation reach the caller.
     */
    fun createQRCode(text: String?, widthAndHeight: Int): Bitmap? {
        var qRCodeBitmap: Bitmap? = null
        try {
            var hst = Hashtable<EncodeHintType, Any>()
            //String转码
            hst[EncodeHintType.CHARACTER_SET] = "utf-8"
            //设置容错等级
            hst[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            //设置边距
            hst[EncodeHintType.MARGIN] = 1

            //创建二维码矩阵文件
            val result = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hst)

            // Row-major layout: the cell at (x, y) lands at index y * side + x, which matches the
            // stride passed to setPixels below.
            val pixels = IntArray(widthAndHeight * widthAndHeight)
            for (y in 0 until widthAndHeight) {
                for (x in 0 until widthAndHeight) {
                    if (result.get(x, y))
                        pixels[y * widthAndHeight + x] = -0x1000000//黑色
                    else
                        pixels[y * widthAndHeight + x] = -0x1//白色
                }
            }
            qRCodeBitmap = Bitmap.createBitmap(widthAndHeight, widthAndHeight, Bitmap.Config.ARGB_8888)
            qRCodeBitmap.setPixels(pixels, 0, widthAndHeight, 0, 0, widthAndHeight, widthAndHeight)
        } catch (e: WriterException) {
            e.printStackTrace()
        }

        return qRCodeBitmap
    }

    /**
     * Same 500-pixel default, so the logo area is about 100 pixels across.
     */
    fun createQRCodeWithLogo(text: String?, mBitmap: Bitmap): Bitmap? {
        return createQRCodeWithLogo(text, 500, mBitmap)
    }

    //生成带logo的二维码
    fun createQRCodeWithLogo(text: String?, widthAndHeight: Int, mBitmap: Bitmap): Bitmap? {
        var qRCodeBitmap: Bitmap? = null
        try {
            // One tenth of the side: 500 gives 50, so the logo fills roughly a 100-pixel square
            // around the centre; the value stays in the object field after the call returns.
            IMAGE_HALFWIDTH = widthAndHeight / 10
            var hst = Hashtable<EncodeHintType, Any>()
            //String转码
            hst[EncodeHintType.CHARACTER_SET] = "utf-8"
            //设置容错等级
            hst[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            //设置边距
            hst[EncodeHintType.MARGIN] = 1

            //创建二维码矩阵文件
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hst)

            val matrixWidth = matrix.width
            val matrixHeight = matrix.height
            //正中间的位置
            val halfW = matrixWidth / 2
            val halfH = matrixHeight / 2

            val m = Matrix()
            // Scale factors bring the logo to twice the half width in each direction, so the
            // aspect ratio is not kept: a 200×400 logo with half width 50 gets sx 0.5 and sy 0.25
            // and ends up 100×100.
            val sx = IMAGE_HALFWIDTH * 2f / mBitmap.width
            val sy = IMAGE_HALFWIDTH * 2f / mBitmap.height
            m.setScale(sx, sy)//设置缩放信息
            //将logo图片按martix设置的信息缩放
            val mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.width, mBitmap.height, m, false)
            val pixels = IntArray(widthAndHeight * widthAndHeight)
            for (y in 0 until widthAndHeight) {
                for (x in 0 until widthAndHeight) {

                    // The bounds are strict: for side 500, halfW is 250 and x runs from 201 to
                    // 299, so logo columns 1 to 99 are sampled and column 0 is never read.
                    if (x > halfW - IMAGE_HALFWIDTH && x < halfW + IMAGE_HALFWIDTH
                            && y > halfH - IMAGE_HALFWIDTH && y < halfH + IMAGE_HALFWIDTH)
                    //该位置用于存放图片信息
                        pixels[y * matrixWidth + x] = mBitmap.getPixel(x - halfW + IMAGE_HALFWIDTH, y - halfH + IMAGE_HALFWIDTH)
                    else {
                        //设置黑白颜色
                        if (matrix.get(x, y)) {
                            pixels[y * widthAndHeight + x] = -0x1000000//黑色
                        } else
                            pixels[y * widthAndHeight + x] = -0x1
                    }
                }
            }
            qRCodeBitmap = Bitmap.createBitmap(widthAndHeight, widthAndHeight, Bitmap.Config.ARGB_8888)
            qRCodeBitmap.setPixels(pixels, 0, widthAndHeight, 0, 0, widthAndHeight, widthAndHeight)
        } catch (e: WriterException) {
            e.printStackTrace()
        }

        return qRCodeBitmap
    }

    /**
     * Initial value only; it is overwritten at the start of each createQRCodeWithLogo call.
     */
    private var IMAGE_HALFWIDTH = 50

    /**
     * Returns null for null or empty data and for any exception, including the ClassCastException
     * raised when context is not an Activity.
     */
    fun createQRImage(context: Context, data: String?, logoBm: Bitmap?): Bitmap? {
        try {
            //判断URL合法性
            if (data == null || "" == data) {
                return null
            }
            //生成二维码的宽和高
            val windowManager: WindowManager = (context as Activity).windowManager
            val display: Display = windowManager.defaultDisplay

            val screenWidth = display.width
            // Three fifths of the screen width, with the integer division done first: 1080 gives
            // 216 * 3 = 648, while 1079 gives 215 * 3 = 645.
            var QR_WIDTH = screenWidth / 5 * 3
            var QR_HEIGHT = screenWidth / 5 * 3

            //设置二维码参数
            val hst = HashMap<EncodeHintType, Any?>()
            //设置编码字符集
            hst[EncodeHintType.CHARACTER_SET] = "utf-8"
            //设置二维码容错性
            hst[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            //设置二维码边框距离
            hst[EncodeHintType.MARGIN] = 1
            //生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
            val matrix: BitMatrix = QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hst)
            //二维矩阵转为一维像素数组,也就是一直横着排了
            val pixels: IntArray = IntArray(QR_WIDTH * QR_HEIGHT)
            for (y in 0..QR_HEIGHT - 1) {
                for (x in 0..QR_WIDTH - 1) {
                    if (matrix.get(x, y)) {
                        pixels[y * QR_WIDTH + x] = Color.BLACK
                    } else {
                        pixels[y * QR_WIDTH + x] = Color.WHITE
                    }
                }
            }

            var bitmap: Bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888)
            //通过像素数组生成bitmap,具体参考api
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);

            // Only this path adds a logo; with a null logo the plain code bitmap is returned.
            return if (logoBm != null) {
                addLogo(bitmap, logoBm);
            } else bitmap
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    @SuppressLint("NewApi")
    private fun addLogo(src: Bitmap?, logo: Bitmap?): Bitmap? {
        if (src == null) {
            return null
        }

        if (logo == null) {
            return src
        }

        //获取图片的宽高
        val srcWidth = src.width
        val srcHeight = src.height
        val logoWidth = logo.width
        val logoHeight = logo.height

        if (srcWidth == 0 || srcHeight == 0) {
            return null
        }

        if (logoWidth == 0 || logoHeight == 0) {
            return src
        }

        //logo宽度缩放为二维码整体宽度的1/3
        val scaleFactor = srcWidth * 1.0f / 3 / logoWidth
        // The code image is copied first so that the logo is painted over it.
        var bitmap: Bitmap? = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888)
        try {
            val canvas = Canvas(bitmap!!)
            canvas.drawBitmap(src, 0f, 0f, null)
            // The pivot is the centre (srcWidth/2, srcHeight/2), so the logo is placed centred
            // around that scaled origin.
            canvas.scale(scaleFactor, scaleFactor, srcWidth / 2f, srcHeight / 2f)
            // The logo is drawn centred in unscaled coordinates, and the scale about the centre
            // maps it to a centred rectangle srcWidth/3 wide: with 648 and 2.16, the 100-pixel
            // logo starts at 274 and ends up spanning x 216 to 432.
            canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2f, (srcHeight - logoHeight) / 2f, null)

            canvas.save()
            canvas.restore()
        } catch (e: Exception) {
            // Any drawing failure yields null instead of a partly drawn bitmap.
            bitmap = null
            e.stackTrace
        }

        return bitmap
    }

    /**
     * 判断是否安装微信
     */
    fun isWeixinAvilible(context: Context): Boolean {
        // Scans the names of installed packages for an exact match with one fixed package name; a
        // null or empty list gives false.
        val packageManager = context.packageManager
        // 获取所有已安装程序的包信息
        val pinfo = packageManager.getInstalledPackages(0)
        if (pinfo != null) {
            for (i in pinfo.indices) {
                val pn = pinfo[i].packageName
                if (pn == "com.tencent.mm") {
                    return true
                }
            }
        }
        return false
    }


    fun saveToLocal(bitmap: Bitmap,activity: Activity){
        // Builds the target folder path as a string under the external storage root; the next call
        // creates the folder if it is absent.
        val Download = Environment.getExternalStorageDirectory()
                .toString() + "/Download/"
        FileUtils.createOrExistsDir(Download)
        // The file name is fixed, so each save overwrites the previous image through the
        // truncating FileOutputStream.
        val file = File(Download + "" + "/hm-w_qrcode.jpg")
        FileUtils.deleteFilesInDir(file)
        // Writing happens only when the file exists or could be created; otherwise the user sees
        // the permission Toast below.
        if (FileUtils.createOrExistsFile(file)) {
            try {
                val out = FileOutputStream(file)
                val imgSuccess = bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)
                // The stream is flushed and closed, and the scan broadcast sent, only when
                // compress reports success.
                if (imgSuccess) {
                    out.flush()
                    out.close()
                    // Asks the media scanner to index the new file so that gallery apps can list
                    // it.
                    val intent = Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    val uri = Uri.fromFile(file)
                    intent.setData(uri)
                    activity.sendBroadcast(intent)
                    Toast.makeText(activity, "二维码已保存至: " + file.absolutePath, Toast.LENGTH_SHORT)
                            .show()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else {
            Toast.makeText(activity, "文件创建失败, 请检查权限", Toast.LENGTH_SHORT).show()
        }
    }
}
