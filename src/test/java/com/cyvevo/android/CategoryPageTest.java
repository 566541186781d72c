package com.cyvevo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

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
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        TextView first = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title_standart_category);
        assertEquals("Video 44", first.getText().toString());

        grid.smoothScrollToPosition(29);
        WebServiceRule.idleUntil(() -> grid.getAdapter().getItemCount() == 46);
    }
}
