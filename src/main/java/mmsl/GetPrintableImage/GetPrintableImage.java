package mmsl.GetPrintableImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * <h1><b>GetPrintableImage : </b></h1>&nbsp;&nbsp;
 * <p>
 * GetPrintableImage class is used for the prepare image for printing
 *
 *
 */

public class GetPrintableImage {
	private int image_width;
	private int image_height;
	/**
	 * This field is static, so every instance writes the same value. It is only logged.
	 */
	private static int image_luma;

	private int[] prnRasterImg;

	/**
	 * <h3>GetPrintableArray</h3>
	 *
	 * @param aCont : get application context.
	 * @param maxWidth : set maximum width to constraint the printed content
	 * @param bmp : Add your bitmap
	 * @return integer array
	 */
	public int[] GetPrintableArray(Context aCont, int maxWidth, Bitmap bmp) {
		Bitmap scaledImageBitmap = GetscaledImage(aCont, maxWidth, bmp);
		// Bitmaps in other configs are copied into ARGB_8888 first, so every later step reads one
		// pixel layout.
		Bitmap TtofBitmap = scaledImageBitmap.getConfig() != Bitmap.Config.ARGB_8888 ? JPEGtoRGB888(scaledImageBitmap): scaledImageBitmap;

		image_luma = getBrightnessLevel(TtofBitmap);
		System.out.println("Brightness : " + image_luma);
		Bitmap diffused_Bmp = floydStein(TtofBitmap);

		diffuse obj_diffuse = new diffuse();
		obj_diffuse.setColorDither(false);
		obj_diffuse.setLevels(2);

		// The image is redrawn onto a fresh ARGB_8888 bitmap of the same size before its pixels
		// are read out.
		Bitmap output = Bitmap.createBitmap(diffused_Bmp.getWidth(), diffused_Bmp.getHeight(), Bitmap.Config.ARGB_8888);
		/* The bitmap to print written where it was to start printing from */
		Canvas canvas = new Canvas(output);
		Paint mPaint = new Paint();
		mPaint.setColor(Color.WHITE);
		mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		mPaint.setTypeface(Typeface.DEFAULT_BOLD);
		mPaint.setTextSize(18);
		canvas.drawBitmap(diffused_Bmp, 0, 0, mPaint);
		int dbmpW = output.getWidth();
		int dbmpH = output.getHeight();

		// Converting bitmap to array
		System.out.println("Width : " + dbmpW + " Height : " + dbmpH);
		int[] imgBitmap = new int[dbmpW * dbmpH];
		output.getPixels(imgBitmap, 0, dbmpW, 0, 0, dbmpW, dbmpH);

		// Raw Monochrome data
		System.out.println("DBMP Config : " + output.getConfig().name());

		/* get image width in bytes */
		int imgWidth = (dbmpW / 8);
		// The row width in bytes rounds up for a partial last byte. For example, 384 px gives 48
		// bytes and 385 px gives 49.
		int remW = dbmpW % 8;
		imgWidth = (remW == 0) ? imgWidth : imgWidth + 1;

		/* get image height */
		int imgHeight = dbmpH;

		image_width = imgWidth;
		image_height = imgHeight;
		System.out.println("DBMP width : " + dbmpW + " Height : " + dbmpH);
		// Pixels are reduced to 0 or 255 first. The pixel dimensions, not the byte width, are then
		// passed on.
		imgBitmap = obj_diffuse.convertToPrint(createRawMonochromeData(imgBitmap), dbmpW, dbmpH);
		prnRasterImg = imgBitmap;

		return imgBitmap;
	}

	/*
	 * This method is used for the convert bitmap pixels into raw monochrome data.
	 * 
	 * @param sourceArr pixels @return monochrome data
	 */
	private int[] createRawMonochromeData(int sourceArr[]) {

		// Create a new array to store our monochrome data.
		int width = sourceArr.length;
		// The output is one int per pixel, in the same order and length as the input.
		int[] monoArray = new int[width];
		int mono = 0;

		// Process each pixel in the source image.
		for (int i = 0; i < sourceArr.length; i++) {
			Color.alpha(sourceArr[i]);
			// Alpha is ignored, so transparent pixels are judged by their RGB alone.
			int r = Color.red(sourceArr[i]);
			int g = Color.green(sourceArr[i]);
			int b = Color.blue(sourceArr[i]);

			// Apply the mono conversion calculation.
			double mono_val = 0.2989 * r + 0.587 * g + 0.114 * b;

			// Threshold the truncated luma to white or black.
			mono = (int) mono_val > 128 ? 255 : 0;

			// Output this into the array.
			monoArray[i] = mono;

		}

		return monoArray;
	}

	/**
	 * This is the width in bytes per row, not pixels. It is set only by GetPrintableArray.
	 */
	public int getPrintWidth() {
		return image_width;
	}

	public int getPrintHeight() {
		return image_height;
	}
	
	/*** Method: Get Bitmap according to the set maximum widht	 */
	private Bitmap GetscaledImage(Context aCont, int MaxWidth, Bitmap aBitmp) {
		Bitmap ScaledBitmap;
		int BMPwidth = aBitmp.getWidth();
		int BMPheight = aBitmp.getHeight();
		/* Bmp Scaling start */
		/* Resize your BMP according to printer size expectation */

        float scale = ((float) MaxWidth / BMPwidth);

		// A MaxWidth of zero gives a scale of zero, and createBitmap below throws.
		Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

		ScaledBitmap = Bitmap.createBitmap(aBitmp, 0, 0, BMPwidth, BMPheight, matrix, true);
		/* Bmp Scaling end */
		return ScaledBitmap;
	}

	/**
	 * Pixels are copied into a new bitmap, and the source is left unchanged.
	 */
	private Bitmap JPEGtoRGB888(Bitmap scaledbmp) {
		// Convert bitmap to ARGB_8888

		int bmpW = scaledbmp.getWidth();
		int bmpH = scaledbmp.getHeight();

		/* Transform bitmap into an array of pixels */
		int[] bmpPixels = new int[bmpW * bmpH];
		scaledbmp.getPixels(bmpPixels, 0, scaledbmp.getWidth(), 0, 0, bmpW, bmpH);

		/* Transform the array of pixel into Bitmap */
		Bitmap Rgb888Bmp = Bitmap.createBitmap(scaledbmp.getWidth(), scaledbmp.getHeight(), Bitmap.Config.ARGB_8888);
		Rgb888Bmp.setPixels(bmpPixels, 0, Rgb888Bmp.getWidth(), 0, 0, Rgb888Bmp.getWidth(), Rgb888Bmp.getHeight());
		return Rgb888Bmp;

	}

	/*****
	 * Copies the pixels of the bitmap into a new ARGB_8888 bitmap
	 *****/

	public static Bitmap floydStein(Bitmap InputBitmap) {
		int bmpW = InputBitmap.getWidth();
		int bmpH = InputBitmap.getHeight();
		int[] displayPixels = new int[bmpW * bmpH];
		Bitmap textbitmap = Bitmap.createBitmap(bmpW, bmpH, Bitmap.Config.ARGB_8888);

		System.out.print(InputBitmap.getConfig().name());

		InputBitmap.getPixels(displayPixels, 0, bmpW, 0, 0, bmpW, bmpH);
		diffuse obj_diffuse = new diffuse();
		obj_diffuse.setColorDither(false);
		obj_diffuse.setLevels(2);

		textbitmap.setPixels(displayPixels, 0, bmpW, 0, 0, bmpW, bmpH);

		return textbitmap;
	}
	
	/**
	 * This is the mean of per-pixel (r+g+b)/3, ranging from 0 to 255, with alpha ignored. For
	 * example, (255,0,0) adds 85 and (1,1,2) adds 1 after truncation.
	 */
	private int getBrightnessLevel(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];

		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

		// A long is used because each pixel can add 255, and an int would overflow past about 8.4
		// million pixels.
		long lumsum = 0;
		for (int i = 0; i < pixels.length; i++) {
			long r = (pixels[i] & 0xff0000) >> 16;
			long g = (pixels[i] & 0xff00) >> 8;
			long b = pixels[i] & 0xff;
			lumsum += (r + g + b) / 3;
		}

		return (int) (lumsum / pixels.length);
	}

}
