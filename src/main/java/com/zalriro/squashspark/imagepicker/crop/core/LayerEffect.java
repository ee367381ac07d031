package com.zalriro.squashspark.imagepicker.crop.core;

/**
 * What a layer view lays over the image besides its mask: a clip shape (clippath) or a canvas
 * drawer (porterduff).
 */
public interface LayerEffect {
}
