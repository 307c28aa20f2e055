/*
 * Checks, under Robolectric, that BottomNavigationView.setChecked selects the tab view at the
 * given position, makes getCheckedPosition return that position and hands the position to the
 * check listener, which appends it to a list.
 */
package com.selmevio.booster.professor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selmevio.booster.professor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BottomNavigationViewTest {

    @Test
    public void setCheckedSelectsTheTabItsListenerReports() {
        BottomNavigationView navigation = new BottomNavigationView(RuntimeEnvironment.getApplication());
        List<Integer> reported = new ArrayList<>();
        navigation.setOnCheckListener(reported::add);
        int[] tabs = {R.id.expedite_tab, R.id.device_boost_tab, R.id.advanced_cleanup_tab, R.id.features_tab};
        // The order 1, 2, 3, then 0 only yields that list if every call notifies once, including
        // the move back to the first tab.
        for (int position : new int[]{1, 2, 3, 0}) {
            navigation.setChecked(position);
            assertTrue(navigation.findViewById(tabs[position]).isSelected());
            assertEquals(position, navigation.getCheckedPosition());
        }
        assertEquals("[1, 2, 3, 0]", reported.toString());
    }
}
