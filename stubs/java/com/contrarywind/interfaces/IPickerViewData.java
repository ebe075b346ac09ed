// Stand-in for Android-PickerView 4.x (com.contrarywind.interfaces.IPickerViewData): an option
// that gives its own text to the picker.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
