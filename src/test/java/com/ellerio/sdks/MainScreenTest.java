package com.ellerio.sdks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.ellerio.sdks.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainScreenTest extends ServerTestBase {

    @Test
    public void homeListsTheGrabPacketsOfTheCity() {
        signIn();
        locate(39.9042, 116.4074, "010");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.support.v7.widget.RecyclerView list = main.findViewById(R.id.grab_list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        TextView escort = list.getChildAt(0).findViewById(R.id.escort_name_text);
        System.out.println("ROW " + escort.getText() + " " + ((TextView) list.getChildAt(0).findViewById(R.id.distance_text)).getText());
    }
}
