// Stand-in for com.contrarywind:wheelview's IPickerViewData (not served by any registry): the text a
// picker item shows, which the project's picker beans implement.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
