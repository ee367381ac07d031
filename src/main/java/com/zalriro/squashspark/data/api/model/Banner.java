/*
 * Declares an empty model type with no fields or methods.
 */
package com.zalriro.squashspark.data.api.model;

public class Banner {
}
