package mmsl.GetPrintableImage;

/**
 * Floyd-Steinberg error diffusion to a number of grey levels, then packing for the printer:
 * 8 pixels to a byte, left pixel in the high bit, a set bit where the pixel is dark.
 */
public class diffuse {
	private boolean colorDither;
	private int levels = 2;

	public void setColorDither(boolean colorDither) {
		this.colorDither = colorDither;
	}

	public void setLevels(int levels) {
		this.levels = levels;
	}

	/**
	 * @param pixels grey values 0-255, or ARGB colours when colour dithering is on
	 * @return rows of (width + 7) / 8 bytes, one byte in each int
	 */
	public int[] convertToPrint(int[] pixels, int width, int height) {
		// with colour dithering each channel is diffused on its own and the three are averaged
		int channels = colorDither ? 3 : 1;
		int[] grey = new int[pixels.length];
		for (int c = 0; c < channels; c++) {
			int[] values = new int[pixels.length];
			for (int i = 0; i < pixels.length; i++) {
				values[i] = colorDither ? (pixels[i] >> (8 * c)) & 0xff : pixels[i];
			}
			dither(values, width, height);
			for (int i = 0; i < pixels.length; i++) {
				grey[i] += values[i] / channels;
			}
		}

		int rowBytes = (width + 7) / 8;
		int[] print = new int[rowBytes * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (grey[y * width + x] < 128) {
					print[y * rowBytes + x / 8] |= 0x80 >> (x % 8);
				}
			}
		}
		return print;
	}

	private void dither(int[] values, int width, int height) {
		int step = 255 / (levels - 1);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int i = y * width + x;
				int level = Math.max(0, Math.min(255, Math.round(values[i] / (float) step) * step));
				int error = values[i] - level;
				values[i] = level;
				if (x + 1 < width)
					values[i + 1] += error * 7 / 16;
				if (y + 1 < height) {
					if (x > 0)
						values[i + width - 1] += error * 3 / 16;
					values[i + width] += error * 5 / 16;
					if (x + 1 < width)
						values[i + width + 1] += error / 16;
				}
			}
		}
	}
}
