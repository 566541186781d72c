package com.cyvevo.android;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvevo.android.activity.MainActivity;
import com.cyvevo.android.fragment.CyveVoCategoryDetailPageFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryPageTest {

    @Rule
    public WebServiceRule web = new WebServiceRule(WebServiceRule.catalogWithVideos(45));

    @Test
    public void categoryPageShowsItsFirstPageThenTheNextOnScroll() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, CyveVoCategoryDetailPageFragment.newInstance(1, "CATEGORY")).commitNow();
        RecyclerView grid = activity.findViewById(R.id.rec_all_category);
        WebServiceRule.idleUntil(() -> grid.getAdapter() != null);
        assertEquals(30, grid.getAdapter().getItemCount());
        assertEquals("Haber", ((TextView) activity.findViewById(R.id.tv_stadart_title_category)).getText().toString());
        assertEquals("Video 44", AppStartTest.text(AppStartTest.row(grid, 0), R.id.tv_title_standart_category));

        AppStartTest.drag(grid);
        WebServiceRule.idleUntil(() -> grid.getAdapter().getItemCount() == 46);
        assertEquals("Gece 1", AppStartTest.text(AppStartTest.row(grid, 45), R.id.tv_title_standart_category));
    }
}
