package com.lantavio.tender.utils.alertview;

/**
 * A button of BaseActivity.showAlertDialog was tapped: position 0 is the first of the other
 * buttons.
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
