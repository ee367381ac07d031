package com.zalriro.blelibrary.utils;

import java.util.UUID;

/**
 * Unique ids, used as file names.
 */
public class IdGenerator {

	public static String generate() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
