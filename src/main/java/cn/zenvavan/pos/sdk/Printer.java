package cn.zenvavan.pos.sdk;

/**
 * Receipt printer: prints as it is fed and can read back from the device.
 */
public interface Printer extends IPrint {
	/**
	 * These are distinct types from LatticePrinter's enums of the same names; they do not convert.
	 */
	enum FontFamily {
		SONG
	}

	enum FontSize {
		SMALL, MEDIUM, LARGE, EXTRALARGE
	}

	enum FontStyle {
		NORMAL, BOLD
	}

	void printText(String text, FontFamily fontFamily, FontSize fontSize, FontStyle style, IPrint.Gravity gravity);

	void goBlackLabel();

	void writeData(byte[] data, int len);

	int readData(byte[] buffer, int len);
}
