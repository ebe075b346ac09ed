// Stand-in for SimpleCropView as bundled by the ImagePicker fork
// (com.isseiaoki.simplecropview.FreeCropImageView): only its crop-mode enum, which
// ImagePicker.setFreeCrop takes.
package com.isseiaoki.simplecropview;

public class FreeCropImageView {
    public enum CropMode {
        FREE
    }
}
