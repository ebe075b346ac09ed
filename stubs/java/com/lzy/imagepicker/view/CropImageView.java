// Stand-in for the ImagePicker fork (com.lzy.imagepicker.view.CropImageView): only its crop-frame
// shape enum, which ImagePicker.setStyle takes.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE
    }
}
