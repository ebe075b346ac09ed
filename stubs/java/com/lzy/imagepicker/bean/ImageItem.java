// Stand-in for the ImagePicker fork (com.lzy.imagepicker.bean.ImageItem): one picked image, a local
// file path and its file name.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;
    public String path;
}
