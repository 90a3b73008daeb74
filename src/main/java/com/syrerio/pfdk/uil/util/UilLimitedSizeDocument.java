package com.syrerio.pfdk.uil.util;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A plain document whose text may not grow beyond a maximum length; a negative maximum means no
 * limit.
 */
public class UilLimitedSizeDocument extends PlainDocument {

	private int maximumLength_ = -1;

	public UilLimitedSizeDocument() {
	}

	public UilLimitedSizeDocument(int maxLength) {
		maximumLength_ = maxLength;
	}

	public void setMaximumLength(int maxLength) {
		maximumLength_ = maxLength;
	}

	/**
	 * An insert that would make the text longer than the maximum is refused.
	 */
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (str != null && maximumLength_ >= 0 && getLength() + str.length() > maximumLength_)
			return;
		super.insertString(offs, str, a);
	}
}
