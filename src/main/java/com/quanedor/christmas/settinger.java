/*
 * The name list is shared across the process in a static field.
 */
package com.quanedor.christmas;

import java.util.List;

/**
 * Keeps the picture names read from the external folder, so Imagerchooser reads the folder once
 * per process. Downloads are added to this same list.
 */
public class settinger {
	/**
	 * Null means the folder has not been read yet in this process.
	 */
	public static List<String> cachedImageNames = null;
}
