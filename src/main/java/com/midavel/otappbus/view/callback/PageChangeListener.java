/*
 * Listener told when paging moves, and given the new page's info.
 */
package com.midavel.otappbus.view.callback;

import com.midavel.otappbus.service.model.PageInfo;

public interface PageChangeListener {
    public void onPageChanged(PageInfo pageInfo);
}
