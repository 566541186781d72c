/*
 * Smoke run that starts the web service on a free port from a catalog file (property
 * webservice.catalog, else stubs/catalog.json), points the app at it, launches MainActivity and
 * prints every row title of the menu and home lists.
 */
package com.cyvevo.android;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvevo.android.activity.MainActivity;
import com.cyvevo.android.webservice.StubWebService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

/**
 * Starts the app under Robolectric against the web-service stand-in and prints what the first
 * screen shows. Not part of the default test run: mvn -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubWebService service = StubWebService.start(0, Paths.get(System.getProperty("webservice.catalog", "stubs/catalog.json")));
        // Set before the activity is built, so that its first requests go to this server.
        System.setProperty("webservice.url", service.url());
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView menu = activity.findViewById(R.id.rec_nav_list);
            RecyclerView home = activity.findViewById(R.id.rec_home_page);
            WebServiceRule.idleUntil(() -> menu.getAdapter() != null && home.getAdapter() != null);
            print("Menu:", menu, R.id.tv_menu_title);
            print("Home page:", home, R.id.tv_title_standart);
        } finally {
            service.stop();
        }
    }

    /**
     * Prints one indented line per adapter item, reading the TextView with the given id from the
     * row view at that position.
     */
    static void print(String heading, RecyclerView list, int titleId) {
        System.out.println(heading);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = AppStartTest.row(list, i);
            System.out.println("  " + ((TextView) row.findViewById(titleId)).getText());
        }
    }
}
