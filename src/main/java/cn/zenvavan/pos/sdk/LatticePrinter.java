package cn.zenvavan.pos.sdk;

/**
 * Lattice (dot) printer: text and images are queued and printed by submitPrint.
 */
public interface LatticePrinter extends IPrint {
	/**
	 * These are separate types from Printer's enums of the same names, and values of one cannot be
	 * passed where the other is expected.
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

	void printText(String text, FontFamily fontFamily, FontSize fontSize, FontStyle fontStyle);

	void setLineSpacing(double spacing);

	/**
	 * @return {width, height} of the text in dots
	 */
	int[] getTextFontSize(String text, FontFamily fontFamily, FontSize fontSize, FontStyle fontStyle);

	void checkKeyPress();

	void writeData(byte[] data, int len);

	void submitPrint();
}
