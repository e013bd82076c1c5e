/*
 * Callback that hands its listener the available stock item the user selected.
 */
package com.midavel.otappbus.view.callback;

import com.midavel.otappbus.service.model.AvailableStockOut;

public interface StockCallback {
    public void onStockSelected(AvailableStockOut availableStockOut);
}
