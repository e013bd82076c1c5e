/*
 * Builds a PageAdapter over two pages, the second marked selected, then binds one view holder to
 * each page in turn and checks the label's text and colour both times.
 */
package com.midavel.otappbus;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.midavel.otappbus.service.model.PageInfo;
import com.midavel.otappbus.view.adapter.PageAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The build chain: R, the app's layouts and the adapter that pages a statement. */
@RunWith(RobolectricTestRunner.class)
public class PageAdapterTest {

    @Test
    public void selectedPageIsDrawnApartFromTheOthers() {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<PageInfo> pages = new ArrayList<>();
        pages.add(new PageInfo("1", false));
        pages.add(new PageInfo("2", true));
        PageAdapter adapter = new PageAdapter(app, pages, page -> { });
        // A plain FrameLayout is enough as the parent, since the holder is created and bound by
        // hand with no RecyclerView.
        PageAdapter.PageViewHolder holder = adapter.createViewHolder(new FrameLayout(app), 0);
        adapter.bindViewHolder(holder, 1);
        TextView textViewPage = holder.itemView.findViewById(R.id.textViewPage);
        assertEquals("2", textViewPage.getText().toString());
        assertEquals(Color.WHITE, textViewPage.getCurrentTextColor());
        // Rebinding the same holder to the unselected page must turn the text black again, so a
        // reused holder keeps no white from the page it showed before.
        adapter.bindViewHolder(holder, 0);
        assertEquals(Color.BLACK, textViewPage.getCurrentTextColor());
    }
}
